package cn.prisatro.yopper.event;

/**
 * 游戏订单已完成刷新
 */

public class GameOrderEvent {
}
