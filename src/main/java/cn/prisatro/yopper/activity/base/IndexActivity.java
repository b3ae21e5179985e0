package cn.prisatro.yopper.activity.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.umeng.message.PushAgent;

import cn.prisatro.yopper.R;
import cn.prisatro.yopper.YPApplication;
import cn.prisatro.yopper.activity.login.LoginOrRegisterActivity;
import cn.prisatro.yopper.ui.chat.MessageListFragment;
import cn.prisatro.yopper.utils.ActivityUtil;

/**
 * 首页框架: 未登录时打开登录页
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
		getSupportFragmentManager().beginTransaction().add(R.id.index_content_layout, new MessageListFragment()).commit();
	}
}
