/*
 * Shows one appointment loaded from the server and lets the viewer act on it, with the actions
 * depending on whether the viewer owns it and on its status. onCreate reads the appointment id
 * from the intent, adds the inflated layout to the frame and keeps it hidden, then calls
 * getDatingDetail. Its success callback stores the AppointDetailDto in a field, and initViewDate
 * fills every section from it. Taps go through onClick or dialog listeners, which start network
 * services such as join check, join or unjoin, chat attempt, report and close. Their callbacks
 * dismiss the shared loading dialog and then update the bottom bar or open another screen. The
 * fields userid, appoindetaildto and chatuserid, and the boolean guards, are shared by all these
 * callbacks.
 */
package cn.prisatro.yopper.activity.appointment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.prisatro.yopper.MainFrameActivity;
import cn.prisatro.yopper.R;
import cn.prisatro.yopper.Service.Http.ApointValidJoin.AppointMentsValidJoinBean;
import cn.prisatro.yopper.Service.Http.ApointValidJoin.AppointMentsValidJoinService;
import cn.prisatro.yopper.Service.Http.AppointClose.AppointMentsCloseBean;
import cn.prisatro.yopper.Service.Http.AppointClose.AppointMentsCloseService;
import cn.prisatro.yopper.Service.Http.AppointJoin.AppointMentsJoinBean;
import cn.prisatro.yopper.Service.Http.AppointJoin.AppointMentsJoinService;
import cn.prisatro.yopper.Service.Http.BubblingReport.BubblingReportBean;
import cn.prisatro.yopper.Service.Http.BubblingReport.BubblingReportService;
import cn.prisatro.yopper.Service.Http.ChatAttampt.ChatAttamptBean;
import cn.prisatro.yopper.Service.Http.ChatAttampt.ChatAttamptRespBean;
import cn.prisatro.yopper.Service.Http.ChatAttampt.ChatAttamptService;
import cn.prisatro.yopper.Service.Http.DatingDetail.DatingDetailBean;
import cn.prisatro.yopper.Service.Http.DatingDetail.DatingDetailRespBean;
import cn.prisatro.yopper.Service.Http.DatingDetail.DatingDetailService;
import cn.prisatro.yopper.Service.Http.OnCallBackFailListener;
import cn.prisatro.yopper.Service.Http.OnCallBackSuccessListener;
import cn.prisatro.yopper.Service.Http.RespBean;
import cn.prisatro.yopper.Service.Http.UserInfo.UserInfoBean;
import cn.prisatro.yopper.Service.Http.UserInfo.UserInfoRespBean;
import cn.prisatro.yopper.Service.Http.UserInfo.UserInfoService;
import cn.prisatro.yopper.YPApplication;
import cn.prisatro.yopper.activity.base.SimpleWebViewActivity;
import cn.prisatro.yopper.activity.chat.ChatActivity;
import cn.prisatro.yopper.activity.usercenter.UserInfoActivity;
import cn.prisatro.yopper.activity.usercenter.UserInfoEditActivity;
import cn.prisatro.yopper.activity.video.VideoDetailGetActivity;
import cn.prisatro.yopper.data.AppointDetailDto;
import cn.prisatro.yopper.data.AttamptRespDto;
import cn.prisatro.yopper.data.MoviceDto;
import cn.prisatro.yopper.data.ShopDto;
import cn.prisatro.yopper.data.TargetUserDto;
import cn.prisatro.yopper.data.UserDto;
import cn.prisatro.yopper.glide.CropCircleTransformation;
import cn.prisatro.yopper.location.Loc;
import cn.prisatro.yopper.location.LocInfo;
import cn.prisatro.yopper.utils.ActivityUtil;
import cn.prisatro.yopper.utils.BackCall;
import cn.prisatro.yopper.utils.BackCallListener;
import cn.prisatro.yopper.utils.CheckUtil;
import cn.prisatro.yopper.utils.DbHelperUtils;
import cn.prisatro.yopper.utils.DialogUtil;
import cn.prisatro.yopper.utils.ISO8601;
import cn.prisatro.yopper.utils.ImgUtils;
import cn.prisatro.yopper.utils.JsonUtils;
import cn.prisatro.yopper.utils.TimeUtil;
import cn.prisatro.yopper.utils.ViewsUtils;
import cn.prisatro.yopper.view.MyDialog;
import cn.prisatro.yopper.view.ProgressBarView;
import cn.prisatro.yopper.view.SquareHeightRelativeLayout;

import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

/**
 * Acts as the click listener for its own content views (avatars, shop panel, contact text, bottom
 * bar); the frame's back and option buttons get separate anonymous listeners in initComponent.
 */
public class AppointmentDetailActivity extends MainFrameActivity implements OnClickListener {

	private TextView appoint_detail_time_tv, appoint_detail_address_tv;
	private TextView appoint_detail_sex_hor_tv, appoint_detail_datingtype_tv,
			appoint_detail_costType_tv;
	private TextView appoint_detail_name_tv, appoint_detail_taruser_hint_tv,
			appoint_detail_target_name_tv, appoint_detail_target_sex_hor_tv,
			appoint_detail_target_time_tv;
	private TextView appoint_detail_look_num_tv, appoint_detail_join_num_tv,
			appoint_detail_bottom_left_tv, appoint_detail_bottom_right_tv;
	private TextView appoint_detail_video_status_tv,
			appoint_detail_phone_status_tv;
	private ProgressBar appoint_detail_info_pb, appoint_detail_qinmi_pb,
			appoint_detail_safe_pb;
	private ProgressBarView appoint_detail_all_pbv;
	private TextView appoint_detail_target_contact_tv;
	private ImageView appoint_detail_userImg_iv,
			appoint_detail_taruser_Img_iv, appoint_detail_datingtype_iv,
			appoint_detail_costType_iv, appoint_detail_address_iv,
			appoint_detail_level_men_iv, appoint_detail_dog_img_iv;
	private RelativeLayout appoint_detail_other_info_layout, appoint_detail_taruser_layout;
	private RelativeLayout appoint_detail_root_layout;
	private LinearLayout appoint_detail_bottom_layout, appoint_detail_other_detail_layout,
			appoint_detail_address_layout;
	private LinearLayout appoint_detail_status_pb_layout;
	private SquareHeightRelativeLayout appoint_detail_dog_img_layout;
	private View appoint_detail_bottom_line;
	/**
	 * These dialog fields are reassigned each time a dialog is built, so a listener's dismiss()
	 * acts on the most recently created instance; helpdialog is shared by every hint dialog in the
	 * screen and loadingDiaog by every request.
	 */
	private Dialog loadingDiaog, helpdialog, reportDialog, targetClickDialog,
			optionsDialog;
	/**
	 * Kept after initComponent because initShopView and initMoviceView inflate their panels with
	 * it later.
	 */
	private LayoutInflater mInflater;
	private View contextView;

	/**
	 * Appointment id from the "appointment_id" extra; it is sent with the detail, join, report and
	 * close requests and passed on to sign-up management.
	 */
	private String dating_id;
	/**
	 * Stays null until the first detail response arrives; onClick tests it before most uses, and
	 * later callbacks update its candidate flag and status locally instead of reloading.
	 */
	private AppointDetailDto appoindetaildto;
	/**
	 * Assigned only when the owner views an appointment that has a target user, which is also the
	 * only case where the target layout becomes visible.
	 */
	private TargetUserDto targetDto;

	// 登陆userid
	private int loginUserid;
	// 约会发起人的userid
	private int userid;
	/**
	 * The user the next chat attempt is aimed at: the owner when a visitor taps "chat first", or
	 * the id passed to contartUser; chatPostResultHint reads it again to open ChatActivity.
	 */
	private int chatuserid;

	/**
	 * Read from the local database in onCreate and compared with the appointment's sexRequired
	 * code before a join is allowed.
	 */
	private int loginuser_sex;

	/**
	 * Blocks a second chat attempt while one is pending; both callbacks of postChatRequest clear
	 * it.
	 */
	private boolean isPostchating = false;

	/**
	 * Stay 0 when no location fix is available, and the zero pair is still converted and sent with
	 * the detail request.
	 */
	private double lat = 0, lng = 0;

	/**
	 * Set when the owner opens sign-up management from the open-status bar; onResume then reloads
	 * the details once and clears it, so changes made there show up on return.
	 */
	private boolean isGoSignUp = false;
	/**
	 * Guards validJoin the same way isPostchating guards chat: set before the request, cleared in
	 * both callbacks.
	 */
	private boolean isvalidJoin = false;
	/**
	 * Guards the real join/unjoin request started from either confirmation dialog; cancelJoin's
	 * callbacks clear it.
	 */
	private boolean isjoinpost = false;

	/**
	 * Glide's shared bitmap pool, handed to the circle transformation so cropped avatars can reuse
	 * bitmaps.
	 */
	private BitmapPool mPool;

	/**
	 * One instance reused for both the owner's and the target user's avatar.
	 */
	private CropCircleTransformation circletransformation;// 裁剪圆形

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//运营统计
		PushAgent.getInstance(this).onAppStart();
		// YPApplication.loginUser is dereferenced directly, so this screen expects a logged-in
		// user to already be set.
		loginUserid = YPApplication.loginUser.getUserId();
		loginuser_sex = DbHelperUtils.getDbUserSex(loginUserid);
		Bundle bundle = getIntent().getExtras();
		if (null != bundle) {
			dating_id = bundle.getString("appointment_id");
			// The "userId" extra is optional; without it userid stays 0 until initViewDate
			// overwrites it with the owner id from the response.
			if (bundle.containsKey("userId")) {
				userid = bundle.getInt("userId");
			}
		}
		
		mPool= Glide.get(this).getBitmapPool();
		circletransformation = new CropCircleTransformation(mPool);
		
		// initComponent has to run first because it assigns appoint_detail_root_layout, which is
		// hidden until the detail response makes it visible.
		initComponent();
		appoint_detail_root_layout.setVisibility(View.GONE);
		getDatingDetail();
	}

	/**
	 * Sets up the title bar, then inflates the content layout, finds every view into the fields,
	 * attaches this activity as click listener to the tappable ones, and adds the content to the
	 * frame's main layout.
	 */
	private void initComponent() {

		getTvTitle().setText("约会详情");
		getBtnGoBack().setVisibility(View.VISIBLE);
		getBtnOption().setImageResource(R.drawable.option_more_icon);
		getBtnOption().setVisibility(View.VISIBLE);
		gettvOption().setVisibility(View.GONE);
		getOptionLayout().setVisibility(View.VISIBLE);
		getGoBackLayout().setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Suppresses repeated taps on the back button for 500 ms so a double tap can't run
				// finish twice.
				ViewsUtils.preventViewMultipleClick(v, 500);
				finish();
			}
		});

		getOptionLayout().setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ViewsUtils.preventViewMultipleClick(v, 500);
				// Picks the menu by comparing the login id with userid; before the detail loads
				// userid is only the extra (or 0), after loading it is the owner id.
				if (loginUserid != userid) {

					showOptionsDialog();
				} else {
					showMyOptionsDialog();

				}
			}
		});
		mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null parent, so the fill-parent sizes are supplied when the view is
		// added to the main layout at the end of this method.
		contextView = mInflater.inflate(R.layout.appointment_detail_activity,
				null);

		appoint_detail_root_layout = (RelativeLayout) contextView
				.findViewById(R.id.appoint_detail_root_layout);

		appoint_detail_userImg_iv = (ImageView) contextView
				.findViewById(R.id.appoint_detail_userImg_iv);
		appoint_detail_level_men_iv = (ImageView) contextView
				.findViewById(R.id.appoint_detail_level_men_iv);
		appoint_detail_name_tv = (TextView) contextView
				.findViewById(R.id.appoint_detail_name_tv);
		appoint_detail_sex_hor_tv = (TextView) contextView
				.findViewById(R.id.appoint_detail_sex_hor_tv);

		appoint_detail_userImg_iv.setOnClickListener(this);
		appoint_detail_datingtype_iv = (ImageView) contextView
				.findViewById(R.id.appoint_detail_datingtype_iv);
		appoint_detail_datingtype_tv = (TextView) contextView
				.findViewById(R.id.appoint_detail_datingtype_tv);
		appoint_detail_costType_tv = (TextView) contextView
				.findViewById(R.id.appoint_detail_costType_tv);
		appoint_detail_costType_iv = (ImageView) contextView
				.findViewById(R.id.appoint_detail_costType_iv);

		appoint_detail_address_layout = (LinearLayout) contextView
				.findViewById(R.id.appoint_detail_address_layout);
		appoint_detail_address_iv = (ImageView) contextView
				.findViewById(R.id.appoint_detail_address_iv);
		appoint_detail_address_tv = (TextView) contextView
				.findViewById(R.id.appoint_detail_address_tv);

		appoint_detail_time_tv = (TextView) contextView
				.findViewById(R.id.appoint_detail_time_tv);
		appoint_detail_dog_img_layout = (SquareHeightRelativeLayout) contextView
				.findViewById(R.id.appoint_detail_dog_img_layout);
		appoint_detail_dog_img_iv = (ImageView) contextView
				.findViewById(R.id.appoint_detail_dog_img_iv);
		appoint_detail_other_info_layout = (RelativeLayout) contextView
				.findViewById(R.id.appoint_detail_other_info_layout);
		appoint_detail_other_detail_layout = (LinearLayout) contextView
				.findViewById(R.id.appoint_detail_other_detail_layout);

		appoint_detail_other_info_layout.setOnClickListener(this);
		appoint_detail_look_num_tv = (TextView) contextView
				.findViewById(R.id.appoint_detail_look_num_tv);
		appoint_detail_join_num_tv = (TextView) contextView
				.findViewById(R.id.appoint_detail_join_num_tv);

		appoint_detail_status_pb_layout = (LinearLayout) contextView
				.findViewById(R.id.appoint_detail_status_pb_layout);
		appoint_detail_phone_status_tv = (TextView) contextView
				.findViewById(R.id.appoint_detail_phone_status_tv);
		appoint_detail_video_status_tv = (TextView) contextView
				.findViewById(R.id.appoint_detail_video_status_tv);

		appoint_detail_info_pb = (ProgressBar) contextView
				.findViewById(R.id.appoint_detail_info_pb);
		appoint_detail_safe_pb = (ProgressBar) contextView
				.findViewById(R.id.appoint_detail_safe_pb);
		appoint_detail_qinmi_pb = (ProgressBar) contextView
				.findViewById(R.id.appoint_detail_qinmi_pb);
		appoint_detail_all_pbv = (ProgressBarView) contextView
				.findViewById(R.id.appoint_detail_all_pbv);

		appoint_detail_taruser_hint_tv = (TextView) contextView
				.findViewById(R.id.appoint_detail_taruser_hint_tv);
		appoint_detail_taruser_layout = (RelativeLayout) contextView
				.findViewById(R.id.appoint_detail_taruser_layout);
		appoint_detail_taruser_Img_iv = (ImageView) contextView
				.findViewById(R.id.appoint_detail_taruser_Img_iv);
		appoint_detail_target_name_tv = (TextView) contextView
				.findViewById(R.id.appoint_detail_target_name_tv);
		appoint_detail_target_sex_hor_tv = (TextView) contextView
				.findViewById(R.id.appoint_detail_target_sex_hor_tv);
		appoint_detail_target_time_tv = (TextView) contextView
				.findViewById(R.id.appoint_detail_target_time_tv);
		appoint_detail_target_contact_tv = (TextView) contextView
				.findViewById(R.id.appoint_detail_target_contact_tv);

		appoint_detail_taruser_Img_iv.setOnClickListener(this);
		appoint_detail_target_contact_tv.setOnClickListener(this);

		appoint_detail_bottom_layout = (LinearLayout) contextView
				.findViewById(R.id.appoint_detail_bottom_layout);
		appoint_detail_bottom_left_tv = (TextView) contextView
				.findViewById(R.id.appoint_detail_bottom_left_tv);
		appoint_detail_bottom_right_tv = (TextView) contextView
				.findViewById(R.id.appoint_detail_bottom_right_tv);
		appoint_detail_bottom_line = contextView
				.findViewById(R.id.appoint_detail_bottom_line);

		appoint_detail_bottom_right_tv.setOnClickListener(this);
		appoint_detail_bottom_left_tv.setOnClickListener(this);

		// The content is only put on screen here, after all lookups, so every field is set before
		// any data can arrive.
		getMainLayout().addView(contextView, LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("约会详情");// 统计页面
		MobclickAgent.onResume(this);
		// Reloads only after a return from sign-up management; other returns keep the current data
		// and local state.
		if (isGoSignUp) {
			isGoSignUp=false;
			getDatingDetail();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("约会详情");
		MobclickAgent.onPause(this);
	}

	/**
	 * Shows a loading dialog, sends the detail request with the current location converted by Loc,
	 * and on success makes the content visible and passes the DTO to initViewDate.
	 */
	private void getDatingDetail() {
		loadingDiaog = DialogUtil.LoadingDialog(this, null);
		// Showing a dialog while the activity is finishing can throw a window error, so every show
		// in this class sits behind this check.
		if (!isFinishing()) {
			loadingDiaog.show();
		}
		// The location fields keep the previous values when the current fix is missing, so a
		// refresh after losing the fix resends the last known position.
		LocInfo locinfo = Loc.getLoc();
		if (locinfo != null && locinfo.getLoc() != null) {

			lat = locinfo.getLoc().getLatitude();
			lng = locinfo.getLoc().getLongitude();

		}
		LatLng loc = new LatLng(lat, lng);
		// 转百度
		loc = Loc.getBaiduGpsFromGcj(loc.latitude, loc.longitude);

		DatingDetailBean datingDetailBean = new DatingDetailBean();
		datingDetailBean.setDatingId(dating_id);
		datingDetailBean.setLat(loc.latitude);
		datingDetailBean.setLng(loc.longitude);

		DatingDetailService datingDetailService = new DatingDetailService(this);
		datingDetailService.parameter(datingDetailBean);
		datingDetailService.callBack(new OnCallBackSuccessListener() {
			@Override
			public void onSuccess(RespBean respBean) {
				super.onSuccess(respBean);
				loadingDiaog.dismiss();
				appoint_detail_root_layout.setVisibility(View.VISIBLE);
				// The cast relies on DatingDetailService answering with a DatingDetailRespBean.
				DatingDetailRespBean datingDetailRespBean = (DatingDetailRespBean) respBean;
				appoindetaildto = datingDetailRespBean.getResp();
				initViewDate(appoindetaildto);

			}
		}, new OnCallBackFailListener() {
			@Override
			public void onFail(RespBean respBean) {
				super.onFail(respBean);
				loadingDiaog.dismiss();
				String str = respBean.getMsg();
				// Uses the message-less toast when the server gives no text, otherwise shows the
				// server's message; the same pattern recurs in every failure callback below.
				if (TextUtils.isEmpty(str))
					DialogUtil.showDisCoverNetToast(AppointmentDetailActivity.this);
				else
					DialogUtil
							.showDisCoverNetToast(AppointmentDetailActivity.this, str);
			}
		});
		datingDetailService.enqueue();
	}

	/**
	 * Fills all sections from the DTO: owner header, type icon and extra panel, time, cost or
	 * address rows, counters, the owner-only target section or the visitor-only match section, and
	 * finally the bottom bar by status; a null DTO leaves the content visible but unfilled.
	 */
	private void initViewDate(AppointDetailDto appoindetaildto) {
		if (appoindetaildto != null) {

			// userid is overwritten with the owner id here; the owner/visitor branches below and
			// in onClick all depend on this value, and getOwner() is dereferenced without a null
			// check.
			userid = appoindetaildto.getOwner().getId();
			
			if (!CheckUtil.isEmpty(appoindetaildto.getOwner().getHeadImg())) {

				// The image URL is adjusted for a 150x150 request before Glide loads it with the
				// circle crop.
				String imageurl = ImgUtils.DealImageUrl(appoindetaildto
						.getOwner().getHeadImg(), 150, 150);
				Glide.with(this).load(imageurl)
						.bitmapTransform(circletransformation)
						.into(appoint_detail_userImg_iv);
			}
			// Only level 1 shows the badge; any other level hides it.
			if (appoindetaildto.getOwner().getLevel() == 1) {
				appoint_detail_level_men_iv.setVisibility(View.VISIBLE);
			} else {
				appoint_detail_level_men_iv.setVisibility(View.GONE);
			}
			if (!CheckUtil.isEmpty(appoindetaildto.getOwner().getName())) {
				appoint_detail_name_tv.setText(appoindetaildto.getOwner()
						.getName());
			}

			// Sex code 1 gets the male background and icon; every other code, including 0, falls
			// to the female style.
			if (appoindetaildto.getOwner().getSex() == 1) {
				appoint_detail_sex_hor_tv
						.setBackgroundResource(R.drawable.appoint_item_male_bg);
				Drawable sexdrawable = getResources().getDrawable(
						R.drawable.new_sex_male_icon);
				// setCompoundDrawables draws using the drawable's bounds, so they are set to the
				// intrinsic size first; without this the icon would have zero size.
				sexdrawable.setBounds(0, 0,
						sexdrawable.getIntrinsicWidth(),
						sexdrawable.getIntrinsicHeight());
				appoint_detail_sex_hor_tv.setCompoundDrawables(sexdrawable,
						null, null, null);
			} else {
				appoint_detail_sex_hor_tv
						.setBackgroundResource(R.drawable.appoint_item_female_bg);
				Drawable sexdrawable = getResources().getDrawable(
						R.drawable.new_sex_female_icon);
				sexdrawable.setBounds(0, 0,
						sexdrawable.getIntrinsicWidth(),
						sexdrawable.getIntrinsicHeight());
				appoint_detail_sex_hor_tv.setCompoundDrawables(sexdrawable,
						null, null, null);
			}

			String hor_str = CheckUtil
					.ConstellationMatching(appoindetaildto.getOwner()
							.getHoroscope());
			appoint_detail_sex_hor_tv.setText(hor_str);

			// The activity type code chooses the icon and whether the extra-info panel shows.
			// Types 51, 100027, 100028 and 100042 show the shop panel only when a shop is present,
			// 100041 shows the movie panel when a movie is present, and 47 and 100039 always hide
			// it. Any other code leaves the icon and the panel as they were.
			switch (appoindetaildto.getActivityType()) {
			case 47:
				appoint_detail_datingtype_iv
						.setBackgroundResource(R.drawable.chat_appoint_fitness);
				appoint_detail_other_info_layout.setVisibility(View.GONE);
				break;
			case 51:
				appoint_detail_datingtype_iv
						.setBackgroundResource(R.drawable.chat_appoint_eat);
				if (appoindetaildto.getShop() != null) {
					appoint_detail_other_info_layout.setVisibility(View.VISIBLE);
					initShopView(appoindetaildto.getShop());
				} else {
					appoint_detail_other_info_layout.setVisibility(View.GONE);
				}

				break;
			case 100027:
				appoint_detail_datingtype_iv
						.setBackgroundResource(R.drawable.chat_appoint_coffee);
				if (appoindetaildto.getShop() != null) {
					appoint_detail_other_info_layout.setVisibility(View.VISIBLE);
					initShopView(appoindetaildto.getShop());
				} else {
					appoint_detail_other_info_layout.setVisibility(View.GONE);
				}

				break;
			case 100028:

				appoint_detail_datingtype_iv
						.setBackgroundResource(R.drawable.chat_appoint_bar);
				if (appoindetaildto.getShop() != null) {
					appoint_detail_other_info_layout.setVisibility(View.VISIBLE);
					initShopView(appoindetaildto.getShop());
				} else {
					appoint_detail_other_info_layout.setVisibility(View.GONE);
				}

				break;
			case 100039:
				appoint_detail_datingtype_iv
						.setBackgroundResource(R.drawable.chat_appoint_dog);
				appoint_detail_other_info_layout.setVisibility(View.GONE);
				break;
			case 100041:
				appoint_detail_datingtype_iv
						.setBackgroundResource(R.drawable.chat_appoint_movie);

				if (appoindetaildto.getMovie() != null) {
					appoint_detail_other_info_layout.setVisibility(View.VISIBLE);
					initMoviceView(appoindetaildto.getMovie());
				} else {
					appoint_detail_other_info_layout.setVisibility(View.GONE);
				}

				break;
			case 100042:
				appoint_detail_datingtype_iv
						.setBackgroundResource(R.drawable.chat_appoint_ktv);

				if (appoindetaildto.getShop() != null) {
					appoint_detail_other_info_layout.setVisibility(View.VISIBLE);
					initShopView(appoindetaildto.getShop());
				} else {
					appoint_detail_other_info_layout.setVisibility(View.GONE);
				}

				break;

			default:
				break;
			}

			if (!CheckUtil.isEmpty(appoindetaildto.getTitle())) {
				appoint_detail_datingtype_tv.setText(appoindetaildto.getTitle());
			}

			// The end time is formatted relative to now; a result containing "今天" is kept as is,
			// and any other result gets "之前" appended.
			long endtime = ISO8601.getTime(appoindetaildto.getEndTime());
			String endtimeStr = TimeUtil.getDatingDateString(endtime,
					System.currentTimeMillis());
			if (!endtimeStr.contains("今天")) {
				endtimeStr += "之前";
			}


			// Available-time codes 1, 2 and 3 append a period of day; any other code appends
			// nothing.
			if (appoindetaildto.getAvailableTime() == 1) {
				endtimeStr += ",中午";
			} else if (appoindetaildto.getAvailableTime() == 2) {
				endtimeStr += ",下午";
			} else if (appoindetaildto.getAvailableTime() == 3) {
				endtimeStr += ",晚上";
			}

			appoint_detail_time_tv.setText(endtimeStr);

			// Codes 1 and 2 restrict by sex; 0 and any unknown code both show "不限".
			String sexRequired = "";
			if (appoindetaildto.getSexRequired() == 0) {
				sexRequired = "不限";
			} else if (appoindetaildto.getSexRequired() == 1) {
				sexRequired = "限男士";
			} else if (appoindetaildto.getSexRequired() == 2) {
				sexRequired = "限女士";
			} else {
				sexRequired = "不限";
			}

			// For types 100039 and 47 the two rows swap roles: the cost row shows the address with
			// the address icon, and the address row shows the sex requirement with the cost icon.
			if (appoindetaildto.getActivityType() == 100039
					|| appoindetaildto.getActivityType() == 47) {

				appoint_detail_address_layout.setVisibility(View.VISIBLE);

				appoint_detail_costType_iv
						.setBackgroundResource(R.drawable.appoint_item_address_icon);
				appoint_detail_address_iv
						.setBackgroundResource(R.drawable.appoint_costtype_icon);

				appoint_detail_address_tv.setText(sexRequired);

				// The dog image shows only when the walk-a-dog data has a non-empty image; a
				// missing object or an empty image both hide the image block.
				if (appoindetaildto.getWalkADog() != null) {
					if (!CheckUtil
							.isEmpty(appoindetaildto.getWalkADog().getImg())) {
						appoint_detail_dog_img_layout.setVisibility(View.VISIBLE);
						appoint_detail_dog_img_iv.setVisibility(View.VISIBLE);
						String imageurl = ImgUtils.DealImageUrl(appoindetaildto
								.getWalkADog().getImg(), 150, 150);
						Glide.with(this).load(imageurl)
								.into(appoint_detail_dog_img_iv);

					} else {
						appoint_detail_dog_img_layout.setVisibility(View.GONE);
						appoint_detail_dog_img_iv.setVisibility(View.GONE);
					}

					if (!CheckUtil.isEmpty(appoindetaildto.getWalkADog()
							.getAddress())) {

						appoint_detail_costType_tv.setText(appoindetaildto
								.getWalkADog().getAddress());
					}

				} else {
					appoint_detail_dog_img_layout.setVisibility(View.GONE);
					appoint_detail_dog_img_iv.setVisibility(View.GONE);
				}
				// Sports data overrides the walk-a-dog address when both title and address are
				// non-empty, e.g. title "A" and address "B" give "A(B)".
				if (appoindetaildto.getSports() != null) {
					if (!CheckUtil
							.isEmpty(appoindetaildto.getSports().getAddress())) {

						if (!CheckUtil
								.isEmpty(appoindetaildto.getSports().getTitle())) {

							appoint_detail_costType_tv.setText(appoindetaildto.getSports()
									.getTitle()
									+ "("
									+ appoindetaildto.getSports()
											.getAddress() + ")");
						}
					}
				}

			} else {
				// Other types hide the dog and address rows and put the cost type and sex
				// requirement in one text, e.g. cost type 1 with sexRequired 0 gives "AA   不限"; a
				// cost type outside 0..2 leaves the text unchanged.
				appoint_detail_dog_img_layout.setVisibility(View.GONE);
				appoint_detail_dog_img_iv.setVisibility(View.GONE);
				appoint_detail_address_layout.setVisibility(View.GONE);

				if (appoindetaildto.getCostType() == 0) {
					appoint_detail_costType_tv.setText("我请客" + "   " + sexRequired);
				} else if (appoindetaildto.getCostType() == 1) {

					appoint_detail_costType_tv.setText("AA" + "   " + sexRequired);
				} else if (appoindetaildto.getCostType() == 2) {

					appoint_detail_costType_tv.setText("你买单" + "   " + sexRequired);
				}

				appoint_detail_costType_iv
						.setBackgroundResource(R.drawable.appoint_costtype_icon);
			}

			appoint_detail_look_num_tv.setText("查看"
					+ appoindetaildto.getPageView());
			appoint_detail_join_num_tv.setText("已有"
					+ appoindetaildto.getTotalCandidates() + "人报名");

			// The owner sees the chosen target user, if any, and no match scores; visitors see the
			// owner's verification labels and match scores instead.
			if (loginUserid == userid) {
				appoint_detail_status_pb_layout.setVisibility(View.GONE);
				targetDto = appoindetaildto.getTargetUser();
				if (targetDto != null) {

					appoint_detail_taruser_hint_tv.setVisibility(View.VISIBLE);
					appoint_detail_taruser_layout.setVisibility(View.VISIBLE);

					// getUser() on the target is dereferenced directly, so a target entry is
					// expected to always carry a user.
					if (!CheckUtil.isEmpty(targetDto.getUser().getHeadImg())) {

						String imageurl = ImgUtils.DealImageUrl(targetDto
								.getUser().getHeadImg(), 150, 150);
						Glide.with(this).load(imageurl)
								.bitmapTransform(circletransformation)
								.into(appoint_detail_taruser_Img_iv);
					}
					if (!CheckUtil.isEmpty(targetDto.getUser().getName())) {
						appoint_detail_target_name_tv.setText(targetDto
								.getUser().getName());
					}

					// The join time string is parsed by ISO8601 into milliseconds and formatted by
					// TimeUtil for the target row.
					long time = ISO8601.getTime(targetDto.getJoinTime());
					String timeStr = TimeUtil.getDatingTargetTimeStr(time);
					appoint_detail_target_time_tv.setText(timeStr);

					if (targetDto.getUser().getSex() == 1) {
						appoint_detail_target_sex_hor_tv
								.setBackgroundResource(R.drawable.appoint_item_male_bg);
						Drawable sexdrawable = getResources().getDrawable(
								R.drawable.new_sex_male_icon);
						sexdrawable.setBounds(0, 0, sexdrawable
								.getIntrinsicWidth(), sexdrawable
								.getIntrinsicHeight());
						appoint_detail_target_sex_hor_tv.setCompoundDrawables(
								sexdrawable, null, null, null);
					} else {
						appoint_detail_target_sex_hor_tv
								.setBackgroundResource(R.drawable.appoint_item_female_bg);
						Drawable sexdrawable = getResources().getDrawable(
								R.drawable.new_sex_female_icon);
						sexdrawable.setBounds(0, 0, sexdrawable
								.getIntrinsicWidth(), sexdrawable
								.getIntrinsicHeight());
						appoint_detail_target_sex_hor_tv.setCompoundDrawables(
								sexdrawable, null, null, null);
					}

					String target_hor_str = CheckUtil
							.ConstellationMatching(targetDto.getUser()
									.getHoroscope());
					appoint_detail_target_sex_hor_tv.setText(target_hor_str);

				} else {
					appoint_detail_taruser_hint_tv.setVisibility(View.GONE);
					appoint_detail_taruser_layout.setVisibility(View.GONE);
				}

			} else {
				appoint_detail_taruser_hint_tv.setVisibility(View.GONE);
				appoint_detail_taruser_layout.setVisibility(View.GONE);
				// The whole score block is hidden when the response has no match score.
				if (appoindetaildto.getMatchScore() != null) {
					appoint_detail_status_pb_layout.setVisibility(View.VISIBLE);
					// Bit 1 of the owner's status word drives the video label and bit 2 the phone
					// label; e.g. status 6 (binary 110) marks both verified, and status 2 marks
					// only video.
					if (((appoindetaildto.getOwner().getStatus() >> 1) & 1) == 0) {
						appoint_detail_video_status_tv.setText("未认证");
						appoint_detail_video_status_tv
								.setBackgroundResource(R.drawable.appoint_phone_no_lable_shape);
						appoint_detail_video_status_tv
								.setTextColor(getResources().getColor(
										R.color.text_color_5c6a6b));
					} else {
						appoint_detail_video_status_tv.setText("已认证");
						appoint_detail_video_status_tv
								.setBackgroundResource(R.drawable.appoint_phone_lable_shape);
						appoint_detail_video_status_tv.setTextColor(getResources()
								.getColor(R.color.text_color_white));
					}

					if (((appoindetaildto.getOwner().getStatus() >> 2) & 1) == 0) {
						appoint_detail_phone_status_tv.setText("未认证");
						appoint_detail_phone_status_tv
								.setBackgroundResource(R.drawable.appoint_phone_no_lable_shape);
						appoint_detail_phone_status_tv
								.setTextColor(getResources().getColor(
										R.color.text_color_5c6a6b));

					} else {
						appoint_detail_phone_status_tv.setText("已认证");
						appoint_detail_phone_status_tv
								.setBackgroundResource(R.drawable.appoint_phone_lable_shape);
						appoint_detail_phone_status_tv.setTextColor(getResources()
								.getColor(R.color.text_color_white));

					}

					appoint_detail_info_pb.setProgress(appoindetaildto
							.getMatchScore().getProfile());
					appoint_detail_qinmi_pb.setProgress(appoindetaildto
							.getMatchScore().getMagic());
					appoint_detail_safe_pb.setProgress(appoindetaildto
							.getMatchScore().getSafety());

					// The overall gauge gets its maximum set to 100, so the total match value is
					// shown on a 0..100 scale.
					appoint_detail_all_pbv
							.setProgress(appoindetaildto.getMatchScore()
									.getTotalMatch());
					appoint_detail_all_pbv.setProgressBar_max(100);
					appoint_detail_all_pbv.setPromptTextIsDisplayable(true);
					appoint_detail_all_pbv.setPromptTextCrompttext("匹配度");
					appoint_detail_all_pbv.setOutside_round_style(3);
				} else {
					appoint_detail_status_pb_layout.setVisibility(View.GONE);
				}

			}

			// Status codes drive the bottom bar. 0 and 3 show a single grey text. 1 gives the
			// owner sign-up management and a visitor chat plus join or cancel-join. 2 gives the
			// owner evaluate plus management, the target user evaluate plus contact, and anyone
			// else a grey "reached" text. 4 and 5 show a dialog that closes the screen.
			switch (appoindetaildto.getStatus()) {
			case 0:
				appoint_detail_bottom_line.setVisibility(View.GONE);
				appoint_detail_bottom_right_tv.setVisibility(View.GONE);
				appoint_detail_bottom_left_tv.setText("约会已取消");
				appoint_detail_bottom_left_tv
						.setTextColor(getResources().getColor(
								R.color.text_color_9a9a9a));

				appoint_detail_bottom_layout
						.setBackgroundResource(R.color.text_color_b2b2b2);

				break;
			case 1:
				if (loginUserid == userid) {
					appoint_detail_bottom_line.setVisibility(View.GONE);
					appoint_detail_bottom_right_tv.setVisibility(View.GONE);
					appoint_detail_bottom_left_tv.setText("报名管理");
					appoint_detail_bottom_left_tv.setTextColor(getResources()
							.getColor(R.color.text_color_white));

					appoint_detail_bottom_layout
							.setBackgroundResource(R.color.text_color_494850);
				} else {
					appoint_detail_bottom_line.setVisibility(View.VISIBLE);
					appoint_detail_bottom_right_tv.setVisibility(View.VISIBLE);
					appoint_detail_bottom_left_tv.setVisibility(View.VISIBLE);

					appoint_detail_bottom_right_tv.setTextColor(getResources()
							.getColor(R.color.text_color_white));
					appoint_detail_bottom_left_tv.setTextColor(getResources()
							.getColor(R.color.text_color_white));
					appoint_detail_bottom_layout
							.setBackgroundResource(R.color.text_color_494850);

					// A visitor who is already a candidate gets the cancel-join label; onClick
					// reads the same flag to decide between the cancel and join flows.
					if (appoindetaildto.isVisitorIsCandidate()) {
						appoint_detail_bottom_right_tv.setText("取消报名");
						appoint_detail_bottom_left_tv.setText("先聊聊");

					} else {
						appoint_detail_bottom_line.setVisibility(View.VISIBLE);
						appoint_detail_bottom_right_tv.setVisibility(View.VISIBLE);
						appoint_detail_bottom_left_tv.setVisibility(View.VISIBLE);

						appoint_detail_bottom_right_tv.setText("报名");
						appoint_detail_bottom_left_tv.setText("先聊聊");

					}
				}

				break;
			case 2:
				if (loginUserid == userid) {
					appoint_detail_bottom_line.setVisibility(View.VISIBLE);
					appoint_detail_bottom_right_tv.setVisibility(View.VISIBLE);
					appoint_detail_bottom_left_tv.setVisibility(View.VISIBLE);

					appoint_detail_bottom_right_tv.setTextColor(getResources()
							.getColor(R.color.text_color_white));
					appoint_detail_bottom_left_tv.setTextColor(getResources()
							.getColor(R.color.text_color_white));
					appoint_detail_bottom_layout
							.setBackgroundResource(R.color.text_color_494850);

					appoint_detail_bottom_right_tv.setText("约会评价");
					appoint_detail_bottom_left_tv.setText("报名管理");
				} else {
					if (appoindetaildto.isVisitorIsTargetUser()) {
						appoint_detail_bottom_right_tv.setText("约会评价");
						appoint_detail_bottom_left_tv.setText("联系ta");

						appoint_detail_bottom_line.setVisibility(View.VISIBLE);
						appoint_detail_bottom_right_tv.setVisibility(View.VISIBLE);
						appoint_detail_bottom_left_tv.setVisibility(View.VISIBLE);

						appoint_detail_bottom_right_tv.setTextColor(getResources()
								.getColor(R.color.text_color_white));
						appoint_detail_bottom_left_tv.setTextColor(getResources()
								.getColor(R.color.text_color_white));
						appoint_detail_bottom_layout
								.setBackgroundResource(R.color.text_color_494850);
					} else {
						appoint_detail_bottom_line.setVisibility(View.GONE);
						appoint_detail_bottom_right_tv.setVisibility(View.GONE);
						appoint_detail_bottom_left_tv.setText("约会已达成");
						appoint_detail_bottom_left_tv
								.setTextColor(getResources().getColor(
										R.color.text_color_9a9a9a));
						appoint_detail_bottom_layout
								.setBackgroundResource(R.color.text_color_b2b2b2);
					}

				}

				break;
			case 3:
				appoint_detail_bottom_line.setVisibility(View.GONE);
				appoint_detail_bottom_right_tv.setVisibility(View.GONE);
				appoint_detail_bottom_left_tv.setText("约会已过期");
				appoint_detail_bottom_left_tv
						.setTextColor(getResources().getColor(
								R.color.text_color_9a9a9a));

				appoint_detail_bottom_layout
						.setBackgroundResource(R.color.text_color_b2b2b2);

				break;
			case 4:
				// Both buttons of this dialog are wired to quitBackCallListener, so any choice
				// closes the screen.
				helpdialog = DialogUtil.createHintOperateDialog(this, "",
						"该约会可能存在违规内容,系统正在审核", "", "确定", quitBackCallListener);
				if (!isFinishing()) {
					helpdialog.show();
				}
				break;

			case 5:
				helpdialog = DialogUtil.createHintOperateDialog(this, "",
						"该约会涉嫌违规内容,已被系统处理", "", "确定", quitBackCallListener);
				if (!isFinishing()) {
					helpdialog.show();
				}

				break;

			default:
				break;
			}

		}
	}

	/**
	 * Replaces the extra-info panel's content with a freshly inflated shop view; removing earlier
	 * children first keeps a reload from stacking two panels.
	 */
	private void initShopView(ShopDto shopdto) {
		if (appoint_detail_other_detail_layout.getChildCount() > 0) {
			appoint_detail_other_detail_layout.removeAllViews();
		}
		View layoutView = mInflater.inflate(
				R.layout.appoint_detail_shop_layout, null);
		ImageView appoint_detail_shop_img_iv = (ImageView) layoutView
				.findViewById(R.id.appoint_detail_shop_img_iv);
		TextView appoint_detail_shop_name_tv = (TextView) layoutView
				.findViewById(R.id.appoint_detail_shop_name_tv);
		TextView appoint_detail_shop_people_cost_tv = (TextView) layoutView
				.findViewById(R.id.appoint_detail_shop_people_cost_tv);
		TextView appoint_detail_shop_address_tv = (TextView) layoutView
				.findViewById(R.id.appoint_detail_shop_address_tv);
		TextView appoint_detail_shop_distance_tv = (TextView) layoutView
				.findViewById(R.id.appoint_detail_shop_distance_tv);

		ImageView appoint_detail_shop_one_star = (ImageView) layoutView
				.findViewById(R.id.appoint_detail_shop_one_star);
		ImageView appoint_detail_shop_two_star = (ImageView) layoutView
				.findViewById(R.id.appoint_detail_shop_two_star);
		ImageView appoint_detail_shop_three_star = (ImageView) layoutView
				.findViewById(R.id.appoint_detail_shop_three_star);
		ImageView appoint_detail_shop_four_star = (ImageView) layoutView
				.findViewById(R.id.appoint_detail_shop_four_star);
		ImageView appoint_detail_shop_five_star = (ImageView) layoutView
				.findViewById(R.id.appoint_detail_shop_five_star);

		if (!CheckUtil.isEmpty(shopdto.getImg())) {
			Glide.with(this).load(shopdto.getImg())
					.into(appoint_detail_shop_img_iv);
		}

		if (!CheckUtil.isEmpty(shopdto.getName())) {
			appoint_detail_shop_name_tv.setText(shopdto.getName());
		}
		if (!CheckUtil.isEmpty(shopdto.getAddress())) {
			appoint_detail_shop_address_tv.setText(shopdto.getAddress());
		}
		// The cost is printed as it comes, so a value of 80 shows "¥80/人".
		appoint_detail_shop_people_cost_tv.setText("¥" + shopdto.getCost() + "/人");
		// An exact 0.0 distance is treated as unknown and hides the distance text.
		if (shopdto.getDistance() == 0.0) {
			appoint_detail_shop_distance_tv.setVisibility(View.GONE);
		} else {
			appoint_detail_shop_distance_tv.setVisibility(View.VISIBLE);
			appoint_detail_shop_distance_tv.setText(CheckUtil
					.getSpacingTool(shopdto.getDistance()));

		}
		// The rating is on a 0..50 scale where each 10 is one star; an exact multiple gives full
		// stars and anything in between adds a half star. E.g. 35 gives three full, a half and an
		// empty star, and 20 gives two full stars. Values below 0 or above 50 match no branch and
		// leave the layout's default star images.
		if (shopdto.getRating() == 0) {
			appoint_detail_shop_one_star
					.setBackgroundResource(R.drawable.score_none_star);
			appoint_detail_shop_two_star
					.setBackgroundResource(R.drawable.score_none_star);
			appoint_detail_shop_three_star
					.setBackgroundResource(R.drawable.score_none_star);
			appoint_detail_shop_four_star
					.setBackgroundResource(R.drawable.score_none_star);
			appoint_detail_shop_five_star
					.setBackgroundResource(R.drawable.score_none_star);
		} else if (shopdto.getRating() > 0 && shopdto.getRating() < 10) {
			appoint_detail_shop_one_star
					.setBackgroundResource(R.drawable.score_half_star);
			appoint_detail_shop_two_star
					.setBackgroundResource(R.drawable.score_none_star);
			appoint_detail_shop_three_star
					.setBackgroundResource(R.drawable.score_none_star);
			appoint_detail_shop_four_star
					.setBackgroundResource(R.drawable.score_none_star);
			appoint_detail_shop_five_star
					.setBackgroundResource(R.drawable.score_none_star);
		} else if (shopdto.getRating() == 10) {
			appoint_detail_shop_one_star
					.setBackgroundResource(R.drawable.score_star);
			appoint_detail_shop_two_star
					.setBackgroundResource(R.drawable.score_none_star);
			appoint_detail_shop_three_star
					.setBackgroundResource(R.drawable.score_none_star);
			appoint_detail_shop_four_star
					.setBackgroundResource(R.drawable.score_none_star);
			appoint_detail_shop_five_star
					.setBackgroundResource(R.drawable.score_none_star);
		} else if (shopdto.getRating() > 10 && shopdto.getRating() < 20) {
			appoint_detail_shop_one_star
					.setBackgroundResource(R.drawable.score_star);
			appoint_detail_shop_two_star
					.setBackgroundResource(R.drawable.score_half_star);
			appoint_detail_shop_three_star
					.setBackgroundResource(R.drawable.score_none_star);
			appoint_detail_shop_four_star
					.setBackgroundResource(R.drawable.score_none_star);
			appoint_detail_shop_five_star
					.setBackgroundResource(R.drawable.score_none_star);
		} else if (shopdto.getRating() == 20) {
			appoint_detail_shop_one_star
					.setBackgroundResource(R.drawable.score_star);
			appoint_detail_shop_two_star
					.setBackgroundResource(R.drawable.score_star);
			appoint_detail_shop_three_star
					.setBackgroundResource(R.drawable.score_none_star);
			appoint_detail_shop_four_star
					.setBackgroundResource(R.drawable.score_none_star);
			appoint_detail_shop_five_star
					.setBackgroundResource(R.drawable.score_none_star);
		} else if (shopdto.getRating() > 20 && shopdto.getRating() < 30) {
			appoint_detail_shop_one_star
					.setBackgroundResource(R.drawable.score_star);
			appoint_detail_shop_two_star
					.setBackgroundResource(R.drawable.score_star);
			appoint_detail_shop_three_star
					.setBackgroundResource(R.drawable.score_half_star);
			appoint_detail_shop_four_star
					.setBackgroundResource(R.drawable.score_none_star);
			appoint_detail_shop_five_star
					.setBackgroundResource(R.drawable.score_none_star);
		} else if (shopdto.getRating() == 30) {
			appoint_detail_shop_one_star
					.setBackgroundResource(R.drawable.score_star);
			appoint_detail_shop_two_star
					.setBackgroundResource(R.drawable.score_star);
			appoint_detail_shop_three_star
					.setBackgroundResource(R.drawable.score_star);
			appoint_detail_shop_four_star
					.setBackgroundResource(R.drawable.score_none_star);
			appoint_detail_shop_five_star
					.setBackgroundResource(R.drawable.score_none_star);
		} else if (shopdto.getRating() > 30 && shopdto.getRating() < 40) {
			appoint_detail_shop_one_star
					.setBackgroundResource(R.drawable.score_star);
			appoint_detail_shop_two_star
					.setBackgroundResource(R.drawable.score_star);
			appoint_detail_shop_three_star
					.setBackgroundResource(R.drawable.score_star);
			appoint_detail_shop_four_star
					.setBackgroundResource(R.drawable.score_half_star);
			appoint_detail_shop_five_star
					.setBackgroundResource(R.drawable.score_none_star);
		} else if (shopdto.getRating() == 40) {
			appoint_detail_shop_one_star
					.setBackgroundResource(R.drawable.score_star);
			appoint_detail_shop_two_star
					.setBackgroundResource(R.drawable.score_star);
			appoint_detail_shop_three_star
					.setBackgroundResource(R.drawable.score_star);
			appoint_detail_shop_four_star
					.setBackgroundResource(R.drawable.score_star);
			appoint_detail_shop_five_star
					.setBackgroundResource(R.drawable.score_none_star);
		} else if (shopdto.getRating() > 40 && shopdto.getRating() < 50) {
			appoint_detail_shop_one_star
					.setBackgroundResource(R.drawable.score_star);
			appoint_detail_shop_two_star
					.setBackgroundResource(R.drawable.score_star);
			appoint_detail_shop_three_star
					.setBackgroundResource(R.drawable.score_star);
			appoint_detail_shop_four_star
					.setBackgroundResource(R.drawable.score_star);
			appoint_detail_shop_five_star
					.setBackgroundResource(R.drawable.score_half_star);
		} else if (shopdto.getRating() == 50) {
			appoint_detail_shop_one_star
					.setBackgroundResource(R.drawable.score_star);
			appoint_detail_shop_two_star
					.setBackgroundResource(R.drawable.score_star);
			appoint_detail_shop_three_star
					.setBackgroundResource(R.drawable.score_star);
			appoint_detail_shop_four_star
					.setBackgroundResource(R.drawable.score_star);
			appoint_detail_shop_five_star
					.setBackgroundResource(R.drawable.score_star);
		}

		appoint_detail_other_detail_layout.addView(layoutView);
	}

	/**
	 * Same replacement pattern as initShopView, for the movie panel: clear, inflate, fill
	 * non-empty fields, hide a zero distance, then add.
	 */
	private void initMoviceView(MoviceDto moviceDto) {
		if (appoint_detail_other_detail_layout.getChildCount() > 0) {
			appoint_detail_other_detail_layout.removeAllViews();
		}
		View movice_layoutView = mInflater.inflate(
				R.layout.appoint_detail_movice_layout, null);
		ImageView appoint_detail_movice_img_iv = (ImageView) movice_layoutView
				.findViewById(R.id.appoint_detail_movice_img_iv);
		TextView appoint_detail_movice_name_tv = (TextView) movice_layoutView
				.findViewById(R.id.appoint_detail_movice_name_tv);
		TextView appoint_detail_movice_cianme_tv = (TextView) movice_layoutView
				.findViewById(R.id.appoint_detail_movice_cianme_tv);
		TextView appoint_detail_movice_address_tv = (TextView) movice_layoutView
				.findViewById(R.id.appoint_detail_movice_address_tv);
		TextView appoint_detail_movice_distance_tv = (TextView) movice_layoutView
				.findViewById(R.id.appoint_detail_movice_distance_tv);

		if (!CheckUtil.isEmpty(moviceDto.getImg())) {
			Glide.with(this).load(moviceDto.getImg())
					.into(appoint_detail_movice_img_iv);
		}

		if (!CheckUtil.isEmpty(moviceDto.getName())) {
			appoint_detail_movice_name_tv.setText(moviceDto.getName());
		}

		if (!CheckUtil.isEmpty(moviceDto.getCinema())) {
			appoint_detail_movice_cianme_tv.setText(moviceDto.getCinema());
		}

		if (!CheckUtil.isEmpty(moviceDto.getAddress())) {
			appoint_detail_movice_address_tv.setText(moviceDto.getAddress());
		}
		if (moviceDto.getDistance() == 0.0) {
			appoint_detail_movice_distance_tv.setVisibility(View.GONE);
		} else {
			appoint_detail_movice_distance_tv.setVisibility(View.VISIBLE);
			appoint_detail_movice_distance_tv.setText(CheckUtil
					.getSpacingTool(moviceDto.getDistance()));
		}

		appoint_detail_other_detail_layout.addView(movice_layoutView);
	}

	/**
	 * Routes taps on this activity's own views by id; the bottom-bar branches repeat the status
	 * and owner checks from initViewDate, so both places must change together.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		// userid is the owner id once the details have loaded, so this opens the owner's profile.
		case R.id.appoint_detail_userImg_iv:
			Bundle bundle = new Bundle();
			bundle.putInt("userId", userid);
			ActivityUtil.jump(this, UserInfoActivity.class, bundle, 0,
					100);
			break;
		case R.id.appoint_detail_other_info_layout:

			if (appoindetaildto != null && appoindetaildto.getShop() != null) {

				// Types 100039, 47 and 100041 do nothing here; any other type with a shop opens
				// the shop's URL in the web view screen under the title "约会详情".
				if (appoindetaildto.getActivityType() == 100039
						|| appoindetaildto.getActivityType() == 47
						|| appoindetaildto.getActivityType() == 100041) {

				} else {
					Bundle bd = new Bundle();
					bd.putString("BUNDLE_KEY_WEB_URL", appoindetaildto.getShop()
							.getUrl());

					bd.putString("BUNDLE_KEY_WEB_TITLE", "约会详情");
					bd.putBoolean("BUNDLE_KEY_WEB_HIDE_TITLE", false);
					bd.putBoolean("BUNDLE_KEY_WEB_NEED_HOST", false);
					bd.putInt("SOURCE_YTPE_KEY", 300);
					ActivityUtil.jump(this, SimpleWebViewActivity.class, bd, 0,
							100);
				}

			}
			break;

		case R.id.appoint_detail_taruser_Img_iv:
			// The target avatar is only visible in the owner branch with a target, which is when
			// targetDto has been assigned.
			if (targetDto.getUser() != null) {
				Bundle bundles = new Bundle();
				bundles.putInt("userId", targetDto.getUser()
						.getId());
				ActivityUtil.jump(this, UserInfoActivity.class, bundles, 0,
						100);
			}
			break;
		case R.id.appoint_detail_target_contact_tv:

			// Offers chat or a call to the target user, using the mobile number and user id stored
			// on the target entry.
			contartUser(appoindetaildto.getTargetUser().getMobile(),
					appoindetaildto.getTargetUser().getUser().getId());
			break;
		case R.id.appoint_detail_bottom_left_tv:// 聊聊

			if (appoindetaildto != null) {
				// In status 1 the owner goes to sign-up management with isGoSignUp set so the
				// details reload on return, while a visitor starts a chat attempt aimed at the
				// owner.
				if (appoindetaildto.getStatus() == 1) {
					if (loginUserid == userid) {
						isGoSignUp = true;
						Bundle bundles = new Bundle();
						bundles.putString("APPOINT_ID_KEY", dating_id);
						ActivityUtil.jump(this,
								SignUpManagementActivity.class, bundles, 0,
								100);
					} else {

						if (!isPostchating) {
							isPostchating = true;

							loadingDiaog = DialogUtil.LoadingDialog(this, null);

							if (!isFinishing()) {
								loadingDiaog.show();
							}
							chatuserid = userid;
							postChatRequest(false);

						}

					}
				} else if (appoindetaildto.getStatus() == 2) {
					// In status 2 the owner opens management without setting isGoSignUp, and only
					// the chosen target user may contact the owner; other visitors' taps do
					// nothing.
					if (loginUserid == userid) {
						Bundle bundles = new Bundle();

						bundles.putString("APPOINT_ID_KEY", dating_id);
						ActivityUtil.jump(this,
								SignUpManagementActivity.class, bundles, 0,
								100);
					} else {
						if (appoindetaildto.isVisitorIsTargetUser()) {
							contartUser(appoindetaildto.getOwnerMobile(),
									appoindetaildto.getOwner().getId());
						}
					}
				}
			}

			break;
		case R.id.appoint_detail_bottom_right_tv:// 报名，约会评价

			if (appoindetaildto != null) {

				if (appoindetaildto.getStatus() == 1) {
					if (loginUserid != userid) {

						// A candidate first confirms cancellation; otherwise the sex requirement
						// is checked locally before the server validation starts.
						if (appoindetaildto.isVisitorIsCandidate()) {
							helpdialog = DialogUtil.createHintOperateDialog(
									this, "取消报名", "取消报名将失去一次约会机会,确认取消?",
									"取消", "确认", cancelJoinBackCallListener);
							if (!isFinishing()) {
								helpdialog.show();
							}

						} else {

							// Blocks the join only when the requirement is 1 or 2 and differs from
							// the viewer's sex; e.g. viewer sex 2 with sexRequired 1 shows the
							// men-only toast, and sexRequired 0 always passes.
							if (loginuser_sex != appoindetaildto
									.getSexRequired()
									&& appoindetaildto.getSexRequired() == 1) {
								DialogUtil
										.showDisCoverNetToast(this, "只有男性用户才能报名");
							} else if (loginuser_sex != appoindetaildto
									.getSexRequired()
									&& appoindetaildto.getSexRequired() == 2) {
								DialogUtil
										.showDisCoverNetToast(this, "只有女性用户才能报名");
							} else {
								if (!isvalidJoin) {
									isvalidJoin = true;
									loadingDiaog = DialogUtil.LoadingDialog(
											this, null);
									if (!isFinishing()) {
										loadingDiaog.show();
									}
									validJoin();
								}

							}

						}

					}

				} else if (appoindetaildto.getStatus() == 2) {

					// In status 2 the owner and the chosen target user both open evaluation with
					// the whole DTO passed as a serializable extra.
					if (loginUserid == userid) {
						Bundle bundles = new Bundle();
						bundles.putSerializable("APPOINT_DETAIL_DIO_KEY",
								appoindetaildto);
						ActivityUtil.jump(this,
								AppointEvaluationActivity.class, bundles, 0,
								100);
					} else {
						if (appoindetaildto.isVisitorIsTargetUser()) {
							Bundle bundles = new Bundle();
							bundles.putSerializable("APPOINT_DETAIL_DIO_KEY",
									appoindetaildto);
							ActivityUtil.jump(this,
									AppointEvaluationActivity.class, bundles,
									0, 100);
						}
					}
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Asks the server whether the viewer may join; on success it shows a confirmation dialog whose
	 * confirm button sends the real join through validJoinBackCallListener, and on failure it maps
	 * error codes via joinbackDeal.
	 */
	private void validJoin() {
		AppointMentsValidJoinBean validjoinBean = new AppointMentsValidJoinBean();

		validjoinBean.setId(dating_id);
		validjoinBean.setJoin(true);

		AppointMentsValidJoinService validjoinService = new AppointMentsValidJoinService(
				this);
		validjoinService.parameter(validjoinBean);
		validjoinService.callBack(new OnCallBackSuccessListener() {
			@Override
			public void onSuccess(RespBean respBean) {
				super.onSuccess(respBean);

				loadingDiaog.dismiss();
				isvalidJoin = false;

				helpdialog = DialogUtil.createHintOperateDialog(
						AppointmentDetailActivity.this, "报名",
						"对方确认后,你的手机号码将显示给对方", "取消", "确认",
						validJoinBackCallListener);
				if (!isFinishing()) {
					helpdialog.show();
				}

			}
		}, new OnCallBackFailListener() {
			@Override
			public void onFail(RespBean respBean) {
				super.onFail(respBean);
				loadingDiaog.dismiss();
				isvalidJoin = false;

				String errcode = respBean.getErrCode();
				String msg = respBean.getMsg();
				// Only a failure that carries both an error code and a message goes through the
				// code mapping; otherwise a plain toast is shown.
				if (!CheckUtil.isEmpty(errcode) && !CheckUtil.isEmpty(msg)) {

					joinbackDeal(errcode, msg);
				} else {
					if (TextUtils.isEmpty(msg))
						DialogUtil.showDisCoverNetToast(AppointmentDetailActivity.this);
					else
						DialogUtil.showDisCoverNetToast(
								AppointmentDetailActivity.this, msg);
				}
			}
		});
		validjoinService.enqueue();
	}

	/**
	 * Confirm sends the unjoin request (join=false) unless another join request is already
	 * pending; cancel only closes the dialog.
	 */
	private BackCallListener cancelJoinBackCallListener = new BackCallListener() {

		@Override
		public void onEnsure(View v, Object... params) {
			if (!isFinishing()) {
				helpdialog.dismiss();
			}
			if (!isjoinpost) {
				isjoinpost = true;
				loadingDiaog = DialogUtil.LoadingDialog(AppointmentDetailActivity.this,
						null);
				if (!isFinishing()) {
					loadingDiaog.show();
				}
				cancelJoin(false);
			}

		}

		@Override
		public void onCancel(View v, Object... params) {

			if (!isFinishing()) {
				helpdialog.dismiss();
			}

		}

	};

	/**
	 * Confirm sends join=true through cancelJoin, behind the same isjoinpost guard as
	 * cancellation.
	 */
	private BackCallListener validJoinBackCallListener = new BackCallListener() {
		@Override
		public void onEnsure(View v, Object... params) {

			if (!isFinishing()) {
				helpdialog.dismiss();
			}

			if (!isjoinpost) {
				isjoinpost = true;
				loadingDiaog = DialogUtil.LoadingDialog(AppointmentDetailActivity.this,
						null);
				if (!isFinishing()) {
					loadingDiaog.show();
				}
				cancelJoin(true);
			}

		}

		@Override
		public void onCancel(View v, Object... params) {
			if (!isFinishing()) {
				helpdialog.dismiss();
			}

		}

	};

	/**
	 * Sends join or unjoin for this appointment. A join success updates the DTO flag and button at
	 * once. An unjoin success first refreshes the login user's profile in getUserInfo, so the
	 * loading dialog stays up until that finishes.
	 */
	private void cancelJoin(final boolean isjoin) {

		AppointMentsJoinBean joinBean = new AppointMentsJoinBean();

		joinBean.setId(dating_id);
		joinBean.setJoin(isjoin);

		AppointMentsJoinService joinService = new AppointMentsJoinService(this);
		joinService.parameter(joinBean);
		joinService.callBack(new OnCallBackSuccessListener() {
			@Override
			public void onSuccess(RespBean respBean) {
				super.onSuccess(respBean);

				isjoinpost = false;
				if (isjoin) {
					loadingDiaog.dismiss();
					// The local DTO flag is updated together with the label so the next tap on the
					// right button takes the cancel flow without reloading.
					appoindetaildto.setVisitorIsCandidate(true);
					DialogUtil.showDisCoverNetToast(
							AppointmentDetailActivity.this, "报名成功");
					appoint_detail_bottom_right_tv.setText("取消报名");
				} else {
					getUserInfo();
				}

			}
		}, new OnCallBackFailListener() {
			@Override
			public void onFail(RespBean respBean) {
				super.onFail(respBean);
				loadingDiaog.dismiss();
				isjoinpost = false;
				String errcode = respBean.getErrCode();
				String msg = respBean.getMsg();
				if (!CheckUtil.isEmpty(errcode) && !CheckUtil.isEmpty(msg)) {

					joinbackDeal(errcode, msg);
				} else {
					if (TextUtils.isEmpty(msg))
						DialogUtil.showDisCoverNetToast(AppointmentDetailActivity.this);
					else
						DialogUtil.showDisCoverNetToast(
								AppointmentDetailActivity.this, msg);
				}
			}
		});
		joinService.enqueue();
	}

	/**
	 * Refreshes the login user's profile with the listed sections and stores it in the local
	 * database, then finishes the unjoin in the UI; the failure callback does the same UI update,
	 * so the cancellation is reported even if only the refresh failed.
	 */
	private void getUserInfo() {

		UserInfoBean userInfoBean = new UserInfoBean();
		userInfoBean.setUserId(loginUserid);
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
				// Nothing is stored when the profile comes back null, but the UI update below
				// still runs.
				if (userInfo != null) {
					DbHelperUtils.saveUserInfo(loginUserid, jsonstr);

					DbHelperUtils.saveBaseUser(loginUserid, userInfo);

				}
				loadingDiaog.dismiss();
				appoindetaildto.setVisitorIsCandidate(false);
				DialogUtil.showDisCoverNetToast(AppointmentDetailActivity.this,
						"取消报名成功");
				appoint_detail_bottom_right_tv.setText("报名");
			}
		}, new OnCallBackFailListener() {
			@Override
			public void onFail(RespBean respBean) {
				super.onFail(respBean);
				loadingDiaog.dismiss();
				appoindetaildto.setVisitorIsCandidate(false);
				DialogUtil.showDisCoverNetToast(AppointmentDetailActivity.this,
						"取消报名成功");
				appoint_detail_bottom_right_tv.setText("报名");
			}
		});
		userInfoService.enqueue();
	}

	/**
	 * Maps join error codes to a reaction. Audit and mobile codes show a toast; the match code
	 * shows a dialog whose other button opens match help; the video code offers an upload; either
	 * blacklist code shows a plain dialog; any other code shows the message or a fallback text.
	 */
	private void joinbackDeal(String errcode, String msg) {

		if (errcode.equals("AppointmentJoinFailure_HeadImgIsInAuditing")
				|| errcode.equals("AppointmentJoinFailure_MobileRequired")) {
			DialogUtil.showDisCoverNetToast(this, msg);
		} else if (errcode.equals("AppointmentJoinFailure_PPMatcheNotValid")) {
			helpdialog = DialogUtil.createHintOperateDialog(this, "报名失败", msg,
					"", "确认", matchBackCallListener);
			if (!isFinishing()) {
				helpdialog.show();
			}
		} else if (errcode.equals("AppointmentJoinFailure_VideoRequired")) {
			helpdialog = DialogUtil.createHintOperateDialog(this, "报名失败", msg,
					"取消", "立即上传", verficationBackCallListener);
			if (!isFinishing()) {
				helpdialog.show();
			}
		} else {

			if (errcode.equals("AppointmentJoinFailure_InTheirBlackList")) {

				helpdialog = DialogUtil.createHintOperateDialog(this, "报名失败",
						msg, "", "确定", hintSureBackCallListener);
				if (!isFinishing()) {
					helpdialog.show();
				}
			} else if (errcode.equals("AppointmentJoinFailure_InYourBlackList")) {

				helpdialog = DialogUtil.createHintOperateDialog(this, "报名失败",
						msg, "", "确定", hintSureBackCallListener);
				if (!isFinishing()) {
					helpdialog.show();
				}
			} else {

				if (!CheckUtil.isEmpty(msg)) {
					DialogUtil.showDisCoverNetToast(this, msg);
				} else {
					DialogUtil.showDisCoverNetToast(this, "报名失败");
				}

			}

		}
	}

	/**
	 * Used for the under-review and removed statuses: both buttons dismiss and then finish, so the
	 * viewer can't stay on a blocked appointment.
	 */
	private BackCallListener quitBackCallListener = new BackCallListener() {
		@Override
		public void onEnsure(View v, Object... params) {
			if (!isFinishing()) {
				helpdialog.dismiss();
			}
			finish();
		}

		@Override
		public void onCancel(View v, Object... params) {
			if (!isFinishing()) {
				helpdialog.dismiss();
			}
			finish();
		}

	};

	/**
	 * Both buttons only dismiss; nothing is retried.
	 */
	private BackCallListener hintSureBackCallListener = new BackCallListener() {
		@Override
		public void onEnsure(View v, Object... params) {
			if (!isFinishing()) {
				helpdialog.dismiss();
			}

		}

		@Override
		public void onCancel(View v, Object... params) {
			if (!isFinishing()) {
				helpdialog.dismiss();
			}

		}

	};

	/**
	 * Confirm just closes the dialog, while onCancel also opens the web page under the "MatchHelp"
	 * key titled "匹配度".
	 */
	private BackCallListener matchBackCallListener = new BackCallListener() {
		@Override
		public void onEnsure(View v, Object... params) {
			if (!isFinishing()) {
				helpdialog.dismiss();
			}

		}

		@Override
		public void onCancel(View v, Object... params) {
			if (!isFinishing()) {
				helpdialog.dismiss();
			}

			Bundle bundle = new Bundle();
			bundle.putString("BUNDLE_KEY_WEB_URL",
					"MatchHelp");
			bundle.putString("BUNDLE_KEY_WEB_TITLE", "匹配度");
			bundle.putBoolean(
					"BUNDLE_KEY_WEB_HIDE_TITLE", false);

			ActivityUtil.jump(AppointmentDetailActivity.this,
					SimpleWebViewActivity.class, bundle, 0,
					100);

		}

	};

	/**
	 * Used for chat view status 2: confirm opens profile editing for the login user, and onCancel
	 * opens the avatar audit standard page.
	 */
	private BackCallListener helpAndUploadBackCallListener = new BackCallListener() {
		@Override
		public void onEnsure(View v, Object... params) {
			if (!isFinishing()) {
				helpdialog.dismiss();
			}
			Bundle bundles=new Bundle();
			bundles.putInt("userId", YPApplication.loginUser.getUserId());
			ActivityUtil.jump(AppointmentDetailActivity.this,
					UserInfoEditActivity.class, bundles, 0,
					100);


		}

		@Override
		public void onCancel(View v, Object... params) {
			if (!isFinishing()) {
				helpdialog.dismiss();
			}
			Bundle bundle = new Bundle();
			bundle.putString("BUNDLE_KEY_WEB_URL",
					"Standard/AvatarAudit");

			bundle.putString("BUNDLE_KEY_WEB_TITLE", "头像审核规范");
			bundle.putBoolean(
					"BUNDLE_KEY_WEB_HIDE_TITLE", false);

			ActivityUtil.jump(AppointmentDetailActivity.this,
					SimpleWebViewActivity.class, bundle, 0,
					100);
		}

	};

	/**
	 * Used for the video-required join error and chat view status 3: confirm opens the video
	 * screen for the login user.
	 */
	private BackCallListener verficationBackCallListener = new BackCallListener() {
		@Override
		public void onEnsure(View v, Object... params) {
			if (!isFinishing()) {
				helpdialog.dismiss();
			}
			LogUtils.e("视频认证 dialog回调laile000000000000000000000000000000000");
			Bundle bundle=new Bundle();
			bundle.putInt(
					"userId", YPApplication.loginUser.getUserId());
			ActivityUtil.jump(AppointmentDetailActivity.this,
					VideoDetailGetActivity.class, bundle, 0,
					100);

		}

		@Override
		public void onCancel(View v, Object... params) {
			if (!isFinishing()) {
				helpdialog.dismiss();
			}

		}

	};

	/**
	 * Builds a three-choice dialog: the first starts a chat attempt aimed at the given user id,
	 * the second opens the dialer with the number, and the third closes it. It is shown when the
	 * details are not loaded or the mobile is non-empty; loaded details with an empty mobile show
	 * nothing.
	 */
	private void contartUser(final String mobile, final int tageruserid) {

		if (appoindetaildto == null || !CheckUtil.isEmpty(mobile)) {

			targetClickDialog = DialogUtil.createOperateDialog(this, "操作",
					"先聊聊", mobile, "取消", false, false, false, new BackCall() {

						@Override
						public void deal(int which, Object... obj) {
							super.deal(which, obj);
							switch (which) {
							case R.id.select_operate_dialog_one_layout:
								targetClickDialog.dismiss();
								if(!isPostchating){
									isPostchating = true;

									loadingDiaog = DialogUtil.LoadingDialog(
											AppointmentDetailActivity.this, null);

									if (!isFinishing()) {
										loadingDiaog.show();
									}
									// chatuserid is set before the request because
									// chatPostResultHint reads it to open the chat with this user.
									chatuserid = tageruserid;
									postChatRequest(false);}
								// 先聊聊
								break;
							case R.id.select_operate_dialog_two_layout:
								// ACTION_DIAL only fills in the number in the dialer app; the user
								// still has to place the call.
								Intent intent = new Intent(Intent.ACTION_DIAL,
										Uri.parse("tel:" + mobile));
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(intent);
								targetClickDialog.dismiss();
								break;
							case R.id.select_operate_dialog_three_layout:
								// 取消
								targetClickDialog.dismiss();
								break;
							}
						}

					});
			targetClickDialog.show();
		}
	}

	/**
	 * Sends a chat attempt to chatuserid; isconfirm is false on the first try and true when the
	 * user has agreed in a status 4 or 5 dialog.
	 */
	private void postChatRequest(boolean isconfirm) {
		ChatAttamptBean attamptBean = new ChatAttamptBean();
		attamptBean.setTargetUserId(chatuserid);
		attamptBean.setConfirm(isconfirm);
		ChatAttamptService attamptService = new ChatAttamptService(this);
		attamptService.parameter(attamptBean);
		attamptService.callBack(new OnCallBackSuccessListener() {
			@Override
			public void onSuccess(RespBean respBean) {
				super.onSuccess(respBean);

				loadingDiaog.dismiss();
				isPostchating = false;
				ChatAttamptRespBean attamptRespBean = (ChatAttamptRespBean) respBean;
				AttamptRespDto dto = attamptRespBean.getResp();
				chatPostResultHint(dto);
			}
		}, new OnCallBackFailListener() {
			@Override
			public void onFail(RespBean respBean) {
				super.onFail(respBean);
				loadingDiaog.dismiss();
				isPostchating = false;
				String msg = respBean.getMsg();
				if (TextUtils.isEmpty(respBean.getMsg()))
					DialogUtil.showDisCoverNetToast(AppointmentDetailActivity.this);
				else
					DialogUtil
							.showDisCoverNetToast(AppointmentDetailActivity.this, msg);
			}
		});
		attamptService.enqueue();
	}

	/**
	 * Acts on the server's view status: 0 shows the refusal message, 1 opens the chat, 2 to 5 show
	 * dialogs for upload, verification or spending, and any other status or a null result does
	 * nothing.
	 */
	private void chatPostResultHint(AttamptRespDto dto) {

		if (dto != null) {

			if (dto.getViewStatus() == 0) {
				if (!CheckUtil.isEmpty(dto.getMessage())) {
					DialogUtil.showDisCoverNetToast(this, dto.getMessage());
				} else {
					DialogUtil.showDisCoverNetToast(this, "无法发起聊天");
				}

			} else if (dto.getViewStatus() == 1) {
				Bundle bundle = new Bundle();
				bundle.putInt("userId", chatuserid);
				ActivityUtil.jump(this, ChatActivity.class,
						bundle, 0, 100);

			} else if (dto.getViewStatus() == 2) {
				helpdialog = DialogUtil.createHintOperateDialog(this, "",
						dto.getMessage(), "查看帮助", "立即上传",
						helpAndUploadBackCallListener);
				if (!isFinishing()) {
					helpdialog.show();
				}
			} else if (dto.getViewStatus() == 3) {
				helpdialog = DialogUtil.createHintOperateDialog(this, "",
						dto.getMessage(), "取消", "立即认证",
						verficationBackCallListener);
				if (!isFinishing()) {
					helpdialog.show();
				}
			} else if (dto.getViewStatus() == 4) {
				helpdialog = DialogUtil.createHintOperateDialog(this, "",
						dto.getMessage(), "使用P果", "立即认证",
						chatPandVerficationBackCallListener);
				if (!isFinishing()) {
					helpdialog.show();
				}
			} else if (dto.getViewStatus() == 5) {
				helpdialog = DialogUtil.createHintOperateDialog(this, "",
						dto.getMessage(), "取消", "消耗P果", chatuserPbackCallListener);
				if (!isFinishing()) {
					helpdialog.show();
				}
			}

		}
	}

	/**
	 * Confirm retries the chat attempt with confirm=true after a fresh loading dialog; cancel just
	 * closes.
	 */
	private BackCallListener chatuserPbackCallListener = new BackCallListener() {
		@Override
		public void onEnsure(View v, Object... params) {
			if (!isFinishing()) {
				helpdialog.dismiss();
			}
			loadingDiaog = DialogUtil.LoadingDialog(AppointmentDetailActivity.this,
					null);
			if (!isFinishing()) {
				loadingDiaog.show();
			}
			postChatRequest(true);

		}

		@Override
		public void onCancel(View v, Object... params) {
			if (!isFinishing()) {
				helpdialog.dismiss();
			}

		}

	};

	/**
	 * Confirm opens the video screen, while onCancel retries the chat attempt with confirm=true.
	 */
	private BackCallListener chatPandVerficationBackCallListener = new BackCallListener() {
		@Override
		public void onEnsure(View v, Object... params) {
			if (!isFinishing()) {
				helpdialog.dismiss();
			}
			LogUtils.e("聊天使用p果和视频认证 dialog回调laile000000000000000000000000000000000");
			Bundle bundle=new Bundle();
			bundle.putInt(
					"userId", YPApplication.loginUser.getUserId());
			ActivityUtil.jump(AppointmentDetailActivity.this,
					VideoDetailGetActivity.class, bundle, 0,
					100);
		}

		@Override
		public void onCancel(View v, Object... params) {
			if (!isFinishing()) {
				helpdialog.dismiss();
			}

			loadingDiaog = DialogUtil.LoadingDialog(AppointmentDetailActivity.this,
					null);
			if (!isFinishing()) {
				loadingDiaog.show();
			}
			postChatRequest(true);
		}

	};

	/**
	 * Owner menu with two rows: cancel the appointment, which asks for confirmation and then sends
	 * the close request, or report it; the third row is hidden.
	 */
	public void showMyOptionsDialog() {

		optionsDialog = new MyDialog(this, R.style.MyDialog,
				R.layout.select_operate_dialog_layout,
				new MyDialog.DialogEventListener() {

					@Override
					public void onInit(View contentView) {
						TextView select_operate_dialog_title_tv = (TextView) contentView
								.findViewById(R.id.select_operate_dialog_title_tv);
						LinearLayout select_operate_dialog_one_layout = (LinearLayout) contentView
								.findViewById(R.id.select_operate_dialog_one_layout);
						LinearLayout select_operate_dialog_two_layout = (LinearLayout) contentView
								.findViewById(R.id.select_operate_dialog_two_layout);
						LinearLayout select_operate_dialog_three_layout = (LinearLayout) contentView
								.findViewById(R.id.select_operate_dialog_three_layout);
						TextView select_operate_dialog_one_tv = (TextView) contentView
								.findViewById(R.id.select_operate_dialog_one_tv);
						TextView select_operate_dialog_two_tv = (TextView) contentView
								.findViewById(R.id.select_operate_dialog_two_tv);
						TextView view = (TextView) contentView
								.findViewById(R.id.select_operate_dialog_three_tv);

						select_operate_dialog_title_tv.setText("更多操作");
						select_operate_dialog_one_tv.setText("取消此条约会");
						select_operate_dialog_two_tv.setText("举报");
						select_operate_dialog_one_layout
								.setVisibility(View.VISIBLE);
						select_operate_dialog_two_layout
								.setVisibility(View.VISIBLE);
						select_operate_dialog_three_layout
								.setVisibility(View.GONE);

						select_operate_dialog_one_layout
								.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										// Each menu row ignores repeat taps for 3000 ms so one tap
										// can't open two follow-up dialogs.
										ViewsUtils.preventViewMultipleClick(v,
												3000);
										optionsDialog.dismiss();
										helpdialog = DialogUtil
												.createHintOperateDialog(
														AppointmentDetailActivity.this,
														"提示", "是否取消此条约会?",
														"取消", "确认",
														doMyoptionsBackCallListener);
										if (!isFinishing()) {
											helpdialog.show();
										}

									}
								});

						select_operate_dialog_two_layout
								.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										ViewsUtils.preventViewMultipleClick(v,
												3000);
										optionsDialog.dismiss();
										reportDialog = DialogUtil
												.createBubbleReportDialog(
														AppointmentDetailActivity.this,
														"举报原因", "骚扰信息",
														"广告欺诈", "不健康内容",
														new ReportMiBackCall());

										if (!isFinishing()) {
											reportDialog.show();
										}
									}
								});

					}
				});
		// Tapping outside closes the menu without any action.
		optionsDialog.setCanceledOnTouchOutside(true);
		optionsDialog.show();
	}

	/**
	 * Visitor menu with only the report row; rows two and three are hidden.
	 */
	public void showOptionsDialog() {

		optionsDialog = new MyDialog(this, R.style.MyDialog,
				R.layout.select_operate_dialog_layout,
				new MyDialog.DialogEventListener() {

					@Override
					public void onInit(View contentView) {
						TextView select_operate_dialog_title_tv = (TextView) contentView
								.findViewById(R.id.select_operate_dialog_title_tv);
						LinearLayout select_operate_dialog_one_layout = (LinearLayout) contentView
								.findViewById(R.id.select_operate_dialog_one_layout);
						LinearLayout select_operate_dialog_two_layout = (LinearLayout) contentView
								.findViewById(R.id.select_operate_dialog_two_layout);
						LinearLayout select_operate_dialog_three_layout = (LinearLayout) contentView
								.findViewById(R.id.select_operate_dialog_three_layout);
						TextView select_operate_dialog_one_tv = (TextView) contentView
								.findViewById(R.id.select_operate_dialog_one_tv);
						select_operate_dialog_title_tv.setText("更多操作");
						select_operate_dialog_one_tv.setText("举报");
						select_operate_dialog_one_layout
								.setVisibility(View.VISIBLE);
						select_operate_dialog_two_layout
								.setVisibility(View.GONE);
						select_operate_dialog_three_layout
								.setVisibility(View.GONE);

						select_operate_dialog_one_layout
								.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										ViewsUtils.preventViewMultipleClick(v,
												3000);
										optionsDialog.dismiss();
										reportDialog = DialogUtil
												.createBubbleReportDialog(
														AppointmentDetailActivity.this,
														"举报原因", "骚扰信息",
														"广告欺诈", "不健康内容",
														new ReportMiBackCall());

										if (!isFinishing()) {
											reportDialog.show();
										}
									}
								});

					}
				});
		optionsDialog.setCanceledOnTouchOutside(true);
		optionsDialog.show();
	}

	/**
	 * Maps the tapped row of the report dialog to the reason text sent to the server, in the same
	 * order as the three labels passed to createBubbleReportDialog; the base deal runs after the
	 * request has started.
	 */
	private class ReportMiBackCall extends BackCall {

		@Override
		public void deal(int which, Object... obj) {

			switch (which) {
			case R.id.select_operate_dialog_one_layout:

				if (!isFinishing()) {
					reportDialog.dismiss();
				}

				doReportRequest("骚扰信息");
				break;
			case R.id.select_operate_dialog_two_layout:

				if (!isFinishing()) {
					reportDialog.dismiss();
				}

				doReportRequest("广告欺诈");
				break;
			case R.id.select_operate_dialog_three_layout:

				if (!isFinishing()) {
					reportDialog.dismiss();
				}

				doReportRequest("不健康内容");
				break;
			}
			super.deal(which, obj);
		}

	}

	/**
	 * Reports this appointment with type "Appointment" and the chosen reason, and shows success or
	 * the server's message.
	 */
	private void doReportRequest(String content) {
		loadingDiaog = DialogUtil.LoadingDialog(this, null);
		if (!isFinishing()) {
			loadingDiaog.show();
		}

		BubblingReportBean reportBean = new BubblingReportBean();
		reportBean.setId(dating_id);
		reportBean.setType("Appointment");
		reportBean.setContent(content);

		BubblingReportService reportService = new BubblingReportService(this);
		reportService.parameter(reportBean);
		reportService.callBack(new OnCallBackSuccessListener() {
			@Override
			public void onSuccess(RespBean respBean) {
				super.onSuccess(respBean);
				loadingDiaog.dismiss();
				DialogUtil.showDisCoverNetToast(AppointmentDetailActivity.this, "举报成功");
			}
		}, new OnCallBackFailListener() {
			@Override
			public void onFail(RespBean respBean) {
				super.onFail(respBean);
				loadingDiaog.dismiss();
				String str = respBean.getMsg();
				if (TextUtils.isEmpty(str))
					DialogUtil.showDisCoverNetToast(AppointmentDetailActivity.this);
				else
					DialogUtil
							.showDisCoverNetToast(AppointmentDetailActivity.this, str);
			}
		});
		reportService.enqueue();
	}

	/**
	 * Confirm shows a loading dialog and sends the close request; cancel only dismisses.
	 */
	private BackCallListener doMyoptionsBackCallListener = new BackCallListener() {

		@Override
		public void onEnsure(View v, Object... params) {
			if (!isFinishing()) {
				helpdialog.dismiss();
			}
			loadingDiaog = DialogUtil.LoadingDialog(AppointmentDetailActivity.this,
					null);
			if (!isFinishing()) {
				loadingDiaog.show();
			}
			doCloseDatingRequest();
		}

		@Override
		public void onCancel(View v, Object... params) {
			if (!isFinishing()) {
				helpdialog.dismiss();
			}
		}

	};

	/**
	 * Closes the appointment on the server; on success it sets status 0 on the local DTO and
	 * redraws the bottom bar the way initViewDate draws status 0, without reloading the details.
	 */
	private void doCloseDatingRequest() {
		AppointMentsCloseBean closeBean = new AppointMentsCloseBean();

		closeBean.setId(dating_id);

		AppointMentsCloseService closeService = new AppointMentsCloseService(this);
		closeService.parameter(closeBean);
		closeService.callBack(new OnCallBackSuccessListener() {
			@Override
			public void onSuccess(RespBean respBean) {
				super.onSuccess(respBean);
				loadingDiaog.dismiss();
				appoindetaildto.setStatus(0);
				appoint_detail_bottom_line.setVisibility(View.GONE);
				appoint_detail_bottom_right_tv.setVisibility(View.GONE);
				appoint_detail_bottom_left_tv.setText("约会已取消");
				appoint_detail_bottom_left_tv
						.setTextColor(getResources().getColor(
								R.color.text_color_9a9a9a));

				appoint_detail_bottom_layout
						.setBackgroundResource(R.color.text_color_b2b2b2);

			}
		}, new OnCallBackFailListener() {
			@Override
			public void onFail(RespBean respBean) {
				super.onFail(respBean);
				loadingDiaog.dismiss();
				String str = respBean.getMsg();
				if (TextUtils.isEmpty(str))
					DialogUtil.showDisCoverNetToast(AppointmentDetailActivity.this);
				else
					DialogUtil
							.showDisCoverNetToast(AppointmentDetailActivity.this, str);
			}
		});
		closeService.enqueue();
	}

}
