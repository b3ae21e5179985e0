/*
 * Serializable holder of a result code, a message and an order id kept as a string.
 */
package cn.prisatro.yopper.entity;

import java.io.Serializable;

public class SighUp implements Serializable{



    /**
     * result : 1
     * msg : 创建报名订单成功
     * orderId : -20160622175551839536
     */

    public int result;
    public String msg;
    public String orderId;
}
