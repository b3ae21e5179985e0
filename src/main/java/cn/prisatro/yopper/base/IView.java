package cn.prisatro.yopper.base;

/**
 * MVP 视图标记接口
 */
public interface IView {
}
