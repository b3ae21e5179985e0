/*
 * Defines the single teardown hook that BaseActivity calls in onDestroy and BaseFragment calls in
 * onDestroyView.
 */
package cn.prisatro.yopper.base;

/**
 * MVP 逻辑层标记接口
 */
public interface IPresenter {
    void detachView();
}
