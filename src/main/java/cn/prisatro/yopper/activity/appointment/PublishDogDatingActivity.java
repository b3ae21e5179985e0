/*
 * Lets the user publish a dog-walking appointment, sending a meeting place, date, time slot,
 * partner sex, a video flag and an optional dog photo. onCreate loads the business-area lists for
 * the current city, from the local database cache or from the server, and initView wires the radio
 * groups that write into the day_type, time_type, sex and videoRequest fields. Photos come from
 * the camera through onActivityResult, or from the album picker through static OneImageSelectedDto
 * fields read in onResume; both paths go through the crop screen before albumImg is set.
 * Publishing runs as a chain of callbacks: an optional upload, then publish_dating, then
 * getUserInfo, with a single shared loading dialog that the last step dismisses.
 */
package cn.prisatro.yopper.activity.appointment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import cn.prisatro.yopper.Service.Http.UploadingUserHeadImage.UploadingUserHeadImgBean;
import cn.prisatro.yopper.Service.Http.UploadingUserHeadImage.UploadingUserHeadImgRespBean;
import cn.prisatro.yopper.Service.Http.UploadingUserHeadImage.UploadingUserHeadImgService;
import cn.prisatro.yopper.Service.Http.UserInfo.UserInfoBean;
import cn.prisatro.yopper.Service.Http.UserInfo.UserInfoRespBean;
import cn.prisatro.yopper.Service.Http.UserInfo.UserInfoService;
import cn.prisatro.yopper.YPApplication;
import cn.prisatro.yopper.activity.register.HeadImgCompileActivity;
import cn.prisatro.yopper.activity.usercenter.SelectOneAlbumTypeActivity;
import cn.prisatro.yopper.data.UserDto;
import cn.prisatro.yopper.data.walkADogDto;
import cn.prisatro.yopper.location.Loc;
import cn.prisatro.yopper.location.LocInfo;
import cn.prisatro.yopper.photo.OneImageSelectedDto;
import cn.prisatro.yopper.utils.BackCall;
import cn.prisatro.yopper.utils.BackCallListener;
import cn.prisatro.yopper.utils.CheckUtil;
import cn.prisatro.yopper.utils.CropDirectionUtil;
import cn.prisatro.yopper.utils.DbHelperUtils;
import cn.prisatro.yopper.utils.DialogUtil;
import cn.prisatro.yopper.utils.ImgUtils;
import cn.prisatro.yopper.utils.JsonUtils;
import cn.prisatro.yopper.utils.TimeUtil;
import cn.prisatro.yopper.view.CityZareaWheelDialog;
import cn.prisatro.yopper.view.cropper.CopperData;

import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 发布伴狗约会社交活动
 *
 */
public class PublishDogDatingActivity extends MainFrameActivity implements CityZareaWheelDialog.OnSelectedListener {

    /**
     * Root view inflated from release_dog_activity; initView adds it to the frame's main layout,
     * so every findViewById lookup goes through it.
     */
    private View contextView;
    private LayoutInflater mInflater;
    private TextView address_tv;//要去的商圈地址
    private RadioGroup appoint_date_radio_group;//选择日期一行
    private RadioGroup appoint_tiem_radio_group;//选择时间一行
    private RadioGroup appoint_sex_radio_group;//选择性别一行
    private RadioButton publish_dog_video_ratiobutton;
    private Button appoint_dog_release_btn;
    private ImageView appoint_dog_release_img_iv;
    private LinearLayout appoint_select_address_layout;//选择地址一行

    private TextView appoint_dog_release_add_img_hint_tv;//添加图片提示

    /**
     * Read from the "from_page" intent extra; getUserInfo compares it with
     * "UserAppointListActivity" to choose the code it passes to the publish-back listener.
     */
    private String frompage;

    private Dialog imgdialog;

    private Dialog photoDialog;

    /**
     * Local path of the cropped dog photo. It is set only by the crop result (request code 12),
     * and an empty value means publishing goes ahead without an upload or an image.
     */
    private String albumImg = "";

    private int userid;
    /**
     * Shared loading dialog. get_bizarea_city, douploadingUserHeadImg and the release button each
     * replace it, and whichever callback ends the current chain dismisses it.
     */
    private Dialog loadingDiaog;

    /**
     * Time slot sent as availableTime: 0 unlimited, 1 midday, 2 afternoon, 3 night, as mapped by
     * the time radio group.
     */
    private int time_type = 0;//默认不限

    /**
     * Day choice passed to TimeUtil.timeWithSettingDay for the end time: 0 today, 1 tomorrow, 6
     * one week.
     */
    private int day_type = 6;//默认一周

    /**
     * Used as the business-area cache key, the server query and the published city; onCreate
     * overrides it with the located city when one is known.
     */
    private String city = "上海";//默认上海

    private CopperData copperData;

    /**
     * Static path the camera is told to write to; it is set just before the capture intent starts
     * and read back when request code 6 returns.
     */
    private static String graph_filePath;

    private CityZareaWheelDialog cityZareaWheelWindow;

    /**
     * Mirrors the video radio button, which the click handler flips by hand.
     */
    private boolean videoRequest = false;//视频要求默认没有

    /**
     * Fallback coordinates used when Loc has no fix; publish_dating overwrites both fields
     * whenever a fix exists, so later publishes reuse the last known position.
     */
    private double longtitude = 121.478844;
    private double latitude = 31.240517;

    /**
     * Text from the area picker, in the form "city" or "city/area"; the release button refuses to
     * publish while it is empty.
     */
    private String address = "";//用于选择的地址

    /**
     * Keys of mCitisDatasMap, kept in step with it so the wheel dialog gets its first column and
     * the per-key area lists together.
     */
    private ArrayList<String> citylist = new ArrayList<>();//城市列表数据

    private Map<String, ArrayList<String>> mCitisDatasMap = new HashMap<String, ArrayList<String>>();//商圈数据集合
    private int user_sex;

    /**
     * Partner sex sent as sexRequired (0 unlimited, 1 male, 2 female); it starts at the int
     * default 0 unless onCreate presets it.
     */
    private int sex;

    /**
     * Runs the setup in a fixed order: identity and default sex, city, business-area data, then
     * views. The set*Select calls come last because they check radio buttons whose groups initView
     * has only just found and wired.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();//启动推送统计
        userid = YPApplication.getInstance().loginUser.getUserId();
        frompage = getIntent().getExtras().getString("from_page");
        // The preset targets the opposite sex: a stored user sex of 1 gives sex = 2, and 2 gives
        // 1. Any other value leaves sex at 0, so "unlimited" is checked.
        user_sex = DbHelperUtils.getDbUserSex(userid);
        if (user_sex == 1) {//男
            sex = 2;
        } else if (user_sex == 2) {//女
            sex = 1;
        }
        LocInfo myLoc = Loc.getLoc();
        if (myLoc != null) {
            if (!CheckUtil.isEmpty(myLoc.getCity())) {
                city = myLoc.getCity();
            }
        }
        // The cached JSON for this city is tried first. The server is queried only when there is
        // no cache, or when the cache parses to an empty map or yields no keys.
        String json = DbHelperUtils.getBiZareaData(city);
        if (!CheckUtil.isEmpty(json)) {
            LogUtils.e("数据库内缓存的商圈数据字符串不是空的");
            BiZareaRespBean biZareaRespBean = JsonUtils.fromJson(json, BiZareaRespBean.class);
            mCitisDatasMap = biZareaRespBean.getResp();
            if (mCitisDatasMap != null) {
                for (Map.Entry<String, ArrayList<String>> entry : mCitisDatasMap.entrySet()) {
                    citylist.add(entry.getKey());
                }
            }
            if (mCitisDatasMap != null) {
                LogUtils.e("mCitisDatasMap大小=" + mCitisDatasMap.size());
            }
            if (citylist != null) {
                LogUtils.e("citylist大小=" + citylist.size());
            }
            // Catches a cache entry that exists but decodes to no areas, for example an empty resp
            // map, so the picker does not stay disabled until the cache is cleared.
            if (null == mCitisDatasMap || mCitisDatasMap.size() <= 0 || null == citylist || citylist.size() <= 0) {
                LogUtils.e("数据库内缓存的商圈数据是空的========");
                get_bizarea_city(city);
            }
        } else {
            LogUtils.e("数据库内缓存的商圈数据是空的");
            get_bizarea_city(city);
        }
        initView();
        setSexSelect();
        setDaySelect();
        setTimeSelect();
    }

    //初始化view
    private void initView() {
        // Builds the screen. The back arrow is swapped for a "取消" text button that only finishes,
        // and click and checked-change listeners are attached that feed the fields read later by
        // publish_dating.
        getBtnGoBack().setVisibility(View.GONE);
        gettvBack().setVisibility(View.VISIBLE);
        gettvBack().setText("取消");
        getTvTitle().setText("溜狗");

        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contextView = mInflater.inflate(R.layout.release_dog_activity, null);
        appoint_select_address_layout = (LinearLayout) contextView.findViewById(R.id.appoint_select_address_layout);
        appoint_select_address_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//选择地址
                // The picker opens only when both the map and the key list are non-empty. It is
                // rebuilt on each click so that it picks up data a late get_bizarea_city response
                // has replaced.
                if (mCitisDatasMap != null && mCitisDatasMap.size() > 0 && citylist != null && citylist.size() > 0) {
                    cityZareaWheelWindow = new CityZareaWheelDialog(PublishDogDatingActivity.this, PublishDogDatingActivity.this, citylist, mCitisDatasMap);
                    cityZareaWheelWindow.show();
                } else {
                    DialogUtil.showDisCoverNetToast(PublishDogDatingActivity.this, "未获取到周边商圈数据");
                }
            }
        });
        address_tv = (TextView) contextView.findViewById(R.id.address_tv);
        appoint_date_radio_group = (RadioGroup) contextView.findViewById(R.id.appoint_date_radio_group);
        appoint_tiem_radio_group = (RadioGroup) contextView.findViewById(R.id.appoint_tiem_radio_group);
        appoint_sex_radio_group = (RadioGroup) contextView.findViewById(R.id.appoint_sex_radio_group);
        publish_dog_video_ratiobutton = (RadioButton) contextView.findViewById(R.id.publish_dog_video_ratiobutton);
        appoint_dog_release_btn = (Button) contextView.findViewById(R.id.appoint_dog_release_btn);
        appoint_dog_release_img_iv = (ImageView) contextView.findViewById(R.id.appoint_dog_release_img_iv);
        appoint_dog_release_add_img_hint_tv = (TextView) contextView.findViewById(R.id.appoint_dog_release_add_img_hint_tv);
        publish_dog_video_ratiobutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A RadioButton cannot be unchecked by clicking it again, so this handler keeps
                // its own flag and sets the checked state explicitly, which turns the button into
                // an on/off toggle.
                if (videoRequest) {
                    videoRequest = false;
                    publish_dog_video_ratiobutton.setChecked(false);

                } else {
                    videoRequest = true;
                    publish_dog_video_ratiobutton.setChecked(true);
                }
            }
        });
        appoint_date_radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.date_today_radiobutton://今天
                        day_type = 0;
                        break;

                    case R.id.date_tomorrow_radiobutton://明天
                        day_type = 1;
                        break;

                    case R.id.date_seven_radiobutton://一周
                        day_type = 6;
                        break;
                }
            }
        });
        appoint_tiem_radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.time_nolimit_radiobutton://不限
                        time_type = 0;
                        break;
                    case R.id.time_midday_radiobutton://中午
                        time_type = 1;
                        break;
                    case R.id.time_pm_radiobutton://下午
                        time_type = 2;
                        break;
                    case R.id.time_night_radiobutton://晚上
                        time_type = 3;
                        break;
                }
            }
        });
        appoint_sex_radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.sex_man_radiobutton://男士
                        sex = 1;
                        break;

                    case R.id.sex_women_radiobutton://女士
                        sex = 2;
                        break;

                    case R.id.sex_nolimit_radiobutton://不限
                        sex = 0;
                        break;
                }
            }
        });
        appoint_dog_release_img_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh CopperData is created on each tap; the crop result in onActivityResult
                // later replaces it with the one returned by the crop screen.
                copperData = new CopperData();
                photoDialog = DialogUtil.createPhotoDialog(PublishDogDatingActivity.this, "请上传爱犬照片", "拍照", "相册选取", false, new PhotoMiBackCall());
                if (!PublishDogDatingActivity.this.isFinishing()) {
                    photoDialog.show();
                }
            }
        });
        //发布邀约社交活动
        appoint_dog_release_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Publishing needs an address. With a photo, the upload shows the loading dialog
                // and publish_dating runs from its success callback with the returned URL. Without
                // one, the dialog is shown here and publish_dating gets the empty albumImg.
                if(CheckUtil.isEmpty(address)){
                    DialogUtil.showDisCoverNetToast(PublishDogDatingActivity.this,"请选择地点");
                }else{
                    if(!CheckUtil.isEmpty(albumImg)){
                        douploadingUserHeadImg(albumImg);
                    }else {
                        loadingDiaog = DialogUtil.LoadingDialog(PublishDogDatingActivity.this, null);
                        if (!PublishDogDatingActivity.this.isFinishing()) {
                            loadingDiaog.show();
                        }
                        publish_dating(albumImg);
                    }
                }
            }
        });
        getGoBackLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getMainLayout().addView(contextView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    //获取商圈数据
    private void get_bizarea_city(final String citystr) {
        // Fetches the business areas for citystr, saves the response as JSON in the database under
        // that city, and rebuilds mCitisDatasMap and citylist from that JSON. The loading dialog
        // is dismissed on both success and failure.
        loadingDiaog = DialogUtil.LoadingDialog(this, null);
        if (!isFinishing()) {
            loadingDiaog.show();
        }
        BiZareaBean biZareaBean = new BiZareaBean();
        biZareaBean.setCity(citystr);
        BiZareaService biZareaService = new BiZareaService(this);
        biZareaService.parameter(biZareaBean);
        biZareaService.callBack(new OnCallBackSuccessListener() {
            @Override
            public void onSuccess(RespBean respBean) {
                super.onSuccess(respBean);
                loadingDiaog.dismiss();
                BiZareaRespBean biZareaRespBean = (BiZareaRespBean) respBean;
                String json = JsonUtils.toJson(biZareaRespBean);
                DbHelperUtils.saveBiZareaData(citystr, json);
                if (!CheckUtil.isEmpty(json)) {
                    // The response is serialised and parsed back, so the in-memory map is built
                    // from the same JSON that was just cached.
                    BiZareaRespBean biZareaRespBeandto = JsonUtils.fromJson(json, BiZareaRespBean.class);
                    mCitisDatasMap = new HashMap<String, ArrayList<String>>();
                    mCitisDatasMap = biZareaRespBeandto.getResp();
                    // The list is cleared before refilling so that keys from an earlier cache load
                    // are not duplicated.
                    citylist.clear();
                    if (mCitisDatasMap != null) {
                        for (Map.Entry<String, ArrayList<String>> entry : mCitisDatasMap.entrySet()) {
                            citylist.add(entry.getKey());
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

    //设置sex点中项
    private void setSexSelect() {
        // Checks the radio button that matches sex. check() fires the group listener, which writes
        // the same value back, so the field and the UI agree after setup.
        if (sex == 0) {
            appoint_sex_radio_group.check(R.id.sex_nolimit_radiobutton);
        } else if (sex == 1) {
            appoint_sex_radio_group.check(R.id.sex_man_radiobutton);
        } else if (sex == 2) {
            appoint_sex_radio_group.check(R.id.sex_women_radiobutton);
        }
    }

    //设置日期点中项
    private void setDaySelect() {
        // Selects the date button for day_type; values other than 0, 1 and 6 leave the group
        // unchanged.
        if (day_type == 0) {
            appoint_date_radio_group.check(R.id.date_today_radiobutton);
        } else if (day_type == 1) {
            appoint_date_radio_group.check(R.id.date_tomorrow_radiobutton);
        } else if (day_type == 6) {
            appoint_date_radio_group.check(R.id.date_seven_radiobutton);
        }
    }

    //设置时间点中项
    private void setTimeSelect() {
        // Selects the time button for time_type 0 to 3; any other value leaves the group
        // unchanged.
        if (time_type == 0) {
            appoint_tiem_radio_group.check(R.id.time_nolimit_radiobutton);
        } else if (time_type == 1) {
            appoint_tiem_radio_group.check(R.id.time_midday_radiobutton);
        } else if (time_type == 2) {
            appoint_tiem_radio_group.check(R.id.time_pm_radiobutton);
        } else if (time_type == 3) {
            appoint_tiem_radio_group.check(R.id.time_night_radiobutton);
        }
    }


    /**
     * Also receives the album pick: the selector writes path, width and height into static
     * OneImageSelectedDto fields, and they are read and reset here so each selection is handled
     * once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("发布约会（溜狗）");
        MobclickAgent.onResume(this);
        String file_Path = OneImageSelectedDto.select_image_path;
        int w = OneImageSelectedDto.select_image_w;
        int h = OneImageSelectedDto.select_image_h;
        OneImageSelectedDto.select_image_path = "";
        OneImageSelectedDto.select_image_w = 0;
        OneImageSelectedDto.select_image_h = 0;
        if (!CheckUtil.isEmpty(file_Path)) {
            // Both dimensions are zero when size reading failed, which is treated as a failed
            // pick.
            if (w == 0 && w == h) {//都是0
                DialogUtil.showDisCoverNetToast(this, "选取失败，请重新选择上传！");
            } else if (w < 640 && h < 640) {//图片太小了
                imgdialog = DialogUtil.createHintOperateDialog(this, "提示", "你选择的图片尺寸过小", "", "确认", ImgbackCallListener);
                if (!isFinishing()) {
                    imgdialog.show();
                }
            } else {
                File file = new File(file_Path);
                if (file.exists()) {
                    // The picked file is resized and saved to a new file, and that copy goes to
                    // the crop screen under request code 12. The bitmap is recycled once it has
                    // been written out.
                    Bitmap bm = ImgUtils.resizesBitmap(file_Path);
                    if (bm != null) {
                        String filePath = ImgUtils.saveImgFile(this, bm);
                        bm.recycle();
                        System.gc();
                        if (!TextUtils.isEmpty(filePath)) {
                            CropDirectionUtil.cropDirection(this, HeadImgCompileActivity.class, 12, filePath);
                        } else {
                            DialogUtil.showDisCoverNetToast(this, "选取失败，请重新选择上传！");
                        }
                    } else {
                        DialogUtil.showDisCoverNetToast(this, "选取失败，请重新选择上传！");
                    }
                } else {
                    DialogUtil.showDisCoverNetToast(this, "选取失败，请重新选择上传！");
                }
            }
        }
    }

    /**
     * Listener for the "too small" dialog; both buttons only dismiss it, skipping the dismiss
     * while the activity is finishing.
     */
    private BackCallListener ImgbackCallListener = new BackCallListener() {
        @Override
        public void onEnsure(View view, Object... objects) {
            if (!PublishDogDatingActivity.this.isFinishing()) {
                imgdialog.dismiss();
            }
        }

        @Override
        public void onCancel(View view, Object... objects) {
            if (!PublishDogDatingActivity.this.isFinishing()) {
                imgdialog.dismiss();
            }
        }
    };

    /**
     * The page name must match the one passed to onPageStart in onResume so the analytics page
     * session is closed.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("发布约会（溜狗）");
        MobclickAgent.onPause(this);
    }

    /**
     * Callback from CityZareaWheelDialog. For example, city "A" with area "B" gives "A/B"; an
     * empty area gives just "A". The result is kept in address and shown in address_tv.
     */
    @Override
    public void onSelectedListener(String cityStr, String zareaStr) {
        if (!CheckUtil.isEmpty(zareaStr)) {
            address = cityStr + "/" + zareaStr;
        } else {
            address = cityStr;
        }
        address_tv.setText(address);
    }

    /**
     * 图片处理结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles two request codes: 6 for the camera, whose image goes through the same resize
        // and save steps as an album pick and then to cropping, and 12 for the crop result, which
        // sets albumImg and shows the photo.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 6://相机返回后数据
                // A cancelled capture, or a missing output path, is ignored without a message.
                if (resultCode == RESULT_OK && !CheckUtil.isEmpty(graph_filePath)) {
                    Bitmap bm = ImgUtils.resizesBitmap(graph_filePath);
                    if (bm != null) {
                        String file_Path = ImgUtils.saveImgFile(this, bm);
                        bm.recycle();
                        CropDirectionUtil.cropDirection(this, HeadImgCompileActivity.class, 12, file_Path);
                    } else {
                        DialogUtil.showDisCoverNetToast(this, "选取失败，请重新选择上传！");
                    }
                }
                break;
            case 12://裁剪后处理
                if (data != null) {
                    // The crop screen returns its result as a Serializable CopperData under the
                    // "copperData" extra; its cropped-image path becomes the photo that is
                    // uploaded on publish.
                    copperData = (CopperData) data.getExtras().getSerializable("copperData");
                    if (copperData != null) {
                        albumImg = copperData.getCroppedImage();
                        // DiskCacheStrategy.NONE keeps Glide from writing this local file into its
                        // disk cache. Both listener methods return false, so Glide still handles
                        // the load result itself; the error branch only adds a toast.
                        Glide.with(this).load(albumImg).diskCacheStrategy(DiskCacheStrategy.NONE).listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                DialogUtil.showDisCoverNetToast(PublishDogDatingActivity.this, "选取失败，请重新选择上传！");
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                return false;
                            }
                        }).into(appoint_dog_release_img_iv);
                        // The hint text changes from "add" to "tap to change" once a photo is set.
                        appoint_dog_release_add_img_hint_tv.setText("点击更换");
                    } else {
                        DialogUtil.showDisCoverNetToast(this, "选取失败，请重新选择上传！");
                    }
                } else {
                    DialogUtil.showDisCoverNetToast(this, "选取失败，请重新选择上传！");
                }
                break;
        }
    }

    /**
     * Handles the two rows of the photo dialog. Each dismisses the dialog and then starts either
     * the camera or the album picker, and afterwards the base BackCall.deal runs.
     */
    private class PhotoMiBackCall extends BackCall {
        @Override
        public void deal(int which, Object... objects) {
            switch (which) {
                case R.id.select_operate_dialog_one_layout://拍摄照片
                    if (!PublishDogDatingActivity.this.isFinishing()) {
                        photoDialog.dismiss();
                    }
                    // The capture file name comes from the current time in milliseconds, under the
                    // app's image directory. The camera writes the full image to that file through
                    // EXTRA_OUTPUT, so onActivityResult reads it from graph_filePath rather than
                    // from the returned intent.
                    String imgPath = ImgUtils.makeRootDirectory(PublishDogDatingActivity.this);
                    String fileName = TimeUtil.getCurrentTimeMillis() + ".jpg";
                    Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File filePath = new File(imgPath, fileName);
                    graph_filePath = filePath.getAbsolutePath();
                    Uri imageUri = Uri.fromFile(filePath);
                    openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(openCameraIntent, 6);
                    break;
                case R.id.select_operate_dialog_two_layout://从相册选取
                    if (!PublishDogDatingActivity.this.isFinishing()) {
                        photoDialog.dismiss();
                    }
                    try {
                        // The album picker is started without a request code; its result comes
                        // back through OneImageSelectedDto and is read in onResume.
                        Intent in = new Intent(PublishDogDatingActivity.this, SelectOneAlbumTypeActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("PHOTO_TAG", 511);
                        in.putExtras(bundle);
                        startActivity(in);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
            super.deal(which, objects);
        }
    }

    //上传图片
    private void douploadingUserHeadImg(String filePath) {
        // Uploads the cropped photo without saving it to the album. On success the returned URL
        // goes straight to publish_dating and the loading dialog stays up. On failure the dialog
        // is dismissed and the server message, or a generic toast, is shown.
        loadingDiaog = DialogUtil.LoadingDialog(this, null);
        if (!isFinishing()) {
            loadingDiaog.show();
        }
        UploadingUserHeadImgBean imgBean = new UploadingUserHeadImgBean();
        imgBean.setFilePath(filePath);
        imgBean.setSaveToAlbum(false);
        UploadingUserHeadImgService uploadingUserHeadImgService = new UploadingUserHeadImgService(this);
        uploadingUserHeadImgService.parameter(imgBean);
        uploadingUserHeadImgService.callBack(new OnCallBackSuccessListener() {
            @Override
            public void onSuccess(RespBean respBean) {
                super.onSuccess(respBean);
                UploadingUserHeadImgRespBean imgRespBean = (UploadingUserHeadImgRespBean) respBean;
                UploadingUserHeadImgRespBean.HeadImgUrl imagurl = imgRespBean.getResp();
                publish_dating(imagurl.getHeadImgUrl());


            }
        }, new OnCallBackFailListener() {
            @Override
            public void onFail(RespBean respBean) {
                super.onFail(respBean);
                loadingDiaog.dismiss();
                String msg = respBean.getMsg();
                if (TextUtils.isEmpty(msg)) {
                    DialogUtil.showDisCoverNetToast(PublishDogDatingActivity.this);
                } else {
                    DialogUtil.showDisCoverNetToast(PublishDogDatingActivity.this, msg);
                }
            }
        });
        uploadingUserHeadImgService.enqueue();
    }

    //发布约会活动
    private void publish_dating(String dogimg) {
        // Builds and sends the appointment. The coordinates come from the current fix or the last
        // stored values, and they are converted with Loc.getBaiduGpsFromGcj before being set on
        // the request.
        LocInfo myLoc = Loc.getLoc();
        if (myLoc != null) {
            if (myLoc.getLoc() != null) {
                latitude = myLoc.getLoc().getLatitude();
                longtitude = myLoc.getLoc().getLongitude();
            }
        }
        LatLng pt = new LatLng(latitude, longtitude);
        //纬度、经度
        pt = Loc.getBaiduGpsFromGcj(pt.latitude, pt.longitude);
        ReleaseAppointmentsBean releaseAppointmentsBean = new ReleaseAppointmentsBean();
        releaseAppointmentsBean.setCity(city);//城市
        // The activity type and cost type are fixed constants for every appointment sent from this
        // screen.
        releaseAppointmentsBean.setActivityType(100039);//活动类型
        releaseAppointmentsBean.setCostType(0);//消费类型
        releaseAppointmentsBean.setSexRequired(sex);//性别要求 0-不限，1-男生，2-女生
        releaseAppointmentsBean.setAvailableTime(time_type);//可约时间
        releaseAppointmentsBean.setVideoRequired(videoRequest);//是否视频约
        releaseAppointmentsBean.setLat(pt.latitude);//纬度
        releaseAppointmentsBean.setLng(pt.longitude);//经度
        releaseAppointmentsBean.setEndTime(TimeUtil.timeWithSettingDay(day_type));
        LogUtils.e("结束时间=" + TimeUtil.timeWithSettingDay(day_type));
        walkADogDto dto = new walkADogDto();
        dto.setAddress(address);
        // The image is set only when dogimg is non-empty, so a publish without a photo sends the
        // walk details with the address alone.
        if(!CheckUtil.isEmpty(dogimg))
        {
            dto.setImg(dogimg);
        }
        releaseAppointmentsBean.setWalkADog(dto);
        ReleaseAppointmentsService releaseAppointmentsService = new ReleaseAppointmentsService(this);
        releaseAppointmentsService.parameter(releaseAppointmentsBean);
        releaseAppointmentsService.callBack(new OnCallBackSuccessListener() {
            @Override
            public void onSuccess(RespBean respBean) {
                super.onSuccess(respBean);
                ReleaseAppointmentsRespBean releaseAppointmentsRespBean = (ReleaseAppointmentsRespBean) respBean;
                // A success without a resp payload counts as a failure: the dialog is closed and a
                // generic toast is shown. Otherwise the chain goes on to refresh the user profile,
                // which keeps the dialog open.
                if (null != releaseAppointmentsRespBean.getResp()) {
                    getUserInfo();
                } else {
                    loadingDiaog.dismiss();
                    DialogUtil.showDisCoverNetToast(PublishDogDatingActivity.this);
                }
            }
        }, new OnCallBackFailListener() {
            @Override
            public void onFail(RespBean respBean) {
                super.onFail(respBean);
                loadingDiaog.dismiss();
                String msg = respBean.getMsg();
                if (TextUtils.isEmpty(msg)) {
                    DialogUtil.showDisCoverNetToast(PublishDogDatingActivity.this);
                } else {
                    DialogUtil.showDisCoverNetToast(PublishDogDatingActivity.this, msg);
                }
            }
        });
        releaseAppointmentsService.enqueue();
    }

    //获取用户信息
    private void getUserInfo() {
        // Fetches the user's profile with most sections turned on and caches it in two database
        // tables when it is non-null. The publish has already succeeded by this point, so both
        // callbacks show "发布成功", notify the listener and finish.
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
                if (userInfo != null) {
                    DbHelperUtils.saveUserInfo(userid, jsonstr);
                    DbHelperUtils.saveBaseUser(userid, userInfo);
                }
                loadingDiaog.dismiss();
                DialogUtil.showDisCoverNetToast(PublishDogDatingActivity.this, "发布成功");
                LogUtils.e("来自页面＝" + frompage);
                // Code 2 is sent back when the screen was opened from UserAppointListActivity and
                // 1 otherwise; the listener receives only the code.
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
                // Failure here affects only the profile refresh, not the appointment, so the user
                // still sees success and the screen closes the same way as on the success path.
                DialogUtil.showDisCoverNetToast(PublishDogDatingActivity.this, "发布成功");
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
