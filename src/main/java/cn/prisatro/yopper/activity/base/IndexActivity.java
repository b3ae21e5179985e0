package cn.prisatro.yopper.activity.base;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.umeng.message.PushAgent;

import cn.prisatro.yopper.R;
import cn.prisatro.yopper.YPApplication;
import cn.prisatro.yopper.activity.login.LoginOrRegisterActivity;
import cn.prisatro.yopper.adapter.TabPagerAdapter;
import cn.prisatro.yopper.ui.activities.ActivitiesHomeFragment;
import cn.prisatro.yopper.ui.chat.MessageListFragment;
import cn.prisatro.yopper.utils.ActivityUtil;

/**
 * 首页框架: 未登录时打开登录页, 登录后为活动、消息两个标签页
 */
public class IndexActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PushAgent.getInstance(this).onAppStart();
		if (YPApplication.loginUser == null || YPApplication.loginUser.getAuthToken() == null) {
			Bundle bundle = new Bundle();
			bundle.putInt("from_page", 0);
			ActivityUtil.jump(this, LoginOrRegisterActivity.class, bundle, 1, 0);
			return;
		}
		setContentView(R.layout.index_activity);
		TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
		adapter.addFragment(new ActivitiesHomeFragment(), getString(R.string.index_tab_activities));
		adapter.addFragment(new MessageListFragment(), getString(R.string.index_tab_message));
		ViewPager index_vp = (ViewPager) findViewById(R.id.index_vp);
		index_vp.setAdapter(adapter);
		((TabLayout) findViewById(R.id.index_tl)).setupWithViewPager(index_vp);
	}
}
