package cn.prisatro.yopper.event;

/**
 * 点击事件
 */

public class CommonItemEvent<T> {
    /**
     * All three fields share T, so one type serves type, event and position.
     */
    public T  type;//哪个点击事件
    public T  event;//传递的事件
    public T  position;//需要刷新的列表位置

}
