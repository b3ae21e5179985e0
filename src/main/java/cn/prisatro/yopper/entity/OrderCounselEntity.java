/*
 * Holds a result code, a message and a nested OrderEntity, following the shape of the sample
 * above.
 */
package cn.prisatro.yopper.entity;

public class OrderCounselEntity {

    /**
     * result : 0
     * msg :
     * order : {"orderId":"6oNSdA48","totalFee":45,"counselType":1,"bookingTime":"2017-02-27T17:44:00","user":{"userId":2648}}
     */

    public int result;
    public String msg;
    public OrderEntity order;
}
