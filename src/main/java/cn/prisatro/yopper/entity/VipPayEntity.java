/*
 * Holds a buyVip code, an apple count and a message string.
 */
package cn.prisatro.yopper.entity;

public class VipPayEntity {
    public int buyVip;
    public int appleCount;
    public String message;
}
