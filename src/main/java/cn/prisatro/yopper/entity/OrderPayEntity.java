/*
 * Read-only order payment data: order id, product name, total fee as an int, and whether it has
 * been paid.
 */
package cn.prisatro.yopper.entity;

public class OrderPayEntity {
    private String orderId;
    private String productName;
    private int totalFee;
    private boolean paid;

    public String getOrderId() {
        return orderId;
    }

    public String getProductName() {
        return productName;
    }

    public int getTotalFee() {
        return totalFee;
    }

    public boolean isPaid() {
        return paid;
    }
}
