/*
 * Shows a one-button guide screen that leads to `CrowdFundingActivity`. Pressing confirm or the
 * back key both open that activity and finish this one. `initVariables` binds the views, reports
 * app start to the push agent and registers with `RxBus`. `onDestroy` unregisters from `RxBus` and
 * stores a per-user `false` flag. Umeng page timing runs between `onResume` and `onPause`.
 */
package cn.prisatro.yopper.ui.crowdfunding;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.prisatro.yopper.R;
import cn.prisatro.yopper.base.BaseActivity;
import cn.prisatro.yopper.data.LoginUser;
import cn.prisatro.yopper.presenter.CrowdGuideContract;
import cn.prisatro.yopper.presenter.CrowdGuidePresenter;
import cn.prisatro.yopper.utils.AppUtils;
import cn.prisatro.yopper.utils.SharedprefUtil;

import com.hwangjr.rxbus.RxBus;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class CrowdFundingGuideActivity extends BaseActivity<CrowdGuidePresenter> implements CrowdGuideContract.View {
    @BindView(R.id.confirm_btn)
    Button confirmBtn;


    @Override
    protected int getLayout() {
        return R.layout.act_corwedfunding_guide;
    }

    @Override
    protected CrowdGuidePresenter getPresenter() {
        return new CrowdGuidePresenter(mContext, CrowdFundingGuideActivity.this);
    }

    @Override
    protected void initVariables() {
        PushAgent.getInstance(CrowdFundingGuideActivity.this).onAppStart();
        ButterKnife.bind(CrowdFundingGuideActivity.this);
        // Registration here is paired with `unregister` in `onDestroy`; both must stay in step, or
        // the bus keeps a reference to a destroyed activity.
        com.hwangjr.rxbus.RxBus.get().register(CrowdFundingGuideActivity.this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initDataAndLoadData() {

    }

    @OnClick(R.id.confirm_btn)
    public void onClick() {
        AppUtils.jump(CrowdFundingGuideActivity.this, CrowdFundingActivity.class, new Bundle());
        CrowdFundingGuideActivity.this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The key is the user id with "corwdfunding" appended, so a user id of 42 gives the key
        // "42corwdfunding". It is written as `false` every time this screen is destroyed, whether
        // it was left by confirm or by back.
        SharedprefUtil.saveBoolean(CrowdFundingGuideActivity.this, LoginUser.getInstance().getUserId() + "corwdfunding", false);
        com.hwangjr.rxbus.RxBus.get().unregister(CrowdFundingGuideActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("众筹引导页");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("众筹引导页");
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back behaves like confirm and opens `CrowdFundingActivity` instead of only closing.
            // The key event is still passed to the superclass afterwards.
            case KeyEvent.KEYCODE_BACK:
                AppUtils.jump(CrowdFundingGuideActivity.this, CrowdFundingActivity.class, new Bundle());
                CrowdFundingGuideActivity.this.finish();
                break;

            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
