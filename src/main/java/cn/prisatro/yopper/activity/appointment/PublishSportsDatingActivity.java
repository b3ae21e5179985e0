/*
 * Publishes a sports appointment: the user picks a sport, an area, a day range, a time slot, a
 * partner sex and a video option, and the appointment is sent to the server. On create, area data
 * for the located city comes from a local database cache, or from a server request that also fills
 * that cache, and feeds a two-column wheel picker. The form's choices live in fields updated by
 * radio-group and click listeners. The publish button checks the form, then posts the appointment,
 * and after a good reply refreshes the user's profile before reporting back to the caller and
 * closing. One loading dialog field is shared by the area request and the publish flow.
 */
package cn.prisatro.yopper.activity.appointment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.prisatro.yopper.MainFrameActivity;
import cn.prisatro.yopper.R;
import cn.prisatro.yopper.Service.Http.BiZarea.BiZareaBean;
import cn.prisatro.yopper.Service.Http.BiZarea.BiZareaRespBean;
import cn.prisatro.yopper.Service.Http.BiZarea.BiZareaService;
import cn.prisatro.yopper.Service.Http.OnCallBackFailListener;
import cn.prisatro.yopper.Service.Http.OnCallBackSuccessListener;
import cn.prisatro.yopper.Service.Http.ReleaseAppointments.ReleaseAppointmentsBean;
import cn.prisatro.yopper.Service.Http.ReleaseAppointments.ReleaseAppointmentsRespBean;
import cn.prisatro.yopper.Service.Http.ReleaseAppointments.ReleaseAppointmentsService;
import cn.prisatro.yopper.Service.Http.RespBean;
import cn.prisatro.yopper.Service.Http.UserInfo.UserInfoBean;
import cn.prisatro.yopper.Service.Http.UserInfo.UserInfoRespBean;
import cn.prisatro.yopper.Service.Http.UserInfo.UserInfoService;
import cn.prisatro.yopper.YPApplication;
import cn.prisatro.yopper.data.SportsDto;
import cn.prisatro.yopper.data.UserDto;
import cn.prisatro.yopper.location.Loc;
import cn.prisatro.yopper.location.LocInfo;
import cn.prisatro.yopper.utils.CheckUtil;
import cn.prisatro.yopper.utils.DbHelperUtils;
import cn.prisatro.yopper.utils.DialogUtil;
import cn.prisatro.yopper.utils.JsonUtils;
import cn.prisatro.yopper.utils.TimeUtil;
import cn.prisatro.yopper.view.CityZareaWheelDialog;

import com.baidu.mapapi.model.LatLng;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Registered as the wheel dialog's selection listener and as the click listener for the sport
 * buttons, the video option and the form layout.
 */
public class PublishSportsDatingActivity extends MainFrameActivity implements CityZareaWheelDialog.OnSelectedListener, android.view.View.OnClickListener {

	/**
	 * Each request replaces this with a new dialog, and its callbacks dismiss whatever dialog the
	 * field holds at the time they run.
	 */
	private Dialog loadingDiaog;
	private LayoutInflater mInflater;
	private View contextView;
	private RadioGroup appoint_date_radio_group,appoint_tiem_radio_group,appoint_sex_radio_group;
     private int sex = 0;//性别  0不限  1男 2女
     private int time_type = 0;//时间  0不限，1中午 2下午 3晚上
     /**
      * Passed to TimeUtil.timeWithSettingDay as the appointment's end time: 0 for today, 1 for
      * tomorrow, 6 for the seven-day option, which the date group checks by default.
      */
     private int day_type = 6;//天数 
     private int user_sex = 0; //用户自己的性别  用于获取性别默认
     /**
      * Replaced in onCreate by the located city when there is one; it keys the cached area data
      * and the area request, and is sent as the appointment's city.
      */
     private String city = "上海";
     private Button release_but; //发布
     /**
      * Read from the launch intent; when it equals "UserAppointListActivity" the publish listener
      * gets 2 instead of 1.
      */
     private String frompage;
     /**
      * Flipped by onClick on the video button and sent as videoRequired.
      */
     private boolean videoRequest = false; //视频验证
	 private int userid;
	/**
	 * Fallback coordinates for publishing when there is no location fix; publish_dating overwrites
	 * both from the latest fix, so later publishes without a fix reuse the last one.
	 */
	private double longtitude = 121.478844;// 实时经度
	private double latitude = 31.240517;// 实时纬度
	/**
	 * Stays empty until the wheel picker reports a choice, and publishing is blocked while it is
	 * empty.
	 */
	private String address = "";
	
	private EditText appoint_movement_et;
	private RadioButton run_radiobutton,badminton_radiobutton,tennis_radiobutton,swim_radiobutton,bowling_radiobutton,snooker_radiobutton,ping_pong_radiobutton,yoga_radiobutton,golf_radiobutton;
	private LinearLayout publish_appoint_movement_layout;
	private RadioButton publish_sports_video_ratiobutton;
	private TextView address_tv;
	/**
	 * The keys of mCitisDatasMap in the map's iteration order, used as the wheel's first column;
	 * the map gives each key's list for the second column.
	 */
	private ArrayList<String> citylist = new ArrayList<String>();
	private Map<String, ArrayList<String>> mCitisDatasMap = new HashMap<String,ArrayList<String>>();
	/**
	 * Created anew on each address tap, only once area data is loaded.
	 */
	private CityZareaWheelDialog cityZareaWheelWindow;

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("发布约会（运动）");
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
	    MobclickAgent.onPageEnd("发布约会（运动）");
	    MobclickAgent.onPause(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PushAgent.getInstance(this).onAppStart();
	    YPApplication.getInstance();
		// Assumes a logged-in user; this id keys the stored sex, the profile refresh and the saved
		// profile.
		userid = YPApplication.loginUser.getUserId();
		// Read once here and compared again only after publishing succeeds.
		frompage = getIntent().getExtras().getString("from_page");

		
		// The default partner sex is the opposite of the user's stored sex: 1 gives sex 2, 2 gives
		// sex 1, and any other value leaves sex at 0.
		user_sex = DbHelperUtils.getDbUserSex(userid);
		if (user_sex == 1)
			sex = 2;
		else if (user_sex ==2)
			sex = 1;
		// Must run after sex is set, because initView checks the sex button from it.
		initView();
		
		LocInfo myLoc = Loc.getLoc();
		if (myLoc != null) {
			if (!CheckUtil.isEmpty(myLoc.getCity())) {
				city = myLoc.getCity();
			}
		}
		
		// 之前先通过数据库判断有没有加载过
		String json = DbHelperUtils.getBiZareaData(city);
		// A cached JSON string for this city means the area list was fetched before, so no request
		// is made unless it parses to no data.
		if (!CheckUtil.isEmpty(json)) {
			// 代表之前获取到了
			BiZareaRespBean biZareaRespBean = JsonUtils.fromJson(json,BiZareaRespBean.class);
			// The cached map's keys are copied into citylist, which starts empty here.
			mCitisDatasMap = biZareaRespBean.getResp();
			
			if (mCitisDatasMap != null) {
				for (Map.Entry<String, ArrayList<String>> mpentry : mCitisDatasMap
						.entrySet()) {
					citylist.add(mpentry.getKey());
				}
			}
			
			if (mCitisDatasMap != null)
				LogUtils.e("mCitisDatasMap大小=" + mCitisDatasMap.size());
			if (citylist != null)
				LogUtils.e("citylist大小=" + citylist.size());
			
			// Cached data that parses to an empty map or list is treated as missing and requested
			// again.
			if (mCitisDatasMap == null || mCitisDatasMap.size() <= 0 || citylist == null || citylist.size() <= 0) {
				LogUtils.e("数据库内缓存的商圈数据是空的========");
				// 再请求
				get_bizarea_city(city);
			}
			
		} else {
			// 接口请求商圈数据，没有定位城市时用上海的
			get_bizarea_city(city);
		}
		
		
	}
	
	// 进来请求商圈的数据
	private void get_bizarea_city(final String citystr) {
		// The dialog is only shown while the activity is not finishing, yet is still dismissed in
		// both callbacks.
		loadingDiaog = DialogUtil.LoadingDialog(this, null);
		if (!isFinishing()) loadingDiaog.show();
		
		BiZareaBean biZareaBean = new BiZareaBean();
		biZareaBean.setCity(citystr);
		BiZareaService biZareaService = new BiZareaService(this);
		biZareaService.parameter(biZareaBean);
		biZareaService.callBack(new OnCallBackSuccessListener() {
			@Override
			public void onSuccess(RespBean respBean) {
				super.onSuccess(respBean);
				// The dialog is dismissed before the reply is processed, so it closes even if
				// there is no data.
				loadingDiaog.dismiss();
				BiZareaRespBean biZareaRespBean = (BiZareaRespBean) respBean;
				// The reply is stored as JSON under the requested city, which onCreate reads back
				// on the next launch.
				String json = JsonUtils.toJson(biZareaRespBean);
				DbHelperUtils.saveBiZareaData(citystr,json);
				
				if (!CheckUtil.isEmpty(json)) {
					BiZareaRespBean biZareaRespBeandto = JsonUtils.fromJson(json,BiZareaRespBean.class);
					// The map is rebuilt from the JSON just saved, so the in-memory data and the
					// cache match.
					mCitisDatasMap = new HashMap<>();
					mCitisDatasMap = biZareaRespBeandto.getResp();
					// Cleared before refilling so a repeat request does not add duplicate keys.
					citylist.clear();
					if (mCitisDatasMap != null) {
						for (Map.Entry<String, ArrayList<String>> mpentry : mCitisDatasMap
								.entrySet()) {
							citylist.add(mpentry.getKey());
						}
					}
				} else {
					LogUtils.e("商圈数据请求回来是空的");
				}
			}
		}, new OnCallBackFailListener() {
			@Override
			public void onFail(RespBean respBean) {
				super.onFail(respBean);
				loadingDiaog.dismiss();
			}
		});
		biZareaService.enqueue();
	}
	
	private void initView() {
		// The base frame's back arrow is hidden and its text button shows a cancel label; the
		// go-back layout below finishes the activity.
		getBtnGoBack().setVisibility(View.GONE);
		gettvBack().setVisibility(View.VISIBLE);
		gettvBack().setText("取消");
		getTvTitle().setText("运动");
		mInflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent and attached to the base frame's main layout at the end of
		// this method.
		contextView = mInflater.inflate(R.layout.release_movement_activity,
				null);
		
		publish_appoint_movement_layout = (LinearLayout) contextView.findViewById(R.id.publish_appoint_movement_layout);
		publish_appoint_movement_layout.setOnClickListener(this);
		
		publish_sports_video_ratiobutton = (RadioButton) contextView.findViewById(R.id.publish_sports_video_ratiobutton);
		publish_sports_video_ratiobutton.setOnClickListener(this);
		
		run_radiobutton = (RadioButton) contextView.findViewById(R.id.run_radiobutton);
		run_radiobutton.setOnClickListener(this);
		badminton_radiobutton = (RadioButton) contextView.findViewById(R.id.badminton_radiobutton);
		badminton_radiobutton.setOnClickListener(this);
		tennis_radiobutton = (RadioButton) contextView.findViewById(R.id.tennis_radiobutton);
		tennis_radiobutton.setOnClickListener(this);
		swim_radiobutton = (RadioButton) contextView.findViewById(R.id.swim_radiobutton);
		swim_radiobutton.setOnClickListener(this);
		bowling_radiobutton = (RadioButton) contextView.findViewById(R.id.bowling_radiobutton);
		bowling_radiobutton.setOnClickListener(this);
		snooker_radiobutton = (RadioButton) contextView.findViewById(R.id.snooker_radiobutton);
		snooker_radiobutton.setOnClickListener(this);
		ping_pong_radiobutton = (RadioButton) contextView.findViewById(R.id.ping_pong_radiobutton);
		ping_pong_radiobutton.setOnClickListener(this);
		yoga_radiobutton = (RadioButton) contextView.findViewById(R.id.yoga_radiobutton);
		yoga_radiobutton.setOnClickListener(this);
		golf_radiobutton = (RadioButton) contextView.findViewById(R.id.golf_radiobutton);
		golf_radiobutton.setOnClickListener(this);
		
		
		appoint_movement_et = (EditText) contextView.findViewById(R.id.appoint_movement_et);
		// Focus goes to the sport field, so the user can type a custom sport at once.
		appoint_movement_et.requestFocus();
		
		address_tv = (TextView) contextView.findViewById(R.id.address_tv);
		
		appoint_date_radio_group = (RadioGroup) contextView.findViewById(R.id.appoint_date_radio_group);
		appoint_tiem_radio_group = (RadioGroup) contextView.findViewById(R.id.appoint_tiem_radio_group);
		appoint_sex_radio_group = (RadioGroup) contextView.findViewById(R.id.appoint_sex_radio_group);
		
		release_but = (Button) contextView.findViewById(R.id.movement_release_but);
		
		address_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// The picker opens only when both the map and its key list are non-empty;
				// otherwise a toast says no nearby area data was loaded.
				if (mCitisDatasMap != null && mCitisDatasMap.size() > 0 && citylist != null && citylist.size() > 0) {
					cityZareaWheelWindow = new CityZareaWheelDialog(PublishSportsDatingActivity.this, PublishSportsDatingActivity.this,
							citylist, mCitisDatasMap);
					cityZareaWheelWindow.show();
					
				}else {
					DialogUtil.showDisCoverNetToast(PublishSportsDatingActivity.this, "未获取到周边商圈数据");
				}
			}
		});
		
		// These checks run before the group listeners are attached, so they do not fire them;
		// day_type, time_type and sex hold matching values already.
		appoint_date_radio_group.check(R.id.date_seven_radiobutton);
		appoint_tiem_radio_group.check(R.id.time_nolimit_radiobutton);
		// Checks the man button when sex is 1 and the women button in every other case.
		if (sex ==1)
		appoint_sex_radio_group.check(R.id.sex_man_radiobutton);
		else
		appoint_sex_radio_group.check(R.id.sex_women_radiobutton);
		
		// Keeps the sport buttons in step with the text: a fixed sport name checks its button and
		// any other text unchecks them all.
		appoint_movement_et.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(final Editable s) {
				// Trimmed so that text such as " 网球 " still matches a fixed sport.
				final String inputstr = s.toString().trim();
				if (!CheckUtil.isEmpty(inputstr)) {
					// 有东西
					
					if (isFixText(inputstr)) {
						// isFixText has just matched, so sportType returns 0 to 8 here; for
						// example, 网球 gives 2 and checks only the tennis button.
						int type = sportType(inputstr);
						setMovementType(type);
					} else {
						// Custom text leaves no sport button checked, but the text itself is still
						// what gets published.
						run_radiobutton.setChecked(false);
						badminton_radiobutton.setChecked(false);
						tennis_radiobutton.setChecked(false);
						swim_radiobutton.setChecked(false);
						bowling_radiobutton.setChecked(false);
						snooker_radiobutton.setChecked(false);
						ping_pong_radiobutton.setChecked(false);
						yoga_radiobutton.setChecked(false);
						golf_radiobutton.setChecked(false);
					}
				}
				
				else{
					// An empty field also unchecks every sport button; publishing then stops at
					// the empty-sport check.
					run_radiobutton.setChecked(false);
					badminton_radiobutton.setChecked(false);
					tennis_radiobutton.setChecked(false);
					swim_radiobutton.setChecked(false);
					bowling_radiobutton.setChecked(false);
					snooker_radiobutton.setChecked(false);
					ping_pong_radiobutton.setChecked(false);
					yoga_radiobutton.setChecked(false);
					golf_radiobutton.setChecked(false);
				}

			}
		});
		

		// Unknown ids leave day_type as it was.
		appoint_date_radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.date_today_radiobutton:
					day_type = 0;
					break;
				case R.id.date_tomorrow_radiobutton:
					day_type = 1;
					break;
				case R.id.date_seven_radiobutton:
					day_type = 6;

					break;

				default:
					break;
				}
			}
		});
		
		// Maps the time slot to time_type, sent as availableTime: 0 for no limit, 1 midday, 2
		// afternoon, 3 evening.
		appoint_tiem_radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.time_nolimit_radiobutton:
					time_type = 0;

					break;
				case R.id.time_midday_radiobutton:
					time_type = 1;

					break;
				case R.id.time_pm_radiobutton:
					time_type = 2;

					break;
				case R.id.time_night_radiobutton:
					time_type = 3;

					break;

				default:
					break;
				}
			}
		});

		// Maps the button to sex, sent as sexRequired: 1 man, 2 woman, 0 for no limit.
		appoint_sex_radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.sex_man_radiobutton:
					sex = 1;

					break;
				case R.id.sex_women_radiobutton:
					sex = 2;
					break;
				case R.id.sex_nolimit_radiobutton:
					sex = 0;
					break;
				default:
					break;
				}
			}
		});
		

		// 开始发布
		release_but.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Address is checked first, so with both fields empty only the choose-a-place
				// toast appears.
				if (CheckUtil.isEmpty(address)) {
					DialogUtil.showDisCoverNetToast(PublishSportsDatingActivity.this,"请选择地点");
					return;
				}
					
				if (CheckUtil.isEmpty(appoint_movement_et.getText().toString().trim())) {
					DialogUtil.showDisCoverNetToast(PublishSportsDatingActivity.this,"请选择运动项目或自填");
					return;
				}
				
				// The dialog opened here is closed by publish_dating's callbacks or by the profile
				// refresh that follows.
				loadingDiaog = DialogUtil.LoadingDialog(PublishSportsDatingActivity.this, null);
				if (!isFinishing()) loadingDiaog.show();
				publish_dating(appoint_movement_et.getText().toString().trim());
				
			}
		});

		// 顶部返回
		getGoBackLayout().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// The form fills the base frame's main layout in both directions.
		this.getMainLayout().addView(contextView,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}
	
	/**
	 * Exact match against the same nine names sportType maps, so the two lists must change
	 * together.
	 */
	private boolean isFixText(String str) {
		boolean result = false;
		if (str.equals("跑步")) {
			result = true;
		} else if (str.equals("羽毛球")) {
			result = true;
		} else if (str.equals("网球")) {
			result = true;
		} else if (str.equals("游泳")) {
			result = true;
		} else if (str.equals("保龄球")) {
			result = true;
		} else if (str.equals("桌球")) {
			result = true;
		} else if (str.equals("乒乓球")) {
			result = true;
		} else if (str.equals("瑜伽")) {
			result = true;
		} else if (str.equals("高尔夫")) {
			result = true;
		}

		return result;
	}
	
	// 根据文字改变选框
	private int sportType(String str) {
		// The default 10 is never used by the text watcher, which calls this only after isFixText
		// matches.
		int type = 10;
		if (str.equals("跑步")) {
			type = 0;
		} else if (str.equals("羽毛球")) {
			type = 1;
		} else if (str.equals("网球")) {
			type = 2;
		} else if (str.equals("游泳")) {
			type = 3;
		} else if (str.equals("保龄球")) {
			type = 4;
		} else if (str.equals("桌球")) {
			type = 5;
		} else if (str.equals("乒乓球")) {
			type = 6;
		} else if (str.equals("瑜伽")) {
			type = 7;
		} else if (str.equals("高尔夫")) {
			type = 8;
		}

		return type;
	}
	
	@Override
	public void onSelectedListener(final String cityStr, String zareaStr) {
		
		// With a non-empty area the address is "city/area", for example "A" and "B" give "A/B";
		// otherwise it is just the city.
		if (!CheckUtil.isEmpty(zareaStr)) {
			address = cityStr + "/" + zareaStr;
		} else {
			address = cityStr;
		}
		
		address_tv.setText(address);
	}
	
	// 发布
	private void publish_dating(final String title) {
		// The latest fix is read again at publish time, so the coordinates sent reflect where the
		// user is now, not at launch.
		LocInfo myLoc = Loc.getLoc();
		if (myLoc != null) {
			if (myLoc.getLoc() != null) {
				latitude = myLoc.getLoc().getLatitude();
				longtitude = myLoc.getLoc().getLongitude();
			}
		}
		LatLng pt = new LatLng(latitude, longtitude);
		// The point is converted by the location helper before it is sent; the fields keep the
		// unconverted values.
		pt = Loc.getBaiduGpsFromGcj(pt.latitude, pt.longitude);
		
		ReleaseAppointmentsBean releaseAppointmentsBean = new ReleaseAppointmentsBean();
		releaseAppointmentsBean.setCity(city);
		releaseAppointmentsBean.setActivityType(47);
		releaseAppointmentsBean.setCostType(0);
		releaseAppointmentsBean.setSexRequired(sex); // 性别
		releaseAppointmentsBean.setAvailableTime(time_type);// 时间
		releaseAppointmentsBean.setVideoRequired(videoRequest);
		releaseAppointmentsBean.setLat(pt.latitude);
		releaseAppointmentsBean.setLng(pt.longitude);
		
		// The same day_type gives the value logged on the next line.
		releaseAppointmentsBean.setEndTime(TimeUtil.timeWithSettingDay(day_type));// 约会时间
		LogUtils.e("结束时间=" + TimeUtil.timeWithSettingDay(day_type));
		
		SportsDto dto = new SportsDto();
		dto.setAddress(address);// 地点
		dto.setTitle(title);// 项目

		// The typed or picked sport name and the picked address travel inside the sports object,
		// not as top-level fields.
		releaseAppointmentsBean.setSports(dto);

		ReleaseAppointmentsService releaseAppointmentsService = new ReleaseAppointmentsService(
				this);
		releaseAppointmentsService.parameter(releaseAppointmentsBean);
		releaseAppointmentsService.callBack(
				new OnCallBackSuccessListener() {
					public void onSuccess(RespBean respBean) {

						super.onSuccess(respBean);
						ReleaseAppointmentsRespBean releaseAppointmentsRespBean = (ReleaseAppointmentsRespBean) respBean;
						// A reply with no body closes the dialog and shows the generic toast; only
						// a body goes on to the profile refresh.
						if (releaseAppointmentsRespBean.getResp()!=null)
							getUserInfo();
						else {
							loadingDiaog.dismiss();
							DialogUtil.showDisCoverNetToast(
									PublishSportsDatingActivity.this);
						}
						
					}
				}, new OnCallBackFailListener() {
					public void onFail(RespBean respBean) {
						super.onFail(respBean);
						loadingDiaog.dismiss();
						// The server's message is shown when present, otherwise the generic
						// network toast.
						String msg = respBean.getMsg();
						if (TextUtils.isEmpty(msg)) {
							DialogUtil.showDisCoverNetToast(
									PublishSportsDatingActivity.this);
						} else {
							DialogUtil.showDisCoverNetToast(
									PublishSportsDatingActivity.this, msg);
						}

					}
				});
		releaseAppointmentsService.enqueue();
	}
	
	// 刷新个人数据
	private void getUserInfo() {
		// Requests the user's profile sections so the local copy matches the server after the new
		// appointment.
		UserInfoBean userInfoBean = new UserInfoBean();
		userInfoBean.setUserId(userid);
		userInfoBean.setAlbum(true);
		userInfoBean.setBubble(true);
		userInfoBean.setBump(true);
		userInfoBean.setForDating(false);
		userInfoBean.setWish(true);
		userInfoBean.setVerification(true);
		userInfoBean.setAppointment(true);
		UserInfoService userInfoService = new UserInfoService(this);
		userInfoService.parameter(userInfoBean);
		userInfoService.callBack(new OnCallBackSuccessListener() {

			@Override
			public void onSuccess(RespBean respBean) {
				super.onSuccess(respBean);
				UserInfoRespBean userInfoRespBean = (UserInfoRespBean) respBean;
				UserDto userInfo = userInfoRespBean.getResp();
				String jsonstr = JsonUtils.toJson(userInfo);

				// The profile is saved only when the reply has one, but the flow completes either
				// way.
				if (null != userInfo) {
					DbHelperUtils.saveUserInfo(userid, jsonstr);
					DbHelperUtils.saveBaseUser(userid, userInfo);
				}
				// Closes the dialog opened by the publish button, which has stayed open through
				// both requests.
				loadingDiaog.dismiss();
				DialogUtil.showDisCoverNetToast(PublishSportsDatingActivity.this,"发布成功");
				
				// Tells the caller how to refresh: 2 when opened from the appointment list, 1
				// otherwise, then closes.
				if (frompage.equals("UserAppointListActivity")) {
					getOnAppointPublishBackListener().onAppointPublishBackListener(2);
				} else {
					getOnAppointPublishBackListener().onAppointPublishBackListener(1);
				}
				
				finish();
			}
		}, new OnCallBackFailListener() {

			@Override
			public void onFail(RespBean respBean) {
				super.onFail(respBean);
				loadingDiaog.dismiss();
				// The appointment is already published when this runs, so a failed refresh still
				// shows the success toast, reports back and closes.
				DialogUtil.showDisCoverNetToast(PublishSportsDatingActivity.this,"发布成功");
				
				if (frompage.equals("UserAppointListActivity")) {
					getOnAppointPublishBackListener().onAppointPublishBackListener(2);
				} else {
					getOnAppointPublishBackListener().onAppointPublishBackListener(1);
				}
				
				finish();
			}

		});
		userInfoService.enqueue();
	}
	@Override
	public void onClick(View v) {
		// Each sport button checks itself, unchecks the rest and writes its name into the text
		// field; that text change runs the watcher, which checks the same button again.
		int id = v.getId();
		switch (id) {
		case R.id.run_radiobutton:
			setMovementType(0);
			appoint_movement_et.setText("跑步");
			hideSoftInputView();
			break;
		case R.id.badminton_radiobutton:
			setMovementType(1);
			appoint_movement_et.setText("羽毛球");
			hideSoftInputView();
			break;
		case R.id.tennis_radiobutton:
			setMovementType(2);
			appoint_movement_et.setText("网球");
			hideSoftInputView();
			break;
		case R.id.swim_radiobutton:
			setMovementType(3);
			appoint_movement_et.setText("游泳");
			hideSoftInputView();
			break;
		case R.id.bowling_radiobutton:
			setMovementType(4);
			appoint_movement_et.setText("保龄球");
			hideSoftInputView();
			break;
		case R.id.snooker_radiobutton:
			setMovementType(5);
			appoint_movement_et.setText("桌球");
			hideSoftInputView();
			break;
		case R.id.ping_pong_radiobutton:
			setMovementType(6);
			appoint_movement_et.setText("乒乓球");
			hideSoftInputView();
			break;
		case R.id.yoga_radiobutton:
			setMovementType(7);
			appoint_movement_et.setText("瑜伽");
			hideSoftInputView();
			break;
		case R.id.golf_radiobutton:
			hideSoftInputView();
			setMovementType(8);
			appoint_movement_et.setText("高尔夫");
			break;
		case R.id.publish_sports_video_ratiobutton:
			hideSoftInputView();

			// The button is flipped by hand so that a second tap can uncheck it, keeping
			// videoRequest and its checked state equal.
			if (videoRequest) {
				videoRequest = false;
				publish_sports_video_ratiobutton.setChecked(false);
			} else {
				videoRequest = true;
				publish_sports_video_ratiobutton.setChecked(true);
			}
			break;
		// Tapping the form background only hides the keyboard.
		case R.id.publish_appoint_movement_layout:
			//收起键盘
			hideSoftInputView();
			break;
		default:
			break;
		}
	}
	
	private void setMovementType(int movementType) {
		// Checks only the button for 0 to 8 and unchecks the other eight, since these buttons are
		// not in one radio group; 9 unchecks all and any other value changes nothing.
		switch (movementType) {
		case 0:
			run_radiobutton.setChecked(true);
			badminton_radiobutton.setChecked(false);
			tennis_radiobutton.setChecked(false);
			swim_radiobutton.setChecked(false);
			bowling_radiobutton.setChecked(false);
			snooker_radiobutton.setChecked(false);
			ping_pong_radiobutton.setChecked(false);
			yoga_radiobutton.setChecked(false);
			golf_radiobutton.setChecked(false);
			break;
		case 1:
			run_radiobutton.setChecked(false);
			badminton_radiobutton.setChecked(true);
			tennis_radiobutton.setChecked(false);
			swim_radiobutton.setChecked(false);
			bowling_radiobutton.setChecked(false);
			snooker_radiobutton.setChecked(false);
			ping_pong_radiobutton.setChecked(false);
			yoga_radiobutton.setChecked(false);
			golf_radiobutton.setChecked(false);
			break;
		case 2:
			run_radiobutton.setChecked(false);
			badminton_radiobutton.setChecked(false);
			tennis_radiobutton.setChecked(true);
			swim_radiobutton.setChecked(false);
			bowling_radiobutton.setChecked(false);
			snooker_radiobutton.setChecked(false);
			ping_pong_radiobutton.setChecked(false);
			yoga_radiobutton.setChecked(false);
			golf_radiobutton.setChecked(false);
			break;
		case 3:
			run_radiobutton.setChecked(false);
			badminton_radiobutton.setChecked(false);
			tennis_radiobutton.setChecked(false);
			swim_radiobutton.setChecked(true);
			bowling_radiobutton.setChecked(false);
			snooker_radiobutton.setChecked(false);
			ping_pong_radiobutton.setChecked(false);
			yoga_radiobutton.setChecked(false);
			golf_radiobutton.setChecked(false);
			break;
		case 4:
			run_radiobutton.setChecked(false);
			badminton_radiobutton.setChecked(false);
			tennis_radiobutton.setChecked(false);
			swim_radiobutton.setChecked(false);
			bowling_radiobutton.setChecked(true);
			snooker_radiobutton.setChecked(false);
			ping_pong_radiobutton.setChecked(false);
			yoga_radiobutton.setChecked(false);
			golf_radiobutton.setChecked(false);
			break;
		case 5:
			run_radiobutton.setChecked(false);
			badminton_radiobutton.setChecked(false);
			tennis_radiobutton.setChecked(false);
			swim_radiobutton.setChecked(false);
			bowling_radiobutton.setChecked(false);
			snooker_radiobutton.setChecked(true);
			ping_pong_radiobutton.setChecked(false);
			yoga_radiobutton.setChecked(false);
			golf_radiobutton.setChecked(false);
			break;
		case 6:
			run_radiobutton.setChecked(false);
			badminton_radiobutton.setChecked(false);
			tennis_radiobutton.setChecked(false);
			swim_radiobutton.setChecked(false);
			bowling_radiobutton.setChecked(false);
			snooker_radiobutton.setChecked(false);
			ping_pong_radiobutton.setChecked(true);
			yoga_radiobutton.setChecked(false);
			golf_radiobutton.setChecked(false);
			break;
		case 7:
			run_radiobutton.setChecked(false);
			badminton_radiobutton.setChecked(false);
			tennis_radiobutton.setChecked(false);
			swim_radiobutton.setChecked(false);
			bowling_radiobutton.setChecked(false);
			snooker_radiobutton.setChecked(false);
			ping_pong_radiobutton.setChecked(false);
			yoga_radiobutton.setChecked(true);
			golf_radiobutton.setChecked(false);
			break;
		case 8:
			run_radiobutton.setChecked(false);
			badminton_radiobutton.setChecked(false);
			tennis_radiobutton.setChecked(false);
			swim_radiobutton.setChecked(false);
			bowling_radiobutton.setChecked(false);
			snooker_radiobutton.setChecked(false);
			ping_pong_radiobutton.setChecked(false);
			yoga_radiobutton.setChecked(false);
			golf_radiobutton.setChecked(true);
			break;
		case 9:
			run_radiobutton.setChecked(false);
			badminton_radiobutton.setChecked(false);
			tennis_radiobutton.setChecked(false);
			swim_radiobutton.setChecked(false);
			bowling_radiobutton.setChecked(false);
			snooker_radiobutton.setChecked(false);
			ping_pong_radiobutton.setChecked(false);
			yoga_radiobutton.setChecked(false);
			golf_radiobutton.setChecked(false);
			break;
		default:
			break;
		}

	}
	
}
