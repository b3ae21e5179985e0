package cn.prisatro.yopper.event;

/**
 * 订单刷新event
 */

public class OrderListEvent {
}
