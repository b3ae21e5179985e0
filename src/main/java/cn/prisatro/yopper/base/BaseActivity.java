/*
 * Drives page setup in a fixed order: set the layout, bind views with ButterKnife, set mContext,
 * create the presenter, then call initVariables, initView and initDataAndLoadData. Subclasses
 * supply each step. The presenter is detached when the page is destroyed.
 */
package cn.prisatro.yopper.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

/**
 * 新式页面基类: 布局、绑定、逻辑层, 依次初始化变量、视图和数据
 */
public abstract class BaseActivity<P extends IPresenter> extends Activity {
    public Activity mContext;
    public P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        // Binding must follow setContentView, because ButterKnife looks up the fields' views in
        // the content that was just set.
        ButterKnife.bind(this);
        mContext = this;
        // The presenter is created before the three init hooks, so each of them can use
        // mPresenter.
        mPresenter = getPresenter();
        initVariables();
        initView();
        initDataAndLoadData();
    }

    protected abstract int getLayout();

    protected abstract P getPresenter();

    protected abstract void initVariables();

    protected abstract void initView();

    protected abstract void initDataAndLoadData();

    /**
     * Does nothing when no view has focus, because the window token comes from the focused view.
     */
    public void hideSoftInputView() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onDestroy() {
        // Detaching before super cancels pending requests and drops the view reference while the
        // page is being torn down.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
