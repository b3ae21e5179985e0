/*
 * Shows the dating-topic picker: onCreate picks one of two layouts by screen width and density,
 * then initComponent looks up the exit image and seven topic images and registers this activity as
 * their click listener. Tapping a topic logs an analytics event with its type id and opens
 * EditAppointmentIntentActivity with that id in the bundle; tapping exit closes the activity.
 * onResume and onPause bracket the page for analytics.
 */
package cn.prisatro.yopper.activity.appointment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.prisatro.yopper.MainFrameActivity;
import cn.prisatro.yopper.R;
import cn.prisatro.yopper.utils.ActivityUtil;
import cn.prisatro.yopper.utils.UnitUtil;
import cn.prisatro.yopper.utils.ViewsUtils;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.HashMap;

public class OnDateActivity extends MainFrameActivity implements View.OnClickListener {
	/**
	 * Inflated root view; initComponent finds every image through it, so it must be set before
	 * initComponent runs.
	 */
	private View contentView;

	private ImageView on_date_exit_iv;
	private ImageView on_date_eat_layout;
	private ImageView on_date_coffee_layout;
	private ImageView on_date_bar_layout;
	private ImageView on_date_dog_layout;
	private ImageView on_date_movie_layout;
	private ImageView on_date_fitness_layout;
	private ImageView on_date_ktv_layout;

	/**
	 * Starts page timing under the same page name that onPause ends, so the two strings must stay
	 * identical.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("发布约会主题选择页"); // 手动统计页面(在每个页面onResume时调用)
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("发布约会主题选择页"); // 保证 onPageEnd 在onPause 之前调用
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 注册推送
		PushAgent.getInstance(this).onAppStart();

		// 适配各种大分辨率

		int WS = UnitUtil.getScreenWidthPixels(this);
		// The density is truncated to int, so only a value that truncates to 2 selects the
		// alternate layout: 1080 px wide at 2.0 gives bigscreen_ldip_on_date_activity, while 1080
		// px at 3.0 or 720 px at 2.0 gives on_date_activity.
		int dip = (int) UnitUtil.getScreenDIP(this);
		if (WS >= 1080 && dip == 2) {// 适配低密度大屏手机
			contentView = View.inflate(this, R.layout.bigscreen_ldip_on_date_activity, null);
		} else {
			contentView = View.inflate(this, R.layout.on_date_activity, null);
		}

		this.setContentView(contentView);
		initComponent();
	}

	/**
	 * Both layouts must provide all eight ids as ImageViews; a missing id yields null and the
	 * setOnClickListener call below throws.
	 */
	private void initComponent() {
		on_date_exit_iv = (ImageView) contentView.findViewById(R.id.on_date_exit_iv);
		on_date_eat_layout = (ImageView) contentView.findViewById(R.id.on_date_eat_layout);
		on_date_coffee_layout = (ImageView) contentView.findViewById(R.id.on_date_coffee_layout);
		on_date_bar_layout = (ImageView) contentView.findViewById(R.id.on_date_bar_layout);
		on_date_dog_layout = (ImageView) contentView.findViewById(R.id.on_date_dog_layout);
		on_date_movie_layout = (ImageView) contentView.findViewById(R.id.on_date_movie_layout);
		on_date_fitness_layout = (ImageView) contentView.findViewById(R.id.on_date_fitness_layout);
		on_date_ktv_layout = (ImageView) contentView.findViewById(R.id.on_date_ktv_layout);

		on_date_ktv_layout.setOnClickListener(this);
		on_date_exit_iv.setOnClickListener(this);
		on_date_eat_layout.setOnClickListener(this);
		on_date_coffee_layout.setOnClickListener(this);
		on_date_bar_layout.setOnClickListener(this);
		on_date_dog_layout.setOnClickListener(this);
		on_date_movie_layout.setOnClickListener(this);
		on_date_fitness_layout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		ViewsUtils.preventViewMultipleClick(v, 1000);
		int id = v.getId();
		// Built fresh for each click and filled only by topic cases; the exit case leaves both
		// unused.
		HashMap<String, String> map=new HashMap<String, String>();
		Bundle bundle = new Bundle();
		// Each topic case puts the same type id twice, as the string typeId for the date_selected
		// event and as the int appointment_intent_type for the next screen, so changing one means
		// changing both.
		switch (id) {

		case R.id.on_date_exit_iv:
			this.finish();
			break;

		case R.id.on_date_dog_layout:
			map.put("typeId", "100039");
			MobclickAgent.onEvent(this, "date_selected", map);	
			bundle.putInt("appointment_intent_type", 100039);
			// For the dog image the bundle carries 100039, and EditAppointmentIntentActivity is
			// opened with the arguments 0 and 100, as in every topic case.
			ActivityUtil.jump(OnDateActivity.this, EditAppointmentIntentActivity.class, bundle, 0, 100);
			break;

		case R.id.on_date_movie_layout:
			map.put("typeId", "100041");
			MobclickAgent.onEvent(this, "date_selected", map);
			bundle.putInt("appointment_intent_type", 100041);
			ActivityUtil.jump(OnDateActivity.this, EditAppointmentIntentActivity.class, bundle, 0, 100);
			break;

		case R.id.on_date_fitness_layout:
			map.put("typeId", "47");
			MobclickAgent.onEvent(this, "date_selected", map);
			bundle.putInt("appointment_intent_type", 47);
			ActivityUtil.jump(OnDateActivity.this, EditAppointmentIntentActivity.class, bundle, 0, 100);
			break;

		case R.id.on_date_eat_layout:
			map.put("typeId", "51");
			MobclickAgent.onEvent(this, "date_selected", map);
			bundle.putInt("appointment_intent_type", 51);
			ActivityUtil.jump(OnDateActivity.this, EditAppointmentIntentActivity.class, bundle, 0, 100);
			break;

		case R.id.on_date_ktv_layout:
			map.put("typeId", "100042");
			MobclickAgent.onEvent(this, "date_selected", map);
			// ktv
			bundle.putInt("appointment_intent_type", 100042);
			ActivityUtil.jump(OnDateActivity.this, EditAppointmentIntentActivity.class, bundle, 0, 100);
			break;

		case R.id.on_date_coffee_layout:
			map.put("typeId", "100027");
			MobclickAgent.onEvent(this, "date_selected", map);
			// 咖啡
			bundle.putInt("appointment_intent_type", 100027);
			ActivityUtil.jump(OnDateActivity.this, EditAppointmentIntentActivity.class, bundle, 0, 100);
			break;

		case R.id.on_date_bar_layout:
			map.put("typeId", "100028");
			MobclickAgent.onEvent(this, "date_selected", map);
			// 酒吧
			bundle.putInt("appointment_intent_type", 100028);
			ActivityUtil.jump(OnDateActivity.this, EditAppointmentIntentActivity.class, bundle, 0, 100);
			break;

		// Clicks from any other view fall through without action.
		default:
			break;
		}
	}

}
