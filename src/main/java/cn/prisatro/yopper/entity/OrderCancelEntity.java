/*
 * Holds one boolean resp field, which is false until something sets it.
 */
package cn.prisatro.yopper.entity;

public class OrderCancelEntity {
    public boolean resp;
}
