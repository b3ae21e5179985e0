/*
 * Lets the user view and edit a profile. onCreate loads the cached user record from the local
 * database, parses it into the static userdto and fills the views. Each row tap opens a separate
 * edit screen, and the returned result code routes the new value back into both the view and
 * userdto. Photos come either from the camera (request 6) or from an album picker that leaves its
 * choice in OneImageSelectedDto for onResume. The isheadOnclik flag decides whether an image goes
 * through the crop screen (request 11) to become the head image or is uploaded straight into the
 * album. Nothing reaches the server until the bottom bar calls submitData, which posts the whole
 * profile and, on success, writes userdto back to the database.
 */
package cn.prisatro.yopper.activity.usercenter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.prisatro.yopper.MainFrameActivity;
import cn.prisatro.yopper.R;
import cn.prisatro.yopper.Service.Http.OnCallBackFailListener;
import cn.prisatro.yopper.Service.Http.OnCallBackSuccessListener;
import cn.prisatro.yopper.Service.Http.ProfileUser.ProfileUserBean;
import cn.prisatro.yopper.Service.Http.ProfileUser.ProfileUserRespBean;
import cn.prisatro.yopper.Service.Http.ProfileUser.ProfileUserService;
import cn.prisatro.yopper.Service.Http.RespBean;
import cn.prisatro.yopper.Service.Http.UploadingUserHeadImage.UploadingUserHeadImgBean;
import cn.prisatro.yopper.Service.Http.UploadingUserHeadImage.UploadingUserHeadImgRespBean;
import cn.prisatro.yopper.Service.Http.UploadingUserHeadImage.UploadingUserHeadImgService;
import cn.prisatro.yopper.Service.Http.UploadingUserImage.UploadingUserImageBean;
import cn.prisatro.yopper.Service.Http.UploadingUserImage.UploadingUserImageRespBean;
import cn.prisatro.yopper.Service.Http.UploadingUserImage.UploadingUserImageService;
import cn.prisatro.yopper.YPApplication;
import cn.prisatro.yopper.activity.register.HeadImgCompileActivity;
import cn.prisatro.yopper.adapter.UserInfoAblumAdapter;
import cn.prisatro.yopper.data.LoginUserInfo;
import cn.prisatro.yopper.data.Profile;
import cn.prisatro.yopper.data.UserDto;
import cn.prisatro.yopper.photo.OneImageSelectedDto;
import cn.prisatro.yopper.utils.ActivityUtil;
import cn.prisatro.yopper.utils.BackCall;
import cn.prisatro.yopper.utils.BackCallListener;
import cn.prisatro.yopper.utils.CheckUtil;
import cn.prisatro.yopper.utils.CropDirectionUtil;
import cn.prisatro.yopper.utils.DbHelperUtils;
import cn.prisatro.yopper.utils.DialogUtil;
import cn.prisatro.yopper.utils.ImgUtils;
import cn.prisatro.yopper.utils.JsonUtils;
import cn.prisatro.yopper.view.MyGridView;
import cn.prisatro.yopper.view.ShowXCFlowLayout;
import cn.prisatro.yopper.view.cropper.CopperData;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 用户资料编辑
 */
public class UserInfoEditActivity extends MainFrameActivity implements View.OnClickListener {

    private LayoutInflater mInflater;

    private View contextView;

    private TextView title_tv;

    private LinearLayout goback_layout;

    private LinearLayout bottom_layout;

    private LinearLayout dislike_layout;// 不喜欢

    private TextView dislike_tv;

    private LinearLayout like_layout;// 喜欢

    private TextView like_tv;

    private LinearLayout height_layout;// 身高

    private TextView height_tv;

    private LinearLayout age_layout;// 年龄

    private TextView age_level_tv;

    private TextView age_tv;

    private LinearLayout weight_layout;// 体重

    private TextView weight_tv;

    private LinearLayout emotional_layout;// 情感

    private TextView emotional_tv;

    private LinearLayout income_layout;// 收入

    private TextView income_tv;

    private LinearLayout profession_layout;// 职业

    private TextView profession_tv;

    private LinearLayout lable_layout;// 标签

    private ShowXCFlowLayout albe_flow_layout;

    private LinearLayout nick_name_layout;// 昵称

    private TextView nick_name_tv;

    private LinearLayout home_layout;// 家乡

    private TextView home_tv;

    private MyGridView ablum_recyclerView;

    private TextView hint_layout;

    private RelativeLayout user_info_edit_head_img_layout;

    private ImageView head_img_tv;

    private TextView user_info_edit_head_img_tv;

    private TextView user_info_edit_progress_tv;

    private UserInfoAblumAdapter adapter;

    private TextView user_info_edit_no_lable_tv;

    /**
     * Screen width in pixels, read in onCreate. initComponent uses it to make the head image area
     * a square as wide as the screen, so it must be set before initComponent runs.
     */
    private int mDisplay_width;

    /**
     * Id whose cached record is loaded and whose profile is submitted. It comes from the "userId"
     * extra and falls back to the logged-in user when extras exist without that key. It stays 0
     * when the intent carries no extras at all.
     */
    private int userID;

    /**
     * Crop result returned by the head-image crop screen under request 11; its cropped image path
     * is what gets uploaded as the new head image.
     */
    private CopperData copperData;


    /**
     * Routes the next picked or captured image: true after tapping the head image text, false
     * after tapping the album's "suppose" cell. Because it is static, the value outlives this
     * instance and is shared with any other instance of this activity.
     */
    private static boolean isheadOnclik = false;

    /**
     * Working copy of the profile. Every edit-screen result case writes into it, and submitData
     * posts it. It is static, so it is shared across instances. It stays null when no cached
     * record could be parsed, and onClick uses that null to block edits.
     */
    private static UserDto userdto;

    /**
     * Absolute path the camera is told to write to. It is set before capture is launched with
     * request 6 and read back in onActivityResult, which takes the image from this path rather
     * than from the returned intent.
     */
    private String car_filePath;// 拍照的原图
    /**
     * File Uri for car_filePath, handed to the camera as EXTRA_OUTPUT.
     */
    private Uri url;

    /****
     * dialog
     *******/
    private Dialog dialog;
    /**
     * Each dialog is kept in a field so that a callback defined below can dismiss it later. Every
     * show site builds a new dialog instance right before showing it.
     */
    private Dialog loadingDiaog;
    private Dialog hintdialog;
    private Dialog photoDialog;
    private Dialog albumhandleDialog;
    private Dialog imgdialog;

    /**
     * Countdown started after a successful save; when it finishes it dismisses the success hint
     * and closes the activity.
     */
    private SuccessTimer successtimer;


    /**
     * Grid position of the last tapped album cell. PhotoOperateBackCall removes the entry at this
     * same index from userdto's album when delete is chosen.
     */
    private int ablumClickposition;

    /**
     * Builds the screen in a fixed order. Inflation and the screen width come first because
     * initComponent sizes the head image from that width. getDbUserData runs last because it fills
     * the views that initComponent has just bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        PushAgent.getInstance(this).onAppStart();
        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contextView = mInflater.inflate(R.layout.user_info_edit_activity, null);
        setContentView(contextView);
        Display mDisplay = getWindowManager().getDefaultDisplay();
        mDisplay_width = mDisplay.getWidth();
        initComponent();
        Bundle bunble = getIntent().getExtras();
        if (bunble != null) {
            userID = bunble.getInt("userId", YPApplication.getInstance().loginUser.getUserId());
        }
        // Reassigned on each creation. When no cached record exists or it fails to parse, this
        // becomes null and the views keep their layout defaults.
        userdto = getDbUserData(userID);
    }

    /**
     * Rebuilds the tag chips from scratch. Existing children are removed first, so repeated calls
     * never stack duplicates. Every chip shares one MarginLayoutParams with 10 px side margins and
     * 5 px vertical margins.
     */
    private void initLableViews(String[] lableList) {
        albe_flow_layout.removeAllViews();
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = 10;
        lp.rightMargin = 10;
        lp.topMargin = 5;
        lp.bottomMargin = 5;
        // A null or empty array leaves the flow layout empty after the removal above.
        if (lableList != null && lableList.length > 0) {
            TextView view;
            for (int i = 0; i < lableList.length; i++) {
                view = new TextView(this);
                view.setText(lableList[i]);
                view.setTextSize(12);
                view.setTextColor(getResources().getColor(R.color.text_color_818fb7));
                view.setBackgroundDrawable(getResources().getDrawable(R.drawable.lable_show_bg));
                albe_flow_layout.addView(view, lp);
            }
        }
    }

    /**
     * Consumes an image choice left in the static OneImageSelectedDto fields. The album picker is
     * started with startActivity rather than for a result, so its choice arrives here when this
     * page resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Page-level analytics start, paired with onPageEnd in onPause.
        MobclickAgent.onPageStart("资料编辑");
        MobclickAgent.onResume(this);
        String file_Path = OneImageSelectedDto.select_image_path;
        int w = OneImageSelectedDto.select_image_w;
        int h = OneImageSelectedDto.select_image_h;
        // The shared fields are reset before handling, so the same choice is processed only once,
        // even if handling fails or onResume runs again later.
        OneImageSelectedDto.select_image_path = "";
        OneImageSelectedDto.select_image_w = 0;
        OneImageSelectedDto.select_image_h = 0;
        if (!CheckUtil.isEmpty(file_Path)) {
            // A width and height of zero means no usable size was recorded, so the pick is
            // rejected with the failure toast.
            if (w == 0 && h == 0) {

                DialogUtil.showDisCoverNetToast(this, "选取失败，请重新选择上传！");
            } else if (w < 640 && h < 640) {
                imgdialog = DialogUtil.createHintOperateDialog(this, "",
                        "你选择的图片尺寸过小", "", "确认", ImgHintbackCallListener);
                if (!this.isFinishing()) {
                    imgdialog.show();
                }
            } else {
                // Head image branch: the picked file is resized and saved as a new file, then
                // passed to HeadImgCompileActivity with request code 11. The crop result returns
                // through onActivityResult, which uploads it.
                if (isheadOnclik) {
                    File file = new File(file_Path);
                    if (file.exists()) {
                        LogUtils.e("头像11111");
                        Bitmap bm = ImgUtils.resizesBitmap(file_Path);
                        if (bm != null) {
                            String filePath = ImgUtils.saveImgFile(this, bm);
                            LogUtils.e("头像11111=" + filePath);
                            // The bitmap has already been written to disk by saveImgFile, so it is
                            // recycled at once to free its pixel memory before the crop screen
                            // opens.
                            bm.recycle();
                            System.gc();
                            if (!TextUtils.isEmpty(filePath)) {
                                // 跳转到编辑头像//
                                CropDirectionUtil.cropDirection(this, HeadImgCompileActivity.class, 11, filePath);
                            } else {
                                DialogUtil.showDisCoverNetToast(this,
                                        "选取失败，请重新选择上传！");
                            }
                        } else {
                            DialogUtil.showDisCoverNetToast(this,
                                    "选取失败，请重新选择上传！");
                        }
                    } else {
                        DialogUtil.showDisCoverNetToast(this,
                                "选取失败，请重新选择上传！");
                    }

                } else {
                    // Album branch: the image is resized, saved and uploaded directly, without
                    // cropping.
                    LogUtils.e("图片大小=" + "w=" + w + "----h=" + h);
                    setUriBitmap(file_Path);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("资料编辑");
        MobclickAgent.onPause(this);
    }

    /**
     * Binds the views and registers this activity as the click listener for the back bar, the
     * submit bar, the head image text and each profile row. onClick then dispatches those clicks
     * by view id.
     */
    private void initComponent() {
        bottom_layout = (LinearLayout) contextView.findViewById(R.id.user_info_edit_bottom_layout);
        bottom_layout.setOnClickListener(this);
        title_tv = (TextView) contextView.findViewById(R.id.user_info_edit_title_tv);
        goback_layout = (LinearLayout) contextView.findViewById(R.id.user_info_edit_goback_layout);
        goback_layout.setOnClickListener(this);

        /****
         * 不喜欢
         */
        dislike_layout = (LinearLayout) contextView.findViewById(R.id.user_info_edit_dislike_layout);
        dislike_tv = (TextView) contextView.findViewById(R.id.user_info_edit_dislike_detail_tv);
        dislike_layout.setOnClickListener(this);
        /****
         * 喜欢
         */
        like_layout = (LinearLayout) contextView.findViewById(R.id.user_info_edit_like_layout);
        like_tv = (TextView) contextView.findViewById(R.id.user_info_edit_like_detail_tv);
        like_layout.setOnClickListener(this);
        /****
         * 家乡
         **/
        home_layout = (LinearLayout) contextView.findViewById(R.id.user_info_edit_home_layout);
        home_tv = (TextView) contextView.findViewById(R.id.user_info_edit_home_detail_tv);
        home_layout.setOnClickListener(this);

        /****
         * 年龄
         **/
        age_layout = (LinearLayout) contextView.findViewById(R.id.user_info_edit_age_layout);
        age_tv = (TextView) contextView.findViewById(R.id.user_info_edit_age_detail_tv);
        age_level_tv = (TextView) contextView.findViewById(R.id.user_info_edit_age_detail_level_tv);
        age_layout.setOnClickListener(this);
        /****
         * 身高
         **/
        height_layout = (LinearLayout) contextView.findViewById(R.id.user_info_edit_height_layout);
        height_tv = (TextView) contextView.findViewById(R.id.user_info_edit_height_detail_tv);
        height_layout.setOnClickListener(this);
        /****
         * 体重
         **/
        weight_layout = (LinearLayout) contextView.findViewById(R.id.user_info_edit_weight_layout);
        weight_tv = (TextView) contextView.findViewById(R.id.user_info_edit_weight_detail_tv);
        weight_layout.setOnClickListener(this);
        /****
         * 情感
         **/
        emotional_layout = (LinearLayout) contextView.findViewById(R.id.user_info_edit_emotional_layout);
        emotional_tv = (TextView) contextView.findViewById(R.id.user_info_edit_emo_detail_tv);
        emotional_layout.setOnClickListener(this);
        /****
         * 收入
         **/
        income_layout = (LinearLayout) contextView.findViewById(R.id.user_info_edit_income_layout);
        income_tv = (TextView) contextView.findViewById(R.id.user_info_edit_income_tv);
        income_layout.setOnClickListener(this);
        /****
         * 职业
         **/
        profession_layout = (LinearLayout) contextView.findViewById(R.id.user_info_edit_profession_layout);
        profession_tv = (TextView) contextView.findViewById(R.id.user_info_edit_profession_detail_tv);
        profession_layout.setOnClickListener(this);
        /****
         * 标签
         **/
        lable_layout = (LinearLayout) contextView.findViewById(R.id.user_info_edit_lable_layout);
        albe_flow_layout = (ShowXCFlowLayout) contextView.findViewById(R.id.user_info_edit_lable_flowlayout);
        lable_layout.setOnClickListener(this);
        user_info_edit_no_lable_tv = (TextView) contextView.findViewById(R.id.user_info_edit_no_lable_tv);
        /****
         * 相册
         */
        ablum_recyclerView = (MyGridView) contextView.findViewById(R.id.user_info_edit_album_gridview);

        /**
         * 昵称
         */
        nick_name_layout = (LinearLayout) contextView.findViewById(R.id.user_info_edit_name_layout);
        nick_name_tv = (TextView) contextView.findViewById(R.id.user_info_edit_name_detail_tv);
        nick_name_layout.setOnClickListener(this);
        // 提示布局
        hint_layout = (TextView) contextView.findViewById(R.id.user_info_edit_hint_tv);
        // 头像
        user_info_edit_head_img_layout = (RelativeLayout) contextView
                .findViewById(R.id.user_info_edit_head_img_layout);
        // Makes the head image container square, with sides equal to the screen width. The cast
        // assumes its parent is a LinearLayout.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) user_info_edit_head_img_layout
                .getLayoutParams();
        linearParams.height = mDisplay_width;
        linearParams.width = mDisplay_width;
        user_info_edit_head_img_layout.setLayoutParams(linearParams);
        head_img_tv = (ImageView) contextView.findViewById(R.id.user_info_edit_head_img_iv);
        user_info_edit_head_img_tv = (TextView) contextView.findViewById(R.id.user_info_edit_head_img_tv);
        user_info_edit_progress_tv = (TextView) contextView
                .findViewById(R.id.user_info_edit_progress_tv);
        user_info_edit_head_img_tv.setOnClickListener(this);

        adapter = new UserInfoAblumAdapter(this);
        ablum_recyclerView.setAdapter(adapter);
        // Grid taps branch on the cell's string. "suppose" opens the photo source dialog for a new
        // album photo, "album_invite" is ignored, and any other entry offers a delete dialog.
        ablum_recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored before the branch so that a later delete removes the tapped entry.
                ablumClickposition = position;
                if (TextUtils.equals(adapter.getData().get(position).toString().trim(), "suppose")) {
                    if (!isFinishing()) {
                        // Cleared so that onResume and the camera result route the chosen image to
                        // album upload rather than to head cropping.
                        isheadOnclik = false;
                        photoDialog = DialogUtil.createPhotoDialog(UserInfoEditActivity.this,
                                "上传真实生活照会更受欢迎",
                                "拍照",
                                "相册选取", false,
                                new PhotoMiBackCall());
                        if (!isFinishing()) {
                            photoDialog.show();
                        }

                    }
                } else {
                    if (!TextUtils.equals(adapter.getData().get(position).toString().trim(), "album_invite")) {
                        albumhandleDialog = DialogUtil.createOperateDialog(
                                UserInfoEditActivity.this,
                                "操作",
                                "删除",
                                "取消",
                                "", false, true, true, new PhotoOperateBackCall());
                        if (!isFinishing()) {
                            albumhandleDialog.show();
                        }
                    }
                }

            }
        });

    }

    /**
     * Fills the views from a UserDto. Empty text fields show "未填写" in light grey and filled ones
     * turn black, so the colour signals whether a value is set. It also rebuilds the album grid
     * and the tag chips.
     */
    private void setDateToView(final UserDto dto) {
        if (!CheckUtil.isEmpty(dto.getProfile().getName())) {
            title_tv.setText(dto.getProfile().getName());
        }
        if (!CheckUtil.isEmpty(dto.getProfile().getHeadImg())) {
            String imageurl = ImgUtils.DealImageUrl(dto.getProfile().getHeadImg(), 640, 640);
            Glide.with(this)
                    .load(imageurl)
                    .into(head_img_tv);
        }
        // Status 0 shows the hint text; any other status hides it.
        if (dto.getProfile().getStatus() == 0) {
            hint_layout.setVisibility(View.VISIBLE);
        } else {
            hint_layout.setVisibility(View.GONE);
        }
        if (!CheckUtil.isEmpty(dto.getProfile().getName())) {
            nick_name_tv.setText(dto.getProfile().getName());
        }

        if (!CheckUtil.isEmpty(dto.getProfile().getDislikes())) {
            dislike_tv.setText(dto.getProfile().getDislikes());
            dislike_tv.setTextColor(getResources().getColor(R.color.text_color_black));
        } else {
            dislike_tv.setText("未填写");
            dislike_tv.setTextColor(getResources().getColor(R.color.text_color_light_grey));

        }
        if (!CheckUtil.isEmpty(dto.getProfile().getLikes())) {
            like_tv.setText(dto.getProfile().getLikes());
            like_tv.setTextColor(getResources().getColor(R.color.text_color_black));
        } else {
            like_tv.setText("未填写");
            like_tv.setTextColor(getResources().getColor(R.color.text_color_light_grey));
        }
        if (!CheckUtil.isEmpty(dto.getProfile().getHometown())) {
            home_tv.setText(dto.getProfile().getHometown());
            home_tv.setTextColor(getResources().getColor(R.color.text_color_black));
        } else {
            home_tv.setText("未填写");
            home_tv.setTextColor(getResources().getColor(R.color.text_color_light_grey));
        }
        // Income and relationship are nullable codes. When present, setIncomeData and
        // setEmotionalData turn them into labels.
        if (dto.getProfile().getIncomeLevel() != null) {
            setIncomeData(dto.getProfile().getIncomeLevel());
        } else {
            income_tv.setText("未填写");
            income_tv.setTextColor(getResources().getColor(R.color.text_color_light_grey));
        }
        if (!CheckUtil.isEmpty(dto.getProfile().getCareer())) {
            profession_tv.setText(dto.getProfile().getCareer());
            profession_tv.setTextColor(getResources().getColor(R.color.text_color_black));
        } else {
            profession_tv.setText("未填写");
            profession_tv.setTextColor(getResources().getColor(R.color.text_color_light_grey));
        }

        if (dto.getProfile().getRelationship() == null) {
            emotional_tv.setText("未填写");
            emotional_tv.setTextColor(getResources().getColor(R.color.text_color_light_grey));
        } else {
            setEmotionalData(dto.getProfile().getRelationship());
        }

        if (dto.getProfile().getHeight() == null) {
            height_tv.setText("未填写");
            height_tv.setTextColor(getResources().getColor(R.color.text_color_light_grey));

        } else {
            height_tv.setText(dto.getProfile().getHeight() + "cm");
            height_tv.setTextColor(getResources().getColor(R.color.text_color_black));

        }
        if (dto.getProfile().getWeight() == null) {
            weight_tv.setText("未填写");
            weight_tv.setTextColor(getResources().getColor(R.color.text_color_light_grey));

        } else {
            weight_tv.setTextColor(getResources().getColor(R.color.text_color_black));
            weight_tv.setText(dto.getProfile().getWeight() + "kg");
        }

        if (dto.getProfile().getAge() == null) {
            age_tv.setText("未填写");
            age_tv.setTextColor(getResources().getColor(R.color.text_color_light_grey));
            age_level_tv.setVisibility(View.GONE);
        } else {
            // With birthday privacy on, the age shows as "保密" and the generation label is hidden.
            // Otherwise both the number and the label from transAgeToStr are shown.
            if (dto.getProfile().isBirthdayPrivacy()) {
                age_level_tv.setVisibility(View.GONE);
                age_tv.setText("保密");
            } else {
                age_level_tv.setVisibility(View.VISIBLE);
                age_level_tv.setText(transAgeToStr(dto.getProfile().getAge()));
                age_tv.setText(dto.getProfile().getAge() + "");
            }
            age_tv.setTextColor(getResources().getColor(R.color.text_color_black));
        }
        // Completion is treated as a percentage. At 100 or more the progress text is hidden; below
        // that it reads, for example, "完善度60%".
        if (dto.getProfile().getCompletion() >= 100) {
            user_info_edit_progress_tv.setVisibility(View.GONE);
        } else {
            user_info_edit_progress_tv.setVisibility(View.VISIBLE);
            user_info_edit_progress_tv.setText("完善度" + dto.getProfile().getCompletion() + "%");
        }

        // When the album is under its maximum, changeAlbumData appends the "suppose" marker to the
        // album list itself. After this call userdto's album can therefore hold that marker, which
        // upload and submit code later skip.
        adapter.setData(changeAlbumData(dto.getAlbum(), dto.getAlbumMax()));
        adapter.notifyDataSetChanged();

        String tagStr = dto.getProfile().getTags();
        // The literal text "null" is treated like an empty value. A single tag with no comma
        // becomes a one-element array, while "a,b" splits into two chips.
        if (!CheckUtil.isEmpty(tagStr) && !tagStr.equals("null")) {
            user_info_edit_no_lable_tv.setVisibility(View.GONE);
            albe_flow_layout.setVisibility(View.VISIBLE);
            if (tagStr.contains(",")) {
                String[] tas = tagStr.split(",");
                initLableViews(tas);
            } else {
                String[] tas = {tagStr};
                initLableViews(tas);
            }
        } else {

            user_info_edit_no_lable_tv.setVisibility(View.VISIBLE);
            albe_flow_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Turns an age into a half-decade generation label. The born year is the current year minus
     * the age; its tens digit is kept, and its units digit picks "0后" for 0 to 4 or "5后" for 5 to
     * 9. A born year ending in digits 9 and 3 gives "90后", and one ending in 8 and 7 gives "85后".
     */
    private String transAgeToStr(int age) {
        int born_year = getYear() - age;
        int shiwei_num = (born_year / 10) % 10;
        int gewei_num = born_year % 10;
        String lone_str;
        if (gewei_num >= 0 && gewei_num < 5) {
            lone_str = "0后";
        } else {
            lone_str = "5后";
        }
        return shiwei_num + lone_str;
    }

    /**
     * Current year from the default calendar, used as the reference year in transAgeToStr.
     */
    public int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * Builds the grid's list from the album and its maximum size. A null album yields just
     * ["suppose"]. Under the maximum, the album list itself is reused: its first "suppose" is
     * removed and one is appended, so the add cell ends up last. With max 6 and 3 photos, the grid
     * shows 4 cells. At or over the maximum, a subList view of the first max entries is returned,
     * with no add cell.
     */
    private List<String> changeAlbumData(List<String> ablumList, int max) {
        List<String> dolist = new ArrayList<String>();
        if (ablumList == null) {
            dolist.add("suppose");
            return dolist;
        }

        if (ablumList.size() < max) {
            dolist = ablumList;


            // Only the first marker is removed. The loop stops right after remove, so the indices
            // shifted by the removal are never read.
            for (int i = 0; i < dolist.size(); i++) {
                if (TextUtils.equals(dolist.get(i).toString().trim(), "suppose")) {
                    dolist.remove(i);
                    break;
                }
            }
            dolist.add("suppose");
            return dolist;
        }

        if (ablumList.size() >= max) {
            dolist = ablumList.subList(0, max);
            return dolist;
        }
        return dolist;
    }

    /**
     * Loads the cached record for userid and parses its stored JSON response into a UserDto. When
     * parsing succeeds, it fills the views as a side effect. Returns null when no row exists or
     * the JSON does not parse.
     */
    private UserDto getDbUserData(int userid) {
        UserDto userInfo = null;
        LoginUserInfo loginUserInfo = DbHelperUtils.getUserInfo(userid);
        if (loginUserInfo != null) {
            userInfo = JsonUtils.fromJson(loginUserInfo.getResp(),
                    UserDto.class);
            if (userInfo != null) {
                setDateToView(userInfo);
            }
        }
        return userInfo;

    }

    /**
     * Dispatches taps by view id. While userdto is null, only back and submit respond, because
     * every other branch reads userdto's profile. Each profile row opens its edit screen with the
     * current value, passing the same number both to jumpForResult and in the bundle as
     * "intent_result_code".
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (userdto == null && id != R.id.user_info_edit_goback_layout && id != R.id.user_info_edit_bottom_layout) {
            return;
        }
        Bundle bundle = new Bundle();
        switch (id) {
            case R.id.user_info_edit_goback_layout:
                dialog = DialogUtil.createHintOperateDialog(this, "提示",
                        "放弃修改资料?",
                        "放弃",
                        "继续编辑", backCallListener);
                if (!isFinishing()) {
                    dialog.show();
                }
                break;
            case R.id.user_info_edit_bottom_layout:
                // The loading dialog is shown before submitData runs. submitData dismisses it on
                // success, on failure, or at once when userdto is null.
                loadingDiaog = DialogUtil.LoadingDialog(this, "正在更新个人资料");
                if (!isFinishing()) {
                    loadingDiaog.show();
                }
                submitData();
                break;
            case R.id.user_info_edit_head_img_tv:
                // A fresh CopperData is made on each head image tap. isheadOnclik is set so that
                // the chosen image goes to the crop screen.
                copperData = new CopperData();
                if (!isFinishing()) {
                    isheadOnclik = true;
                    photoDialog = DialogUtil.createPhotoDialog(this, "上传头像",
                            "拍照",
                            "相册选取", true,
                            new PhotoMiBackCall());
                    if (!isFinishing()) {
                        photoDialog.show();
                    }

                }

                break;
            case R.id.user_info_edit_name_layout:// 昵称
                bundle.putString("user_name", userdto.getProfile().getName());
                bundle.putInt("intent_result_code", 6600);
                ActivityUtil.jumpForResult(UserInfoEditActivity.this, EditUserNameActivity.class, bundle,
                        6600, 0, 100);
                break;
            case R.id.user_info_edit_age_layout:// 年龄
                // Null numeric values get defaults for the edit screens: age 14, relationship 0,
                // height 150, weight 30 and income 1. Text fields such as name, career and
                // hometown are passed as they are, possibly null.
                if (userdto.getProfile().getAge() == null) {
                    bundle.putInt("user_age", 14);
                } else {
                    bundle.putInt("user_age", userdto.getProfile().getAge());
                }
                bundle.putBoolean("user_age_visibility", userdto.getProfile().isBirthdayPrivacy());
                bundle.putInt("intent_result_code", 6608);
                ActivityUtil.jumpForResult(UserInfoEditActivity.this, EditUserAgeActivity.class, bundle,
                        6608, 0, 100);
                break;
            case R.id.user_info_edit_emotional_layout:// 情感
                if (userdto.getProfile().getRelationship() == null) {
                    bundle.putInt("user_emotional", 0);
                } else {
                    bundle.putInt("user_emotional", userdto.getProfile().getRelationship());
                }
                bundle.putInt("intent_result_code", 6605);
                ActivityUtil.jumpForResult(UserInfoEditActivity.this, EditUserEmotionalActivity.class,
                        bundle, 6605, 0, 100);
                break;
            case R.id.user_info_edit_height_layout:// 身高
                if (userdto.getProfile().getHeight() == null) {
                    bundle.putInt("user_height", 150);
                } else {
                    bundle.putInt("user_height", userdto.getProfile().getHeight());
                }
                bundle.putInt("intent_result_code", 6606);
                ActivityUtil.jumpForResult(UserInfoEditActivity.this, EditUserHeightActivity.class, bundle,
                        6606, 0, 100);
                break;
            case R.id.user_info_edit_weight_layout:// 体重
                if (userdto.getProfile().getWeight() == null) {
                    bundle.putInt("user_weight", 30);
                } else {
                    bundle.putInt("user_weight", userdto.getProfile().getWeight());
                }
                bundle.putInt("intent_result_code", 6607);
                ActivityUtil.jumpForResult(UserInfoEditActivity.this, EditUserWeightActivity.class, bundle,
                        6607, 0, 100);
                break;
            case R.id.user_info_edit_profession_layout:// 职业
                bundle.putString("user_profession", userdto.getProfile().getCareer());
                bundle.putInt("intent_result_code", 6604);
                ActivityUtil.jumpForResult(UserInfoEditActivity.this, EditUserProfessionActivity.class,
                        bundle, 6604, 0, 100);
                break;
            case R.id.user_info_edit_income_layout:// 收入
                if (userdto.getProfile().getIncomeLevel() == null) {
                    bundle.putInt("user_income", 1);
                } else {
                    bundle.putInt("user_income", userdto.getProfile().getIncomeLevel());
                }
                bundle.putInt("intent_result_code", 6603);
                ActivityUtil.jumpForResult(UserInfoEditActivity.this, EditUserIncomeActivity.class, bundle,
                        6603, 0, 100);
                break;
            case R.id.user_info_edit_lable_layout:
                // Empty tags are sent to the tag editor as "" rather than null.
                if (CheckUtil.isEmpty(userdto.getProfile().getTags())) {
                    bundle.putString("user_lable", "");
                } else {
                    bundle.putString("user_lable", userdto.getProfile().getTags());
                }
                bundle.putInt("intent_result_code", 6609);
                ActivityUtil.jumpForResult(UserInfoEditActivity.this, EditUserLableActivity.class, bundle,
                        6609, 0, 100);
                break;
            case R.id.user_info_edit_home_layout:// 家乡
                bundle.putString("user_hometown", userdto.getProfile().getHometown());
                bundle.putInt("intent_result_code", 6610);
                ActivityUtil.jumpForResult(UserInfoEditActivity.this, EditUserHomeTownActivity.class, bundle,
                        6610, 0, 100);

                break;
            case R.id.user_info_edit_like_layout://  喜欢
                bundle.putString("user_like", userdto.getProfile().getLikes());
                bundle.putInt("intent_result_code", 6602);
                ActivityUtil.jumpForResult(UserInfoEditActivity.this, EditUserLikeActivity.class, bundle,
                        6602, 0, 100);
                break;
            case R.id.user_info_edit_dislike_layout:// 不喜欢
                bundle.putString("user_dislike", userdto.getProfile().getDislikes());
                bundle.putInt("intent_result_code", 6601);
                ActivityUtil.jumpForResult(UserInfoEditActivity.this, EditUserDisLikeActivity.class, bundle,
                        6601, 0, 100);
                break;

            default:
                break;
        }
    }

    /**
     * Handles two kinds of return. The first switch keys on resultCode and matches the numbers
     * given to the edit screens as "intent_result_code" (6600 to 6610); each case updates the row
     * and the matching userdto field. The second switch keys on requestCode, for the camera (6)
     * and the crop screen (11). A missing bundle leaves the profile fields unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bundle bundle = null;
        if (data != null) {
            bundle = data.getExtras();
        }
        switch (resultCode) {
            case 6600:// 昵称
                if (bundle != null) {
                    String user_name = bundle.getString("user_name");
                    if (!CheckUtil.isEmpty(user_name)) {
                        nick_name_tv.setText(user_name);
                        // An empty name result keeps the previous name, both on screen and in
                        // userdto.
                        userdto.getProfile().setName(user_name);
                    }
                }
                break;
            case 6601:// 不喜欢
                if (bundle != null) {
                    String dislike_str = bundle.getString("user_dislike");
                    // An empty result clears the field to "" and shows "未填写" in grey. The like,
                    // profession and hometown cases below follow the same pattern.
                    if (!CheckUtil.isEmpty(dislike_str)) {
                        dislike_tv.setText(dislike_str);
                        userdto.getProfile().setDislikes(dislike_str);
                        dislike_tv.setTextColor(getResources().getColor(R.color.text_color_black));
                    } else {
                        dislike_tv.setText("未填写");
                        userdto.getProfile().setDislikes("");
                        dislike_tv.setTextColor(getResources().getColor(R.color.text_color_light_grey));

                    }
                }
                break;
            case 6602:// 喜欢
                if (bundle != null) {
                    String like_str = bundle.getString("user_like");
                    if (!CheckUtil.isEmpty(like_str)) {
                        like_tv.setText(like_str);
                        userdto.getProfile().setLikes(like_str);
                    }
                    if (!CheckUtil.isEmpty(like_str)) {
                        like_tv.setText(like_str);
                        userdto.getProfile().setLikes(like_str);
                        like_tv.setTextColor(getResources().getColor(R.color.text_color_black));
                    } else {
                        like_tv.setText("未填写");
                        userdto.getProfile().setLikes("");
                        like_tv.setTextColor(getResources().getColor(R.color.text_color_light_grey));

                    }
                }
                break;
            case 6603:// 收入
                if (bundle != null) {
                    // Bundle.getInt falls back to 0 when the key is missing, so a bundle without
                    // "user_income" sets income level 0; the same holds for the other numeric
                    // results.
                    int income_id = bundle.getInt("user_income");
                    setIncomeData(income_id);
                    userdto.getProfile().setIncomeLevel(income_id);
                }
                break;
            case 6604:// 职业
                if (bundle != null) {
                    String pro_str = bundle.getString("user_profession");
                    if (!CheckUtil.isEmpty(pro_str)) {
                        profession_tv.setText(pro_str);
                        userdto.getProfile().setCareer(pro_str);
                        profession_tv.setTextColor(getResources().getColor(R.color.text_color_black));

                    } else {
                        profession_tv.setText("未填写");
                        userdto.getProfile().setCareer("");
                        profession_tv.setTextColor(getResources().getColor(R.color.text_color_light_grey));

                    }
                }
                break;
            case 6605:// 情感状况
                if (bundle != null) {
                    int emo_type = bundle.getInt("user_emotional");
                    setEmotionalData(emo_type);
                    userdto.getProfile().setRelationship(emo_type);
                }
                break;
            case 6606:// 身高
                if (bundle != null) {
                    int height_num = bundle.getInt("user_height");
                    height_tv.setText(height_num + "cm");
                    height_tv.setTextColor(getResources().getColor(R.color.text_color_black));
                    userdto.getProfile().setHeight(height_num);
                }
                break;
            case 6607:// 体重
                if (bundle != null) {
                    int weight_num = bundle.getInt("user_weight");
                    weight_tv.setText(weight_num + "kg");
                    weight_tv.setTextColor(getResources().getColor(R.color.text_color_black));
                    userdto.getProfile().setWeight(weight_num);
                }
                break;
            case 6608:// 年龄
                if (bundle != null) {
                    // Age and privacy are both stored even when privacy hides the number, so the
                    // real age is still submitted.
                    boolean age_visibility = bundle.getBoolean("user_age_visibility");
                    int age = bundle.getInt("user_age");
                    if (age_visibility) {
                        age_level_tv.setVisibility(View.GONE);
                        age_tv.setText("保密");
                    } else {
                        age_level_tv.setVisibility(View.VISIBLE);
                        age_level_tv.setText(transAgeToStr(age));
                        age_tv.setText(age + "");
                    }
                    age_tv.setTextColor(getResources().getColor(R.color.text_color_black));
                    userdto.getProfile().setAge(age);
                    userdto.getProfile().setBirthdayPrivacy(age_visibility);
                }
                break;
            case 6609:// 标签
                if (bundle != null) {
                    String allLableList = bundle.getString("user_lable");

                    LogUtils.e("0999=" + allLableList);
                    // Uses the same "null" and comma handling as setDateToView. The raw
                    // comma-separated string is what gets stored and later submitted.
                    if (!CheckUtil.isEmpty(allLableList) && !allLableList.equals("null")) {
                        user_info_edit_no_lable_tv.setVisibility(View.GONE);
                        albe_flow_layout.setVisibility(View.VISIBLE);
                        userdto.getProfile().setTags(allLableList);
                        if (allLableList.contains(",")) {
                            String[] tas = allLableList.split(",");
                            initLableViews(tas);
                        } else {
                            String[] tas = {allLableList};
                            initLableViews(tas);
                        }
                    } else {
                        userdto.getProfile().setTags("");
                        user_info_edit_no_lable_tv.setVisibility(View.VISIBLE);
                        albe_flow_layout.setVisibility(View.GONE);
                    }
                }
                break;
            case 6610:// 家乡
                if (bundle != null) {
                    String home_str = bundle.getString("user_hometown");
                    if (!CheckUtil.isEmpty(home_str)) {
                        home_tv.setText(home_str);
                        userdto.getProfile().setHometown(home_str);
                        home_tv.setTextColor(getResources().getColor(R.color.text_color_black));
                    } else {
                        home_tv.setText("未填写");
                        userdto.getProfile().setHometown("");
                        home_tv.setTextColor(getResources().getColor(R.color.text_color_light_grey));
                    }
                }
                break;
        }
        switch (requestCode) {
            // 拍照
            case 6:
                // The camera writes to car_filePath, so the path set before launch is used here. A
                // cancelled or failed capture only shows the failure toast.
                if (resultCode == RESULT_OK) {
                    if (car_filePath != null) {
                        if (isheadOnclik) {
                            photoHeadDeal();
                        } else {
                            setUriBitmap(car_filePath);
                        }
                    } else {
                        DialogUtil.showDisCoverNetToast(this,
                                "选取失败，请重新选择上传！");
                    }
                } else {
                    DialogUtil.showDisCoverNetToast(this,
                            "选取失败，请重新选择上传！");
                }
                break;
            // 单张照片编辑之后返回
            case 11:
                if (data != null) {
                    // The crop screen returns a serialized CopperData; its cropped image path is
                    // uploaded as the new head image.
                    copperData = (CopperData) data.getExtras().getSerializable("copperData");
                    if (copperData != null) {
                        String albumImg = copperData.getCroppedImage();
                        douploadingUserHeadImg(albumImg);
                    } else {
                        DialogUtil.showDisCoverNetToast(this,
                                "选取失败，请重新选择上传！");
                    }
                } else {
                    DialogUtil.showDisCoverNetToast(this,
                            "选取失败，请重新选择上传！");
                }
                break;
        }

    }

    /**
     * Camera counterpart of the head branch in onResume. It resizes the captured file, saves a
     * copy, recycles the bitmap and opens the crop screen with request 11, whose result is handled
     * in onActivityResult.
     */
    private void photoHeadDeal() {
        Bitmap bm = ImgUtils.resizesBitmap(car_filePath);
        if (bm != null) {
            String file_Path = ImgUtils.saveImgFile(this, bm);
            bm.recycle();
            CropDirectionUtil.cropDirection(this, HeadImgCompileActivity.class, 11,
                    file_Path);
        } else {
            DialogUtil.showDisCoverNetToast(this, "选取失败，请重新选择上传！");
        }
    }

    /**
     * Album-photo path shared by camera and picker results: resize, save a copy, then upload that
     * copy. A null bitmap or an empty saved path shows the failure toast and uploads nothing.
     */
    private void setUriBitmap(String file_Path) {
        Bitmap bm = ImgUtils.resizesBitmap(file_Path);
        if (bm != null) {
            String filePath = ImgUtils.saveImgFile(this, bm);
            if (!CheckUtil.isEmpty(filePath)) {
                douploadingUserImg(filePath);
            } else {
                DialogUtil.showDisCoverNetToast(this, "选取失败，请重新选择上传！");
            }
        } else {
            DialogUtil.showDisCoverNetToast(this, "选取失败，请重新选择上传！");
        }
    }

    /**
     * Uploads one album photo, with only a success listener passed. On success the first "suppose"
     * marker is removed from userdto's album and the returned URL is appended. changeAlbumData
     * then re-adds the add cell while room remains: with max 6, a fifth photo still leaves a cell,
     * and a sixth fills the grid.
     */
    private void douploadingUserImg(String filePath) {
        final UploadingUserImageBean imageBean = new UploadingUserImageBean();
        imageBean.setFilePath(filePath);
        UploadingUserImageService imageService = new UploadingUserImageService(this);
        imageService.parameter(imageBean);
        imageService.callBack(new OnCallBackSuccessListener() {
            @Override
            public void onSuccess(RespBean respBean) {
                super.onSuccess(respBean);
                UploadingUserImageRespBean imageRespBean = (UploadingUserImageRespBean) respBean;
                String respStr = imageRespBean.getResp();
                // A record without an album gets an empty list first, so the first upload has a
                // list to append to.
                if (userdto.getAlbum() == null) {
                    userdto.setAlbum(new ArrayList<String>());
                }
                List<String> urlList = userdto.getAlbum();
                for (int i = 0; i < urlList.size(); i++) {
                    if (TextUtils.equals(urlList.get(i).toString().trim(), "suppose")) {
                        userdto.getAlbum().remove(i);
                        break;
                    }
                }
                userdto.getAlbum().add(respStr);
                List<String> dolist = changeAlbumData(userdto.getAlbum(), userdto.getAlbumMax());
                adapter.setData(dolist);
                adapter.notifyDataSetChanged();

            }
        });
        imageService.enqueue();
    }

    /**
     * Copies the profile fields of userdto into a ProfileUserBean and posts it. On a true
     * response, userdto is saved locally as JSON, a success hint is shown and SuccessTimer closes
     * the page after 2000 ms. A false response only dismisses the loading dialog, and a failure
     * shows the network toast.
     */
    private void submitData() {
        if (userdto == null) {
            loadingDiaog.dismiss();
        } else {
            ProfileUserBean userBean = new ProfileUserBean();
            userBean.setUserId(userID);
            Profile profile = userdto.getProfile();
            userBean.setAge(profile.getAge());
            userBean.setRelationship(profile.getRelationship());
            userBean.setHeight(profile.getHeight());
            userBean.setWeight(profile.getWeight());
            userBean.setIncomeLevel(profile.getIncomeLevel());
            userBean.setCareer(profile.getCareer());
            userBean.setTags(profile.getTags());
            userBean.setName(profile.getName());
            userBean.setBirthdayPrivacy(profile.isBirthdayPrivacy());
            userBean.setLikes(profile.getLikes());
            userBean.setDislikes(profile.getDislikes());
            userBean.setHeadImg(profile.getHeadImg());
            userBean.setHometown(profile.getHometown());
            List<String> album = new ArrayList<String>();
            // The album sent to the server skips "suppose" markers and trims each URL. Markers met
            // in the loop are also removed from userdto's album. The null check runs on each pass,
            // so a missing album sends an empty list.
            for (int i = 0; userdto.getAlbum() != null && i < userdto.getAlbum().size(); i++) {
                if (TextUtils.equals(userdto.getAlbum().get(i), "suppose")) {
                    userdto.getAlbum().remove(i);
                } else {
                    album.add(userdto.getAlbum().get(i).toString().trim());
                }

            }
            userBean.setAlbum(album);
            ProfileUserService userService = new ProfileUserService(this);
            userService.parameter(userBean);
            userService.callBack(new OnCallBackSuccessListener() {
                @Override
                public void onSuccess(RespBean respBean) {
                    super.onSuccess(respBean);
                    ProfileUserRespBean userRespBean = (ProfileUserRespBean) respBean;
                    loadingDiaog.dismiss();
                    boolean submit = userRespBean.isResp();
                    if (submit) {
                        // Saving here keeps the cached record that getDbUserData reads in step
                        // with the profile the server accepted.
                        saveOrUpdateDbUserDatas();
                        hintdialog = DialogUtil.createSuccessHintDialog(UserInfoEditActivity.this,
                                "保存成功!");
                        if (!isFinishing()) {
                            hintdialog.show();
                            // The timer starts only when the activity is not already finishing;
                            // its 1000 ms tick interval is unused because onTick is empty.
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
                    DialogUtil.showDisCoverNetToast(UserInfoEditActivity.this);
                }
            });
            userService.enqueue();
        }
    }

    /**
     * Back asks for confirmation through the same dialog as the back bar. The method returns true
     * for every key code, so no key event reaches the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog = DialogUtil.createHintOperateDialog(this, "提示",
                    "放弃修改资料?",
                    "放弃",
                    "继续编辑", backCallListener);
            if (!isFinishing()) {
                dialog.show();
            }
        }
        return true;
    }

    /**
     * Serializes the whole userdto, including the edits made on this page, and stores it under
     * userID, where getDbUserData looks it up.
     */
    private void saveOrUpdateDbUserDatas() {
        String jsonstr = JsonUtils.toJson(userdto);
        DbHelperUtils.saveUserInfo(userID, jsonstr);
    }

    /**
     * Countdown used purely as a delay: ticks do nothing, and only onFinish acts.
     */
    private class SuccessTimer extends CountDownTimer {
        public SuccessTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时结束后隐藏提示并关闭页面
            // The null check covers the case where the hint dialog was never created.
            if (hintdialog != null) {
                hintdialog.dismiss();
            }
            finish();
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    /****
     * 上传头像
     **/

    private void douploadingUserHeadImg(String filePath) {
        // Uploads the cropped head image with setSaveToAlbum(false). A non-null response sets
        // userdto's head image URL, which reaches the server only with the next submitData, and
        // loads the 640 by 640 URL into the head view. A null response shows the server's message.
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
                if (imagurl != null) {
                    userdto.getProfile().setHeadImg(imagurl.getHeadImgUrl());
                    String imageurl = ImgUtils.DealImageUrl(imagurl.getHeadImgUrl(), 640, 640);
                    // Glide is skipped once the activity is finishing, since the upload can
                    // complete after the page has begun to close.
                    if (!isFinishing()) {
                        Glide.with(UserInfoEditActivity.this)
                                .load(imageurl)
                                .into(head_img_tv);
                    }
                } else {
                    DialogUtil.showDisCoverNetToast(UserInfoEditActivity.this, imgRespBean.getMsg());
                }
            }
        });
        uploadingUserHeadImgService.enqueue();
    }

    /**
     * Both callbacks of the image-too-small hint only close it, unless the activity is already
     * finishing.
     */
    private BackCallListener ImgHintbackCallListener = new BackCallListener() {
        @Override
        public void onEnsure(View view, Object... obj) {
            if (!UserInfoEditActivity.this.isFinishing()) {

                imgdialog.dismiss();
            }
        }

        @Override
        public void onCancel(View view, Object... obj) {
            if (!UserInfoEditActivity.this.isFinishing()) {
                imgdialog.dismiss();
            }
        }
    };

    /**
     * Confirmation for leaving: onEnsure only closes the dialog and keeps the page open, while
     * onCancel finishes the activity without submitting the edits.
     */
    private BackCallListener backCallListener = new BackCallListener() {
        @Override
        public void onEnsure(View view, Object... obj) {
            if (!UserInfoEditActivity.this.isFinishing()) {
                dialog.dismiss();
            }
        }

        @Override
        public void onCancel(View view, Object... obj) {
            if (!UserInfoEditActivity.this.isFinishing()) {
                finish();
            }
        }
    };


    /**
     * Maps relationship codes 0 to 4 to their labels. The colour turns black first, so an unknown
     * code keeps the previous text, such as "未填写", but shows it in black.
     */
    private void setEmotionalData(int emotional_id) {
        emotional_tv.setTextColor(getResources().getColor(R.color.text_color_black));
        switch (emotional_id) {
            case 0:
                emotional_tv.setText("保密");
                break;
            case 1:
                emotional_tv.setText("单身");
                break;
            case 2:
                emotional_tv.setText("已婚");
                break;
            case 3:
                emotional_tv.setText("恋爱中");
                break;
            case 4:
                emotional_tv.setText("同性");
                break;
        }
    }

    /**
     * Maps income codes 0 to 6 to bracket labels, with 6 shown as "保密". As in setEmotionalData, an
     * unknown code keeps the old text but turns it black.
     */
    private void setIncomeData(int type) {
        income_tv.setTextColor(getResources().getColor(R.color.text_color_black));
        switch (type) {
            case 0:
                income_tv.setText("3000元以下");
                break;
            case 1:
                income_tv.setText("3000元以上");
                break;
            case 2:
                income_tv.setText("5000元以上");
                break;
            case 3:
                income_tv.setText("10000元以上");
                break;
            case 4:
                income_tv.setText("20000元以上");
                break;
            case 5:
                income_tv.setText("50000元以上");
                break;
            case 6:
                income_tv.setText("保密");
                break;
        }
    }

    /**
     * Handles the album delete dialog. Its first option removes the entry at ablumClickposition
     * from userdto's album and rebuilds the grid, which brings the add cell back once the album
     * drops below its maximum. Every choice is then passed on to BackCall.deal.
     */
    private class PhotoOperateBackCall extends BackCall {
        @Override
        public void deal(int which, Object... obj) {
            switch (which) {
                case R.id.select_operate_dialog_one_layout:
                    if (!UserInfoEditActivity.this.isFinishing()) {
                        albumhandleDialog.dismiss();
                    }
                    userdto.getAlbum().remove(ablumClickposition);
                    adapter.setData(changeAlbumData(userdto.getAlbum(), userdto.getAlbumMax()));
                    adapter.notifyDataSetChanged();
                    break;
            }
            super.deal(which, obj);
        }
    }

    /**
     * Handles the photo source dialog. The first option starts the camera, writing to a new file;
     * the second opens SelectOneAlbumTypeActivity, whose choice arrives later through onResume.
     */
    private class PhotoMiBackCall extends BackCall {
        @Override
        public void deal(int which, Object... obj) {
            switch (which) {
                case R.id.select_operate_dialog_one_layout:
                    if (!UserInfoEditActivity.this.isFinishing()) {
                        photoDialog.dismiss();
                    }
                    // Naming the file by currentTimeMillis keeps a new capture from overwriting an
                    // earlier one in the same directory.
                    String fileName = System.currentTimeMillis() + ".jpg";
                    String imgPath = ImgUtils.makeRootDirectory(UserInfoEditActivity.this);
                    if (!CheckUtil.isEmpty(imgPath)) {
                        File dir = new File(imgPath);
                        File file = new File(dir, fileName);
                        car_filePath = file.getAbsolutePath();
                        url = Uri.fromFile(file);
                        LogUtils.e("去拍照==" + car_filePath);
                        Intent inten = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        inten.putExtra(MediaStore.EXTRA_OUTPUT, url);
                        startActivityForResult(inten, 6);
                        break;
                    }
                    // When no directory path is available, the method returns here without calling
                    // super.deal, after the dialog has already been dismissed.
                    return;
                case R.id.select_operate_dialog_two_layout:
                    if (!UserInfoEditActivity.this.isFinishing()) {
                        photoDialog.dismiss();
                    }
                    Intent in = new Intent(UserInfoEditActivity.this, SelectOneAlbumTypeActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("PHOTO_TAG", 0x1ff);
                    in.putExtras(bundle);
                    // Started without a result request; the picked image comes back through
                    // OneImageSelectedDto and is handled in onResume.
                    startActivity(in);
                    break;
            }
            super.deal(which, obj);
        }
    }

}
