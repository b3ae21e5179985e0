/*
 * Holds a boolean result and an order id kept as a string.
 */
package cn.prisatro.yopper.entity;

public class OrderProductEntity {

    /**
     * result : true
     * orderId : -20170831153551937429
     */

    public boolean result;
    public String orderId;
}
