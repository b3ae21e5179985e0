package cn.prisatro.yopper.entity;

public class OrderEntity {

    /**
     * orderId : 6oNSdA48
     * totalFee : 45.0
     * counselType : 1
     * bookingTime : 2017-02-27T17:44:00
     * user : {"userId":2648}
     */

    public String orderId;
    /**
     * totalFee is a double, so the sample's 45 reads as 45.0.
     */
    public double totalFee;
    public int counselType;
    public String bookingTime;
    public UserEntity user;
}
