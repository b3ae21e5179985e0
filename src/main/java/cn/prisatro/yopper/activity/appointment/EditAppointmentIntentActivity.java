/*
 * Lets the user write and publish a dating wish for one activity type, read from the launch
 * extras. The screen shows a static map preview centred on the current or a default position, and
 * a place is picked through SelectAppointAddressActivity. onCreate reads the type, wires the
 * views, then resolves a location that mapViewHandler stores and passes to initView.
 * onActivityResult keeps the picked place, which postWish requires before sending it through
 * PublishWishService. inputHandler shrinks the map while the keyboard is shown, and on success
 * SuccessTimer sets the publish flag and jumps to IndexActivity.
 */
package cn.prisatro.yopper.activity.appointment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import cn.prisatro.yopper.MainFrameActivity;
import cn.prisatro.yopper.R;
import cn.prisatro.yopper.Service.Http.OnCallBackFailListener;
import cn.prisatro.yopper.Service.Http.OnCallBackSuccessListener;
import cn.prisatro.yopper.Service.Http.PublishWish.PublishWishBean;
import cn.prisatro.yopper.Service.Http.PublishWish.PublishWishRespBean;
import cn.prisatro.yopper.Service.Http.PublishWish.PublishWishService;
import cn.prisatro.yopper.Service.Http.RespBean;
import cn.prisatro.yopper.YpSettings;
import cn.prisatro.yopper.activity.base.IndexActivity;
import cn.prisatro.yopper.location.Loc;
import cn.prisatro.yopper.location.LocInfo;
import cn.prisatro.yopper.utils.ActivityUtil;
import cn.prisatro.yopper.utils.CheckUtil;
import cn.prisatro.yopper.utils.DialogUtil;
import cn.prisatro.yopper.utils.SharedprefUtil;
import cn.prisatro.yopper.utils.UnitUtil;
import cn.prisatro.yopper.utils.ViewsUtils;
import cn.prisatro.yopper.view.ResizeLayout;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class EditAppointmentIntentActivity extends MainFrameActivity {

	private ImageView edit_intent_exit_iv;
	private Button edit_intent_map_btn;
	private RelativeLayout edit_map_layout;
	private ImageView edit_intent_type_iv;
	private ImageView edit_intent_address_iv;
	private RelativeLayout edit_intent_select_address_layout;
	private TextView edit_intent_address_name_tv;
	private TextView edit_intent_address_tv;
	private ImageView edit_intent_address_right_iv;
	private EditText edit_intent_edit_et;
	private LinearLayout edit_intent_fix_appoint_layout;
	private View edit_intent_fix_appoint_view;
	private TextView edit_intent_fix_appoint_tv;
	/**
	 * Type code from the "appointment_intent_type" extra. It stays 0 when there are no extras,
	 * which matches no switch case, so the layout's default visuals remain. It is sent unchanged
	 * as the dating type.
	 */
	private int intent_type = 0;
	private Bundle bundle;

	private Dialog loadingDiaog;
	private Dialog hintdialog;
	/**
	 * Started only after a successful publish; its onFinish finishes the flow.
	 */
	private SuccessTimer successtimer;
	private View contentView;

	private ResizeLayout edit_root_layout;// 键盘处理

	/**
	 * MSG_RESIZE is the message code, and BIGGER/SMALLER travel in arg1 from the resize listener
	 * to inputHandler.
	 */
	private final static int MSG_RESIZE = 1;
	private final static int BIGGER = 1;
	private final static int SMALLER = 2;

	private LocInfo myLoc;
	private BaiduMap mBaiduMap;// 地图引擎
	private MapView mMapView;
	/**
	 * Map centre used by onResume and postWish. It starts at fixed default coordinates and is
	 * overwritten by mapViewHandler once location resolves.
	 */
	public double lontitude = 121.478844;
	public double latitude = 31.240517;

	private String address_name;
	private String address_detail;
	/**
	 * Stays 0 until a place comes back from the picker; postWish sends it as the location id.
	 */
	private int address_id;
	/**
	 * Full map height, read once after the first layout pass. It is 0 until the posted runnable
	 * runs, and inputHandler uses it to restore or halve the map.
	 */
	private int mapH;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PushAgent.getInstance(this).onAppStart();

		// The large-screen layout is used only when the width is at least 1080 px and the density,
		// truncated to int, is exactly 2. For example, 1080 px at density 2.0 gets the big layout,
		// while 1080 px at 3.0 gets the normal one.
		int WS = UnitUtil.getScreenWidthPixels(this);
		int dip = (int) UnitUtil.getScreenDIP(this);
		if (WS >= 1080 && dip == 2) {
			contentView = View.inflate(this,
					R.layout.bigscreen_ldip_edit_appointment_intent_activity,
					null);
		} else {
			contentView = View.inflate(this,
					R.layout.edit_appointment_intent_activity, null);
		}
		// Extras are read before initComponent because its switch on intent_type picks the icons,
		// colours and hint.
		bundle = getIntent().getExtras();
		if (bundle != null) {
			intent_type = bundle
					.getInt("appointment_intent_type");

		}
		setContentView(contentView);

		initComponent();

		// The height is read in a posted runnable so it runs after layout; reading it directly in
		// onCreate would return 0.
		edit_map_layout.post(new Runnable() {
			@Override
			public void run() {
				mapH = edit_map_layout.getHeight();
			}
		});

		// With GPS available, location updates are switched on and the fix is awaited off the main
		// thread. Otherwise the last known fix is used at once. Both paths send 0 (use defaults)
		// or 1 (use fix) to mapViewHandler.
		if (Loc.isGpsAvailable()) {

			Loc.sendLocControlMessage(true);

			getLocinfo();

		} else {

			myLoc = Loc.getLoc();

			if (myLoc == null || myLoc.getLoc() == null) {

				mapViewHandler.sendEmptyMessage(0);

			} else {
				mapViewHandler.sendEmptyMessage(1);
			}
		}

	}

	private void getLocinfo() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Polls once per second. Because count is incremented before the test, the loop
				// sleeps at most nine times and breaks on the tenth check. The fix is then read
				// whether or not one appeared. The handler was built on the main thread, so the
				// map update runs there.
				int count = 0;
				// 最多等待约10秒定位结果
				while (!Loc.IsLocExist()) {
					if (++count > 9) {
						break;
					}
					SystemClock.sleep(1000);
				}
				myLoc = Loc.getLoc();

				if (myLoc == null || myLoc.getLoc() == null) {

					mapViewHandler.sendEmptyMessage(0);

				} else {
					mapViewHandler.sendEmptyMessage(1);
				}
			}
		}).start();

	}

	@SuppressLint("ResourceAsColor")
	private void initComponent() {

		edit_root_layout = (ResizeLayout) findViewById(R.id.edit_root_layout);
		edit_intent_exit_iv = (ImageView) findViewById(R.id.edit_intent_exit_iv);
		edit_intent_map_btn = (Button) findViewById(R.id.edit_intent_map_btn);
		edit_map_layout = (RelativeLayout) findViewById(R.id.edit_map_layout);
		edit_intent_type_iv = (ImageView) findViewById(R.id.edit_intent_type_iv);
		edit_intent_address_iv = (ImageView) findViewById(R.id.edit_intent_address_iv);
		edit_intent_select_address_layout = (RelativeLayout) findViewById(R.id.edit_intent_select_address_layout);
		edit_intent_address_name_tv = (TextView) findViewById(R.id.edit_intent_address_name_tv);
		edit_intent_address_tv = (TextView) findViewById(R.id.edit_intent_address_tv);
		edit_intent_address_right_iv = (ImageView) findViewById(R.id.edit_intent_address_right_iv);
		edit_intent_edit_et = (EditText) findViewById(R.id.edit_intent_edit_et);
		edit_intent_fix_appoint_layout = (LinearLayout) findViewById(R.id.edit_intent_fix_appoint_layout);
		edit_intent_fix_appoint_view = findViewById(R.id.edit_intent_fix_appoint_view);
		edit_intent_fix_appoint_tv = (TextView) findViewById(R.id.edit_intent_fix_appoint_tv);
		mMapView = (MapView) findViewById(R.id.edit_intent_map_iv);
		mBaiduMap = mMapView.getMap();

		mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

		// 去掉百度地图上的缩放按钮
		ZoomControls zoomControls = (ZoomControls) mMapView.getChildAt(2);
		zoomControls.setVisibility(View.GONE);

		mMapView.showScaleControl(false);

		// Zoom 17 is set only here; initView later moves just the centre, so this zoom level
		// persists.
		MapStatusUpdate mu = MapStatusUpdateFactory.zoomTo(17.0f);
		mBaiduMap.setMapStatus(mu);

		// Gestures are disabled so the map acts as a fixed preview of the position rather than a
		// place picker.
		mBaiduMap.getUiSettings().setScrollGesturesEnabled(false);
		mBaiduMap.getUiSettings().setRotateGesturesEnabled(false);
		mBaiduMap.getUiSettings().setOverlookingGesturesEnabled(false);

		edit_root_layout.setOnResizeListener(new ResizeLayout.OnResizeListener() {
			@Override
			public void OnResize(int w, int h, int oldw, int oldh) {

				// A shrinking height (for example the keyboard opening) maps to SMALLER and
				// anything else to BIGGER. The change is posted to inputHandler instead of editing
				// layout params inside the resize callback.
				int change = BIGGER;
				if (h < oldh) {
					change = SMALLER;
				}

				Message msg = new Message();
				msg.what = MSG_RESIZE;
				msg.arg1 = change;
				inputHandler.sendMessage(msg);
			}
		});

		// Each recognised type code sets matching icons, an accent colour for the place name and
		// underline, and a type-specific hint. Unrecognised codes, including 0, keep the layout
		// defaults.
		switch (intent_type) {
		case 100041:
			edit_intent_type_iv.setBackgroundResource(R.drawable.icon_edit_movie);
			edit_intent_address_iv.setBackgroundResource(R.drawable.edit_address_movie);
			edit_intent_address_right_iv.setBackgroundResource(R.drawable.edit_right_movie);
			edit_intent_address_name_tv
					.setTextColor(getResources().getColor(R.color.text_color_purple));
			edit_intent_fix_appoint_view
					.setBackgroundColor(getResources().getColor(R.color.text_color_purple));
			edit_intent_edit_et.setHint("想找人看电影？说点什么吧...");
			break;
		case 51:
			edit_intent_type_iv.setBackgroundResource(R.drawable.icon_edit_eat);
			edit_intent_address_iv.setBackgroundResource(R.drawable.edit_address_eat);
			edit_intent_address_right_iv.setBackgroundResource(R.drawable.edit_right_eat);
			edit_intent_address_name_tv
					.setTextColor(getResources().getColor(R.color.text_color_orange));
			edit_intent_fix_appoint_view
					.setBackgroundColor(getResources().getColor(R.color.text_color_orange));
			edit_intent_edit_et.setHint("想找人吃饭？说点什么吧...");
			break;
		case 100042:
			edit_intent_type_iv.setBackgroundResource(R.drawable.icon_edit_ktv);
			edit_intent_address_iv.setBackgroundResource(R.drawable.edit_address_ktv);
			edit_intent_address_right_iv.setBackgroundResource(R.drawable.edit_right_ktv);
			edit_intent_address_name_tv
					.setTextColor(getResources().getColor(R.color.text_color_light_purple));
			edit_intent_fix_appoint_view
					.setBackgroundColor(getResources().getColor(R.color.text_color_light_purple));
			edit_intent_edit_et.setHint("想找人K歌之王？说点什么吧...");
			break;
		case 100027:
			edit_intent_type_iv.setBackgroundResource(R.drawable.icon_edit_drink);
			edit_intent_address_iv.setBackgroundResource(R.drawable.edit_address_drink);
			edit_intent_address_right_iv.setBackgroundResource(R.drawable.edit_right_drink);
			edit_intent_address_name_tv
					.setTextColor(getResources().getColor(R.color.text_color_yellow));
			edit_intent_fix_appoint_view
					.setBackgroundColor(getResources().getColor(R.color.text_color_yellow));
			edit_intent_edit_et.setHint("想找人喝咖啡？说点什么吧...");
			break;
		case 100028:
			edit_intent_type_iv.setBackgroundResource(R.drawable.icon_edit_bar);
			edit_intent_address_iv.setBackgroundResource(R.drawable.edit_address_bar);
			edit_intent_address_right_iv.setBackgroundResource(R.drawable.edit_right_bar);
			edit_intent_address_name_tv
					.setTextColor(getResources().getColor(R.color.text_color_pink));
			edit_intent_fix_appoint_view
					.setBackgroundColor(getResources().getColor(R.color.text_color_pink));
			edit_intent_edit_et.setHint("想找人喝酒？说点什么吧...");
			break;
		case 47:
			edit_intent_type_iv.setBackgroundResource(R.drawable.icon_edit_fitness);
			edit_intent_address_iv.setBackgroundResource(R.drawable.edit_address_fitness);
			edit_intent_address_right_iv.setBackgroundResource(R.drawable.edit_right_fitness);
			edit_intent_address_name_tv
					.setTextColor(getResources().getColor(R.color.text_color_mint_green));
			edit_intent_fix_appoint_view
					.setBackgroundColor(getResources().getColor(R.color.text_color_mint_green));
			edit_intent_edit_et.setHint("想找人运动健身？说点什么吧...");
			break;
		case 100039:
			edit_intent_type_iv.setBackgroundResource(R.drawable.icon_edit_dog);
			edit_intent_address_iv.setBackgroundResource(R.drawable.edit_address_dog);
			edit_intent_address_right_iv.setBackgroundResource(R.drawable.edit_right_dog);
			edit_intent_address_name_tv
					.setTextColor(getResources().getColor(R.color.text_color_green));
			edit_intent_fix_appoint_view
					.setBackgroundColor(getResources().getColor(R.color.text_color_green));
			edit_intent_edit_et.setHint("想找人遛狗？说点什么吧...");
			break;
		default:
			break;
		}

		edit_intent_edit_et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
	
				// The text is trimmed first, so whitespace-only input counts as empty. The submit
				// label takes the type's accent colour when there is text and reverts to light
				// grey when there is none.
				String content = s.toString().trim();
				if (!CheckUtil.isEmpty(content)) {
					setbottomcolor();
				} else {
					edit_intent_fix_appoint_tv.setTextColor(getResources()
							.getColor(R.color.text_color_light_grey));
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// This button only dismisses the keyboard.
		edit_intent_map_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				hideSoftInputView();

			}
		});

		edit_intent_exit_iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				ViewsUtils.preventViewMultipleClick(arg0, 500);
				hideSoftInputView();
				finish();

			}
		});

		edit_intent_select_address_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ViewsUtils.preventViewMultipleClick(arg0, 1000);
				hideSoftInputView();

				// The type is passed on to the picker, and result code 200 is put in the extras.
				// onActivityResult matches on that result code, not on the request code.
				Bundle bundle = new Bundle();
				bundle.putInt("appointment_intent_type", intent_type);
				bundle.putInt("intent_result_code", 200);

				ActivityUtil.jumpForResult(EditAppointmentIntentActivity.this,
						SelectAppointAddressActivity.class, bundle,
						200, 0, 100);

			}
		});

		edit_intent_fix_appoint_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ViewsUtils.preventViewMultipleClick(v, 1000);
				MobclickAgent.onEvent(EditAppointmentIntentActivity.this, "lookfor_date");

				// The loading dialog is shown before postWish, which dismisses it on every exit
				// path: each failed check, success and failure.
				loadingDiaog = DialogUtil.LoadingDialog(EditAppointmentIntentActivity.this, "正在发布");
				if (!isFinishing()) {
					loadingDiaog.show();
				}

				postWish();

			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();

		MobclickAgent.onPageStart("约会意愿编辑");
		MobclickAgent.onResume(this);

		// Runs on every return to the screen, including after the picker, so the map recentres and
		// the chosen place text is re-applied.
		if (!isFinishing()) {
			initView(latitude, lontitude);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		MobclickAgent.onPageEnd("约会意愿编辑");
		MobclickAgent.onPause(this);

		// Stops the location updates that onCreate may have started.
		Loc.sendLocControlMessage(false);
	}

	/**
	 * 设置底部栏颜色
	 */
	private void setbottomcolor() {

		// Uses the same type-to-colour mapping as initComponent, here for the submit label once
		// text is present.
		switch (intent_type) {
		case 100041:
			edit_intent_fix_appoint_tv.setTextColor(getResources().getColor(
					R.color.text_color_purple));
			break;
		case 51:
			edit_intent_fix_appoint_tv.setTextColor(getResources().getColor(
					R.color.text_color_orange));
			break;
		case 100042:
			edit_intent_fix_appoint_tv.setTextColor(getResources().getColor(
					R.color.text_color_light_purple));
			break;
		case 100027:
			edit_intent_fix_appoint_tv.setTextColor(getResources().getColor(
					R.color.text_color_yellow));
			break;
		case 100028:
			edit_intent_fix_appoint_tv.setTextColor(getResources().getColor(
					R.color.text_color_pink));
			break;
		case 47:
			edit_intent_fix_appoint_tv.setTextColor(getResources().getColor(
					R.color.text_color_mint_green));
			break;
		case 100039:
			edit_intent_fix_appoint_tv.setTextColor(getResources().getColor(
					R.color.text_color_green));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		mMapView.onDestroy();
		// Drops pending resize messages so none reach the map layout after the activity is
		// destroyed.
		inputHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * 初始化地图
	 */
	private void initView(double nLat, double nLon) {

		// A latitude or longitude of exactly 0 is treated as no position, so recentring is
		// skipped, but the address text below is still applied. Stored coordinates are converted
		// through Loc.getBaiduGpsFromGcj before the map is moved.
		if (nLat != 0 && nLon != 0) {
			LatLng pt = new LatLng(nLat, nLon);
			// 获取坐标
			MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(Loc
					.getBaiduGpsFromGcj(pt.latitude, pt.longitude));

			if (msu != null) {
				// Rebuilds the map reference and repeats the control hiding from initComponent if
				// mBaiduMap is missing.
				if (mBaiduMap == null) {
					mMapView = (MapView) findViewById(R.id.edit_intent_map_iv);
					mBaiduMap = mMapView.getMap();
					mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

					// 去掉百度地图上的缩放按钮
					ZoomControls zoomControls = (ZoomControls) mMapView
							.getChildAt(2);
					zoomControls.setVisibility(View.GONE);

					mMapView.showScaleControl(false);
				}
				mBaiduMap.animateMapStatus(msu);

				mBaiduMap.getUiSettings().setScrollGesturesEnabled(false);
				mBaiduMap.getUiSettings().setRotateGesturesEnabled(false);
				mBaiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
				// Zoom gestures are also disabled here, unlike in initComponent, so the fixed zoom
				// cannot be changed by the user.
				mBaiduMap.getUiSettings().setZoomGesturesEnabled(false);

				mMapView.invalidate();
			}
		}
		// Only non-empty values overwrite the labels, so the layout text stays until a place has
		// been chosen.
		if (!CheckUtil.isEmpty(address_name)) {
			edit_intent_address_name_tv.setText(address_name);
		}

		if (!CheckUtil.isEmpty(address_detail)) {
			edit_intent_address_tv.setVisibility(View.VISIBLE);
			edit_intent_address_tv.setText(address_detail);

		}

	}

	private Handler mapViewHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			try {
				// Code 0 resets to the fixed default coordinates; code 1 copies the fix held in
				// myLoc. Any exception is caught and printed so a failed read does not crash the
				// screen.
				if (msg.what == 0) {

					lontitude = 121.478844;

					latitude = 31.240517;

					initView(latitude, lontitude);

				} else if (msg.what == 1) {

					latitude = myLoc.getLoc().getLatitude();

					lontitude = myLoc.getLoc().getLongitude();

					initView(latitude, lontitude);

				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		};
	};

	private InputHandler inputHandler = new InputHandler();
	private class InputHandler extends Handler {

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case MSG_RESIZE:

				// For example, with mapH 600 an opening keyboard sets the map height to 300, and
				// closing it restores 600. The width is forced to match parent in both cases.
				if (msg.arg1 == BIGGER) {

					ViewGroup.LayoutParams linearParams = edit_map_layout.getLayoutParams(); // 取地图布局当前的布局参数
					linearParams.height = mapH;
					linearParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
					edit_map_layout.setLayoutParams(linearParams);

				} else {
					ViewGroup.LayoutParams linearParams = edit_map_layout.getLayoutParams(); // 取地图布局当前的布局参数
					linearParams.height = mapH / 2;
					linearParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
					edit_map_layout.setLayoutParams(linearParams);

				}

				break;

			default:
				break;
			}

			super.handleMessage(msg);
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 200 is handled. The extras give the place name, id and detail under
		// "address_name", "address_id" and "appointment_address", which postWish later validates
		// and sends.
		switch (resultCode) {
		case 200:
			Bundle bundle = data.getExtras();
			if (bundle != null) {
				address_name = bundle
						.getString("address_name");
				address_id = bundle
						.getInt("address_id");
				address_detail = bundle
						.getString("appointment_address");

				if (!CheckUtil.isEmpty(address_name)) {
					edit_intent_address_name_tv.setText(address_name);
				}

				if (!CheckUtil.isEmpty(address_detail)) {
					edit_intent_address_tv.setVisibility(View.VISIBLE);
					edit_intent_address_tv.setText(address_detail);

				}

			}
			break;

		default:
			break;
		}
	}

	private void postWish() {

		// Validation order matters: a place must be chosen first, then non-blank text. Each
		// failure closes the loading dialog, shows a toast and returns without sending.
		if (CheckUtil.isEmpty(address_name)) {
			loadingDiaog.dismiss();
			DialogUtil.showDisCoverNetToast(this, "请选择约会地点");
			return;
		}

		String contentstr = edit_intent_edit_et.getText().toString().trim();

		if (CheckUtil.isEmpty(contentstr)) {
			loadingDiaog.dismiss();
			DialogUtil.showDisCoverNetToast(this, "求约会怎么能不说点什么呢");
			return;
		}
		// Sends the stored map-centre coordinates after the same conversion initView uses,
		// together with the picked place id. It does not send coordinates of the picked place
		// itself.
		LatLng pt = new LatLng(latitude, lontitude);
		pt = Loc.getBaiduGpsFromGcj(pt.latitude, pt.longitude);
		PublishWishBean wishBean = new PublishWishBean();

		wishBean.setLocationId(address_id);
		wishBean.setLng(pt.longitude);
		wishBean.setLat(pt.latitude);
		wishBean.setDatingType(intent_type);
		wishBean.setContent(contentstr);


		LogUtils.e("编辑约会longitude=" + pt.longitude + "=====latitude"
				+ pt.latitude);

		PublishWishService wishService = new PublishWishService(this);
		wishService.parameter(wishBean);
		wishService.callBack(new OnCallBackSuccessListener() {
			@Override
			public void onSuccess(RespBean respBean) {
				super.onSuccess(respBean);
				loadingDiaog.dismiss();
				PublishWishRespBean wishRespBean = (PublishWishRespBean) respBean;

				// When isResp is false, nothing beyond closing the loading dialog happens, and the
				// screen stays open for another try.
				boolean submit = wishRespBean.isResp();

				if (submit) {

					hintdialog = DialogUtil.createSuccessHintDialog(
							EditAppointmentIntentActivity.this, "发布成功!");

					if (!isFinishing()) {
						hintdialog.show();

						// Runs two seconds with a one-second tick. Only onFinish does work, so the
						// success dialog stays up for about two seconds.
						successtimer = new SuccessTimer(2000, 1000);
						successtimer.start();

					}
				}

			}
		}, new OnCallBackFailListener() {
			@Override
			public void onFail(RespBean respBean) {
				super.onFail(respBean);
				loadingDiaog.dismiss();
				// Any failed call shows the generic network toast after closing the loading
				// dialog.
				DialogUtil.showDisCoverNetToast(EditAppointmentIntentActivity.this);
			}
		});
		wishService.enqueue();

	}

	/**
	 * 发布成功
	 */
	private class SuccessTimer extends CountDownTimer {

		public SuccessTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {

			// Closes the success dialog and saves YpSettings.APPOINTMENT_PUBLISH as true in shared
			// preferences. It then opens IndexActivity with bottom slide animations.
			if (hintdialog != null) {
				hintdialog.dismiss();
			}

			SharedprefUtil.saveBoolean(
					EditAppointmentIntentActivity.this,
					YpSettings.APPOINTMENT_PUBLISH, true);

			ActivityUtil.jump(EditAppointmentIntentActivity.this,
					IndexActivity.class, null, 1, R.anim.in_from_bottom,
					R.anim.out_to_bottom);

		}

		@Override
		public void onTick(long millisUntilFinished) {

		}

	}

}
