/*
 * Hosts a tab strip over a pager of child pages. initView asks the presenter for tab names, which
 * come back through addTabs to build the adapter and link the strip to the pager. The bubbling
 * image is visible only on the second tab. Tapping it asks the presenter for a posting limit, and
 * getBubbleLimitSuccess either opens the publishing screen or shows a hint dialog. The limitdialog
 * field is shared between getBubbleLimitSuccess and backCallListener, so the dialog must exist
 * before either callback fires.
 */
package cn.prisatro.yopper.ui.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.prisatro.yopper.R;
import cn.prisatro.yopper.activity.base.ActivitiesFragment;
import cn.prisatro.yopper.activity.base.SimpleWebViewActivity;
import cn.prisatro.yopper.activity.near.DiscoverBubblingFragment;
import cn.prisatro.yopper.activity.near.PublishBubblingActivity;
import cn.prisatro.yopper.adapter.TabPagerAdapter;
import cn.prisatro.yopper.base.BaseFragment;
import cn.prisatro.yopper.YpSettings;
import cn.prisatro.yopper.entity.ChatAttamptRespDto;
import cn.prisatro.yopper.presenter.activities.ActivitiesHomeContract;
import cn.prisatro.yopper.presenter.activities.ActivitiesHomePresenter;
import cn.prisatro.yopper.utils.ActivityUtil;
import cn.prisatro.yopper.utils.BackCallListener;
import cn.prisatro.yopper.utils.DialogUtil;
import cn.prisatro.yopper.utils.SharedprefUtil;

import java.util.List;

public class ActivitiesHomeFragment extends BaseFragment<ActivitiesHomePresenter> implements ActivitiesHomeContract.View {

    @BindView(R.id.activities_home_tl)
    TabLayout activities_home_tl;
    @BindView(R.id.activities_home_bubbling_tv)
    ImageView activities_home_bubbling_tv;
    @BindView(R.id.activities_home_vp)
    ViewPager activities_home_vp;
    TabPagerAdapter mTabPagerAdapter;

    @Override
    protected ActivitiesHomePresenter getPresenter() {
        // Passing this fragment as the view lets the presenter answer through addTabs and
        // getBubbleLimitSuccess.
        return new ActivitiesHomePresenter(mContext,this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_activities_home;
    }

    @Override
    protected void initView() {
        // The pager adapter does not exist until addTabs runs, so only the listener is set up
        // here.
        mPresenter.getTabs();

        activities_home_tl.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 1 is the second page addTabs added. The image shows there and is hidden
                // on every other position.
                if (tab.getPosition()==1)
                {
                    activities_home_bubbling_tv.setVisibility(View.VISIBLE);
                }else
                {
                    activities_home_bubbling_tv.setVisibility(View.GONE);
                }
                activities_home_vp.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                
            }
        });
    }

    @Override
    protected void initDataAndLoadData() {

    }


    @Override
    public void addTabs(List<String> tabs) {
        mTabPagerAdapter = new TabPagerAdapter(getActivity().getSupportFragmentManager());
        // Only the two names matched below create pages, and any other name is skipped. For
        // example, three names with one unknown give a two-page pager.
        for (String tabName : tabs) {
            if (TextUtils.equals(tabName, "活动")) {
                ActivitiesFragment activitiesFragment = ActivitiesFragment.newInstance();
                mTabPagerAdapter.addFragment(activitiesFragment, tabName);
            } else if (TextUtils.equals(tabName, "动态")) {
                DiscoverBubblingFragment bubblingFragment = DiscoverBubblingFragment.newInstance();
                mTabPagerAdapter.addFragment(bubblingFragment, tabName);
            }
        }
        // setupWithViewPager builds the strip's tabs from the adapter pages, so the strip matches
        // only the pages actually added.
        activities_home_vp.setAdapter(mTabPagerAdapter);
        activities_home_tl.setupWithViewPager(activities_home_vp);
    }


    @OnClick({R.id.activities_home_bubbling_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activities_home_bubbling_tv:

                // The answer comes back through getBubbleLimitSuccess, not as a return value.
                mPresenter.getBubbleLimit();

                break;
            default:
                break;
        }
    }


    /**
     * Assigned only in the failure branch of getBubbleLimitSuccess. Both listener callbacks
     * dismiss it.
     */
    Dialog limitdialog;

    private BackCallListener backCallListener = new BackCallListener() {
        @Override
        public void onEnsure(View dialog, Object... datas) {
            // Dismissing is skipped while the host activity is finishing.
            if (!getActivity().isFinishing()) {
                limitdialog.dismiss();
            }
        }

        @Override
        public void onCancel(View dialog, Object... datas) {
            if (!getActivity().isFinishing()) {
                limitdialog.dismiss();
            }
            // After the dismiss, this opens the web view with a relative page path, a title and
            // the title bar left visible.
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_KEY_WEB_URL", "Standard/AvatarAudit");
            bundle.putString("BUNDLE_KEY_WEB_TITLE", "头像审核规范");
            bundle.putBoolean("BUNDLE_KEY_WEB_HIDE_TITLE", false);
            ActivityUtil.jump(getActivity(), SimpleWebViewActivity.class, bundle, 0, 100);

        }

    };

    @Override
    public void getBubbleLimitSuccess(ChatAttamptRespDto bean) {
        // On success the publisher opens. Otherwise the server's message is shown in a two-button
        // dialog wired to backCallListener.
        if (bean.isSuccess()) {
            //保存地址改为false
            SharedprefUtil.saveBoolean(getActivity(), YpSettings.BUBBLING_ADDRESS_STR, false);

            Bundle bundle = new Bundle();
            // Tags the publishing screen with the discover origin so it knows where it was
            // launched from.
            bundle.putString(YpSettings.BUBBLING_FROM_TAG_KEY, YpSettings.BUBBLING_FROM_TAG_DISCOVER);
            ActivityUtil.jump(getActivity(), PublishBubblingActivity.class, bundle, 0, 200);
        } else {

            limitdialog = DialogUtil.createHintOperateDialog(getActivity(), "", bean.getMessage(),
                    "查看帮助", "确定", backCallListener);
            // The dialog is shown only while the activity is still alive, since showing it on a
            // finishing window fails.
            if (!getActivity().isFinishing()) {
                limitdialog.show();
            }

        }
    }
}
