/*
 * Entry screen: with no stored user or token it opens the login screen and stops; otherwise it
 * builds a two-tab home of activities and messages, shows the first tab and fetches the user's own
 * profile into the local database. The fragments list, the child order of index_tabs and the tags
 * index_tab_<i> share one index, which select relies on. Fragments found by tag are reused so that
 * after recreation the instances restored by the FragmentManager are shown rather than duplicated.
 */
package cn.prisatro.yopper.activity.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

import cn.prisatro.yopper.R;
import cn.prisatro.yopper.Service.Http.OnCallBackSuccessListener;
import cn.prisatro.yopper.Service.Http.RespBean;
import cn.prisatro.yopper.Service.Http.UserInfo.UserInfoBean;
import cn.prisatro.yopper.Service.Http.UserInfo.UserInfoRespBean;
import cn.prisatro.yopper.Service.Http.UserInfo.UserInfoService;
import cn.prisatro.yopper.YPApplication;
import cn.prisatro.yopper.activity.login.LoginOrRegisterActivity;
import cn.prisatro.yopper.ui.activities.ActivitiesHomeFragment;
import cn.prisatro.yopper.ui.chat.MessageListFragment;
import cn.prisatro.yopper.utils.ActivityUtil;
import cn.prisatro.yopper.utils.DbHelperUtils;

/**
 * 首页框架: 未登录时打开登录页, 登录后为活动、消息两个标签页
 */
public class IndexActivity extends FragmentActivity {
	private final List<Fragment> fragments = new ArrayList<Fragment>();
	private LinearLayout index_tabs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PushAgent.getInstance(this).onAppStart();
		// Returning before setContentView leaves index_tabs null, so no tab code may run on this
		// path.
		if (YPApplication.loginUser == null || YPApplication.loginUser.getAuthToken() == null) {
			Bundle bundle = new Bundle();
			bundle.putInt("from_page", 0);
			ActivityUtil.jump(this, LoginOrRegisterActivity.class, bundle, 1, 0);
			return;
		}
		setContentView(R.layout.index_activity);
		index_tabs = (LinearLayout) findViewById(R.id.index_tabs);
		// After recreation these return the restored fragments; on a fresh start they are null.
		Fragment activitiesFragment = getSupportFragmentManager().findFragmentByTag("index_tab_0");
		Fragment messageFragment = getSupportFragmentManager().findFragmentByTag("index_tab_1");
		addTab(activitiesFragment != null ? activitiesFragment : new ActivitiesHomeFragment(), R.string.index_tab_activities);
		addTab(messageFragment != null ? messageFragment : new MessageListFragment(), R.string.index_tab_message);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < fragments.size(); i++) {
			// Restored fragments are already attached; adding them again would throw.
			if (!fragments.get(i).isAdded()) {
				transaction.add(R.id.index_content_layout, fragments.get(i), "index_tab_" + i);
			}
		}
		transaction.commit();
		// Queued after the add transaction, so show and hide apply to fragments that are already
		// added.
		select(0);
		getUserInfo();
	}

	/** 登录后取自己的资料存入本地 (性别、资料编辑等读它) */
	private void getUserInfo() {
		// Captured at request time so the result is saved under the id it was requested for.
		final int me = YPApplication.loginUser.getUserId();
		UserInfoBean userInfoBean = new UserInfoBean();
		userInfoBean.setUserId(me);
		// album becomes a query parameter, e.g. /api/v2/user/<id>?album=true plus any other
		// non-null fields.
		userInfoBean.setAlbum(true);
		UserInfoService userInfoService = new UserInfoService(this);
		userInfoService.parameter(userInfoBean);
		userInfoService.callBack(new OnCallBackSuccessListener() {
			@Override
			public void onSuccess(RespBean respBean) {
				super.onSuccess(respBean);
				// A null profile is not saved, leaving any earlier local copy in place.
				if (((UserInfoRespBean) respBean).getResp() != null) {
					DbHelperUtils.saveBaseUser(me, ((UserInfoRespBean) respBean).getResp());
				}
			}
		});
		userInfoService.enqueue();
	}

	private void addTab(Fragment fragment, int title) {
		// Index taken before the add, so the first tab gets 0 and the second 1; the click listener
		// keeps it.
		final int position = fragments.size();
		fragments.add(fragment);
		TextView tab = new TextView(this);
		tab.setText(title);
		tab.setGravity(Gravity.CENTER);
		tab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				select(position);
			}
		});
		// Zero width with weight 1 makes all tabs share the row equally.
		index_tabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
	}

	/** 显示第 position 个标签页 */
	private void select(int position) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < fragments.size(); i++) {
			// getChildAt(i) matches fragments.get(i) because addTab adds the view and the fragment
			// in the same call.
			index_tabs.getChildAt(i).setSelected(i == position);
			if (i == position) {
				transaction.show(fragments.get(i));
			} else {
				transaction.hide(fragments.get(i));
			}
		}
		transaction.commit();
	}
}
