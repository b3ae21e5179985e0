/*
 * Inflates the layout, binds views with ButterKnife, sets mContext, creates the presenter, then
 * runs initView and initDataAndLoadData. The presenter is detached with the view, so each new view
 * gets a fresh presenter from getPresenter.
 */
package cn.prisatro.yopper.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 新式碎片基类: 布局、绑定、逻辑层, 然后初始化视图和数据
 */
public abstract class BaseFragment<P extends IPresenter> extends Fragment {
    public Activity mContext;
    public P mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        mContext = getActivity();
        mPresenter = getPresenter();
        initView();
        initDataAndLoadData();
        return view;
    }

    protected abstract P getPresenter();

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initDataAndLoadData();

    @Override
    public void onDestroyView() {
        // Tying detach to onDestroyView stops requests and drops the view reference whenever the
        // view goes away, even if the fragment itself survives.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroyView();
    }
}
