/*
 * Shows another user's profile as a place to start a date or a chat with them. onCreate fires
 * three independent requests: profile data fills the title, wish and photo pager; the daily match
 * sets the horoscope background and star rating; nearby places become up to three selectable tabs.
 * Picking a tab sets isOnclick and the static locationIndex, which turn on the date button and
 * choose the place sent with a date attempt. Date and chat attempts are sent unconfirmed first.
 * The server's viewStatus then decides between a toast, the success overlay, opening the chat, or
 * a follow-up dialog whose listeners can resend the attempt with confirm set to true.
 */
package cn.prisatro.yopper.activity.appointment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.prisatro.yopper.MainFrameActivity;
import cn.prisatro.yopper.R;
import cn.prisatro.yopper.Service.Http.ChatAttampt.ChatAttamptBean;
import cn.prisatro.yopper.Service.Http.ChatAttampt.ChatAttamptRespBean;
import cn.prisatro.yopper.Service.Http.ChatAttampt.ChatAttamptService;
import cn.prisatro.yopper.Service.Http.DaillyMatch.DaillyMatchBean;
import cn.prisatro.yopper.Service.Http.DaillyMatch.DaillyMatchRespBean;
import cn.prisatro.yopper.Service.Http.DaillyMatch.DaillyMatchService;
import cn.prisatro.yopper.Service.Http.DattingAttampt.DattingAttamptBean;
import cn.prisatro.yopper.Service.Http.DattingAttampt.DattingAttamptRespBean;
import cn.prisatro.yopper.Service.Http.DattingAttampt.DattingAttamptService;
import cn.prisatro.yopper.Service.Http.OnCallBackFailListener;
import cn.prisatro.yopper.Service.Http.OnCallBackSuccessListener;
import cn.prisatro.yopper.Service.Http.Recomended.RecomendedBean;
import cn.prisatro.yopper.Service.Http.Recomended.RecomendedRespBean;
import cn.prisatro.yopper.Service.Http.Recomended.RecomendedService;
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
import cn.prisatro.yopper.data.AttamptRespDto;
import cn.prisatro.yopper.data.DailyMatch;
import cn.prisatro.yopper.data.LoginUserInfo;
import cn.prisatro.yopper.data.NearPlaceDto;
import cn.prisatro.yopper.data.UserDto;
import cn.prisatro.yopper.location.Loc;
import cn.prisatro.yopper.location.LocInfo;
import cn.prisatro.yopper.utils.ActivityUtil;
import cn.prisatro.yopper.utils.BackCallListener;
import cn.prisatro.yopper.utils.ChatUtils;
import cn.prisatro.yopper.utils.CheckUtil;
import cn.prisatro.yopper.utils.DbHelperUtils;
import cn.prisatro.yopper.utils.DialogUtil;
import cn.prisatro.yopper.utils.ImgUtils;
import cn.prisatro.yopper.utils.JsonUtils;
import cn.prisatro.yopper.utils.UUIDGenerator;
import cn.prisatro.yopper.utils.UnitUtil;
import cn.prisatro.yopper.utils.ViewsUtils;
import cn.prisatro.yopper.view.NearPlaceView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DiscoverNearUserDetailActivity extends MainFrameActivity {

    private View contentView;

    private LinearLayout near_detail_btnGoBack_container;
    private TextView near_detail_tvTitle;
    /**
     * userId is the profile being viewed, read from the "userId" extra, and it stays 0 when the
     * intent has no extras; uid is the logged-in user. When the two are equal, onCreate turns chat
     * off and dateIsOnclick keeps the date button off.
     */
    private int userId,uid;
    private Context mContext;
    private LinearLayout near_detail_btnOption_containers;
    private ViewPager near_detail_viewpage;
    //指示标
    private LinearLayout near_detail_indicator;
    private ImageView indicator_view;
    private LayoutInflater mInflater;
    private LinearLayout.LayoutParams params;
    private float mScale;
    //图部分图片
    private List<String> albumlist;
    private List<View> imageList;
    private RelativeLayout near_detail_star_layout;//星星背景
    private RelativeLayout near_detail_match_layout;//匹配度layout
    private ImageView near_detail_star_one_iv;//第一颗星星
    private ImageView near_detail_star_two_iv;//第二颗星星
    private ImageView near_detail_date_type_iv;//约会类型
    private TextView near_detail_intend_tv;//约会意图
    private TextView near_detail_fresh_layout;//换一批
    private LinearLayout near_place_layout;//附近场所的layout
    /**
     * Holds the place tabs in display order, so entry i, the tab's own index i and placeDtoList
     * entry i all refer to the same place. initPlaceView clears it before each rebuild.
     */
    public List<NearPlaceView> tabArr = new ArrayList<NearPlaceView>();
    private LinearLayout near_detail_chat_layout;//聊天
    private LinearLayout near_detail_date_layout;//约ta
    private ImageView near_detail_date_iv;
    private TextView near_detail_date_tv;
    /**
     * Created on the first album load and reused afterwards; later loads only call
     * notifyDataSetChanged on it.
     */
    private PagerAdapter viewFlowAdapter;
    /**
     * Sent as the dating type in every date attempt; 0 when the intent carries no extras.
     */
    private int appointType;//有意图类型

    /**
     * True only while a place tab is selected and the profile is not the user's own. It gates the
     * date button's click and its enabled look, and the place loader and tab clicks reset it.
     */
    private boolean isOnclick = false;
    private LinearLayout near_detail_date_success_layout;//约ta成功弹窗
    private DatingSuccessTimer successtimer;//成功定时器
    /**
     * Set when a date attempt is sent and cleared in every outcome path, so taps made while a
     * request is pending are ignored.
     */
    private boolean isPostDating = false;//约ta是否点击
    /**
     * Same guard as isPostDating, for chat attempts; the chat success and failure callbacks clear
     * it.
     */
    private boolean isPostchating = false;//发起聊天是否点击
    /**
     * Drawn once per screen and sent unchanged with every page of nearby places, so that only
     * start changes between "换一批" requests.
     */
    private int seed;//随机生成的默认种子数
    private List<NearPlaceDto> placeDtoList;//附近场所集合

    /**
     * Shared by the date and chat flows. Each new attempt replaces it, and the request callbacks
     * dismiss whichever dialog is current at that moment.
     */
    private Dialog loadingDiaog;
    /**
     * Offset of the nearby-place page to request; it starts at 0 and grows by 3 per refresh tap.
     */
    private int start = 0;
    private UserDto userInfo;

    private DailyMatch dailyMatchDto;//每日匹配数据

    /**
     * Turned off in onCreate when viewing one's own profile; the chat button does nothing while it
     * is false.
     */
    private boolean isCanChat = true;//是否可以发起聊天
    /**
     * Latitude and longitude stay 0 when no location fix is available, and 0,0 is then sent with
     * the place request.
     */
    private double latitude = 0;//纬度
    private double longtitude = 0;//经度

    private ProgressBar near_detail_place_pb;//附近场所进度
    /**
     * Static, so its value outlives this activity instance, which is why onCreate resets it.
     * postDatingRequest uses it as an index into placeDtoList.
     */
    public static int locationIndex = 0;//用户选择的附近场所索引

    /**
     * The most recent follow-up dialog; every BackCallListener below dismisses this field, not the
     * dialog that invoked it.
     */
    private Dialog helpdialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();
        mContext = this;
        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = View.inflate(this, R.layout.discover_near_user_detail_activity, null);
        setContentView(contentView);
        // Must follow setContentView, because it looks views up in contentView, and must precede
        // the own-profile check below, which uses near_detail_chat_layout.
        initComponent();
        //根据屏幕密度来指定选择器图片的scale
        mScale = (float) getResources().getDisplayMetrics().density;

        //传入的数据
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userId = bundle.getInt("userId");
            appointType = bundle.getInt("appointment_intent_type");
        }
        uid = YPApplication.loginUser.getUserId();
        // Viewing one's own profile: chat is blocked here, and dateIsOnclick keeps the date button
        // off because userId equals uid.
        if (userId == uid) {
            isCanChat = false;
            near_detail_chat_layout.setBackgroundColor(getResources().getColor(R.color.background_no_dating));
        }

        Random rand = new Random();
        seed = rand.nextInt();
        // Reset because the static field may still hold a selection from an earlier instance of
        // this screen.
        locationIndex = 0;
        // These requests run asynchronously in no fixed order. Each callback updates only its own
        // views, so the screen fills in piece by piece.
        getUserInfo(userId);
        get_dailly_match(userId);
        // Shown until the place callback hides it, on success or on failure.
        near_detail_place_pb.setVisibility(View.VISIBLE);

        LocInfo myLoc = Loc.getLoc();
        // Both the LocInfo and its inner location must be present; otherwise the 0,0 defaults are
        // used.
        if (myLoc != null && myLoc.getLoc() != null) {
            latitude = myLoc.getLoc().getLatitude();
            longtitude = myLoc.getLoc().getLongitude();
        }
        // The first page uses start 0; later pages come from the refresh button.
        getNearPlace(userId, seed, latitude, longtitude, start);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd and onPause in onPause so the analytics library records this
        // page's visible time between resume and pause.
        MobclickAgent.onPageStart("约ta页面");
        MobclickAgent.onResume(this);


    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("约ta页面");
        MobclickAgent.onPause(this);
    }

    //初始化View
    private void initComponent() {
        near_detail_btnGoBack_container = (LinearLayout) contentView.findViewById(R.id.near_detail_btnGoBack_container);
        near_detail_tvTitle = (TextView) contentView.findViewById(R.id.near_detail_tvTitle);
        near_detail_btnOption_containers = (LinearLayout) contentView.findViewById(R.id.near_detail_btnOption_containers);

        near_detail_viewpage = (ViewPager) contentView.findViewById(R.id.near_detail_viewpage);

        near_detail_indicator = (LinearLayout) contentView.findViewById(R.id.near_detail_indicator);

        near_detail_star_layout = (RelativeLayout) contentView.findViewById(R.id.near_detail_star_layout);//星星背景
        near_detail_star_one_iv = (ImageView) contentView.findViewById(R.id.near_detail_star_one_iv);//第一颗星星
        near_detail_star_two_iv = (ImageView) contentView.findViewById(R.id.near_detail_star_two_iv);//第二颗星星
        near_detail_match_layout = (RelativeLayout) contentView.findViewById(R.id.near_detail_match_layout);//匹配度layout
        near_detail_date_type_iv = (ImageView) contentView.findViewById(R.id.near_detail_date_type_iv);//约会类型
        near_detail_intend_tv = (TextView) contentView.findViewById(R.id.near_detail_intend_tv);//约会意图

        near_detail_fresh_layout = (TextView) contentView.findViewById(R.id.near_detail_fresh_layout);//换一批
        near_place_layout = (LinearLayout) contentView.findViewById(R.id.near_place_layout);//附近场所的layout

        near_detail_chat_layout = (LinearLayout) contentView.findViewById(R.id.near_detail_chat_layout);//聊天
        near_detail_date_layout = (LinearLayout) contentView.findViewById(R.id.near_detail_date_layout);//约ta
        near_detail_date_iv = (ImageView) contentView.findViewById(R.id.near_detail_date_iv);
        near_detail_date_tv = (TextView) contentView.findViewById(R.id.near_detail_date_tv);
        near_detail_place_pb = (ProgressBar) contentView.findViewById(R.id.near_detail_place_pb);

        near_detail_date_success_layout = (LinearLayout) contentView.findViewById(R.id.near_detail_date_success_layout);
        near_detail_tvTitle = (TextView) contentView.findViewById(R.id.near_detail_tvTitle);
        near_detail_btnOption_containers = (LinearLayout) contentView.findViewById(R.id.near_detail_btnOption_containers);
        near_detail_btnGoBack_container = (LinearLayout) contentView.findViewById(R.id.near_detail_btnGoBack_container);

        // The title stays blank until the user-info response sets the profile name.
        near_detail_tvTitle.setText("");
        near_detail_btnOption_containers.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ViewsUtils.preventViewMultipleClick(v, 1000);
                Bundle bundle = new Bundle();
                bundle.putInt("userId", userId);
                // Opens the full profile of the user being viewed, not the logged-in user.
                ActivityUtil.jump(DiscoverNearUserDetailActivity.this,UserInfoActivity.class,bundle,0,100);
            }
        });

        near_detail_btnGoBack_container.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ViewsUtils.preventViewMultipleClick(arg0, 1000);
                finish();
            }
        });
        //换一批
        near_detail_fresh_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                ViewsUtils.preventViewMultipleClick(arg0, 1000);
                MobclickAgent.onEvent(DiscoverNearUserDetailActivity.this, "shop_change_button");

                // The progress bar stays visible until getNearPlace's success or failure callback
                // hides it.
                near_detail_place_pb.setVisibility(View.VISIBLE);
                // Each tap moves the offset forward by three, the number of places shown: 0, then
                // 3, then 6. It is never reset while the screen is open, and a failed load does
                // not roll it back.
                start = start + 3;
                getNearPlace(userId, seed, latitude, longtitude, start);
            }
        });

        //约ta
        near_detail_date_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewsUtils.preventViewMultipleClick(v, 1000);
                MobclickAgent.onEvent(DiscoverNearUserDetailActivity.this, "yueta_yueta_button");
                // Acts only when a place is selected (isOnclick) and no date attempt is pending.
                // For example, tapping before choosing a place does nothing.
                if (isOnclick&&!isPostDating) {
                    isPostDating = true;
                    // A new loading dialog is created for each attempt and shown only while the
                    // activity is alive. postDatingRequest or its callbacks dismiss it.
                    loadingDiaog = DialogUtil.LoadingDialog(DiscoverNearUserDetailActivity.this, null);
                    if (!DiscoverNearUserDetailActivity.this.isFinishing()) {
                        loadingDiaog.show();
                    }
                    // false marks the first, unconfirmed attempt; only the follow-up dialog
                    // listeners send confirm true.
                    postDatingRequest(false);
                }
            }
        });

        //发起聊天
        near_detail_chat_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewsUtils.preventViewMultipleClick(v, 1000);
                MobclickAgent.onEvent(DiscoverNearUserDetailActivity.this, "yueta_chat_button");
                // Blocked on one's own profile and while a chat attempt is pending; the flag is
                // cleared in both chat callbacks.
                if (isCanChat&&!isPostchating) {
                    isPostchating = true;
                    loadingDiaog = DialogUtil.LoadingDialog(DiscoverNearUserDetailActivity.this, null);
                    if (!DiscoverNearUserDetailActivity.this.isFinishing()) {
                        loadingDiaog.show();
                    }
                    postChatRequest(false);
                }
            }
        });

    }


    /**
     * 获取相册列表可以查看的照片
     */
    private List<String> getCanLookList(List<String> albumlist, String albumMask) {
        List<String> newlist = new ArrayList<String>();
        for (int i = 0; i < albumlist.size(); i++) {
            String mask = String.valueOf(albumMask.charAt(i));
            int lock = Integer.valueOf(mask);
            if (lock == 1) {
                newlist.add(albumlist.get(i));
            }
        }
        return newlist;
    }
    /**
     * 附近场所View
     */
    private void initPlaceView() {
        // Old tabs and views are cleared before rebuilding, so a refresh never leaves tabs from
        // the previous page behind.
        if (tabArr != null) {
            tabArr.clear();
        }
        if (near_place_layout.getChildCount() > 0) {
            near_place_layout.removeAllViews();
        }
        // With a null or empty list, the layout is only emptied and its visibility is left
        // unchanged.
        if (placeDtoList != null && placeDtoList.size() > 0) {
            if (placeDtoList.size() > 3) {
                // From here on, placeDtoList holds at most three entries, so tab indexes, and
                // therefore locationIndex, stay within its bounds.
                placeDtoList = placeDtoList.subList(0, 3);
            }
            near_place_layout.setVisibility(View.VISIBLE);
            for (int i = 0; i < placeDtoList.size(); i++) {
                NearPlaceDto dto = placeDtoList.get(i);
                near_place_layout.addView(addPlaceView(dto, i));
            }
        }

        // Called after every rebuild; since the place loader has just cleared isOnclick, the date
        // button shows as off unless a tab reports itself selected.
        dateIsOnclick();//初始化约ta按钮是否可以点击
    }


    /**
     * 初始化用户数据
     */
    private void initUserinfo(UserDto dto) {
        // Each part below is updated only when its data is present, so a missing wish leaves the
        // previous image and text in place.
        near_detail_tvTitle.setText(dto.getProfile().getName());
        //约会类型
        if(dto.getLatestWish() != null && !CheckUtil.isEmpty(dto.getLatestWish().getDatingTypeImageUrl())) {
            String datingTypeImageUrl = dto.getLatestWish().getDatingTypeImageUrl();
            Glide.with(this).load(datingTypeImageUrl).into(near_detail_date_type_iv);
        }
        //约会意图
        if(dto.getLatestWish() != null && !CheckUtil.isEmpty(dto.getLatestWish().getContent())) {
            near_detail_intend_tv.setText(dto.getLatestWish().getContent());
        }

//图部分
        List<String> list = new ArrayList<String>();
        // Only the visible photos are paged, capped at the first eight; for example, 10 visible
        // photos give a pager of 8. If no photo is visible, the pager and indicators are left
        // untouched.
        if (dto.getAlbum() != null && dto.getAlbum().size() > 0) {
            list = getCanLookList(dto.getAlbum(), dto.getAlbumMask());
            if (albumlist != null) {
                albumlist.clear();
            }
            if (list != null && list.size() > 0) {
                if (list.size() > 8) {
                    albumlist = list.subList(0, 8);
                } else {
                    albumlist = list;
                }
                // Must run before the adapter is created or notified, because getCount reads
                // imageList and the page listener reads the indicators array that it builds.
                initLayout(albumlist);
                // Old pages are removed before rebinding, because the new page views come from a
                // freshly inflated imageList.
                if (near_detail_viewpage.getChildCount() > 0) {
                    near_detail_viewpage.removeAllViews();
                }
                // The limit equals the page count, so every photo page stays alive and is not
                // recreated while swiping.
                near_detail_viewpage.setOffscreenPageLimit(albumlist.size());
                if (viewFlowAdapter == null) {
                    viewFlowAdapter = new NearDetailImageAdapter();
                    near_detail_viewpage.setAdapter(viewFlowAdapter);
                    // The page listener is attached only alongside the first adapter, after
                    // indicators exists.
                    near_detail_viewpage.setOnPageChangeListener(new PageChageListener());
                } else {
                    viewFlowAdapter.notifyDataSetChanged();
                }

            }
        }

    }

    /**
     * 初始化指标器布局
     */
    private void initLayout(List<String> albumList) {
        // Replaces imageList and indicators with one inflated page view and one indicator per URL,
        // and selects the first indicator. Callers pass a non-empty list.
        imageList = new ArrayList<View>();

        indicators = new ImageView[albumList.size()];
        near_detail_indicator.removeAllViews();
        for(int i = 0 ; i < albumList.size() ; i++){
            View view = mInflater.inflate(R.layout.list_item_near_detail_img, null);

            imageList.add(view);
            //初始化图片滑动指示器
            int imagePadding = (int) ((5 * mScale) + 0.5f);
            params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(imagePadding, imagePadding, imagePadding, imagePadding);
            indicator_view = new ImageView(DiscoverNearUserDetailActivity.this);
            indicator_view.setBackgroundResource(R.drawable.near_detail_img_no_selected);
            indicators[i] = indicator_view;
            if (i==0) {
                indicators[i].setBackgroundResource(R.drawable.near_detail_img_selected);
            }
            near_detail_indicator.addView(indicators[i], params);
        }
        // A single photo needs no indicator row; more than one shows it again in case an earlier
        // load hid it.
        if (albumList.size() == 1) {
            near_detail_indicator.setVisibility(View.GONE);
        }else {
            near_detail_indicator.setVisibility(View.VISIBLE);
        }
    }




    /**
     * Only onPageSelected acts; it keeps exactly one indicator marked for the current page.
     */
    class PageChageListener implements ViewPager.OnPageChangeListener{

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            // After the loop, the selected page's indicator is marked and all others are unmarked.
            // For example, with 4 pages and page 2 selected, indicator 2 is set and 0, 1 and 3 are
            // cleared.
            for (int i = 0 ; i < indicators.length ; i++) {
                indicators[arg0].setBackgroundResource(R.drawable.near_detail_img_selected);
                if (arg0 !=i ) {
                    indicators[i].setBackgroundResource(R.drawable.near_detail_img_no_selected);
                }
            }

        }

    }

    /**
     * 初始化星座背景和星星
     */
    private void initDailyMatchView(DailyMatch dto){
        // horoscope2 values 1 to 12 each choose one of twelve backgrounds; any other value leaves
        // the background and the match layout as they were. The perfect branch hides the match
        // layout and does not touch the stars.
        if (dto.isPerfect()) {

            switch (dto.getHoroscope2()) {
                case 1:
                    near_detail_star_layout.setBackgroundResource(R.drawable.near_detail_juepei_baiyang);
                    near_detail_match_layout.setVisibility(View.GONE);
                    break;
                case 2:
                    near_detail_star_layout.setBackgroundResource(R.drawable.near_detail_juepei_jinniu);
                    near_detail_match_layout.setVisibility(View.GONE);
                    break;
                case 3:
                    near_detail_star_layout.setBackgroundResource(R.drawable.near_detail_juepei_shuangzi);
                    near_detail_match_layout.setVisibility(View.GONE);
                    break;
                case 4:
                    near_detail_star_layout.setBackgroundResource(R.drawable.near_detail_juepei_juxie);
                    near_detail_match_layout.setVisibility(View.GONE);
                    break;
                case 5:
                    near_detail_star_layout.setBackgroundResource(R.drawable.near_detail_juepei_shizi);
                    near_detail_match_layout.setVisibility(View.GONE);
                    break;
                case 6:
                    near_detail_star_layout.setBackgroundResource(R.drawable.near_detail_juepei_chunv);
                    near_detail_match_layout.setVisibility(View.GONE);
                    break;
                case 7:
                    near_detail_star_layout.setBackgroundResource(R.drawable.near_detail_juepei_tianchen);
                    near_detail_match_layout.setVisibility(View.GONE);
                    break;
                case 8:
                    near_detail_star_layout.setBackgroundResource(R.drawable.near_detail_juepei_tianxie);
                    near_detail_match_layout.setVisibility(View.GONE);
                    break;
                case 9:
                    near_detail_star_layout.setBackgroundResource(R.drawable.near_detail_juepei_sheshou);
                    near_detail_match_layout.setVisibility(View.GONE);
                    break;
                case 10:
                    near_detail_star_layout.setBackgroundResource(R.drawable.near_detail_juepei_moxie);
                    near_detail_match_layout.setVisibility(View.GONE);
                    break;
                case 11:
                    near_detail_star_layout.setBackgroundResource(R.drawable.near_detail_juepei_shuiping);
                    near_detail_match_layout.setVisibility(View.GONE);
                    break;
                case 12:
                    near_detail_star_layout.setBackgroundResource(R.drawable.near_detail_juepei_shuangyu);
                    near_detail_match_layout.setVisibility(View.GONE);
                    break;

                default:
                    break;
            }

        } else {
            switch (dto.getHoroscope2()) {
                case 1:
                    near_detail_star_layout.setBackgroundResource(R.drawable.near_detail_horoscope_baiyang_bg);
                    near_detail_match_layout.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    near_detail_star_layout.setBackgroundResource(R.drawable.near_detail_horoscope_jinniu_bg);
                    near_detail_match_layout.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    near_detail_star_layout.setBackgroundResource(R.drawable.near_detail_horoscope_shuangzi_bg);
                    near_detail_match_layout.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    near_detail_star_layout.setBackgroundResource(R.drawable.near_detail_horoscope_juxie_bg);
                    near_detail_match_layout.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    near_detail_star_layout.setBackgroundResource(R.drawable.near_detail_horoscope_shizi_bg);
                    near_detail_match_layout.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    near_detail_star_layout.setBackgroundResource(R.drawable.near_detail_horoscope_chunv_bg);
                    near_detail_match_layout.setVisibility(View.VISIBLE);
                    break;
                case 7:
                    near_detail_star_layout.setBackgroundResource(R.drawable.near_detail_horoscope_tianchen_bg);
                    near_detail_match_layout.setVisibility(View.VISIBLE);
                    break;
                case 8:
                    near_detail_star_layout.setBackgroundResource(R.drawable.near_detail_horoscope_tianxie_bg);
                    near_detail_match_layout.setVisibility(View.VISIBLE);
                    break;
                case 9:
                    near_detail_star_layout.setBackgroundResource(R.drawable.near_detail_horoscope_sheshou_bg);
                    near_detail_match_layout.setVisibility(View.VISIBLE);
                    break;
                case 10:
                    near_detail_star_layout.setBackgroundResource(R.drawable.near_detail_horoscope_moxie_bg);
                    near_detail_match_layout.setVisibility(View.VISIBLE);
                    break;
                case 11:
                    near_detail_star_layout.setBackgroundResource(R.drawable.near_detail_horoscope_shuiping_bg);
                    near_detail_match_layout.setVisibility(View.VISIBLE);
                    break;
                case 12:
                    near_detail_star_layout.setBackgroundResource(R.drawable.near_detail_horoscope_shuangyu_bg);
                    near_detail_match_layout.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            // Thresholds give two stars in half steps: at least 95 is full and full, at least 80
            // full and half, at least 60 full and none, at least 55 half and none, and anything
            // lower none and none. For example, a score of 85 gives full and half, and 57 gives
            // half and none.
            if (dto.getScore() >= 95){
                near_detail_star_one_iv.setBackgroundResource(R.drawable.start_all);
                near_detail_star_two_iv.setBackgroundResource(R.drawable.start_all);
            }else if (dto.getScore() >= 80){
                near_detail_star_one_iv.setBackgroundResource(R.drawable.start_all);
                near_detail_star_two_iv.setBackgroundResource(R.drawable.start_half);
            }else if (dto.getScore() >= 60){
                near_detail_star_one_iv.setBackgroundResource(R.drawable.start_all);
                near_detail_star_two_iv.setBackgroundResource(R.drawable.start_none);
            }else if (dto.getScore() >= 55){
                near_detail_star_one_iv.setBackgroundResource(R.drawable.start_half);
                near_detail_star_two_iv.setBackgroundResource(R.drawable.start_none);
            }else {
                near_detail_star_one_iv.setBackgroundResource(R.drawable.start_none);
                near_detail_star_two_iv.setBackgroundResource(R.drawable.start_none);
            }
        }
    }

    /**
     * 获取附近场所数据
     */

    private void getNearPlace(int id, int seed,double lat,double lng,int start) {
        // seed and start together select the page; the target user's id and the caller's location
        // go with the request.
        RecomendedBean recomendedBean = new RecomendedBean();
        recomendedBean.setStart(start);
        recomendedBean.setLat(lat);
        recomendedBean.setLng(lng);
        recomendedBean.setSeed(seed);
        recomendedBean.setTargetUserId(id);
        RecomendedService recomendedService = new RecomendedService(this);
        recomendedService.parameter(recomendedBean);
        recomendedService.callBack(new OnCallBackSuccessListener() {
            @Override
            public void onSuccess(RespBean respBean) {
                super.onSuccess(respBean);
                RecomendedRespBean recomendedRespBean = (RecomendedRespBean) respBean;
            // The previous list is replaced outright. isOnclick is cleared because the tabs it
            // referred to are about to be rebuilt, and initPlaceView then redraws the tabs and the
            // date button.
            placeDtoList = recomendedRespBean.getResp();
                near_detail_place_pb.setVisibility(View.GONE);
                isOnclick = false;
                initPlaceView();
            }
        }, new OnCallBackFailListener() {
            @Override
            public void onFail(RespBean respBean) {
                super.onFail(respBean);
                // On failure, the existing tabs and any selection are kept; only the spinner is
                // hidden and a network toast is shown.
                near_detail_place_pb.setVisibility(View.GONE);
                DialogUtil.showDisCoverNetToast(DiscoverNearUserDetailActivity.this);
            }

        });
        recomendedService.enqueue();
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo(final int id) {
        // Asks for album, wish and the other optional sections, because initUserinfo reads the
        // album, album mask, wish and profile name.
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setUserId(id);
        userInfoBean.setAlbum(true);
        userInfoBean.setBubble(true);
        userInfoBean.setBump(true);
        userInfoBean.setForDating(true);
        userInfoBean.setWish(true);
        userInfoBean.setVerification(true);
        userInfoBean.setFaceRating(true);

        UserInfoService userInfoService = new UserInfoService(this);
        userInfoService.parameter(userInfoBean);
        userInfoService.callBack(new OnCallBackSuccessListener() {
            @Override
            public void onSuccess(RespBean respbean) {
                super.onSuccess(respbean);
                UserInfoRespBean titableResp = (UserInfoRespBean) respbean;
                // The profile is kept in userInfo, rendered, and then cached twice in the database
                // under the requested id. Nothing is cached when the response carries no profile.
                userInfo = titableResp.getResp();
                String jsonstr = JsonUtils.toJson(userInfo);
                if (userInfo != null) {
                    initUserinfo(userInfo);
                    DbHelperUtils.saveBaseUser(id, userInfo);
                    DbHelperUtils.saveUserInfo(id, jsonstr);
                }
            }
        }, new OnCallBackFailListener() {
        });
        userInfoService.enqueue();
    }

    /**
     * 获取数据库缓存用户详情
     */
    private void getDbUserData(int userid) {
        // Rebuilds the profile from a cached JSON string parsed as UserDto and renders it the same
        // way as a network response. A missing cache entry or a parse that returns null leaves the
        // screen unchanged.
        LoginUserInfo loginUserInfo = DbHelperUtils.getUserInfo(userid);
        if (loginUserInfo != null) {
            userInfo = JsonUtils.fromJson(loginUserInfo.getResp(), UserDto.class);
            if (userInfo != null) {
                initUserinfo(userInfo);
            }
        }
    }

    /**
     * 获取每日匹配数值
     */
    private void get_dailly_match(int targetUserid) {
        // Asks for the match between the logged-in user and the viewed user.
        DaillyMatchBean matchBean = new DaillyMatchBean();
        matchBean.setTargetUserId(targetUserid);
        matchBean.setUserId(YPApplication.loginUser.getUserId());

        DaillyMatchService matchService = new DaillyMatchService(this);
        matchService.parameter(matchBean);
        matchService.callBack(new OnCallBackSuccessListener() {
            @Override
            public void onSuccess(RespBean respBean) {
                super.onSuccess(respBean);
                DaillyMatchRespBean matchRespBean = (DaillyMatchRespBean) respBean;
                dailyMatchDto = matchRespBean.getResp();
                // initDailyMatchView dereferences the response, so a success must carry a match
                // object.
                initDailyMatchView(dailyMatchDto);

            }
        }, new OnCallBackFailListener() {
            @Override
            public void onFail(RespBean respBean) {
                super.onFail(respBean);
                DialogUtil.showDisCoverNetToast(DiscoverNearUserDetailActivity.this);
            }

        });
        matchService.enqueue();

    }

    /**
     * 约ta请求数据
     */
    private void postDatingRequest(boolean isconfirm) {
        // With no places loaded there is nothing to date at, so the pending flag and loading
        // dialog are cleared, which lets the button work again.
        if (placeDtoList == null || placeDtoList.size() == 0) {
            isPostDating = false;
            loadingDiaog.dismiss();
            return;
        }
        // locationIndex comes from the last tab selection. Because the date click requires
        // isOnclick, a tab is selected and the index is within the list.
        NearPlaceDto dto = placeDtoList.get(locationIndex);
        //约会信息
        DattingAttamptBean.Type type = new DattingAttamptBean.Type();
        type.setDatingType(appointType);
        type.setLocationId(dto.getLoc().getId());
        // Both the place's server id and its position in the shown list are sent.
        type.setLocationIndex(locationIndex);

        //设置请求参数
        DattingAttamptBean attamptBean = new DattingAttamptBean();
        attamptBean.setTargetUserId(userId);
        attamptBean.setConfirm(isconfirm);
        attamptBean.setType(type);

        DattingAttamptService attamptService = new DattingAttamptService(this);
        attamptService.parameter(attamptBean);
        attamptService.callBack(new OnCallBackSuccessListener() {
            @Override
            public void onSuccess(RespBean respbean) {
                super.onSuccess(respbean);
                // The loading dialog and the pending flag are cleared before handling the status,
                // so follow-up dialogs can start a new attempt.
                loadingDiaog.dismiss();
                isPostDating = false;
                DattingAttamptRespBean attamptRespBean = (DattingAttamptRespBean) respbean;
                AttamptRespDto dto = attamptRespBean.getResp();
                datingPostResultHint(dto);

            }
        }, new OnCallBackFailListener() {
            @Override
            public void onFail(RespBean respBean) {
                super.onFail(respBean);
                loadingDiaog.dismiss();
                isPostDating = false;
                // The server's message is preferred; an empty one falls back to the generic
                // network toast.
                String msg = respBean.getMsg();
                if (TextUtils.isEmpty(msg)) {
                    DialogUtil.showDisCoverNetToast(DiscoverNearUserDetailActivity.this);
                } else {
                    DialogUtil.showDisCoverNetToast(DiscoverNearUserDetailActivity.this, msg);

                }
            }
        });

        attamptService.enqueue();
    }

    /**
     * 约ta后,请求返回数据,对应状态处理事件
     */
    private void datingPostResultHint(AttamptRespDto dto) {
        // A null response does nothing. Status values outside 0 to 5 are likewise ignored.
        if (dto != null) {
            //0:无法发起约会,后台提示提示文字
            if (dto.getViewStatus() == 0) {
                isPostDating = false;
                if (!CheckUtil.isEmpty(dto.getMessage())) {
                    DialogUtil.showDisCoverNetToast(DiscoverNearUserDetailActivity.this, dto.getMessage());
                } else {
                    DialogUtil.showDisCoverNetToast(DiscoverNearUserDetailActivity.this, "约ta失败");
                }

            }
            //1:约会成功，显示约会结果（不提供后续操作）
            else if (dto.getViewStatus() == 1) {

                // Success may carry a chat message. It is stored as a local chat record and as a
                // message record for the peer userId + "@prisatro", with one timestamp shared by
                // both and a new packet id.
                if (dto.getChatMsg() != null) {
                    String resultJsonstr = JsonUtils.toJson(dto.getChatMsg());
                    if (!CheckUtil.isEmpty(resultJsonstr)) {
                        long date = System.currentTimeMillis();
                        String packetId = UUIDGenerator.getUUID();
                        ChatUtils.SaveOrUpdateChatMsgToDB(userId + "@prisatro", resultJsonstr, date, 0, 1, packetId, 1);
                        ChatUtils.saveMessageRecord(resultJsonstr, userId + "@prisatro", 1, 0, 0, date);
                    }
                }
                // Runs for 2000 ms with 1000 ms ticks; the ticks show the success overlay and
                // onFinish closes the screen.
                successtimer = new DatingSuccessTimer(2000, 1000);
                successtimer.start();
            }
            //2:约会失败，提出后续操作:查看帮助或上传头像
            else if (dto.getViewStatus() == 2) {
                isPostDating = false;

                // The dialog is assigned even when the activity is finishing and is shown only
                // while it is alive. Its listener decides what each button does.
                helpdialog = DialogUtil.createHintOperateDialog(DiscoverNearUserDetailActivity.this,
                        "", dto.getMessage(), "查看帮助", "立即上传", helpAndUploadBackCallListener);
                if (!DiscoverNearUserDetailActivity.this.isFinishing()) {
                    helpdialog.show();
                }
            }
            //3:约会失败，提出后续操作:视频认证
            else if (dto.getViewStatus() == 3) {
                isPostDating = false;

                helpdialog = DialogUtil.createHintOperateDialog(DiscoverNearUserDetailActivity.this,
                        "", dto.getMessage(), "取消", "立即认证", verficationBackCallListener);
                if (!DiscoverNearUserDetailActivity.this.isFinishing()) {
                    helpdialog.show();
                }
            }
            //4:约会失败，提出后续操作:使用P果或视频认证
            else if (dto.getViewStatus() == 4) {
                isPostDating = false;

                helpdialog = DialogUtil.createHintOperateDialog(DiscoverNearUserDetailActivity.this,
                        "", dto.getMessage(), "使用P果", "立即认证", datingPandVerficationBackCallListener);
                if (!DiscoverNearUserDetailActivity.this.isFinishing()) {
                    helpdialog.show();
                }
            }
            //5:约会失败，提出后续操作:消耗P果
            else if (dto.getViewStatus() == 5) {
                isPostDating = false;

                helpdialog = DialogUtil.createHintOperateDialog(DiscoverNearUserDetailActivity.this,
                        "", dto.getMessage(), "取消", "消耗P果", datinguserPbackCallListener);
                if (!DiscoverNearUserDetailActivity.this.isFinishing()) {
                    helpdialog.show();
                }
            }

        }
    }

    /**
     * 发起聊天请求数据
     */
    private void postChatRequest(boolean isconfirm) {

        //设置请求参数
        ChatAttamptBean attamptBean = new ChatAttamptBean();
        // Chat attempts need no selected place, only the target user and the confirm flag.
        attamptBean.setTargetUserId(userId);
        attamptBean.setConfirm(isconfirm);

        ChatAttamptService attamptService = new ChatAttamptService(this);
        attamptService.parameter(attamptBean);
        attamptService.callBack(new OnCallBackSuccessListener() {
            @Override
            public void onSuccess(RespBean respbean) {
                super.onSuccess(respbean);
                // Mirrors the date flow: dismiss, clear the pending flag, then act on viewStatus.
                loadingDiaog.dismiss();
                isPostchating = false;
                ChatAttamptRespBean attamptRespBean = (ChatAttamptRespBean) respbean;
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
                if (TextUtils.isEmpty(msg)) {
                    DialogUtil.showDisCoverNetToast(DiscoverNearUserDetailActivity.this);
                } else {
                    DialogUtil.showDisCoverNetToast(DiscoverNearUserDetailActivity.this, msg);

                }
            }
        });
        attamptService.enqueue();
    }

    /**
     * 聊天请求数据,后台决断回掉处理
     */
    private void chatPostResultHint(AttamptRespDto dto) {
        // Same status codes as the date flow, except that success opens ChatActivity for this user
        // and leaves this screen open.
        if (dto != null) {
            //0:无法发起聊天,后台提示提示文字
            if (dto.getViewStatus() == 0) {
                if (!CheckUtil.isEmpty(dto.getMessage())) {
                    DialogUtil.showDisCoverNetToast(DiscoverNearUserDetailActivity.this, dto.getMessage());
                } else {
                    DialogUtil.showDisCoverNetToast(DiscoverNearUserDetailActivity.this, "无法发起聊天");
                }
            }
            //1:聊天成功，启用聊天功能
            else if (dto.getViewStatus() == 1) {
                Bundle bundle = new Bundle();
                bundle.putInt("userId", userId);
                ActivityUtil.jump(DiscoverNearUserDetailActivity.this, ChatActivity.class, bundle, 0, 100);
            }
            //2:聊天失败，提出后续操作:查看帮助或上传头像
            else if (dto.getViewStatus() == 2) {
                helpdialog = DialogUtil.createHintOperateDialog(DiscoverNearUserDetailActivity.this,
                        "", dto.getMessage(), "查看帮助", "立即上传", helpAndUploadBackCallListener);
                if (!DiscoverNearUserDetailActivity.this.isFinishing()) {
                    helpdialog.show();
                }
            }
            //3:聊天失败，提出后续操作:视频认证
            else if (dto.getViewStatus() == 3) {
                helpdialog = DialogUtil.createHintOperateDialog(DiscoverNearUserDetailActivity.this,
                        "", dto.getMessage(), "取消", "立即认证", verficationBackCallListener);
                if (!DiscoverNearUserDetailActivity.this.isFinishing()) {
                    helpdialog.show();
                }
            }
            //4:聊天失败，提出后续操作:使用P果或视频认证
            else if (dto.getViewStatus() == 4) {
                helpdialog = DialogUtil.createHintOperateDialog(DiscoverNearUserDetailActivity.this,
                        "", dto.getMessage(), "使用P果", "立即认证", chatPandVerficationBackCallListener);
                if (!DiscoverNearUserDetailActivity.this.isFinishing()) {
                    helpdialog.show();
                }
            }
            //5:聊天失败，提出后续操作:消耗P果
            else if (dto.getViewStatus() == 5) {
                helpdialog = DialogUtil.createHintOperateDialog(DiscoverNearUserDetailActivity.this,
                        "", dto.getMessage(), "取消", "消耗P果", chatuserPbackCallListener);
                if (!DiscoverNearUserDetailActivity.this.isFinishing()) {
                    helpdialog.show();
                }
            }
        }
    }


    /**
     * 初始化每个附近场所及其点击选择逻辑
     */

    private NearPlaceView addPlaceView(NearPlaceDto placeDto, int positon) {
        // Each tab stores its list position as its index, which the click handler uses to match it
        // against tabArr.
        final NearPlaceView tab = new NearPlaceView(this, placeDto, positon);
        tab.setIndex(positon);
        tabArr.add(tab);
        tab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                NearPlaceView tab = (NearPlaceView) view;
                int index = tab.getIndex();
                // Clicking works as a toggle across all tabs. For example, with tabs 0 to 2 and
                // tab 1 clicked while unselected, tabs 0 and 2 are cleared and tab 1 is selected.
                // Clicking tab 1 again clears it as well.
                for (int i = 0; i < tabArr.size(); i++) {
                    NearPlaceView tabb = tabArr.get(i);
                    //非点击项
                    if (i != index) {
                        tabb.clearSelect(DiscoverNearUserDetailActivity.this);
                        tabb.setisSelect(false);
                        // Removing and re-adding the same object at the same index leaves tabArr's
                        // order and contents unchanged.
                        tabArr.remove(i);
                        tabArr.add(i, tabb);
                    } else {
                        //当前选中状态
                        boolean isSelect = tab.getisSelect();
                        //已选中
                        if (isSelect) {
                            tabb.clearSelect(DiscoverNearUserDetailActivity.this);
                            tabb.setisSelect(false);
                            isOnclick = false;
                            tabArr.remove(i);
                            tabArr.add(i, tabb);
                        }
                        //未选中
                        else {
                            tabb.setSelect(DiscoverNearUserDetailActivity.this);
                            tabb.setisSelect(true);
                            tabArr.remove(i);
                            tabArr.add(i, tabb);
                            // locationIndex is set only on selection. A deselection leaves the old
                            // value, but isOnclick is false then, so it is not used.
                            locationIndex = i;
                            isOnclick = true;
                        }

                    }

                }
                dateIsOnclick();
            }
        });
        return tab;

    }

    /**
     * 约ta按钮是否可以点击
     */
    private void dateIsOnclick() {
        // If a tab is selected, isOnclick becomes true unless this is the user's own profile. If
        // none is selected, isOnclick keeps its value, so callers clear it first, as the tab
        // handler and the place loader do.
        for (int i = 0; i < tabArr.size(); i++) {
            NearPlaceView tab = tabArr.get(i);
            if (tab.getisSelect()) {

                if (userId == uid) {
                    isOnclick = false;
                } else {
                    isOnclick = true;
                }

                break;
            }
        }

        // Only the look changes here; the click handler checks isOnclick again itself.
        if (!isOnclick) {
            near_detail_date_iv.setBackgroundResource(R.drawable.icon_near_no_date);
            near_detail_date_tv.setTextColor(getResources().getColor(R.color.text_no_dating));
            near_detail_date_layout.setBackgroundColor(getResources().getColor(R.color.background_no_dating));
        } else {
            near_detail_date_layout.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
            near_detail_date_iv.setBackgroundResource(R.drawable.icon_near_date);
            near_detail_date_tv.setTextColor(getResources().getColor(R.color.text_color_white));
        }
    }

    //**************指示标状态******************//
    private ImageView[] indicators = null;
    //**************约ta后的弹窗提示框事件******************//
    private BackCallListener chatPandVerficationBackCallListener = new BackCallListener() {
        @Override
        public void onEnsure(View v, Object... object) {
            if(!DiscoverNearUserDetailActivity.this.isFinishing()) {
                helpdialog.dismiss();
            }
            LogUtils.e("聊天使用p果和视频认证 dialog回调laile000000000000000000000000000000000");
            Bundle bundle = new Bundle();
            bundle.putInt("userId", YPApplication.loginUser.getUserId());
            ActivityUtil.jump(DiscoverNearUserDetailActivity.this, VideoDetailGetActivity.class, bundle, 0, 100);
        }

        @Override
        public void onCancel(View v, Object... object) {
            if(!DiscoverNearUserDetailActivity.this.isFinishing()) {
                helpdialog.dismiss();
            }
            // A fresh loading dialog is created for the confirmed attempt; postChatRequest's
            // callbacks dismiss it.
            loadingDiaog = DialogUtil.LoadingDialog(DiscoverNearUserDetailActivity.this, null);

            if (!DiscoverNearUserDetailActivity.this.isFinishing()) {
                loadingDiaog.show();
            }
            postChatRequest(true);
        }
    };
    //视频认证
    private BackCallListener verficationBackCallListener = new BackCallListener() {
        @Override
        public void onEnsure(View v, Object... object) {
            if(!DiscoverNearUserDetailActivity.this.isFinishing()) {
                helpdialog.dismiss();
            }
            LogUtils.e("视频认证 dialog回调laile000000000000000000000000000000000");
            Bundle bundle = new Bundle();
            bundle.putInt("userId", YPApplication.loginUser.getUserId());
            ActivityUtil.jump(DiscoverNearUserDetailActivity.this, VideoDetailGetActivity.class, bundle, 0, 100);
        }

        @Override
        public void onCancel(View v, Object... object) {
            if(!DiscoverNearUserDetailActivity.this.isFinishing()) {
                helpdialog.dismiss();
            }
        }
    };

    //使用P果聊天
    private BackCallListener chatuserPbackCallListener = new BackCallListener() {
        @Override
        public void onEnsure(View v, Object... object) {
            if(!DiscoverNearUserDetailActivity.this.isFinishing()) {
                helpdialog.dismiss();
            }
            loadingDiaog = DialogUtil.LoadingDialog(DiscoverNearUserDetailActivity.this, null);

            if (!DiscoverNearUserDetailActivity.this.isFinishing()) {
                loadingDiaog.show();
            }
            postChatRequest(true);
        }

        @Override
        public void onCancel(View v, Object... object) {
            if(!DiscoverNearUserDetailActivity.this.isFinishing()) {
                helpdialog.dismiss();
            }
        }
    };

    //上传照片和查看头像审核规范
    private BackCallListener helpAndUploadBackCallListener = new BackCallListener() {
        @Override
        public void onEnsure(View v, Object... object) {
            if(!DiscoverNearUserDetailActivity.this.isFinishing()) {
                helpdialog.dismiss();
            }

            Bundle bundles = new Bundle();
            // The returned instance is not used; the user id comes from the static loginUser
            // field.
            YPApplication.getInstance();
            bundles.putInt("userId", YPApplication.loginUser.getUserId());
            ActivityUtil.jump(DiscoverNearUserDetailActivity.this, UserInfoEditActivity.class, bundles, 0, 100);
        }

        @Override
        public void onCancel(View v, Object... object) {
            if(!DiscoverNearUserDetailActivity.this.isFinishing()) {
                helpdialog.dismiss();
            }
            Bundle bundle = new Bundle();
            // A relative path is passed under the web view's URL key; SimpleWebViewActivity
            // resolves it.
            bundle.putString("BUNDLE_KEY_WEB_URL", "Standard/AvatarAudit");
            bundle.putString("BUNDLE_KEY_WEB_TITLE", "头像审核规范");
            bundle.putBoolean("BUNDLE_KEY_WEB_HIDE_TITLE", false);
            ActivityUtil.jump(DiscoverNearUserDetailActivity.this, SimpleWebViewActivity.class, bundle, 0, 100);
        }
    };

    //约ta的弹框事件处理
    private BackCallListener datingPandVerficationBackCallListener = new BackCallListener() {
        @Override
        public void onEnsure(View v, Object... object) {
            if(!DiscoverNearUserDetailActivity.this.isFinishing()) {
                helpdialog.dismiss();
            }
            LogUtils.e("约ta请求P果以及视频认证 dialog回调laile000000000000000000000000000000000");
            Bundle bundle = new Bundle();
            bundle.putInt("userId", YPApplication.loginUser.getUserId());
            ActivityUtil.jump(DiscoverNearUserDetailActivity.this, VideoDetailGetActivity.class, bundle, 0, 100);
        }

        @Override
        public void onCancel(View v, Object... object) {
            if(!DiscoverNearUserDetailActivity.this.isFinishing()) {
                helpdialog.dismiss();
            }
            loadingDiaog = DialogUtil.LoadingDialog(DiscoverNearUserDetailActivity.this, null);
            if (!DiscoverNearUserDetailActivity.this.isFinishing()) {
                loadingDiaog.show();
            }
            postDatingRequest(true);
        }
    };

    //约ta用户P果
    private BackCallListener datinguserPbackCallListener = new BackCallListener() {
        @Override
        public void onEnsure(View v, Object... object) {
            if(!DiscoverNearUserDetailActivity.this.isFinishing()) {
                helpdialog.dismiss();
            }
            loadingDiaog = DialogUtil.LoadingDialog(DiscoverNearUserDetailActivity.this, null);
            if (!DiscoverNearUserDetailActivity.this.isFinishing()) {
                loadingDiaog.show();
            }
            postDatingRequest(true);
        }

        @Override
        public void onCancel(View v, Object... object) {
            if(!DiscoverNearUserDetailActivity.this.isFinishing()) {
            helpdialog.dismiss();
            }
        }
    };
    //**************约Ta成功弹框******************//

    /**
     * 约成功定时器
     */
    private class DatingSuccessTimer extends CountDownTimer {

        /**
         * Constructed as (2000, 1000) after a successful date: the overlay is shown on ticks and
         * the screen closes when the timer finishes.
         */
        public DatingSuccessTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Clears the flag and hides the overlay before finishing, which ends the date flow on
            // this screen.
            isPostDating = false;
            near_detail_date_success_layout.setVisibility(View.GONE);
            finish();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            near_detail_date_success_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Serves the pre-inflated pages from imageList and loads the URL at the same position in
     * albumlist. Both lists are rebuilt together in initUserinfo, so their sizes match.
     */
    class NearDetailImageAdapter extends PagerAdapter {
        ImageView img_album;
        ImageView img_fail;
        private View itemView;

        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The same pre-inflated view is reused on each call. destroyItem removes it from the
            // pager, so adding it again does not fail because it already has a parent.
            itemView = imageList.get(position);
            ((ViewPager)container).addView(itemView, position);
            img_album = (ImageView) itemView.findViewById(R.id.near_detail_view_flow_image_view);
            img_fail = (ImageView) itemView.findViewById(R.id.near_detail_view_flow_image_fail_view);
            String data = albumlist.get(position);

            Display mDisplay = getWindowManager().getDefaultDisplay();

            int W = mDisplay.getWidth();
            // Usable height is the screen height minus the navigation bar; the status bar and 300
            // dp of other content are subtracted next.
            int H = UnitUtil.getScreentHeight(DiscoverNearUserDetailActivity.this) - UnitUtil.getNavigationBarHeight(DiscoverNearUserDetailActivity.this);

            int statusBarHeight = UnitUtil.getStatusBarHeight(DiscoverNearUserDetailActivity.this);

            int orther_H = UnitUtil.dip2px(DiscoverNearUserDetailActivity.this, 300) + statusBarHeight;
            // Scales the free height to a width of 640. For example, W = 1080, H = 1920, a 72 px
            // status bar and 300 dp = 900 px give orther_H = 972, and (1920 − 972) × 640 / 1080 =
            // 561 after integer division.
            int h = (H - orther_H) * 640 / W;
            String imageurl = ImgUtils.DealImageUrl(data, 640, h);
            Glide.with(mContext).load(imageurl).listener(new RequestListener<String, GlideDrawable>() {
                // Both callbacks return false, which leaves Glide's default handling of errors and
                // ready images in place.
                @Override
                public boolean onException(Exception arg0, String arg1,
                                           Target<GlideDrawable> arg2, boolean arg3) {
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable arg0, String arg1,
                                               Target<GlideDrawable> arg2, boolean arg3, boolean arg4) {
                    return false;
                }
            }).into(img_album);

            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Tracks the current page, although instantiateItem also overwrites itemView, so
            // getPrimaryItem returns whichever view was set last.
            itemView = (View) object;
            super.setPrimaryItem(container, position, object);
        }

        public View getPrimaryItem(){
            return itemView;
        }
    }


}
