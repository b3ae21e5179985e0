/*
 * RxBus payload wrapping an object. postion has no setter, so it stays 0 with either constructor.
 */
package cn.prisatro.yopper.event;

/**
 * RxBus 的通用事件: 一个对象或一个位置 (状态)
 */
public class CommonEvent {
    private Object event;
    private int postion;

    public CommonEvent() {
    }

    public CommonEvent(Object event) {
        this.event = event;
    }

    public Object getEvent() {
        return event;
    }

    public int getPostion() {
        return postion;
    }
}
