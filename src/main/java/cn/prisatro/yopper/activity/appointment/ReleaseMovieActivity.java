/*
 * Android screen that publishes a movie appointment built from radio-button choices and a movie
 * picked in a web page. The radio groups and the video button write into fields (day_type,
 * availableTime, sexRequired, costType, videoRequired), and the web page's JSON result fills
 * appointMovieWebData. A movie must be chosen before the release button does anything. On release,
 * getBaiduCity resolves a city from the cinema coordinates, publish_dating sends the request, and
 * on success getUserInfo refreshes the cached profile. Only then are the publish listener notified
 * and the screen finished.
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
import cn.prisatro.yopper.data.AppointMovieWebData;
import cn.prisatro.yopper.data.MoviceDto;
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

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReleaseMovieActivity extends MainFrameActivity {

    /**
     * Each group's listener maps the checked button id to an int field, so the fields always
     * mirror the current selection.
     */
    private RadioGroup appoint_date_radio_group, appoint_tiem_radio_group, appoint_sex_radio_group, appoint_money_radio_group;
    private Button release_but;
    private TextView movie_tv, cinema_tv;
    private RadioButton movie_video_button, sex_women_radiobutton, sex_man_radiobutton, date_seven_radiobutton, time_nolimit_radiobutton, money_my_radiobutton;

    /**
     * Taken from the launching intent and only passed back to the web page, so the picker knows
     * which appointment flow opened it.
     */
    private int APPOINTMENT_YTPE;
    /**
     * Parsed from the web picker's JSON. While it is null, both the release button and the cinema
     * label refuse to proceed.
     */
    private AppointMovieWebData appointMovieWebData;

    private String webData;

    /**
     * Days offset passed to TimeUtil.timeWithSettingDay for the end time: 0 for today, 1 for
     * tomorrow, 6 for the seven-day option, which is the initial selection.
     */
    private int day_type = 6;

    private boolean videoRequired = false;//是否要求视频 false不需要 true需要
    private int user_sex;
    /**
     * Starts at the int default 0 (either sex). initView overrides it to the opposite of the
     * user's own sex when that sex is 1 or 2.
     */
    private int sexRequired;//女 2 男 1

    /**
     * Fallback coordinates and city. They are used when the picked cinema has no lat/lng, and by
     * the forward-geocode callback. The city is replaced in onCreate by the located city when one
     * is known.
     */
    private double longtitude = 121.478844, latitude = 31.240517;
    private String city = "上海";

    private int userid;

    /**
     * Fixed in onCreate and sent unchanged with every publish request from this screen.
     */
    private int activityType;
    private int costType;
    private int availableTime;

    private Dialog loadingDiaog;
    private String frompage;

    /**
     * Guards against double submission. It is cleared when the release tap starts a request and
     * set again in either publish callback.
     */
    private boolean isButClick = true;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("发布约会（电影）");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("发布约会（电影）");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();

        setContentLayout(R.layout.release_movie_activity);

        // Both extras come from the caller. The intent must carry an extras bundle, because
        // getExtras() is dereferenced directly.
        APPOINTMENT_YTPE = getIntent().getExtras().getInt("appointment_intent_type");

        frompage = getIntent().getExtras().getString("from_page");

        // The user id keys both the sex lookup here and the profile refresh and cache writes after
        // publishing.
        userid = YPApplication.getInstance().loginUser.getUserId();
        user_sex = DbHelperUtils.getDbUserSex(userid);

        activityType = 100041;

        // initView runs before the location lookup. A city found by Loc replaces the default only
        // when it is non-empty, otherwise "上海" stays.
        initView();


        LocInfo myLoc = Loc.getLoc();
        if (myLoc != null && !CheckUtil.isEmpty(myLoc.getCity())) {
            city = myLoc.getCity();
            LogUtils.e("myLoc=" + myLoc.toString());
        }

        // The dialog is created once here, shown on release and dismissed in the failure paths or
        // after the profile refresh.
        loadingDiaog = DialogUtil.LoadingDialog(this, null);
    }

    /**
     * Wires the header, reads all views, sets default selections and registers every listener. The
     * defaults are written to both the buttons and the fields, since setting a check before the
     * listeners exist does not fire them.
     */
    private void initView() {
        getBtnGoBack().setVisibility(View.GONE);
        gettvBack().setVisibility(View.VISIBLE);
        gettvBack().setText("取消");
        getTvTitle().setText("电影");

        movie_tv = (TextView) findViewById(R.id.movie_tv);
        cinema_tv = (TextView) findViewById(R.id.cinema_tv);

        appoint_date_radio_group = (RadioGroup) findViewById(R.id.appoint_date_radio_group);
        appoint_tiem_radio_group = (RadioGroup) findViewById(R.id.appoint_tiem_radio_group);
        appoint_sex_radio_group = (RadioGroup) findViewById(R.id.appoint_sex_radio_group);
        appoint_money_radio_group = (RadioGroup) findViewById(R.id.appoint_money_radio_group);
        release_but = (Button) findViewById(R.id.release_but);
        movie_video_button = (RadioButton) findViewById(R.id.movie_video_button);
        movie_video_button.setChecked(false);//默认视频按钮不被选中
        sex_women_radiobutton = (RadioButton) findViewById(R.id.sex_women_radiobutton);
        sex_man_radiobutton = (RadioButton) findViewById(R.id.sex_man_radiobutton);

        date_seven_radiobutton = (RadioButton) findViewById(R.id.date_seven_radiobutton);
        date_seven_radiobutton.setChecked(true);
        day_type = 6;

        time_nolimit_radiobutton = (RadioButton) findViewById(R.id.time_nolimit_radiobutton);
        time_nolimit_radiobutton.setChecked(true);
        availableTime = 0;

        money_my_radiobutton = (RadioButton) findViewById(R.id.money_my_radiobutton);
        money_my_radiobutton.setChecked(true);
        costType = 0;

        // A user of sex 1 gets women preselected (sexRequired 2), and a user of sex 2 gets men
        // (sexRequired 1). Any other value leaves no sex button checked and sexRequired at 0.
        switch (user_sex) {
            //sexRequired 0 男女皆可 1 男 2 女
            case 1:
                sex_women_radiobutton.setChecked(true);
                sexRequired = 2;
                break;
            case 2:
                sex_man_radiobutton.setChecked(true);
                sexRequired = 1;
                break;
        }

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
                }
            }
        });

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

        /**
         * sexRequired 0 男女皆可 1 男 2 女
         */
        appoint_sex_radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.sex_man_radiobutton:
                        sexRequired = 1;
                        break;
                    case R.id.sex_women_radiobutton:
                        sexRequired = 2;
                        break;
                    case R.id.sex_nolimit_radiobutton:
                        sexRequired = 0;
                        break;
                }
            }
        });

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

        // The flag is toggled manually and pushed back into the button. A RadioButton outside a
        // group cannot uncheck itself on a second tap, so the flag is what allows switching video
        // off again.
        movie_video_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoRequired) {
                    videoRequired = false;
                } else {
                    videoRequired = true;
                }

                movie_video_button.setChecked(videoRequired);
            }
        });

        release_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When a movie exists, isButClick is cleared before the async work starts, so
                // further taps are ignored until a publish callback sets it back. The dialog stays
                // up until the whole chain ends.
                if (isButClick) {
                    if (appointMovieWebData == null) {
                        DialogUtil.showDisCoverNetToast(ReleaseMovieActivity.this, "选择想看的电影");
                    } else {
                        isButClick = false;

                        loadingDiaog.show();
                        getBaiduCity(appointMovieWebData);
                    }
                }
            }
        });

        getGoBackLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Opens the web picker with request code 2000. onActivityResult reads the chosen movie and
        // cinema from the same result, so both labels lead to the same page.
        movie_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bd = new Bundle();
                bd.putString("BUNDLE_KEY_WEB_URL", "app/loader.html");
                bd.putString("BUNDLE_KEY_WEB_TITLE", "电影");
                bd.putBoolean("BUNDLE_KEY_WEB_HIDE_TITLE", false);
                bd.putBoolean("BUNDLE_KEY_WEB_NEED_HOST", true);
                bd.putInt("appointment_intent_type", APPOINTMENT_YTPE);
                bd.putInt("SOURCE_YTPE_KEY", 100);

                Intent it = new Intent(ReleaseMovieActivity.this, SimpleWebViewActivity.class);
                it.putExtras(bd);
                startActivityForResult(it, 2000);
            }
        });

        // Same launch as the movie label, but only once a movie has been picked. Otherwise it
        // shows the same prompt as the release button.
        cinema_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (appointMovieWebData == null) {
                    DialogUtil.showDisCoverNetToast(ReleaseMovieActivity.this, "选择想看的电影");
                } else {
                    Bundle bd = new Bundle();
                    bd.putString("BUNDLE_KEY_WEB_URL", "app/loader.html");
                    bd.putString("BUNDLE_KEY_WEB_TITLE", "电影");
                    bd.putBoolean("BUNDLE_KEY_WEB_HIDE_TITLE", false);
                    bd.putBoolean("BUNDLE_KEY_WEB_NEED_HOST", true);
                    bd.putInt("appointment_intent_type", APPOINTMENT_YTPE);
                    bd.putInt("SOURCE_YTPE_KEY", 100);

                    Intent it = new Intent(ReleaseMovieActivity.this, SimpleWebViewActivity.class);
                    it.putExtras(bd);
                    startActivityForResult(it, 2000);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not inspected. Any non-null data arriving for request 2000 is parsed.
        switch (requestCode) {
            case 2000:
                if (data != null) {
                    webData = data.getExtras().getString("WEB_DATA_KEY");

                    // The field is overwritten even when parsing yields null, which sends the
                    // screen back to the "choose a movie" state. The labels change only for
                    // non-empty name or cinema values, so an empty value keeps the previous text.
                    appointMovieWebData = JsonUtils.fromJson(webData, AppointMovieWebData.class);
                    if (appointMovieWebData != null) {
                        if (!TextUtils.isEmpty(appointMovieWebData.getName())) {
                            movie_tv.setText(appointMovieWebData.getName());
                        }

                        if (!TextUtils.isEmpty(appointMovieWebData.getCinema())) {
                            cinema_tv.setText(appointMovieWebData.getCinema());
                        }
                    }
                    LogUtils.e("--webData---=" + webData);
                } else {
                    LogUtils.e("--webData=");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Chooses the city and coordinates for publishing. With cinema lat/lng present, it
     * reverse-geocodes them asynchronously. Without them, it converts the default coordinates with
     * Loc.getBaiduGpsFromGcj and publishes synchronously with the stored city.
     */
    private void getBaiduCity(final AppointMovieWebData appointWebData) {
        if (!TextUtils.isEmpty(appointWebData.getLat()) && !TextUtils.isEmpty(appointWebData.getLng())) {

            ReverseGeoCodeOption option = new ReverseGeoCodeOption();
            // Double.valueOf parses the strings, so a non-numeric value throws here, after the
            // loading dialog is already shown.
            final double lat = Double.valueOf(appointWebData.getLat());
            final double lng = Double.valueOf(appointWebData.getLng());
            LatLng latLng = new LatLng(lat, lng);

            option.location(latLng);

            GeoCoder geoCoder = GeoCoder.newInstance();
            // The listener is attached after the request is issued. The result is delivered later
            // through the callback registered below.
            geoCoder.reverseGeoCode(option);
            geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                @Override
                public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                    // This callback publishes with the converted default coordinates and stored
                    // city rather than the cinema's.
                    LatLng pt = new LatLng(latitude, longtitude);
                    pt = Loc.getBaiduGpsFromGcj(pt.latitude, pt.longitude);

                    publish_dating(appointWebData, city, pt.latitude, pt.longitude);
                }

                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                    // A missing result or address detail falls back to the stored city while
                    // keeping the cinema coordinates. Otherwise the geocoded city is used. For
                    // example, a cinema inside a resolvable area is sent with that area's city
                    // name.
                    if (reverseGeoCodeResult == null || reverseGeoCodeResult.getAddressDetail() == null) {
                        publish_dating(appointWebData, city, lat, lng);
                        return;
                    }

                    LogUtils.e("onGetReverseGeoCodeResult=" + reverseGeoCodeResult.getAddress());

                    publish_dating(appointWebData, reverseGeoCodeResult.getAddressDetail().city, lat, lng);
                }
            });
        } else {

            LatLng pt = new LatLng(latitude, longtitude);
            pt = Loc.getBaiduGpsFromGcj(pt.latitude, pt.longitude);

            publish_dating(appointWebData, city, pt.latitude, pt.longitude);
        }
    }

    /**
     * Builds the publish request from the current field values plus the picked movie, then
     * enqueues it. The lat/lng received here go into the appointment itself, while the movie
     * object gets the cinema's own coordinates, when present.
     */
    private void publish_dating(AppointMovieWebData appointWebData, String city, double latitude, double longtitude) {
        LatLng pt = new LatLng(latitude, longtitude);
        Loc.getBaiduGpsFromGcj(pt.latitude, pt.longitude);

        ReleaseAppointmentsBean releaseAppointmentsBean = new ReleaseAppointmentsBean();
        releaseAppointmentsBean.setCity(city);
        releaseAppointmentsBean.setActivityType(activityType);
        releaseAppointmentsBean.setCostType(costType);
        releaseAppointmentsBean.setSexRequired(sexRequired);
        releaseAppointmentsBean.setAvailableTime(availableTime);
        releaseAppointmentsBean.setVideoRequired(videoRequired);
        releaseAppointmentsBean.setLat(latitude);
        releaseAppointmentsBean.setLng(longtitude);
        // The end time depends on the selection at the moment of publishing. For example, choosing
        // tomorrow sends timeWithSettingDay(1).
        releaseAppointmentsBean.setEndTime(TimeUtil.timeWithSettingDay(day_type));

        LogUtils.e("结束时间=" + TimeUtil.timeWithSettingDay(day_type));

        MoviceDto moviceDto = new MoviceDto();
        moviceDto.setUrl(appointWebData.getUrl());
        moviceDto.setName(appointWebData.getName());
        if (!TextUtils.isEmpty(appointWebData.getLat())) {
            moviceDto.setLat(Double.valueOf(appointWebData.getLat()));
        }
        if (!TextUtils.isEmpty(appointWebData.getLng())) {
            moviceDto.setLng(Double.valueOf(appointWebData.getLng()));
        }
        moviceDto.setImg(appointWebData.getImg());
        moviceDto.setAddress(appointWebData.getAddress());
        moviceDto.setCinema(appointWebData.getCinema());

        // Keeps the last number found in the distance text, or 0.0 when the text is empty or has
        // no digits. For example, "1.5km" gives 1.5, and "2 to 3.4 km" gives 3.4 because each find
        // overwrites distan.
        String distance = appointWebData.getDistance();
        Double distan = 0.0;
        if (!TextUtils.isEmpty(distance)) {
            Pattern p = Pattern.compile("[0-9]+(\\.[0-9]+)?");
            Matcher m = p.matcher(distance);
            while (m.find()) {
                distan = Double.valueOf(m.group());
            }
        }
        moviceDto.setDistance(distan);

        releaseAppointmentsBean.setMovie(moviceDto);

        ReleaseAppointmentsService releaseAppointmentsService = new ReleaseAppointmentsService(ReleaseMovieActivity.this);
        releaseAppointmentsService.parameter(releaseAppointmentsBean);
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
                    DialogUtil.showDisCoverNetToast(ReleaseMovieActivity.this);
                }
            }
        }, new OnCallBackFailListener() {
            @Override
            public void onFail(RespBean respBean) {
                super.onFail(respBean);
                isButClick = true;

                loadingDiaog.dismiss();
                // The server message is shown when present, otherwise the generic toast.
                String msg = respBean.getMsg();
                if (TextUtils.isEmpty(msg)) {
                    DialogUtil.showDisCoverNetToast(ReleaseMovieActivity.this);
                } else {
                    DialogUtil.showDisCoverNetToast(ReleaseMovieActivity.this, msg);
                }
            }
        });
        releaseAppointmentsService.enqueue();
    }

    /**
     * Runs only after a successful publish. It requests the user's profile with these sections, so
     * the local copy reflects the new appointment. Success and failure both end the same way,
     * because the appointment is already published at this point.
     */
    private void getUserInfo() {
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
                // The profile is cached as JSON and as a base user record only when the response
                // carries one. A null profile skips the cache writes but still reports success.
                if (userInfo != null) {
                    DbHelperUtils.saveUserInfo(userid, jsonstr);
                    DbHelperUtils.saveBaseUser(userid, userInfo);
                }

                loadingDiaog.dismiss();
                DialogUtil.showDisCoverNetToast(ReleaseMovieActivity.this, "发布成功");
                // frompage comes from the from_page extra and must not be null here. A caller of
                // "UserAppointListActivity" gets code 2, and every other caller gets 1.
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

                // Even when the refresh fails, the user is told publishing succeeded and the
                // listener is notified, since the publish call itself already returned a body.
                loadingDiaog.dismiss();
                DialogUtil.showDisCoverNetToast(ReleaseMovieActivity.this, "发布成功");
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

}
