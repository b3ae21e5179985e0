/*
 * Collects the settings for publishing an appointment of one activity type, chosen by an int
 * extra, and sends them to the server. Radio-group listeners keep day_type, availableTime,
 * sexRequired and costType matched to the checked buttons. The address row opens a web page under
 * request code 2000, and the JSON it returns becomes appointWebData. The release button needs that
 * data: it shows a loading dialog and reverse-geocodes the place, then publish_dating builds and
 * sends the request. On success, getUserInfo refreshes the stored user record, notifies the
 * publish-back listener and closes the screen.
 */
package cn.prisatro.yopper.activity.appointment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.prisatro.yopper.MainFrameActivity;
import cn.prisatro.yopper.R;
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
import cn.prisatro.yopper.activity.base.SimpleWebViewActivity;
import cn.prisatro.yopper.data.AppointWebData;
import cn.prisatro.yopper.data.ShopDto;
import cn.prisatro.yopper.data.UserDto;
import cn.prisatro.yopper.location.Loc;
import cn.prisatro.yopper.location.LocInfo;
import cn.prisatro.yopper.utils.CheckUtil;
import cn.prisatro.yopper.utils.DbHelperUtils;
import cn.prisatro.yopper.utils.DialogUtil;
import cn.prisatro.yopper.utils.JsonUtils;
import cn.prisatro.yopper.utils.TimeUtil;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

/**
 * 发布约会（吃饭）
 *
 */
public class ReleaseMealActivity extends MainFrameActivity {

    /**
     * Read from the "appointment_intent_type" extra. It picks the title, is handed on to the web
     * page, and is sent as activityType.
     */
    private int APPOINTMENT_YTPE;
    private int activityType;
    private String APPOINTMENT_INTENT_YTPE_TITLE;
    private String frompage;
    private TextView address_tv;
    private RadioGroup appoint_date_radio_group, appoint_tiem_radio_group, appoint_sex_radio_group, appoint_money_radio_group;
    private RadioButton date_seven_radiobutton, time_nolimit_radiobutton, money_my_radiobutton, sex_women_radiobutton, sex_man_radiobutton, publish_sports_video_ratiobutton;
    /**
     * day_type is the day offset passed to TimeUtil.timeWithSettingDay for the end time: 0, 1 or 6
     * for the three date buttons, with 6 by default. availableTime (0–3), costType (0–2) and
     * sexRequired (0–2) hold the code of the checked button in each group.
     */
    private int day_type = 6, availableTime, costType, sexRequired;
    /**
     * Flipped by hand in the video button's click listener rather than by a group listener.
     */
    private boolean videoRequired = false;

    private Button release_but;
    private int userid;
    /**
     * The logged-in user's sex code from the local database. A value of 1 or 2 preselects the
     * opposite code in the sex group.
     */
    private int user_sex;
    /**
     * Raw JSON from the web page. appointWebData is parsed from it and stays null until a place is
     * picked, which blocks publishing.
     */
    private String webData;
    private Dialog loadingDiaog;
    private AppointWebData appointWebData;

    /**
     * Fallback coordinates, read only by the forward-geocode callback in getBaiduCity.
     */
    private double longtitude = 121.478844;// 经度
    private double latitude = 31.240517;// 纬度
    /**
     * Default city. onCreate replaces it with the located city when one is known, and it is sent
     * when reverse geocoding gives no address detail.
     */
    private String city = "上海";

    /**
     * Blocks repeat taps on the release button. It is cleared when a publish starts and set again
     * when the publish request answers, whether it succeeds or fails.
     */
    private boolean isButClick = true;


    @Override
    protected void onResume() {
        super.onResume();
        // This page name must match the one passed to onPageEnd in onPause, so that the analytics
        // pair up start and end for this screen.
        MobclickAgent.onPageStart("发布约会（吃饭）");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd( "发布约会（吃饭）");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();

        setContentLayout(R.layout.release_meal_activity);

        // getExtras() must not be null, and "from_page" must be present, because getUserInfo calls
        // equals on frompage after a publish.
        APPOINTMENT_YTPE = getIntent().getExtras().getInt("appointment_intent_type");

        frompage = getIntent().getExtras().getString("from_page");

        YPApplication.getInstance();
        // Needs a logged-in user. Its id keys the database reads here and the writes in
        // getUserInfo.
        userid = YPApplication.loginUser.getUserId();
        user_sex = DbHelperUtils.getDbUserSex(userid);
        initView();
        /**获取定位城市**/
        LocInfo myLoc = Loc.getLoc();
        // Only a non-empty located city replaces the default.
        if(myLoc!=null && !CheckUtil.isEmpty(myLoc.getCity())) {
            city = myLoc.getCity();
        }
    }

    private void initView() {
        // Swaps the back arrow for a text label. The listener attached to the back layout at the
        // end of initView finishes the screen.
        getBtnGoBack().setVisibility(View.GONE);
        gettvBack().setVisibility(View.VISIBLE);
        gettvBack().setText("取消");

        // Created once and shown for each publish. Every path that ends a publish attempt
        // dismisses it.
        loadingDiaog = DialogUtil.LoadingDialog(this, null);

        // Copies the intent type so that publish_dating sends the same code that chose the title.
        activityType = APPOINTMENT_YTPE;
        // 约会类型决定标题
        switch (APPOINTMENT_YTPE) {
            case 51:
                APPOINTMENT_INTENT_YTPE_TITLE = "吃饭";
                break;
            case 100027:
                APPOINTMENT_INTENT_YTPE_TITLE = "喝咖啡";
                break;
            case 100028:
                APPOINTMENT_INTENT_YTPE_TITLE = "喝酒";
                break;
            case 100042:
                APPOINTMENT_INTENT_YTPE_TITLE = "唱歌";
                break;
        }

        // A type outside the four cases leaves the title null. That null is also passed as the web
        // page title.
        getTvTitle().setText(APPOINTMENT_INTENT_YTPE_TITLE);


        address_tv = (TextView) findViewById(R.id.address_tv);
        appoint_date_radio_group = (RadioGroup) findViewById(R.id.appoint_date_radio_group);
        appoint_tiem_radio_group = (RadioGroup) findViewById(R.id.appoint_tiem_radio_group);
        appoint_sex_radio_group = (RadioGroup) findViewById(R.id.appoint_sex_radio_group);
        appoint_money_radio_group = (RadioGroup) findViewById(R.id.appoint_money_radio_group);
        release_but = (Button) findViewById(R.id.release_but);


        publish_sports_video_ratiobutton = (RadioButton) findViewById(R.id.publish_sports_video_ratiobutton);
        // Starts unchecked, matching videoRequired's initial false.
        publish_sports_video_ratiobutton.setChecked(false);

        sex_women_radiobutton = (RadioButton) findViewById(R.id.sex_women_radiobutton);
        sex_man_radiobutton = (RadioButton) findViewById(R.id.sex_man_radiobutton);

        // A sex code other than 1 or 2 checks no sex button and leaves sexRequired at 0.
        switch (user_sex) {
            case 1:
                sex_women_radiobutton.setChecked(true);
                sexRequired = 2;
                break;
            case 2:
                sex_man_radiobutton.setChecked(true);
                sexRequired = 1;
                break;
        }

        date_seven_radiobutton = (RadioButton) findViewById(R.id.date_seven_radiobutton);
        // These defaults are checked before the group listeners are attached, so no listener fires
        // for them. Each field is therefore set by hand to match, for example day_type 6 for the
        // seven-day button.
        date_seven_radiobutton.setChecked(true);
        day_type = 6;

        time_nolimit_radiobutton = (RadioButton) findViewById(R.id.time_nolimit_radiobutton);
        time_nolimit_radiobutton.setChecked(true);
        availableTime = 0;

        money_my_radiobutton = (RadioButton) findViewById(R.id.money_my_radiobutton);
        money_my_radiobutton.setChecked(true);

        costType = 0;

        // A radio button does not uncheck itself when tapped again. The click flips videoRequired
        // and writes it back to the button, so repeated taps toggle it like a checkbox.
        publish_sports_video_ratiobutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoRequired) {
                    videoRequired = false;
                } else {
                    videoRequired = true;
                }
                publish_sports_video_ratiobutton.setChecked(videoRequired);

            }
        });
        address_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the loader page in SimpleWebViewActivity with request code 2000.
                // onActivityResult reads the chosen place from the reply.
                Bundle bd = new Bundle();
                bd.putString("BUNDLE_KEY_WEB_URL", "app/loader.html");
                bd.putString("BUNDLE_KEY_WEB_TITLE", APPOINTMENT_INTENT_YTPE_TITLE);
                bd.putBoolean("BUNDLE_KEY_WEB_HIDE_TITLE", false);
                bd.putBoolean("BUNDLE_KEY_WEB_NEED_HOST", true);
                bd.putInt("appointment_intent_type", APPOINTMENT_YTPE);
                bd.putInt("SOURCE_YTPE_KEY", 100);
                Intent it = new Intent(ReleaseMealActivity.this, SimpleWebViewActivity.class);
                it.putExtras(bd);
                startActivityForResult(it, 2000);
            }
        });

        /**时间,默认是七天之内**/
        appoint_date_radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each known button id maps to a code. Any other id keeps the previous value.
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
                }
            }
        });
        /**时间段，不限、午间、下午晚上**/
        appoint_tiem_radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.time_nolimit_radiobutton:
                        availableTime = 0;
                        break;
                    case R.id.time_midday_radiobutton:
                        availableTime = 1;
                        break;
                    case R.id.time_pm_radiobutton:
                        availableTime = 2;
                        break;
                    case R.id.time_night_radiobutton:
                        availableTime = 3;
                        break;
                }
            }
        });

        /**性别**/
        appoint_sex_radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.sex_nolimit_radiobutton:
                        sexRequired = 0;
                        break;
                    case R.id.sex_man_radiobutton:
                        sexRequired = 1;
                        break;
                    case R.id.sex_women_radiobutton:
                        sexRequired = 2;
                        break;

                }

            }
        });


        /**付钱方式**/
        appoint_money_radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.money_my_radiobutton:
                        costType = 0;
                        break;
                    case R.id.money_aa_radiobutton:
                        costType = 1;
                        break;
                    case R.id.money_you_radiobutton:
                        costType = 2;
                        break;

                }
            }
        });


        /**确定点击事件**/
        release_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // While a publish is in flight isButClick is false, and taps do nothing.
                if (isButClick) {
                    // With no place picked there are no coordinates to geocode. Only a toast is
                    // shown, and the flag stays true so the user can try again.
                    if (appointWebData == null) {
                        DialogUtil.showDisCoverNetToast(ReleaseMealActivity.this, "请选择地点");
                    } else {
                        isButClick = false;
                        loadingDiaog.show();
                        /*** 数据发布 **/
                        getBaiduCity(appointWebData);
                    }
                }
            }
        });

        // Finishing here leaves any request already queued to run on its own.
        getGoBackLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReleaseMealActivity.this.finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 2000 is handled. The reply is parsed whenever data is present, whatever the
        // resultCode.
        switch (requestCode) {
            case 2000:
                if (data != null) {
                    // "WEB_DATA_KEY" carries the place as JSON, and its name fills the address
                    // row. Picking again replaces the earlier place.
                    webData = data.getExtras().getString("WEB_DATA_KEY");
                    appointWebData = JsonUtils.fromJson(webData, AppointWebData.class);
                    address_tv.setText(appointWebData.getName());
                    LogUtils.e("--webData---=" + webData);
                } else {
                    LogUtils.e("--webData=");
                }
                break;
        }
    }

    /**
     * 百度地图 逆地址匹配
     *
     * @param appointWebData
     */
    private void getBaiduCity(final AppointWebData appointWebData) {

        // Builds a reverse-geocode query from the picked place's lat and lng. The city in the
        // answer becomes the appointment city.
        ReverseGeoCodeOption option = new ReverseGeoCodeOption();
        LatLng latLng = new LatLng(appointWebData.getLat(), appointWebData.getLng());
        option.location(latLng);
        GeoCoder geoCoder = GeoCoder.newInstance();
        geoCoder.reverseGeoCode(option);

        // Whichever callback fires, it makes one publish_dating call. The release flow continues
        // only from here.
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            //这个是地址
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                // This path sends the fallback coordinates, converted by Loc.getBaiduGpsFromGcj,
                // together with the current city instead of the place's own coordinates.
                LatLng pt = new LatLng(latitude, longtitude);
                pt= Loc.getBaiduGpsFromGcj(pt.latitude,pt.longitude);
                publish_dating(appointWebData, city, pt.latitude, pt.longitude);
            }

            // 这个是城市
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // With no result or no address detail, the located or default city is sent, still
                // with the place's coordinates.
                if (reverseGeoCodeResult == null || reverseGeoCodeResult.getAddressDetail() == null) {
                    publish_dating(appointWebData, city, appointWebData.getLat(), appointWebData.getLng());
                    return;
                }
                LogUtils.e("onGetReverseGeoCodeResult=" + reverseGeoCodeResult.getAddress());
                // Normal path: the city comes from the address detail and the coordinates from the
                // picked place.
                publish_dating(appointWebData, reverseGeoCodeResult.getAddressDetail().city, appointWebData.getLat(), appointWebData.getLng());
            }
        });

    }


    /**
     * City and coordinates arrive as parameters rather than from fields, because each geocode
     * callback picks its own. Everything else is read from the form fields and the picked place.
     */
    private void publish_dating(AppointWebData appointWebData, String city, double latitude, double longtitude) {

        ReleaseAppointmentsBean releaseAppointmentsBean = new ReleaseAppointmentsBean();
        releaseAppointmentsBean.setCity(city);
        releaseAppointmentsBean.setActivityType(activityType);
        releaseAppointmentsBean.setCostType(costType);
        releaseAppointmentsBean.setSexRequired(sexRequired);
        releaseAppointmentsBean.setAvailableTime(availableTime);
        releaseAppointmentsBean.setVideoRequired(videoRequired);
        releaseAppointmentsBean.setLat(latitude);
        releaseAppointmentsBean.setLng(longtitude);
        // The end time is derived from day_type; for example, the seven-day button gives
        // timeWithSettingDay(6). It is computed again for the log line that follows.
        releaseAppointmentsBean.setEndTime(TimeUtil.timeWithSettingDay(day_type));
        LogUtils.e("结束时间=" + TimeUtil.timeWithSettingDay(day_type));
        LogUtils.e("city=" + city);

        // The shop block is filled field by field from the web result and attached to the request.
        ShopDto shopDto = new ShopDto();
        shopDto.setCost(appointWebData.getCost());
        shopDto.setAddress(appointWebData.getAddress());
        shopDto.setImg(appointWebData.getImg());
        shopDto.setName(appointWebData.getName());
        shopDto.setUrl(appointWebData.getUrl());
        shopDto.setRating(appointWebData.getRating());
        shopDto.setLng(appointWebData.getLng());

        releaseAppointmentsBean.setShop(shopDto);

        ReleaseAppointmentsService releaseAppointmentsService = new ReleaseAppointmentsService(this);
        releaseAppointmentsService.parameter(releaseAppointmentsBean);
        // On success the tap guard is reset. A non-null resp moves on to getUserInfo, which keeps
        // the dialog showing until the refresh answers. A null resp dismisses it and shows the
        // generic toast.
        releaseAppointmentsService.callBack(new OnCallBackSuccessListener() {
            @Override
            public void onSuccess(RespBean respBean) {
                super.onSuccess(respBean);
                isButClick = true;
                ReleaseAppointmentsRespBean releaseAppointmentsRespBean = (ReleaseAppointmentsRespBean) respBean;
                if (releaseAppointmentsRespBean.getResp() != null) {
                    getUserInfo();
                } else {
                    loadingDiaog.dismiss();
                    DialogUtil.showDisCoverNetToast(ReleaseMealActivity.this);
                }
            }
        }, new OnCallBackFailListener() {
            @Override
            public void onFail(RespBean respBean) {
                // On failure the guard is reset and the dialog dismissed. The server's message is
                // shown if it is not empty, otherwise the generic toast.
                super.onFail(respBean);
                isButClick = true;
                loadingDiaog.dismiss();
                String msg = respBean.getMsg();
                if (TextUtils.isEmpty(msg)) {
                    DialogUtil.showDisCoverNetToast(ReleaseMealActivity.this);
                } else {
                    DialogUtil.showDisCoverNetToast(ReleaseMealActivity.this, msg);
                }
            }
        });
        // Must come after parameter and callBack, since the queued request uses what they
        // configured.
        releaseAppointmentsService.enqueue();
    }

    /**
     * 发布成功后刷新用户信息显示约会数
     */
    private void getUserInfo() {
        // Runs only after a publish was accepted. It asks for the user record with these sections
        // turned on, so the stored copy reflects the new appointment count.
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setUserId(userid);
        userInfoBean.setAlbum(true);// true/false true代表显示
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
                                         // Only a non-null user is stored, both as JSON and as the
                                         // base user record.
                                         if (userInfo != null) {
                                             DbHelperUtils.saveUserInfo(userid, jsonstr);
                                             DbHelperUtils.saveBaseUser(userid, userInfo);
                                         }
                                         // The success toast is shown here because the appointment
                                         // was already accepted by the earlier request.
                                         loadingDiaog.dismiss();
                                         DialogUtil.showDisCoverNetToast(ReleaseMealActivity.this, "发布成功");
                                         // A from_page of "UserAppointListActivity" reports 2 to
                                         // the publish-back listener; any other value reports 1.
                                         if (frompage.equals("UserAppointListActivity")) {
                                             getOnAppointPublishBackListener().onAppointPublishBackListener(2);
                                         } else {
                                             getOnAppointPublishBackListener().onAppointPublishBackListener(1);
                                         }
                                         ReleaseMealActivity.this.finish();
                                     }
                                 }, new OnCallBackFailListener() {
                                     @Override
                                     public void onFail(RespBean respBean) {
                                         // A failed refresh still reports success and closes the
                                         // screen, since publishing already worked. The stored
                                         // user data is left as it was.
                                         super.onFail(respBean);
                                         loadingDiaog.dismiss();
                                         DialogUtil.showDisCoverNetToast(ReleaseMealActivity.this, "发布成功");
                                         if (frompage.equals("UserAppointListActivity")) {
                                             getOnAppointPublishBackListener().onAppointPublishBackListener(2);
                                         } else {
                                             getOnAppointPublishBackListener().onAppointPublishBackListener(1);
                                         }
                                         ReleaseMealActivity.this.finish();
                                     }
                                 }
        );
        userInfoService.enqueue();
    }
}
