/*
 * Shows the people who signed up for one appointment as a paged list and lets the owner act on
 * each entry; the appointment is identified by the APPOINT_ID_KEY extra. onCreate shows a spinning
 * loading view and calls getOnRefresh. Pull-to-refresh repeats that first-page request, and
 * scrolling to the end calls getOnLoadMore with the nextQuery token from the last response, so
 * pages chain through that one field. Adapter callbacks open dialogs: one to chat with or dial a
 * sign-up, and one to confirm a sign-up as the date partner through sigUpTarget, which reloads the
 * list on success. Starting a chat goes through postChatRequest, whose reply status chooses
 * between opening the chat screen, a toast, or a follow-up dialog that may resend the request
 * confirmed.
 */
package cn.prisatro.yopper.activity.appointment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.prisatro.yopper.MainFrameActivity;
import cn.prisatro.yopper.R;
import cn.prisatro.yopper.Service.Http.ChatAttampt.ChatAttamptBean;
import cn.prisatro.yopper.Service.Http.ChatAttampt.ChatAttamptRespBean;
import cn.prisatro.yopper.Service.Http.ChatAttampt.ChatAttamptService;
import cn.prisatro.yopper.Service.Http.OnCallBackFailListener;
import cn.prisatro.yopper.Service.Http.OnCallBackSuccessListener;
import cn.prisatro.yopper.Service.Http.RespBean;
import cn.prisatro.yopper.Service.Http.SigUpTarget.SigUpTargetBean;
import cn.prisatro.yopper.Service.Http.SigUpTarget.SigUpTargetService;
import cn.prisatro.yopper.Service.Http.SignUpManagement.SignUpManagementBean;
import cn.prisatro.yopper.Service.Http.SignUpManagement.SignUpManagementData;
import cn.prisatro.yopper.Service.Http.SignUpManagement.SignUpManagementResp;
import cn.prisatro.yopper.Service.Http.SignUpManagement.SignUpManagementRespBean;
import cn.prisatro.yopper.Service.Http.SignUpManagement.SignUpManagementService;
import cn.prisatro.yopper.Service.Http.SignUpManagement.SignUpManagementUser;
import cn.prisatro.yopper.Service.Http.SignUpManagementMore.SignUpManagementMoreBean;
import cn.prisatro.yopper.Service.Http.SignUpManagementMore.SignUpManagementMoreService;
import cn.prisatro.yopper.YPApplication;
import cn.prisatro.yopper.activity.base.SimpleWebViewActivity;
import cn.prisatro.yopper.activity.chat.ChatActivity;
import cn.prisatro.yopper.activity.usercenter.UserInfoActivity;
import cn.prisatro.yopper.activity.usercenter.UserInfoEditActivity;
import cn.prisatro.yopper.activity.video.VideoDetailGetActivity;
import cn.prisatro.yopper.adapter.SignUpManagementAdapter;
import cn.prisatro.yopper.data.AttamptRespDto;
import cn.prisatro.yopper.utils.ActivityUtil;
import cn.prisatro.yopper.utils.BackCall;
import cn.prisatro.yopper.utils.BackCallListener;
import cn.prisatro.yopper.utils.CheckUtil;
import cn.prisatro.yopper.utils.DialogUtil;
import cn.prisatro.yopper.utils.FaceTextUtils;
import cn.prisatro.zxb.xrefreshview.CustomHeaderAnim;
import cn.prisatro.zxb.xrefreshview.XRefreshView;

import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.List;

/**
 * Registers itself as the adapter's click listener, so item taps arrive in onItemTargetClick,
 * onItemContextClick and onItemUserIconClick.
 */
public class SignUpManagementActivity extends MainFrameActivity implements SignUpManagementAdapter.OnSignUpItemClickLitener {


    /**
     * Shown when the first load finds no sign-ups; it and sign_up_management_layout are set as a
     * pair so only one of them is visible.
     */
    private LinearLayout error_no_sign_up_layout;
    private LinearLayout sign_up_management_layout;

    private XRefreshView sign_up_management_xrefreshview;
    private RecyclerView sign_up_management_recyclerview;

    /**
     * Loading view shown from onCreate until the first response or failure; its image carries the
     * rotate animation.
     */
    private LinearLayout error_to_load_layout;
    private ImageView error_to_load_img;

    /**
     * Appointment id read once in onCreate and sent with every refresh and every partner
     * confirmation.
     */
    private String appointId;
    private SignUpManagementAdapter adapter;
    /**
     * Dialogs are kept in fields so their own button callbacks can dismiss them.
     */
    private Dialog targetClickDialog;
    private Dialog contextClickDialog;


    /**
     * Paging token from the latest response, replaced on every successful refresh or load-more and
     * passed unchanged to getOnLoadMore; empty or null means there is no further page.
     */
    private String nextQuery;

    /**
     * Set just before a delayed request starts and cleared in both of its callbacks, so repeated
     * pull or scroll gestures do not stack requests.
     */
    private boolean isOnRefresh = false; // 是否在刷新
    private boolean isOnLoadMore = false; // 是否在加载更多

    /**
     * Recomputed in each refresh callback: true when the adapter already holds rows. That decides
     * whether a response only replaces the data, or also switches the loading, empty and list
     * layouts.
     */
    private boolean isOnRefreshData = false;

    /**
     * 数据加载时可以加菊花 旋转动画
     */
    private Animation mRotateAnimation;
    /**
     * Blocks a second chat request from the target dialog while one is pending; both
     * postChatRequest callbacks clear it.
     */
    private boolean isPostchating = false;
    /**
     * A new loading dialog is created before each chat request and dismissed in postChatRequest's
     * callbacks.
     */
    private Dialog loadingDiaog;
    /**
     * Holds whichever follow-up dialog chatPostResultHint built last, so its button callbacks can
     * dismiss it.
     */
    private Dialog helpdialog;

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and timing reports go to the analytics agent; onPause must end them under the
        // same page name.
        MobclickAgent.onPageStart("报名管理"); //统计页面
        MobclickAgent.onResume(this);         //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("报名管理");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.sign_up_management_activity);
        PushAgent.getInstance(this).onAppStart();
        //报名参加id
        appointId = getIntent().getExtras().getString("APPOINT_ID_KEY");

        initView();

        setXrefreshListener();

        // Both content layouts stay hidden until the first response decides between the empty view
        // and the list.
        error_no_sign_up_layout.setVisibility(View.GONE);
        sign_up_management_layout.setVisibility(View.GONE);

        // The animation is built and attached before the request so the spinner turns while
        // waiting; start 0 asks for the first page.
        initRotateAnimation();
        error_to_load_layout.setVisibility(View.VISIBLE);
        getOnRefresh(appointId, 0);
    }

    private void initView() {
        error_no_sign_up_layout = (LinearLayout) findViewById(R.id.error_no_sign_up_layout);
        error_to_load_layout = (LinearLayout) findViewById(R.id.error_to_load_layout);
        error_to_load_img = (ImageView) findViewById(R.id.error_to_load_img);

        sign_up_management_layout = (LinearLayout) findViewById(R.id.sign_up_management_layout);
        sign_up_management_xrefreshview = (XRefreshView) findViewById(R.id.sign_up_management_xrefreshview);
        sign_up_management_recyclerview = (RecyclerView) findViewById(R.id.sign_up_management_recyclerview);

        sign_up_management_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        sign_up_management_recyclerview.setItemAnimator(new DefaultItemAnimator());

        // The adapter owns the row data; refresh replaces it and load-more appends to it.
        adapter = new SignUpManagementAdapter(this);
        adapter.setOnItemClickLitener(this);
        sign_up_management_recyclerview.setAdapter(adapter);
        getTvTitle().setText("报名管理");
        getGoBackLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void setXrefreshListener() {
        sign_up_management_xrefreshview.setSlienceLoadMore();
        sign_up_management_xrefreshview.setAutoLoadMore(true);
        sign_up_management_xrefreshview.setPinnedTime(1000);
        sign_up_management_xrefreshview.setMoveForHorizontal(true);

        //使用自定义的header
        sign_up_management_xrefreshview.setCustomHeaderView(new CustomHeaderAnim(this));
        sign_up_management_xrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // The request starts only after a 1500 ms delay. stopRefresh runs right after
                // enqueueing, so the header closes before the response arrives, and the list
                // updates later in the callback.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // A refresh already in flight is not repeated, but the header is still
                        // stopped.
                        if (!isOnRefresh) {
                            isOnRefresh = true;
                            getOnRefresh(appointId, 0);
                        }
                        sign_up_management_xrefreshview.stopRefresh();
                    }
                }, 1500);
            }

            @Override
            public void onLoadMore(boolean isSlience) {
                super.onLoadMore(isSlience);
                // Same pattern with a 1000 ms delay: stopLoadMore runs whether or not a request
                // was started, and rows are appended when the callback arrives.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (!isOnLoadMore) {
                            isOnLoadMore = true;
                            getOnLoadMore(nextQuery);
                        }
                        sign_up_management_xrefreshview.stopLoadMore();
                    }
                }, 1000);
            }
        });
    }

    /**
     * 下拉刷新
     */
    private void getOnRefresh(String id, int start) {
        // Requests the page beginning at offset start for appointment id; every caller in this
        // class passes 0.
        SignUpManagementBean managementBean = new SignUpManagementBean();
        managementBean.setId(id);
        managementBean.setStart(start);
        SignUpManagementService managementService = new SignUpManagementService(this);
        managementService.parameter(managementBean);
        managementService.callBack(new OnCallBackSuccessListener() {
            @Override
            public void onSuccess(RespBean respBean) {
                super.onSuccess(respBean);
                isOnRefresh = false;
                // Whether the list already has rows decides how the response is applied. With
                // rows, only the data is replaced. Without rows (the first load), the loading view
                // is removed and either the empty or the list layout is chosen.
                List<SignUpManagementData> fromData = adapter.getDatas();
                if (fromData != null && fromData.size() > 0) {
                    isOnRefreshData = true;
                } else {
                    isOnRefreshData = false;
                }
                if (isOnRefreshData) {
                    SignUpManagementRespBean signUpManagementRespBean = (SignUpManagementRespBean) respBean;
                    if (signUpManagementRespBean != null) {
                        SignUpManagementResp managementResp = signUpManagementRespBean.getResp();
                        if (managementResp != null) {
                            nextQuery = managementResp.getNextQuery();
                            // setData replaces the rows, so a refresh does not duplicate entries;
                            // layouts are left as they are because rows only reach the adapter
                            // after the list layout was shown.
                            adapter.setData(managementResp);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // First-load path: the spinner stops no matter which of the outcomes below is
                    // taken.
                    error_to_load_layout.setVisibility(View.GONE);
                    removeRotateAnimation();
                    SignUpManagementRespBean signUpManagementRespBean = (SignUpManagementRespBean) respBean;
                    if (signUpManagementRespBean == null) {
                        error_no_sign_up_layout.setVisibility(View.VISIBLE);
                        sign_up_management_layout.setVisibility(View.GONE);
                    } else {
                        SignUpManagementResp managementResp = signUpManagementRespBean.getResp();
                        if (managementResp == null) {
                            error_no_sign_up_layout.setVisibility(View.VISIBLE);
                            sign_up_management_layout.setVisibility(View.GONE);
                        } else {
                            nextQuery = managementResp.getNextQuery();
                            List<SignUpManagementData> listData = managementResp.getList();
                            // A response with an empty or missing list counts as no sign-ups, the
                            // same as a null body or a null resp.
                            if (listData != null && listData.size() > 0) {
                                error_no_sign_up_layout.setVisibility(View.GONE);
                                sign_up_management_layout.setVisibility(View.VISIBLE);
                                adapter.setData(managementResp);
                                adapter.notifyDataSetChanged();
                            } else {
                                error_no_sign_up_layout.setVisibility(View.VISIBLE);
                                sign_up_management_layout.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }, new OnCallBackFailListener() {
            @Override
            public void onFail(RespBean respBean) {
                super.onFail(respBean);
                isOnRefresh = false;
                // On failure the existing rows are kept, and the layouts are set from whether any
                // exist, so a failed first load ends on the empty view.
                List<SignUpManagementData> fromData = adapter.getDatas();
                if (fromData != null && fromData.size() > 0) {
                    isOnRefreshData = true;
                } else {
                    isOnRefreshData = false;
                }

                String msg = respBean.getMsg();
                // A server message is shown when present, otherwise the toast's default text.
                if (TextUtils.isEmpty(msg)) {
                    DialogUtil.showDisCoverNetToast(SignUpManagementActivity.this);
                } else {
                    DialogUtil.showDisCoverNetToast(SignUpManagementActivity.this, msg);
                }

                error_to_load_layout.setVisibility(View.GONE);
                removeRotateAnimation();
                if (isOnRefreshData) {
                    error_no_sign_up_layout.setVisibility(View.GONE);
                    sign_up_management_layout.setVisibility(View.VISIBLE);
                } else {
                    error_no_sign_up_layout.setVisibility(View.VISIBLE);
                    sign_up_management_layout.setVisibility(View.GONE);
                }
            }
        });
        managementService.enqueue();
    }

    private void getOnLoadMore(String url) {
        // An empty token means the last page was reached; only the flag is cleared, so a later
        // scroll can try again.
        if (TextUtils.isEmpty(url)) {
            isOnLoadMore = false;
        } else {
            SignUpManagementMoreBean managementMoreBean = new SignUpManagementMoreBean();
            managementMoreBean.setNextQuery(url);
            SignUpManagementMoreService managementMoreService = new SignUpManagementMoreService(this);
            managementMoreService.parameter(managementMoreBean);
            managementMoreService.callBack(new OnCallBackSuccessListener() {
                @Override
                public void onSuccess(RespBean respBean) {
                    super.onSuccess(respBean);
                    isOnLoadMore = false;
                    SignUpManagementRespBean signUpManagementRespBean = (SignUpManagementRespBean) respBean;
                    if (signUpManagementRespBean != null) {
                        SignUpManagementResp managementResp = signUpManagementRespBean.getResp();
                        if (managementResp != null) {
                            nextQuery = managementResp.getNextQuery();
                            // The new page is appended after the current rows, and nextQuery moves
                            // to the following page.
                            adapter.addData(managementResp);
                        }
                    }
                }
            }, new OnCallBackFailListener() {
                @Override
                public void onFail(RespBean respBean) {
                    super.onFail(respBean);
                    // nextQuery is left unchanged, so the next scroll to the end asks for the same
                    // page again.
                    isOnLoadMore = false;
                    String msg = respBean.getMsg();
                    if (TextUtils.isEmpty(msg)) {
                        DialogUtil.showDisCoverNetToast(SignUpManagementActivity.this);
                    } else {
                        DialogUtil.showDisCoverNetToast(SignUpManagementActivity.this, msg);
                    }

                }
            });
            managementMoreService.enqueue();

        }
    }

    /**
     * 确认约会对象
     */
    private void sigUpTarget(final String id, final int targetUserId) {
        // Sends the chosen user id for appointment id. Only success is handled here, by reloading
        // the first page so the list reflects the confirmation.
        SigUpTargetBean targetBean = new SigUpTargetBean();
        targetBean.setId(id);
        targetBean.setTargetUserId(targetUserId);
        SigUpTargetService targetService = new SigUpTargetService(this);
        targetService.parameter(targetBean);
        targetService.callBack(new OnCallBackSuccessListener() {
            @Override
            public void onSuccess(RespBean respBean) {
                super.onSuccess(respBean);
                getOnRefresh(id, 0);
            }
        });
        targetService.enqueue();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the spinner if it is still running when the screen goes away.
        removeRotateAnimation();
    }


    /**
     * 初始化动画
     */
    private void initRotateAnimation() {
        // One full turn around the centre of the image every 350 ms. The linear interpolator keeps
        // the speed constant, and the INFINITE repeat keeps it turning until
        // removeRotateAnimation.
        mRotateAnimation = new RotateAnimation(0, 360,
                Animation.RESTART, 0.5f, Animation.RESTART, 0.5f);
        LinearInterpolator lir = new LinearInterpolator();
        mRotateAnimation.setInterpolator(lir);
        mRotateAnimation.setRepeatCount(Animation.INFINITE); // 无限旋转
        mRotateAnimation.setDuration(350);
        mRotateAnimation.setRepeatMode(Animation.RESTART);
        error_to_load_img.setAnimation(mRotateAnimation);
    }

    /**
     * 移除动画
     */
    private void removeRotateAnimation() {
        // mRotateAnimation is null if initRotateAnimation never ran. cancel plus clearAnimation
        // both stops the turn and detaches it from the image.
        if (mRotateAnimation != null) {
            mRotateAnimation.cancel();
            error_to_load_img.clearAnimation();
        }
    }


    @Override
    public void onItemTargetClick(final View view, int position, SignUpManagementData targetUser) {
        // Entries without a mobile number open no dialog. The dialog's three rows map to chatting
        // first, dialing the number, and cancelling.
        String mobile = targetUser.getMobile();
        // getUser() must be non-null; its id is captured for the chat request.
        final int userID = targetUser.getUser().getId();
        if (!CheckUtil.isEmpty(mobile)) {
            targetClickDialog = DialogUtil.createOperateDialog(SignUpManagementActivity.this, "操作", "先聊聊", mobile, "取消", false, false, false, new BackCall() {
                @Override
                public void deal(int which, Object... obj) {
                    super.deal(which, obj);
                    switch (which) {
                        case R.id.select_operate_dialog_one_layout:
                            targetClickDialog.dismiss();
                            // While a chat request is pending, tapping "chat first" again only
                            // closes the dialog.
                            if (!isPostchating) {
                                isPostchating = true;
                                // The loading dialog is shown only if the activity is not
                                // finishing; postChatRequest dismisses it in either callback.
                                loadingDiaog = DialogUtil.LoadingDialog(SignUpManagementActivity.this, null);
                                if (!SignUpManagementActivity.this.isFinishing()) {
                                    loadingDiaog.show();
                                }
                                // false makes a first attempt without confirming anything; the
                                // reply status decides what happens next.
                                postChatRequest(false, userID);
                            }

                            break;
                        case R.id.select_operate_dialog_two_layout:
                            // ACTION_DIAL opens the dialer with the number filled in; the user
                            // still has to place the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            targetClickDialog.dismiss();
                            break;
                        case R.id.select_operate_dialog_three_layout:
                            targetClickDialog.dismiss();
                            break;
                    }
                }
            });
            targetClickDialog.show();
        }
    }

    /**
     * Asks the server whether a chat with targetUserId can start. isconfirm is false on the first
     * try and true when the user accepts the confirming option in a status 4 or 5 follow-up
     * dialog.
     */
    private void postChatRequest(boolean isconfirm, final int targetUserId) {
        ChatAttamptBean attamptBean = new ChatAttamptBean();
        attamptBean.setTargetUserId(targetUserId);
        attamptBean.setConfirm(isconfirm);
        ChatAttamptService attamptService = new ChatAttamptService(SignUpManagementActivity.this);
        attamptService.parameter(attamptBean);
        attamptService.callBack(new OnCallBackSuccessListener() {
            @Override
            public void onSuccess(RespBean respBean) {
                super.onSuccess(respBean);
                // Both callbacks dismiss the loading dialog and clear isPostchating before
                // handling the outcome.
                loadingDiaog.dismiss();
                isPostchating = false;
                ChatAttamptRespBean attamptRespBean = (ChatAttamptRespBean) respBean;
                AttamptRespDto dto = attamptRespBean.getResp();
                chatPostResultHint(dto, targetUserId);
            }
        }, new OnCallBackFailListener() {
            @Override
            public void onFail(RespBean respBean) {
                super.onFail(respBean);
                loadingDiaog.dismiss();
                isPostchating = false;
                String msg = respBean.getMsg();
                if (TextUtils.isEmpty(msg)) {
                    DialogUtil.showDisCoverNetToast(SignUpManagementActivity.this);
                } else {
                    DialogUtil.showDisCoverNetToast(SignUpManagementActivity.this, msg);
                }
            }
        });
        attamptService.enqueue();
    }

    /**
     * Maps the reply's view status to an action; a null reply, or a status other than 0 through 5,
     * does nothing.
     */
    private void chatPostResultHint(AttamptRespDto dto, int targetUserId) {
        if (dto != null) {

            // Status 0 means the chat was refused: the server's message is shown, or a fixed text
            // when the message is empty.
            if (dto.getViewStatus() == 0) {
                if(!CheckUtil.isEmpty(dto.getMessage())){
                    DialogUtil.showDisCoverNetToast(SignUpManagementActivity.this, dto.getMessage());
                }else {
                    DialogUtil.showDisCoverNetToast(SignUpManagementActivity.this, "无法发起聊天");
                }

            } else if (dto.getViewStatus() == 1) {
                // Status 1 opens ChatActivity with the target's id.
                Bundle bundle = new Bundle();
                bundle.putInt("userId", targetUserId);
                ActivityUtil.jump(SignUpManagementActivity.this, ChatActivity.class, bundle, 0, 100);
            } else if (dto.getViewStatus() == 2) {
                //需要上传头像
                helpdialog = DialogUtil.createHintOperateDialog(this, "", dto.getMessage(), "查看帮助", "立即上传", new BackCallListener() {
                    @Override
                    public void onEnsure(View view, Object... obj) {
                        if (!isFinishing()) {
                            helpdialog.dismiss();
                        }
                        Bundle bundles = new Bundle();
                        // Relies on loginUser being set for the logged-in user.
                        bundles.putInt("userId", YPApplication.getInstance().loginUser.getUserId());
                        ActivityUtil.jump(SignUpManagementActivity.this, UserInfoEditActivity.class, bundles, 0, 100);

                    }

                    @Override
                    public void onCancel(View view, Object... obj) {

                        if (!isFinishing()) {
                            helpdialog.dismiss();
                        }
                        //帮助
                        Bundle bundle = new Bundle();
                        // Relative web path, page title and a visible title bar passed to the
                        // shared web view screen.
                        bundle.putString("BUNDLE_KEY_WEB_URL", "Standard/AvatarAudit");
                        bundle.putString("BUNDLE_KEY_WEB_TITLE", "头像审核规范");
                        bundle.putBoolean("BUNDLE_KEY_WEB_HIDE_TITLE", false);
                        ActivityUtil.jump(SignUpManagementActivity.this, SimpleWebViewActivity.class, bundle, 0, 100);

                    }
                });
                if (!isFinishing()) {
                    helpdialog.show();
                }
            } else if (dto.getViewStatus() == 3) {
                //需要视频认证
                helpdialog = DialogUtil.createHintOperateDialog(this, "", dto.getMessage(), "取消", "立即认证", new BackCallListener() {
                    @Override
                    public void onEnsure(View view, Object... obj) {
                        // 拍摄
                        if (!isFinishing()) {
                            helpdialog.dismiss();
                        }
                        LogUtils.e("视频认证 dialog回调laile000000000000000000000000000000000");

                        Bundle bundle = new Bundle();
                        bundle.putInt("userId", YPApplication.getInstance().loginUser.getUserId());
                        ActivityUtil.jump(SignUpManagementActivity.this, VideoDetailGetActivity.class, bundle, 0, 100);

                    }

                    @Override
                    public void onCancel(View view, Object... obj) {
                        if (!isFinishing()) {
                            helpdialog.dismiss();
                        }
                    }
                });
                if (!isFinishing()) {
                    helpdialog.show();
                }
            } else if (dto.getViewStatus() == 4) {
                //使用P果或视频认证
                helpdialog = DialogUtil.createHintOperateDialog(this, "", dto.getMessage(), "使用P果", "立即认证", new BackCallListener() {
                    @Override
                    public void onEnsure(View view, Object... obj) {
                        // 拍摄
                        if (!isFinishing()) {
                            helpdialog.dismiss();
                        }
                        LogUtils.e("聊天使用p果和视频认证 dialog回调laile000000000000000000000000000000000");
                        Bundle bundle = new Bundle();
                        bundle.putInt("userId", YPApplication.getInstance().loginUser.getUserId());
                        ActivityUtil.jump(SignUpManagementActivity.this, VideoDetailGetActivity.class, bundle, 0, 100);
                    }

                    @Override
                    public void onCancel(View view, Object... obj) {
                        if (!isFinishing()) {
                            helpdialog.dismiss();
                        }
                        // A new loading dialog replaces the dismissed one so that
                        // postChatRequest's callbacks have one to dismiss.
                        loadingDiaog = DialogUtil.LoadingDialog(SignUpManagementActivity.this, null);
                        if (!SignUpManagementActivity.this.isFinishing()) {
                            loadingDiaog.show();
                        }
                        postChatRequest(true, targetUserId);
                    }
                });
                if (!isFinishing()) {
                    helpdialog.show();
                }
            } else if (dto.getViewStatus() == 5) {
                //只使用批果
                helpdialog = DialogUtil.createHintOperateDialog(this, "", dto.getMessage(), "取消", "消耗P果", new BackCallListener() {
                    @Override
                    public void onEnsure(View view, Object... obj) {
                        if (!isFinishing()) {
                            helpdialog.dismiss();
                        }
                        loadingDiaog = DialogUtil.LoadingDialog(SignUpManagementActivity.this, null);
                        if (!SignUpManagementActivity.this.isFinishing()) {
                            loadingDiaog.show();
                        }
                        postChatRequest(true, targetUserId);

                    }

                    @Override
                    public void onCancel(View view, Object... obj) {
                        if (!isFinishing()) {
                            helpdialog.dismiss();
                        }
                    }
                });
                if (!isFinishing()) {
                    helpdialog.show();
                }
            }
        }
    }


    @Override
    public void onItemContextClick(View view, int position, SignUpManagementData managementData) {
        // 确认约会对象
        String username = managementData.getUser().getName();
        int userId = managementData.getUser().getId();
        String dilogTitleStr = "确认约会对象";
        String dilogContextStr = "是否决定和 " + username + "约会？ 确认后，你的手机号码将显示给对方";

        contextClickDialog = DialogUtil.createHintOperateDialog(this, dilogTitleStr, getSpannableStringBuilder(dilogContextStr, username), "取消", "确定", new BackCallListener() {
            @Override
            public void onEnsure(View view, Object... obj) {

                // The request is sent before the dialog closes; the list reloads when it succeeds.
                sigUpTarget(appointId, userId);
                contextClickDialog.dismiss();
            }

            @Override
            public void onCancel(View view, Object... obj) {
                contextClickDialog.dismiss();
            }
        });
        contextClickDialog.show();
    }

    @Override
    public void onItemUserIconClick(View view, int position, SignUpManagementUser user) {
        // Opens the profile screen of the tapped sign-up by user id.
        int userID = user.getId();
        Bundle userbundle = new Bundle();
        userbundle.putInt("userId", userID);
        ActivityUtil.jump(this, UserInfoActivity.class, userbundle, 0, 100);
    }

    /**
     * 获取提醒的用户名高亮SpannableStringBuilder
     */
    private SpannableStringBuilder getSpannableStringBuilder(String dilogContextStr, String username) {
        // The name's position and length give the highlighted range. For example, the name follows
        // a 6-character prefix, so a 3-character name starts at index 6 and the span covers 6 to
        // 9.
        int contentSize = dilogContextStr.indexOf(username);
        int toUserNameSize = username.length();
        // The text passes through CheckUtil.ToDBC and FaceTextUtils.toSpannableString before the
        // colour span is laid on top.
        String contentStr = CheckUtil.ToDBC(dilogContextStr);
        SpannableString spannableString = FaceTextUtils.toSpannableString(this, contentStr);
        // 先用Spannable捕获需要显示的内容
        SpannableStringBuilder builder = new SpannableStringBuilder(spannableString);
        // 为需要显示不同字体风格的内容设置相应的SPAN

        ForegroundColorSpan blackSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_color_ff7462));
        // With SPAN_EXCLUSIVE_INCLUSIVE, text inserted at the end of the name would also take the
        // colour, while text inserted at its start would not.
        builder.setSpan(blackSpan, contentSize, contentSize + toUserNameSize, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        return builder;
    }

}
