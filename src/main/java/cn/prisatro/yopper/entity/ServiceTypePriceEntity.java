/*
 * Public-field data holder pairing a counselor type with its charge and working-hours text.
 */
package cn.prisatro.yopper.entity;

public class ServiceTypePriceEntity {

    /**
     * counselorType : 1
     * charge : 0.01
     * workTimeDesc : 周一至周五10:00-20:00周六日10:00-18:00
     */

    public int counselorType;
    public double charge;
    public String workTimeDesc;
}
