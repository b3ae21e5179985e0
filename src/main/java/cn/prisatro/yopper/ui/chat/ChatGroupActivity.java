/*
 * Runs a group chat screen for one group id and one dating id. It loads that conversation's stored
 * ChatDto rows from the local database and pages them into a DragListView ten at a time. It builds
 * and sends text, image and voice messages through a ChatObserver, saving each one locally, and
 * appends incoming messages that arrive over RxBus. A header shows sign-in controls whose look
 * follows the status, memberType, canSigning and isSigned fields, which are fed by the cached
 * GroupInfoDB row, presenter callbacks and Hint messages. The bottom bar switches among keyboard,
 * emoji pages, extra actions and voice recording, driven by root-layout resize events together
 * with face_or_others, curTat and the panel tag.
 */
package cn.prisatro.yopper.ui.chat;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.prisatro.yopper.R;
import cn.prisatro.yopper.adapter.ChatGroupMessageAdapter;
import cn.prisatro.yopper.adapter.EmoViewPagerAdapter;
import cn.prisatro.yopper.adapter.EmoteAdapter;
import cn.prisatro.yopper.YPApplication;
import cn.prisatro.yopper.base.BaseActivity;
import cn.prisatro.yopper.YpSettings;
import cn.prisatro.yopper.data.AttributeDto;
import cn.prisatro.yopper.data.AudioMsg;
import cn.prisatro.yopper.data.ChatDto;
import cn.prisatro.yopper.data.GroupInfoDB;
import cn.prisatro.yopper.data.HintMsg;
import cn.prisatro.yopper.data.ImgMsg;
import cn.prisatro.yopper.data.KeyTable;
import cn.prisatro.yopper.data.TextMsg;
import cn.prisatro.yopper.data.LoginUser;
import cn.prisatro.yopper.event.CommonEvent;
import cn.prisatro.yopper.event.GroupNumEvent;
import cn.prisatro.yopper.event.SendMsgStatusEvent;
import cn.prisatro.yopper.im.imObserver.ChatObserver;
import cn.prisatro.yopper.im.model.ImMessage;
import cn.prisatro.yopper.im.model.ImageMessage;
import cn.prisatro.yopper.im.model.TextMessage;
import cn.prisatro.yopper.im.model.VoiceMessage;
import cn.prisatro.yopper.location.Loc;
import cn.prisatro.yopper.location.LocInfo;
import cn.prisatro.yopper.presenter.chat.ChatGroupContract;
import cn.prisatro.yopper.presenter.chat.ChatGroupPresenter;
import cn.prisatro.yopper.utils.AppUtils;
import cn.prisatro.yopper.utils.BackCallListener;
import cn.prisatro.yopper.utils.ChatUtils;
import cn.prisatro.yopper.utils.CheckUtil;
import cn.prisatro.yopper.utils.DialogUtil;
import cn.prisatro.yopper.utils.FaceTextUtils;
import cn.prisatro.yopper.utils.ImgUtils;
import cn.prisatro.yopper.utils.JsonUtils;
import cn.prisatro.yopper.utils.MediaUtil;
import cn.prisatro.yopper.utils.ViewsUtils;
import cn.prisatro.yopper.view.DragListView;
import cn.prisatro.yopper.view.MyDialog;
import cn.prisatro.yopper.view.RecordButton;
import cn.prisatro.yopper.view.ResizeLayout;

import com.baidu.mapapi.model.LatLng;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.orhanobut.logger.Logger;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMImageElem;
import com.tencent.TIMMessage;
import com.tencent.TIMSoundElem;
import com.umeng.message.PushAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import me.nereo.multi_image_selector.utils.FileUtils;

/**
 * 群聊
 */
public class ChatGroupActivity extends
        BaseActivity<ChatGroupPresenter> implements ChatGroupContract.View , DragListView.OnRefreshLoadingMoreListener, ChatGroupMessageAdapter.OnItemSendFailClickLitener {
    @BindView(R.id.chat_title_tv)
    TextView chatTitleTv;
    @BindView(R.id.chat_title_tv_number)
    TextView mChatTitleTvNumber;
    @BindView(R.id.chat_option_iv)
    ImageView chatOptionIv;
    @BindView(R.id.chat_option_layout)
    LinearLayout chatOptionLayout;
    @BindView(R.id.chat_group_manage_start_sign_tv)
    TextView chatGroupManageStartSignTv;
    @BindView(R.id.chat_group_manage_sign_hint_tv)
    TextView chatGroupManageSignHintTv;
    @BindView(R.id.chat_group_joiner_sign_tv)
    TextView chatGroupJoinerSignTv;
    @BindView(R.id.chat_group_sign_hint_layout)
    LinearLayout chatGroupSignHintLayout;
    @BindView(R.id.chat_group_sign_layout)
    LinearLayout chatGroupSignLayout;
    /**
     * Message list: onRefresh prepends older pages taken from recoverlist, while messages sent or
     * received on this screen are appended at the end.
     */
    @BindView(R.id.chat_msg_listView)
    DragListView chatMsgListView;
    @BindView(R.id.chat_sound_iv)
    ImageView chatSoundIv;
    /**
     * Voice record button; the finished-record listener set in initView turns its saved file into
     * an audio message through saveAudio.
     */
    @BindView(R.id.chat_sound_record_btn)
    RecordButton chatSoundRecordBtn;
    @BindView(R.id.chat_input_et)
    EditText chatInputEt;
    @BindView(R.id.chat_expresion_btn)
    ImageView chatExpresionBtn;
    @BindView(R.id.chat_more_btn)
    ImageView chatMoreBtn;
    @BindView(R.id.chat_send_btn)
    Button chatSendBtn;
    /**
     * Bottom panel holding either the emoji pager or the camera and photo actions. Its Tag is an
     * int, 100 at start and 1000 once a bottom-bar button was pressed, and setMoreLayoutVisible
     * reads it to decide whether it may open anything.
     */
    @BindView(R.id.chat_more_layout)
    LinearLayout chatMoreLayout;
    @BindView(R.id.chat_more_face_view_pager)
    ViewPager chatMoreFaceViewPager;
    @BindView(R.id.chat_more_face_indicator)
    LinearLayout chatMoreFaceIndicator;
    @BindView(R.id.chat_camera_layout)
    LinearLayout chatCameraLayout;
    @BindView(R.id.chat_photo_layout)
    LinearLayout chatPhotoLayout;
    @BindView(R.id.chat_more_face_layout)
    LinearLayout chatMoreFaceLayout;
    @BindView(R.id.chat_more_others_layout)
    LinearLayout chatMoreOthersLayout;
    @BindView(R.id.chat_bottom_hint_layout)
    LinearLayout chatBottomHintLayout;
    @BindView(R.id.chat_bottom_operate_layout)
    LinearLayout chatBottomOperateLayout;
    /**
     * Root layout whose size changes are turned into BIGGER or SMALLER messages for inputHandler,
     * which then opens or closes the bottom panel.
     */
    @BindView(R.id.chat_root_layout)
    ResizeLayout chatRootLayout;
    /**
     * Made visible by NetState when neither mobile data nor Wi-Fi is connected, and hidden again
     * once either is.
     */
    @BindView(R.id.net_hint_layout)
    LinearLayout netHintLayout;

    /**
     * Receives the MSG_RESIZE messages posted by the root layout's resize listener and records the
     * new curTat before showing or hiding the bottom panel.
     */
    private InputHandler inputHandler = new InputHandler();
    /**
     * Rows per page when initChatData and onRefresh slice recoverlist.
     */
    private int pagesize = 10;
    /**
     * Static, so shared by every instance of this activity; initChatData resets it to 0 before
     * computing the page count for the opened conversation.
     */
    private static int pagecount = 0;
    /**
     * Page number of the oldest page already shown, counted back from the newest page at the end
     * of recoverlist. It is static too, reset to 1 in initChatData and incremented on each
     * onRefresh.
     */
    private static int cur_pagecount = 1;
    /**
     * Set to recoverlist.size() % pagesize. The oldest, partial page holds this many rows and
     * every page boundary is shifted by it; 25 stored rows give 5.
     */
    private int remainder_count = 0;// 余数

    private List<String> emos;
    String groupId, datingId;
    private int userid;
    /**
     * The adapter is handed this list. After initChatData it can be a subList view of recoverlist,
     * and each onRefresh replaces it with a new ArrayList holding the prepended rows followed by
     * the old ones.
     */
    private List<ChatDto> chatdtolist; // 当前显示的消息
    private ChatGroupMessageAdapter messageAdapter;

    /**
     * Ordered by timeStamp ascending, so older pages sit at lower indices and onRefresh slices
     * backwards from the end.
     */
    private List<ChatDto> recoverlist; // 从本地数据库中拿出来的原始数据

    /**
     * Main-thread handler for the delayed record and refresh runnables; onDestroy empties its
     * queue so they do not run after the screen is gone.
     */
    private Handler mhandler;
    /**
     * These three flags record which bottom mode is open. Each button closes its own mode when its
     * flag is set, and setMoreLayoutVisible and both touch listeners rewrite all three together.
     */
    private boolean isopenSound = false;
    private boolean isopenFace = false;
    private boolean isopenmore = false;

    private LinearLayout.LayoutParams params;
    private ImageView indicator_view;

    /**
     * Direction of the last root-layout resize, BIGGER at start. While it is SMALLER the
     * bottom-bar buttons toggle the soft keyboard instead of opening the panel, and the panel then
     * opens on the BIGGER resize that follows.
     */
    private int curTat; // 大小软键盘识别

    /**
     * Registered and fired once in initView, unregistered in onDestroy.
     */
    private NetState receiver;

    /**
     * Created in initDataAndLoadData for this group conversation; read marking and every send and
     * resend go through it, and onDestroy stops it.
     */
    private ChatObserver mChatObserver;


    /**
     * Camera output file, created just before the capture intent starts and read in
     * onActivityResult, which sends it on success and deletes it on cancel.
     */
    private File mTmpFile;

    /**
     * Request code for the camera intent; gallery picks use the literal 511 in both onClick and
     * onActivityResult.
     */
    private static final int REQUEST_CAMERA = 1009;
    /**
     * Id of the last event handled by onChatReceiveMsg; an event carrying the same id as the
     * previous one is dropped.
     */
    private String msgId;

    private static final int MSG_RESIZE = 0x01;// 监听键盘的msg

    /**
     * Values carried in arg1 of MSG_RESIZE and stored into curTat.
     */
    private static final int BIGGER = 1;
    private static final int SMALLER = 2;

    /**
     * Sign state and member count as last reported by GroupInfoDB, the presenter or a Hint
     * message; setGroupTopignView re-renders the header from them.
     */
    private boolean isSigned;
    private boolean canSigning;
    private long memberNum;

    boolean isPartner;
    private String groupName = "";

    /**
     * Coordinates of the last sign request, overwritten with the converted values just before the
     * presenter is called.
     */
    Double lat = null;
    Double lng = null;

    /**
     * Status code driving the header: 5 together with canSigning enables the organizer's
     * start-sign button and 6 shows the sign row. The success callbacks and Hint actions set it to
     * 4, 5, 6 or 7, and status 4 also changes the group-quit dialogs.
     */
    int status;
    private int memberType;
    /**
     * Each dialog field holds its latest instance so the matching BackCallListener can dismiss it.
     */
    private Dialog sendFailDialog;
    private Dialog startSignDialog;
    private Dialog locDialog;
    private Dialog quitGroupDialog;
    private Dialog sureExpenseDialog;
    private Dialog notsureExpenseDialog;
    private Dialog closeActivitiesDialog;
    /**
     * Chooses what setMoreLayoutVisible opens: 100 the emoji pages, 200 the extra actions, 300
     * voice recording and 500 the panel with both sections hidden. Any other value, such as the
     * 400 set by touching the list, closes everything.
     */
    private int face_or_others;

    @Override
    protected int getLayout() {
        return R.layout.act_chat_group;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }



    /**
     * The presenter gets this activity as its view and sends its results back through the
     * ChatGroupContract.View methods here, such as setGroupTopignView, setTitleView and the
     * success callbacks.
     */
    @Override
    protected ChatGroupPresenter getPresenter() {
        return new ChatGroupPresenter(mContext, this);
    }

    /**
     * Either id stays null when its key is absent from the extras. Both are later used as filters
     * for stored rows, incoming events and outgoing attributes.
     */
    @Override
    protected void initVariables() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("GROUP_ID")) {
                groupId = bundle.getString("GROUP_ID");
            }
            if (bundle.containsKey("DATINGS_ID")) {
                datingId = bundle.getString("DATINGS_ID");
            }
        }
    }

    @Override
    protected void initView() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Registration must come before events can reach the @Subscribe methods; onDestroy
        // unregisters.
        RxBus.get().register(this);

        PushAgent.getInstance(this).onAppStart();

        userid = LoginUser.getInstance().getUserId();


        chatdtolist = new ArrayList<>();

        // The listener ignores its audioPath argument, waits 1000 ms and then reads
        // chatSoundRecordBtn.getSavePath(). A missing or empty file has length 0 and is not sent.
        chatSoundRecordBtn.setOnFinishedRecordListener(new RecordButton.OnFinishedRecordListener() {
            @Override
            public void onFinishedRecord(final String audioPath, final int time) {
                mhandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if ((new File(chatSoundRecordBtn.getSavePath())).length() != 0) {
                            saveAudio(chatSoundRecordBtn.getSavePath(),
                                    time);
                        }
                    }
                }, 1000);
            }
        });

        receiver = new NetState();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        this.registerReceiver(receiver, filter);
        // Calls onReceive directly with a null intent so the network banner and title reflect the
        // current state before any broadcast arrives; onReceive never reads the intent.
        receiver.onReceive(this, null);

        // Pull-to-refresh loads older history from recoverlist; load-more at the bottom is turned
        // off.
        chatMsgListView.setOnRefreshListener(this);
        chatMsgListView.setPullLoadEnable(false);
        chatMsgListView.setDividerHeight(0);

        // A height drop posts SMALLER and any other change posts BIGGER; going from 1800 to 1000
        // px posts SMALLER, going from 1000 back to 1800 posts BIGGER.
        chatRootLayout.setOnResizeListener(new ResizeLayout.OnResizeListener() {

            @Override
            public void OnResize(int w, int h, int oldw, int oldh) {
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

        // Tag 100 means no bottom-bar button has been pressed yet. setMoreLayoutVisible opens a
        // panel only once a button sets the tag to 1000, so resizes before that only close things.
        chatMoreLayout.setTag(100);
        chatMoreLayout.setVisibility(View.GONE);

        curTat = BIGGER;


        // The send button shows while the trimmed text is non-empty and the more button otherwise,
        // so whitespace-only input keeps the send button hidden.
        chatInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!CheckUtil.isEmpty(s.toString().trim())) {
                    chatMoreBtn.setVisibility(View.GONE);
                    chatSendBtn.setVisibility(View.VISIBLE);
                } else {
                    chatSendBtn.setVisibility(View.GONE);
                    chatMoreBtn.setVisibility(View.VISIBLE);
                }
            }
        });

        // Touching the input closes both bottom panels and resets the three flags and button
        // backgrounds. Returning false leaves the touch to the EditText itself, which focuses it.
        chatInputEt.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                chatBottomHintLayout.setVisibility(View.GONE);
                chatMoreLayout.setVisibility(View.GONE);
                chatInputEt.requestFocus();
                chatInputEt.setCursorVisible(true);
                isopenSound = false;
                isopenFace = false;
                isopenmore = false;
                chatMoreBtn.setBackgroundResource(R.drawable.chat_more_bg);
                chatExpresionBtn.setBackgroundResource(R.drawable.chat_expresion_btn_bg);
                chatSoundIv.setBackgroundResource(R.drawable.chat_sound_btn_bg);
                return false;
            }
        });

        // Touching the list hides the keyboard and the panels. The value 400 matches no open case
        // in setMoreLayoutVisible, so the resize that follows only closes; returning false keeps
        // list scrolling working.
        chatMsgListView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                face_or_others = 400;
                hideSoftInputView();
                chatMoreLayout.setVisibility(View.GONE);
                chatBottomHintLayout.setVisibility(View.GONE);
                chatMoreBtn.setBackgroundResource(R.drawable.chat_more_bg);
                chatExpresionBtn.setBackgroundResource(R.drawable.chat_expresion_btn_bg);

                return false;
            }
        });

        // Created last; it is only used inside callbacks that fire after initView has returned.
        mhandler = new Handler();
    }

    /**
     * Order matters: emoji pages and stored history are built first, then the conversation is
     * marked read locally and through the observer, then the header state is loaded. mChatObserver
     * must exist before any send path runs.
     */
    @Override
    protected void initDataAndLoadData() {

        initEmoView();
        initChatData();


        // Marks this user's stored records for the group and dating as read; onDestroy repeats the
        // call on close.
        ChatUtils.setGroupChatRecordReaded("" + userid, groupId, datingId);

        mChatObserver = new ChatObserver(groupId, TIMConversationType.Group);
        mChatObserver.readMessages(); // 设置为已读
        initGroupBaseStatus();
    }


    /**
     * Uses the cached GroupInfoDB row when it has both a non-zero status and a non-zero
     * memberType. A zero in either, or no row at all, asks the presenter for base info, whose
     * answer comes back through setGroupTopignView and setTitleView. A DbException is only printed
     * and leaves the header unchanged.
     */
    @Override
    public void initGroupBaseStatus(){
        // 查询本地基本信息
        try {
            YPApplication.getInstance();
            GroupInfoDB dto = YPApplication.db.findFirst(Selector.from(GroupInfoDB.class).where(" userId", " =", userid)
                    .and(" groupId", " =", groupId));
            if (dto != null) {
                groupName = dto.getGroupName();
                isPartner = dto.isPartner();
                Logger.e("getGroupName==" + groupName);
                Logger.e("isPartner==" + isPartner);
                // The title gets the cached name and count even when the presenter is asked to
                // refresh the rest.
                setTitleView(dto.getMemberNum());
                if (dto.getStatus() == 0 || dto.getMemberType() == 0) {
                    mPresenter.getActivitiesGroupBaseInfo(groupId);
                } else {
                    setGroupTopignView(dto.getStatus(), dto.getMemberType(), dto.isCanSigning(),
                            dto.isSigned(), dto.isPartner());
                    setTitleView(dto.getMemberNum());
                }
            } else {// 没有基本信息，获取基本信息，更新
                mPresenter.getActivitiesGroupBaseInfo(groupId);
            }
        } catch (DbException e1) {
            e1.printStackTrace();
        }

    }


    /**
     * Stores all arguments as the current state, then renders the header. For memberType 1 the
     * start-sign button is always visible, at full colour only when Status is 5 and canSigning
     * holds, and faded otherwise; the sign row shows only at Status 6 with the organizer hint. For
     * type 2 the start button is hidden, and at Status 6 the sign row shows a sign button whose
     * text and background follow isSigned. Any other type leaves the views untouched.
     */
    @Override
    public void setGroupTopignView(int Status, int type, boolean canSigning, boolean isSigned,
                            boolean isPartner){
        this.status = Status;
        this.memberType = type;
        this.isSigned = isSigned;
        this.canSigning = canSigning;
        this.isPartner = isPartner;
        Logger.e("status==" + status);
        Logger.e("memberType==" + memberType);
        Logger.e("isSigned==" + isSigned);
        Logger.e("canSigning==" + canSigning);
        Logger.e("isPartner==" + isPartner);


        if (memberType == 1) {// 是本会议组织者，（发起者）
            chatGroupManageStartSignTv.setVisibility(View.VISIBLE);
            if (Status == 5) {
                if (canSigning) {

                    chatGroupManageStartSignTv.setBackgroundResource(R.drawable.bg_ffffff_stroke_ff7462_10_corners);
                    chatGroupManageStartSignTv.setTextColor(mContext.getResources().getColor(R.color.color_ff7462));

                } else {

                    chatGroupManageStartSignTv.setBackgroundResource(R.drawable.bg_ffffff_stroke_80ff7462_10_corners);
                    chatGroupManageStartSignTv.setTextColor(mContext.getResources().getColor(R.color.color_80ff7462));

                }
            } else {

                chatGroupManageStartSignTv.setBackgroundResource(R.drawable.bg_ffffff_stroke_80ff7462_10_corners);
                chatGroupManageStartSignTv.setTextColor(mContext.getResources().getColor(R.color.color_80ff7462));
            }

            // Organizers get the more icon here; onClick separately checks memberType to decide
            // what the top-right button opens.
            chatOptionIv.setImageResource(R.drawable.option_more_icon);

            if (Status == 6) {
                chatGroupSignLayout.setVisibility(View.VISIBLE);
                chatGroupJoinerSignTv.setVisibility(View.GONE);
                chatGroupSignHintLayout.setVisibility(View.GONE);
                chatGroupManageSignHintTv.setVisibility(View.VISIBLE);
            } else {
                chatGroupSignLayout.setVisibility(View.GONE);
            }
        } else if (type == 2) {// 参与者
            chatGroupManageStartSignTv.setVisibility(View.GONE);
            chatOptionIv.setImageResource(R.drawable.ic_chat_group);
            if (Status == 6) {
                chatGroupSignLayout.setVisibility(View.VISIBLE);
                chatGroupManageSignHintTv.setVisibility(View.GONE);
                chatGroupJoinerSignTv.setVisibility(View.VISIBLE);
                chatGroupSignHintLayout.setVisibility(View.VISIBLE);
                if (isSigned) {// 已经签到
                    chatGroupJoinerSignTv.setText("已签到");
                    chatGroupJoinerSignTv.setBackgroundResource(R.drawable.d2c8ac_bg_5_corners);
                } else {
                    chatGroupJoinerSignTv.setText("签到");
                    chatGroupJoinerSignTv.setBackgroundResource(R.drawable.ff7462_bg_5_corners);
                }
            } else {
                chatGroupSignLayout.setVisibility(View.GONE);
            }
        }

    }


    /**
     * The count is wrapped in full-width brackets. NetState and onConnectionListenerTitle call
     * this to restore the title after showing the disconnected text.
     */
    private void setTitleNamberView(String groupName, long number) {

        chatTitleTv.setText(groupName);
        mChatTitleTvNumber.setText("（" + number + "）");
    }


    /**
     * Keeps memberNum so later title restores show this count.
     */
    @Override
    public void setTitleView(long membernum){
        memberNum = membernum;
        setTitleNamberView(groupName, memberNum);

    }

    /**
     * Both buttons only dismiss; the isFinishing check skips the dismiss while the activity is
     * closing.
     */
    private BackCallListener notsureExpenseCallListener = new BackCallListener() {

        @Override
        public void onEnsure(View v, Object... obj) {
            if (!isFinishing()) {
                notsureExpenseDialog.dismiss();
            }

        }

        @Override
        public void onCancel(View v, Object... obj) {
            if (!isFinishing()) {
                notsureExpenseDialog.dismiss();
            }
        }
    };

    /**
     * Shows msg with only a confirm button, since the cancel text is empty, and takes no further
     * action; tapping outside does not close it.
     */
    @Override
    public void notSureExpense(String msg){
        notsureExpenseDialog = DialogUtil.createHintOperateDialog(mContext, "", msg, "",
                "确定", notsureExpenseCallListener);
        notsureExpenseDialog.setCanceledOnTouchOutside(false);
        if (!isFinishing()) {
            notsureExpenseDialog.show();
        }
    }

    /**
     * Confirm dismisses and then asks the presenter to confirm the expense; sureExpenseSuccess
     * later moves status to 7 and re-renders.
     */
    private BackCallListener sureExpenseCallListener = new BackCallListener() {

        @Override
        public void onEnsure(View v, Object... obj) {
            if (!isFinishing()) {
                sureExpenseDialog.dismiss();
            }
            mPresenter.sureActivitiesExpense(groupId);
        }

        @Override
        public void onCancel(View v, Object... obj) {
            if (!isFinishing()) {
                sureExpenseDialog.dismiss();
            }
        }
    };

    @Override
    public void sureExpenseHint(String msg){
        sureExpenseDialog = DialogUtil.createHintOperateDialog(mContext, "", msg, "取消",
                "确定", sureExpenseCallListener);
        sureExpenseDialog.setCanceledOnTouchOutside(false);
        if (!isFinishing()) {
            sureExpenseDialog.show();
        }
    }


    /**
     * Confirm dismisses and calls closeActivities; closeActivitiesSuccess then sets status 4.
     */
    private BackCallListener closeActivitiesCallListener = new BackCallListener() {

        @Override
        public void onEnsure(View v, Object... obj) {
            if (!isFinishing()) {
                closeActivitiesDialog.dismiss();
            }
            mPresenter.closeActivities(groupId);
        }

        @Override
        public void onCancel(View v, Object... obj) {
            if (!isFinishing()) {
                closeActivitiesDialog.dismiss();
            }
        }
    };

    @Override
    public void closeActivitiesHint(){
        closeActivitiesDialog = DialogUtil.createHintOperateDialog(mContext, "",
                "是否确认结束活动，活动结束24小时以后群组解散", "取消", "确定", closeActivitiesCallListener);
        closeActivitiesDialog.setCanceledOnTouchOutside(false);
        if (!isFinishing()) {
            closeActivitiesDialog.show();
        }
    }

    /**
     * The participant's sign request succeeded, so the row re-renders with the signed text and
     * background.
     */
    @Override
    public void signSuccess(){
        isSigned = true;
        setGroupTopignView(status, memberType, canSigning, isSigned, isPartner);
    }

    /**
     * The organizer's start-sign request succeeded: status 6 shows the sign row, and canSigning
     * false means the start button stays faded.
     */
    @Override
    public void startSignSuccess(){
        status = 6;
        canSigning = false;
        setGroupTopignView(status, memberType, canSigning, isSigned, isPartner);
    }

    @Override
    public void sureExpenseSuccess(){
        status = 7;
        setGroupTopignView(status, memberType, canSigning, isSigned, isPartner);
    }

    @Override
    public void closeActivitiesSuccess(){
        status = 4;
        setGroupTopignView(status, memberType, canSigning, isSigned, isPartner);
    }

    /**
     * One handler for the header and bottom bar. The sound and emoji buttons close their mode and
     * toggle the keyboard when it is open; otherwise they, like the more button, set tag 1000 and
     * face_or_others and then either toggle the keyboard while curTat is SMALLER, leaving the
     * panel to open on the following BIGGER resize, or open the panel at once.
     */
    @OnClick({R.id.chat_goback_layout, R.id.chat_group_manage_start_sign_tv, R.id.chat_group_joiner_sign_tv,
            R.id.chat_option_layout, R.id.chat_sound_iv, R.id.chat_expresion_btn, R.id.chat_more_btn,
            R.id.chat_send_btn, R.id.chat_camera_layout, R.id.chat_photo_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chat_goback_layout:// 返回
                hideSoftInputView();
                MediaUtil.getInstance().stop();
                chatBottomHintLayout.setVisibility(View.GONE);
                finish();
                break;
            case R.id.chat_sound_iv:// 语音键
                chatBottomHintLayout.setVisibility(View.GONE);
                chatInputEt.requestFocus();
                chatInputEt.setCursorVisible(true);
                if (isopenSound) {
                    chatMoreLayout.setVisibility(View.GONE);
                    isopenSound = false;
                    changeInput();
                    chatSoundIv.setBackgroundResource(R.drawable.chat_sound_btn_bg);
                } else {
                    // These flags are provisional; setMoreLayoutVisible rewrites all three for
                    // whichever mode it actually opens.
                    isopenFace = false;
                    isopenmore = true;
                    isopenSound = false;

                    chatMoreLayout.setTag(1000);
                    face_or_others = 300;

                    if (curTat == SMALLER) {
                        changeInput();
                    } else {
                        setMoreLayoutVisible(true);
                    }
                }
                break;
            case R.id.chat_expresion_btn:// 表情键
                chatBottomHintLayout.setVisibility(View.GONE);
                chatInputEt.requestFocus();
                chatInputEt.setCursorVisible(true);
                if (isopenFace) {
                    chatMoreLayout.setVisibility(View.GONE);
                    isopenFace = false;
                    changeInput();
                    chatExpresionBtn.setBackgroundResource(R.drawable.chat_expresion_btn_bg);
                } else {
                    isopenSound = false;
                    isopenFace = false;
                    isopenmore = true;

                    chatMoreLayout.setTag(1000);
                    face_or_others = 100;

                    if (curTat == SMALLER) {
                        changeInput();
                    } else {
                        setMoreLayoutVisible(true);
                    }
                }
                break;
            // Unlike the sound and emoji buttons, closing this panel does not toggle the keyboard.
            case R.id.chat_more_btn:// 更多
                chatBottomHintLayout.setVisibility(View.GONE);
                if (isopenmore) {
                    chatMoreLayout.setVisibility(View.GONE);
                    chatMoreBtn.setBackgroundResource(R.drawable.chat_more_bg);
                    isopenmore = false;
                } else {
                    chatMoreLayout.setTag(1000);
                    face_or_others = 200;
                    if (curTat == SMALLER) {
                        changeInput();
                    } else {
                        setMoreLayoutVisible(true);
                    }

                }
                break;
            case R.id.chat_send_btn: {// 发送
                // The input is cleared before sending; content type 1 selects the text branch of
                // sendMessageIfNotNull.
                String str = chatInputEt.getText().toString();
                chatInputEt.setText("");
                sendMessageIfNotNull(str, 1);
                break;
            }
            case R.id.chat_photo_layout:// 相册
                MediaUtil.getInstance().stop();
                chatMoreLayout.setVisibility(View.GONE);
                chatMoreBtn.setBackgroundResource(R.drawable.chat_more_bg);
                isopenmore = false;

                // Opens the picker for one image with no camera tile; the chosen path comes back
                // in onActivityResult under request code 511.
                MultiImageSelector.create().showCamera(false).count(1).single().start(this, 511);
                break;

            case R.id.chat_camera_layout:// 相机
            {
                chatMoreLayout.setVisibility(View.GONE);
                chatMoreBtn.setBackgroundResource(R.drawable.chat_more_bg);
                isopenmore = false;
                // Only proceeds when some app can handle the capture intent, and passes a file Uri
                // so the full-size photo lands in mTmpFile. When the file cannot be created or
                // does not exist, a toast is shown and no camera starts.
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                    try {
                        Log.e("IMG", "mTmpFIle-=-=-=-=-=-=-");
                        mTmpFile = FileUtils.createTmpFile(this);
                        Log.e("IMG", "mTmpFIlexxxxxxxxxx");
                    } catch (IOException e) {
                        Log.e("IMG", "mTmpFIle========ff=" + e.getMessage());
                        e.printStackTrace();
                    }
                    Log.e("IMG", "mTmpFIle=" + (mTmpFile != null ? mTmpFile.getAbsolutePath() : null));
                    if (mTmpFile != null && mTmpFile.exists()) {
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTmpFile));
                        startActivityForResult(cameraIntent, REQUEST_CAMERA);
                    } else {
                        DialogUtil.showDisCoverNetToast(this, "图片错误");
                    }
                } else {
                    DialogUtil.showDisCoverNetToast(this, "没有系统相机");
                }

            }
            break;
            case R.id.chat_group_manage_start_sign_tv:// 发起签到

                // Only an organizer at status 5 with canSigning gets the confirmation dialog; in
                // every other state the tap does nothing.
                if (memberType == 1 && status == 5) {
                    if (canSigning) {
                        startSignDialog = DialogUtil.createHintOperateDialog(mContext, "", "是否确认发起签到", "取消",
                                "确定", startSignCallListener);
                        startSignDialog.setCanceledOnTouchOutside(false);

                        if (!isFinishing()) {
                            startSignDialog.show();
                        }

                    }
                }
                break;

            case R.id.chat_option_layout:// 右上角更多
                hideSoftInputView();
                chatBottomHintLayout.setVisibility(View.GONE);
                MediaUtil.getInstance().stop();
                // memberType 1 opens the options dialog and 2 opens ChatGroupInfoActivity with the
                // dating id, the group id and Group_Manager false; any other type does nothing.
                if (memberType == 1) {
                    showOptionsDialog();

                } else if (memberType == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString(YpSettings.ACTIVITY_ID, datingId);
                    bundle.putString("GROUP_ID", groupId);
                    bundle.putBoolean("Group_Manager", false);
                    AppUtils.jump(this, ChatGroupInfoActivity.class, bundle);
                }
                break;

            case R.id.chat_group_joiner_sign_tv:// 签到

                // Once isSigned is true the button does nothing. Without GPS a dialog offers the
                // location settings; with GPS the current fix is converted by
                // Loc.getBaiduGpsFromGcj and passed to attendanceSign as longitude first, then
                // latitude.
                if (!isSigned) {

                    boolean havegpstag = Loc.isGpsAvailable();
                    if (!havegpstag) {
                        locDialog = DialogUtil.createHintOperateDialog(mContext, "定位服务未开启",
                                "开启定位服务以完成签到", "取消", "立即开启", locbackCallListener);

                        locDialog.setCanceledOnTouchOutside(false);

                        if (!isFinishing()) {
                            locDialog.show();
                        }

                    } else {
                        // 更新地图上位置
                        LocInfo myLoc = Loc.getLoc(false);
                        // With no LocInfo, or one without a location, the failure toast is shown
                        // and no request is made.
                        if (myLoc != null && myLoc.getLoc() != null) {
                            lat = myLoc.getLoc().getLatitude();
                            lng = myLoc.getLoc().getLongitude();
                            LatLng pt = new LatLng(lat, lng);
                            pt = Loc.getBaiduGpsFromGcj(pt.latitude, pt.longitude);
                            if (lat != null && null != lng) {
                                lat = pt.latitude;
                                lng = pt.longitude;
                                mPresenter.attendanceSign(groupId, lng, lat);

                            } else {
                                DialogUtil.showDisCoverNetToast(mContext, "位置定位失败，无法签到，请重新定位");
                            }
                        } else {
                            DialogUtil.showDisCoverNetToast(mContext, "位置定位失败，无法签到，请重新定位");
                        }
                    }
                }
                break;
        }
    }

    /**
     * One dot per emoji page, built by initLayout and updated by PageChageListener; null until
     * initEmoView runs.
     */
    private ImageView[] indicators = null;

    /*********
     * 加载表情视图
     **********/
    private void initEmoView() {
        // Builds exactly three grid pages from FaceTextUtils.emoList and puts them in the pager
        // with matching dots. getGridView slices fixed ranges, so emoList needs at least 36
        // entries.
        emos = FaceTextUtils.emoList;

        List<View> views = new ArrayList<View>();

        // 放上表情视图列表
        for (int i = 0; i < 3; i++) {
            views.add(getGridView(i));
        }

        initLayout();
        chatMoreFaceViewPager.setAdapter(new EmoViewPagerAdapter(views));
        chatMoreFaceViewPager.setOnPageChangeListener(new PageChageListener());
    }



    /**
     * Adds three dots with 10 px margins to the indicator row, with the first one selected. Each
     * call adds three more views, so it runs once from initEmoView.
     */
    private void initLayout() {
        int indicatorCount = 3;
        indicators = new ImageView[indicatorCount];
        for (int i = 0; i < indicatorCount; i++) {
            int imagePadding = 10;
            params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(imagePadding, imagePadding, imagePadding,
                    imagePadding);
            indicator_view = new ImageView(this);
            indicator_view.setBackgroundResource(R.drawable.near_detail_img_no_selected);
            indicators[i] = indicator_view;
            if (i == 0) {
                indicators[i]
                        .setBackgroundResource(R.drawable.near_detail_img_selected);
            }
            chatMoreFaceIndicator.addView(indicators[i], params);
        }
        chatMoreFaceIndicator.setVisibility(View.VISIBLE);
    }

    /**
     * 获取表情的gridview的子view
     */
    private View getGridView(final int i) {
        // Page i shows a slice of emos: entries 0 to 17, 18 to 35, and 36 to the end. On pages 0
        // and 1 cell 17 deletes and any other cell inserts index i*18+position, so page 1 cell 3
        // inserts 21. On page 2 cell 5 deletes and other cells insert position+36, so cell 2
        // inserts 38.
        View view = View.inflate(this, R.layout.include_emo_gridview, null);
        GridView gridview = (GridView) view.findViewById(R.id.gridview);
        List<String> list = new ArrayList<>();
        if (i == 0) {
            list.addAll(emos.subList(0, 18));
        } else if (i == 1) {
            list.addAll(emos.subList(18, 36));
        } else if (i == 2) {
            list.addAll(emos.subList(36, emos.size()));
        }
        EmoteAdapter gridAdapter = new EmoteAdapter(ChatGroupActivity.this, list);
        gridview.setAdapter(gridAdapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                if (i == 0 || i == 1) {
                    if (position == 17) {
                        faceDeletefun();
                    } else {
                        inputFaceFun(i * 18 + position);
                    }
                } else {
                    if (position == 5) {
                        faceDeletefun();
                    } else {
                        inputFaceFun((position + 36));
                    }
                }
            }
        });
        return view;
    }

    /**
     * 添加表情图片
     */
    private void inputFaceFun(int position) {
        // Inserts the bracketed expression_text entry at the cursor, re-renders the whole text
        // through toSpannableString and moves the cursor past the insert. With the cursor at 2 and
        // a two-character name, four characters go in and the cursor ends at 6.
        String emo_Str = "[" + FaceTextUtils.expression_text[position] + "]";
        int start = chatInputEt.getSelectionStart();
        // insert edits the EditText's own Editable and returns it, so content already holds the
        // new text.
        CharSequence content = chatInputEt.getText().insert(start, emo_Str);
        SpannableString spannableString = FaceTextUtils.toSpannableString(
                ChatGroupActivity.this, content.toString());
        // setText resets the selection, which is why the cursor is placed again just below.
        chatInputEt.setText(spannableString, TextView.BufferType.SPANNABLE);
        CharSequence info = chatInputEt.getText();
        if (info instanceof Spannable) {
            Spannable spanText = (Spannable) info;
            Selection.setSelection(spanText, start + emo_Str.length());
        }
    }

    /**
     * 表情删除
     */
    private void faceDeletefun() {

        // Deletes backwards from the cursor. If the 4, 3 or 5 characters before it equal a
        // bracketed expression_text name, that whole token goes; otherwise one character does, and
        // the text is re-rendered either way. Each name is tested against all three windows before
        // moving to the next name. At cursor 0 nothing happens.
        int start = chatInputEt.getSelectionStart();
        if (start > 0) {// 光标前有内容
            boolean no_face = true;
            String emo_str_one = "";
            String emo_str_two = "";
            String emo_str_three = "";
            String input_str = chatInputEt.getText().toString();

            // A window longer than the text before the cursor stays "" and so matches no bracketed
            // name. With "ab[xy]" and the cursor at 6, the 4-character window is "[xy]" and
            // deletes characters 2 to 6 if xy is a name, leaving the cursor at 2.
            if (start >= 4) {
                emo_str_one = input_str.substring(start - 4, start);
            }
            if (start >= 3) {
                emo_str_two = input_str.substring(start - 3, start);
            }
            if (start >= 5) {
                emo_str_three = input_str.substring(start - 5, start);
            }

            // The loop stops one short of the array length, so the last expression_text entry is
            // not compared here.
            for (int i = 0; i < FaceTextUtils.expression_text.length - 1;
                 i++) {
                String face_str = "["
                        + FaceTextUtils.expression_text[i].toString() + "]";

                if (emo_str_one.equals(face_str)) {
                    chatInputEt.getEditableText().delete(start - 4, start);
                    SpannableString spannableString = FaceTextUtils.toSpannableString(
                            ChatGroupActivity.this, chatInputEt.getText().toString());
                    chatInputEt.setText(spannableString,
                            TextView.BufferType.SPANNABLE);
                    chatInputEt.setSelection(start - 4);
                    no_face = false;
                    break;
                } else if (emo_str_two.equals(face_str)) {
                    chatInputEt.getEditableText().delete(start - 3, start);
                    SpannableString spannableString = FaceTextUtils.toSpannableString(
                            ChatGroupActivity.this, chatInputEt.getText().toString());
                    chatInputEt.setText(spannableString,
                            TextView.BufferType.SPANNABLE);
                    chatInputEt.setSelection(start - 3);
                    no_face = false;
                    break;
                } else if (emo_str_three.equals(face_str)) {
                    chatInputEt.getEditableText().delete(start - 5, start);
                    SpannableString spannableString = FaceTextUtils.toSpannableString(
                            ChatGroupActivity.this, chatInputEt.getText().toString());
                    chatInputEt.setText(spannableString,
                            TextView.BufferType.SPANNABLE);
                    chatInputEt.setSelection(start - 5);
                    no_face = false;
                    break;
                } else {
                    no_face = true;
                }
            }
            if (no_face) {
                chatInputEt.getEditableText().delete(start - 1, start);
                SpannableString spannableString = FaceTextUtils.toSpannableString(
                        ChatGroupActivity.this, chatInputEt.getText().toString());
                chatInputEt.setText(spannableString, TextView.BufferType.SPANNABLE);
                chatInputEt.setSelection(start - 1);
            }
        }
    }

    /*********
     * 切换输入法键盘
     **********/
    private void changeInput() {
        // Shows the soft keyboard when it is hidden and hides it when it is shown; the resize that
        // results reaches inputHandler and decides the panel.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Runs 2000 ms after the pull. Page k, counted back from the end, covers indices pagecount*10
     * − (k+1)*10 + rem up to (pagecount − k)*10 + rem, and the oldest page is 0 up to rem. With 25
     * rows (pagecount 3, rem 5) page 1 showed 15 to 24; the first pull makes cur 2 and prepends 5
     * to 14, and the second makes cur 3, prepends 0 to 4 and turns pull off.
     */
    @Override
    public void onRefresh() {
        mhandler.postDelayed(new Runnable() {

            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public void run() {

                cur_pagecount++;
                List<ChatDto> list;
                // Reaching pagecount loads the oldest slice, 0 up to remainder_count, and disables
                // pull; with an exact multiple of ten rows this slice is empty.
                if (cur_pagecount - pagecount == 0) {

                    chatMsgListView.setPullRefreshEnable(false);
                    list = recoverlist.subList(
                            0, remainder_count);
                    List<ChatDto> all_list = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        all_list.add(list.get(i));// 填充要加载的部分
                    }
                    for (int i = 0; i < chatdtolist.size(); i++) {
                        all_list.add(chatdtolist
                                .get(i));// 填充原有的
                    }
                    chatdtolist = all_list;// 全部刷新
                    messageAdapter.setList(chatdtolist);
                    messageAdapter.notifyDataSetChanged();
                } else if (cur_pagecount < pagecount) {

                    // Both bounds follow the paging formula. The new rows are placed before the
                    // current ones in a fresh list, which then becomes chatdtolist.
                    int start = pagecount * pagesize
                            - (cur_pagecount + 1) * pagesize + remainder_count;

                    int end = ((pagecount - cur_pagecount) * pagesize)
                            + remainder_count;
                    list = recoverlist.subList(
                            start, end);

                    List<ChatDto> all_list = new ArrayList<>();
                    chatMsgListView.setPullRefreshEnable(true);

                    for (int i = 0; i < list.size(); i++) {
                        all_list.add(list.get(i));// 填充要加载的部分
                    }
                    for (int i = 0; i < chatdtolist.size(); i++) {
                        all_list.add(chatdtolist
                                .get(i));// 填充原有的
                    }
                    chatdtolist = all_list;// 全部刷新
                    messageAdapter.setList(chatdtolist);

                    messageAdapter.notifyDataSetChanged();
                    // After the prepend, moves the list so row 12 sits 20 px below its top.
                    chatMsgListView.setSelectionFromTop(12, 20);
                } else {

                    // Past the page count, including empty or single-page history, pull is turned
                    // off and nothing is added; with pagecount 1 the first pull makes cur 2 and
                    // lands here.
                    chatMsgListView.setPullRefreshEnable(false);
                }
                // 结束刷新
                chatMsgListView.onRefreshComplete();
            }
        }, 2000);
    }

    /**
     * Only content type 1 is handled. The text is wrapped twice: a TextMsg JSON kept in the
     * ChatDto and both local tables, and an AttributeDto JSON attached to the TextMessage. The row
     * is shown first, then saved with SaveOrUpdateChatMsgToDB and saveMessageRecord, then sent;
     * sendMessage gets null here, while the resend path passes the stored msgid.
     */
    private void sendMessageIfNotNull(String str, int contenttype) {
        long date;
        switch (contenttype) {

            case 1:// 文本
                if (!TextUtils.isEmpty(str)) {
                    // mask 0 goes into both the TextMsg and the attributes; only the resend path
                    // copies lock text into the attributes, and only when mask is 1.
                    int mask = 0;
                    TextMsg textmsg = new TextMsg("Text", str,
                            0, datingId, mask);
                    date = System.currentTimeMillis();
                    String textmsg_str = JsonUtils.toJson(textmsg);
                    AttributeDto attributeDto = new AttributeDto();
                    attributeDto.setMask(mask);
                    attributeDto.setDateid(datingId);
                    attributeDto.setCounsel(0);
                    attributeDto.setType("Text");
                    String attributeDto_str = JsonUtils.toJson(attributeDto);

                    ImMessage message = new TextMessage(str, attributeDto_str);
                    String TIMMessageStr = JsonUtils.toJson(message.getMessage());

                    // The IM message's own id becomes the row's msgId, which changeSendStatus
                    // later matches to update this row.
                    String msgid = message.getMessage().getMsgId();
                    // The 2 passed here takes the place of the state that the resend path passes
                    // as dto.getMsg_state(), and resend also sets state 2, so a new row starts in
                    // the same state a resent one does.
                    ChatDto chatDto = new ChatDto("" + userid, "", groupId, textmsg_str,
                            date, 0, 1, msgid, 2, datingId, 0,
                            TIMMessageStr);

                    setChatdtolist(chatDto);
                    // 存入本地数据库
                    ChatUtils.SaveOrUpdateChatMsgToDB("", groupId, textmsg_str, date, 0, 1, msgid,
                            2, datingId, 0, TIMMessageStr);

                    ChatUtils.saveMessageRecord(textmsg_str, "", groupId, 2, 0, date, 0, datingId, TIMMessageStr);

                    mChatObserver.sendMessage(message.getMessage(), null);
                }
                break;

            default:
                break;
        }

    }

    /**
     * 511 answers the gallery picker and REQUEST_CAMERA the camera; each chosen path goes through
     * setUriBitmap, and super is called after the switch in every case.
     */
    @Override
    @SuppressLint("NewApi")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 511:
                if (resultCode == RESULT_OK) {
                    List<String> mSelectPath = data.getStringArrayListExtra(
                            MultiImageSelectorActivity.EXTRA_RESULT);
                    // Every selected path is sent as its own image; the picker was limited to one.
                    for (String p : mSelectPath) {
                        setUriBitmap(p);
                    }
                }
                break;
            case REQUEST_CAMERA:
                if (resultCode == RESULT_OK) {
                    if (mTmpFile != null) {
                        Log.e("IMG", "onCameraShot----");
                        // Asks the media scanner to index the new photo before it is resized and
                        // sent.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(mTmpFile)));
                        Log.e("IMG", "onCameraShot++++++++++");
                        setUriBitmap(mTmpFile.getAbsolutePath());
                    }
                } else {
                    // On a cancelled shot the temp file is deleted; the loop retries until delete
                    // succeeds, which also nulls mTmpFile and ends the loop.
                    while (mTmpFile != null && mTmpFile.exists()) {
                        boolean success = mTmpFile.delete();
                        if (success) {
                            mTmpFile = null;
                        }
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Appends one row, first replacing a null or empty list with a fresh ArrayList. With an
     * adapter it re-sets the list, re-attaches the adapter and scrolls to the last row once there
     * are at least two; without one it creates an adapter and wires its failed-row clicks to this
     * activity.
     */
    private void setChatdtolist(ChatDto chatDto) {
        if (chatdtolist != null && chatdtolist.size() > 0) {
            chatdtolist.add(chatDto);
        } else {
            chatdtolist = new ArrayList<>();
            chatdtolist.add(chatDto);
        }


        if (messageAdapter != null) {
            messageAdapter.setList(chatdtolist);
            chatMsgListView.setAdapter(messageAdapter);
            messageAdapter.notifyDataSetChanged();
            if (chatdtolist.size() > 1) {
                chatMsgListView.setSelection(chatdtolist.size() - 1);
            }
        } else {
            messageAdapter = new ChatGroupMessageAdapter(this, chatdtolist, userid);
            chatMsgListView.setAdapter(messageAdapter);
            messageAdapter.setOnItemSendFailClickLitener(this);
            messageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Resizes the picked file, saves the bitmap as a new file and sends that file as an image
     * message; any failed step shows a toast and sends nothing. The cap 10485760 bytes is 10 ×
     * 1024 × 1024, so a saved file of exactly that size is still sent. Width and height come from
     * the resized bitmap, not the source.
     */
    private void setUriBitmap(String file_Path) {

        if (CheckUtil.isEmpty(file_Path)) {
            DialogUtil.showDisCoverNetToast(this, "选取失败，请重新选择！");
            return;
        }

        Bitmap bm = ImgUtils.resizesBitmap(file_Path);

        if (bm != null) {
            String filePath = ImgUtils.saveImgFile(this, bm);
            if (CheckUtil.isEmpty(filePath)) {
                DialogUtil.showDisCoverNetToast(this, "选取失败，请重新选择！");
                return;
            }
            File file = new File(filePath);
            if (file.exists() && file.length() > 0) {
                if (file.length() > 10485760L) {
                    DialogUtil.showDisCoverNetToast(this, "图片过大，发送失败！");
                } else {
                    int mask = 0;
                    String img_Str;
                    long date = System.currentTimeMillis();
                    ImgMsg msg = new ImgMsg();
                    msg.setType("Image");
                    msg.setW(bm.getWidth());
                    msg.setH(bm.getHeight());
                    msg.setFilePath(filePath);
                    msg.setMask(mask);
                    msg.setDateid(datingId);
                    msg.setCounsel(0);
                    TIMImageElem elem = new TIMImageElem();
                    elem.setPath(filePath);
                    elem.setLevel(0);
                    msg.setElem(elem);
                    // img_Str, the ImgMsg with path, size and element, is what the list and local
                    // tables keep; the IM message itself gets only the file path and the attribute
                    // JSON.
                    img_Str = JsonUtils.toJson(msg);
                    AttributeDto attributeDto = new AttributeDto();
                    attributeDto.setMask(mask);
                    attributeDto.setDateid(datingId);
                    attributeDto.setCounsel(0);
                    attributeDto.setType("Image");
                    String attributeDto_str = JsonUtils.toJson(attributeDto);

                    ImMessage message = new ImageMessage(filePath, true, attributeDto_str);
                    String TIMMessageStr = JsonUtils.toJson(message.getMessage());

                    String msgid = message.getMessage().getMsgId();

                    ChatDto chatDto = new ChatDto("" + userid, "", groupId, img_Str, date, 0,
                            1, msgid, 2, datingId, 0,
                            TIMMessageStr);

                    setChatdtolist(chatDto);
                    // 存入本地数据库

                    ChatUtils.SaveOrUpdateChatMsgToDB("", groupId, img_Str, date, 0, 1, msgid, 2,
                            datingId, 0, TIMMessageStr);

                    ChatUtils.saveMessageRecord(img_Str, "", groupId, 2, 0, date, 0, datingId, TIMMessageStr);

                    mChatObserver.sendMessage(message.getMessage(), null);
                }
            } else {
                DialogUtil.showDisCoverNetToast(this, "图片不存在！");
            }
        } else {
            DialogUtil.showDisCoverNetToast(this, "选取失败，请重新选择！");
        }
    }

    /**
     * 接收消息
     */
    @Subscribe(tags = {@Tag("onChatReceiveMsg")}, thread = EventThread.MAIN_THREAD)
    public void onChatReceiveMsg(CommonEvent event) {
        // Handles a ChatDto posted on the main thread. Its id is remembered before any filtering,
        // so only a repeat of the immediately preceding event is dropped. Events pass only when
        // both dating and group ids are non-empty and equal this screen's, and Notification
        // messages are never shown. Hint actions 30, 31, 33 and 34 set status, and 30 also
        // canSigning, both in GroupInfoDB and on screen, while 32 only passes 1 to
        // updateGroupInfoDbSignNum; Hint rows and every other type are then appended.
        Logger.e("00000000onChatReceiveMsg");

        ChatDto dto = (ChatDto) event.getEvent();

        if (TextUtils.equals(msgId, dto.getMsgId())) {
            return;
        }
        msgId = dto.getMsgId();
        String datingsID = dto.getDatingId();
        String groupid = dto.getGroupId();
        if (CheckUtil.isEmpty(datingsID)) {
            return;
        }
        if (!TextUtils.equals(datingsID, datingId)) {
            return;
        }
        if (CheckUtil.isEmpty(groupid)) {
            return;
        }
        if (!TextUtils.equals(groupid, groupId)) {
            return;
        }

        Logger.e("eeeeeeeeeeeee");

        String type = ChatUtils.getMsgType(dto.getMessage());

        if (TextUtils.equals(type, "Notification")) {
            Logger.e("ccccccccc");
            return;

        } else if (TextUtils.equals(type, "Hint")) {
            Logger.e("bbbbbbbb");
            HintMsg hintdto = JsonUtils.fromJson(dto.getMessage(), HintMsg.class);
            int action = hintdto.getAction();

            if (action == 30) {

                canSigning = true;
                status = 5;
                ChatUtils.updateGroupInfoDbStatus(groupId, "" + userid, status);
                ChatUtils.updateGroupInfoDbCanSigning(groupId, "" + userid, canSigning);
                setGroupTopignView(status, memberType, canSigning, isSigned, isPartner);
            } else if (action == 31) {

                status = 6;
                ChatUtils.updateGroupInfoDbStatus(groupId, "" + userid, status);
                setGroupTopignView(status, memberType, canSigning, isSigned, isPartner);
            } else if (action == 32) {

                ChatUtils.updateGroupInfoDbSignNum(groupId, "" + userid, 1);
            } else if (action == 33) {

                // 会议组织者已确认费用
                status = 7;
                ChatUtils.updateGroupInfoDbStatus(groupId, "" + userid, status);
                setGroupTopignView(status, memberType, canSigning, isSigned, isPartner);
            } else if (action == 34) {

                // 会议结束通知
                status = 4;
                ChatUtils.updateGroupInfoDbStatus(groupId, "" + userid, status);
                setGroupTopignView(status, memberType, canSigning, isSigned, isPartner);
            }

        }
        // The adapter is created only when absent; otherwise the grown list is handed over with
        // setList.
        if (chatdtolist == null) {
            chatdtolist = new ArrayList<>();
        }
        chatdtolist.add(dto);
        if (messageAdapter == null) {
            messageAdapter = new ChatGroupMessageAdapter(this, chatdtolist, userid);
            messageAdapter.setOnItemSendFailClickLitener(this);
            chatMsgListView.setAdapter(messageAdapter);
            chatMsgListView.setSelection(messageAdapter.getCount() - 1);
        }
        messageAdapter.setList(chatdtolist);

    }

    /**
     * Relays a send status event to changeSendStatus; soundElem may be null, in which case only
     * the state changes.
     */
    @Subscribe(tags = {@Tag("onSendMessageStatus")}, thread = EventThread.MAIN_THREAD)
    public void onSendMessageStatus(SendMsgStatusEvent event) {
        String msgId = event.getMsgId();
        int sendStatus = event.getSendStatus();
        TIMSoundElem soundElem = event.getSoundElem();
        changeSendStatus(sendStatus, msgId, soundElem);
    }


    /**
     * Back does the same as the header's back button: hide the keyboard, stop playback and finish.
     * Returning true consumes the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideSoftInputView();
            MediaUtil.getInstance().stop();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Finds the first row with this msgId and sets its state. For an Audio row, when soundElem is
     * present the stored AudioMsg JSON is rewritten with that element. The change is persisted
     * through ChatUtils.changeSendStatus and the list redrawn; an unknown id changes nothing.
     */
    private void changeSendStatus(int send_status, String msgId, TIMSoundElem soundElem) {
        for (int i = 0, size = chatdtolist.size(); i < size; i++) {
            ChatDto dto = chatdtolist.get(i);
            if (TextUtils.equals(dto.getMsgId(), msgId)) {
                dto.setMsg_state(send_status);
                if (soundElem != null
                        && TextUtils.equals(ChatUtils.getMsgType(dto.getMessage()), "Audio")) {
                    AudioMsg audioMsg = JsonUtils.fromJson(dto.getMessage(), AudioMsg.class);
                    audioMsg.setElem(soundElem);
                    String messageStr = JsonUtils.toJson(audioMsg);
                    dto.setMessage(messageStr);
                }
                ChatUtils.changeSendStatus(send_status, msgId, soundElem);
                messageAdapter.notifyDataSetChanged();
                chatRootLayout.postInvalidate();
                break;
            }
        }
    }

    /**
     * Location updates are stopped here and restarted in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Loc.sendLocControlMessage(false);

    }

    @Override
    protected void onResume() {
        super.onResume();
        Loc.sendLocControlMessage(true);
    }

    /**
     * Empties both handler queues so the pending 1 s record runnable, 2 s refresh runnable and
     * resize messages cannot run on a destroyed screen. It then releases the receiver, marks
     * records read again, posts refreshMessageList, leaves RxBus and stops the observer before
     * super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        if (mhandler != null) {
            mhandler.removeCallbacksAndMessages(null);
        }
        if (inputHandler != null) {
            inputHandler.removeCallbacksAndMessages(null);
        }

        unregisterReceiver(receiver);

        ChatUtils.setGroupChatRecordReaded("" + userid, groupId, datingId);
        RxBus.get().post("refreshMessageList", new CommonEvent());

        RxBus.get().unregister(this);

        mChatObserver.stop();


        super.onDestroy();
    }

    /**
     * Turns resize messages into curTat and panel state on the main thread: BIGGER may open the
     * panel chosen by face_or_others, SMALLER always closes it.
     */
    private class InputHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_RESIZE:
                    if (msg.arg1 == BIGGER) {
                        curTat = BIGGER;
                        setMoreLayoutVisible(true);
                    } else {
                        curTat = SMALLER;
                        setMoreLayoutVisible(false);
                    }

                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Confirm opens the location source settings; if starting that screen throws, for example
     * because no app handles it, the general settings screen opens instead.
     */
    private BackCallListener locbackCallListener = new BackCallListener() {

        @Override
        public void onEnsure(View v, Object... obj) {
            if (!isFinishing()) {
                locDialog.dismiss();
            }

            try {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            } catch (Exception e) {
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
            }
        }

        @Override
        public void onCancel(View v, Object... obj) {
            if (!isFinishing()) {
                locDialog.dismiss();
            }
        }
    };
    /**
     * Confirm runs the same GPS check, fix and coordinate conversion as the participant sign flow
     * but calls organizersSign; startSignSuccess then sets status 6.
     */
    private BackCallListener startSignCallListener = new BackCallListener() {

        @Override
        public void onEnsure(View v, Object... obj) {
            if (!isFinishing()) {
                startSignDialog.dismiss();
            }

            boolean havegpstag = Loc.isGpsAvailable();
            if (!havegpstag) {
                locDialog = DialogUtil.createHintOperateDialog(mContext, "定位服务未开启",
                        "开启定位服务以发起签到", "取消", "立即开启", locbackCallListener);

                locDialog.setCanceledOnTouchOutside(false);

                if (!isFinishing()) {
                    locDialog.show();
                }
            } else {
                // 更新地图上位置
                LocInfo myLoc = Loc.getLoc(false);
                if (myLoc != null && myLoc.getLoc() != null) {
                    lat = myLoc.getLoc().getLatitude();
                    lng = myLoc.getLoc().getLongitude();
                    LatLng pt = new LatLng(lat, lng);
                    pt = Loc.getBaiduGpsFromGcj(pt.latitude, pt.longitude);
                    if (lat != null && null != lng) {
                        lat = pt.latitude;
                        lng = pt.longitude;
                        mPresenter.organizersSign(groupId, lng, lat);
                    } else {
                        DialogUtil.showDisCoverNetToast(mContext, "位置定位失败，无法发起签到，请重新定位");
                    }
                } else {
                    DialogUtil.showDisCoverNetToast(mContext, "位置定位失败，无法发起签到，请重新定位");
                }
            }
        }

        @Override
        public void onCancel(View v, Object... obj) {
            if (!isFinishing()) {
                startSignDialog.dismiss();
            }
        }
    };
    Dialog optionsDialog;

    /**
     * Reached only for memberType 1 from onClick. The dialog's content and actions come from
     * ChatGroupOptionsDialogListener, which receives this activity, and tapping outside closes it.
     */
    public void showOptionsDialog() {
        optionsDialog = new MyDialog(this, R.style.MyDialog, R.layout.select_operate_dialog_layout,
                new ChatGroupOptionsDialogListener(this));
        optionsDialog.setCanceledOnTouchOutside(true);
        optionsDialog.show();
    }

    /**
     * Resets the static paging counters, loads every stored row for this group, user and dating id
     * ordered by timeStamp, and shows the newest slice. With more than one page the slice starts
     * at pagecount*10 − 20 + remainder: 25 rows give start 15 and 10 rows shown, 30 rows start 10
     * with 20 rows, 20 rows start 0 with all of them. The hint layout shows only when nothing is
     * stored.
     */
    private void initChatData() {
        try {
            cur_pagecount = 1;
            pagecount = 0;
            recoverlist = new ArrayList<>();
            YPApplication.getInstance();
            recoverlist = YPApplication.db.findAll(Selector.from(ChatDto.class)
                    .where("groupId", " =", groupId).and("userid", " =", "" + userid)
                    .and("datingId", " =", datingId)
                    .orderBy("timeStamp"));
            // A null result and an empty one both fall to the else branch.
            if (recoverlist != null && recoverlist.size() > 0) {
                chatBottomHintLayout.setVisibility(View.GONE);
                remainder_count = recoverlist.size() % pagesize;// 获得余数

                if (remainder_count > 0) {
                    pagecount = (recoverlist.size() / pagesize) + 1;
                } else {
                    pagecount = recoverlist.size() / pagesize;
                }
                // 刚开始需要显示最后一个分页的数据，所以公式是 总共的页数减去要显示的数据页数

                if (pagecount > 1) {
                    // subList returns a view backed by recoverlist, not a copy.
                    chatdtolist = recoverlist
                            .subList(
                                    ((pagecount * pagesize)
                                            - ((cur_pagecount + 1) * pagesize) + remainder_count),
                                    recoverlist.size());
                    messageAdapter = new ChatGroupMessageAdapter(this,
                            chatdtolist, userid);
                    messageAdapter.setOnItemSendFailClickLitener(this);
                    chatMsgListView.setAdapter(messageAdapter);
                    chatMsgListView.setSelection((chatdtolist
                            .size() - 1));

                } else {
                    chatdtolist = recoverlist;
                    messageAdapter = new ChatGroupMessageAdapter(this,
                            chatdtolist, userid);
                    chatMsgListView.setAdapter(messageAdapter);
                    messageAdapter.setOnItemSendFailClickLitener(this);
                    chatMsgListView.setSelection((chatdtolist
                            .size() - 1));
                }
            } else {

                chatBottomHintLayout.setVisibility(View.VISIBLE);

                // chatdtolist is still the empty list from initView here, so the adapter starts
                // empty and the first sent or received row is appended to it.
                messageAdapter = new ChatGroupMessageAdapter(this, chatdtolist, userid);
                chatMsgListView.setAdapter(messageAdapter);
                messageAdapter.setOnItemSendFailClickLitener(this);
            }

        } catch (DbException e) {
            // When the query throws, no adapter is set here; setChatdtolist and onChatReceiveMsg
            // create one on the first message.
            e.printStackTrace();
        }
    }

    /**
     * Builds the voice message like the text path: an AudioMsg JSON with duration, path and a
     * TIMSoundElem for the list and local tables, attribute JSON for the IM message, then shows,
     * stores and sends it. mask is 0 when KeyTable.had_broken is 0 and 1 for any other value.
     */
    private void saveAudio(String filepath, int time) {
        int mask = KeyTable.had_broken == 0 ? 0 : 1;
        long date = System.currentTimeMillis();
        AudioMsg msg = new AudioMsg();
        msg.setType("Audio");
        msg.setCounsel(0);
        msg.setMask(mask);
        msg.setDateid(datingId);
        msg.setDuration(time);
        msg.setFilepath(filepath);
        TIMSoundElem elem = new TIMSoundElem();
        elem.setPath(filepath);
        elem.setDuration(time);
        msg.setElem(elem);
        String msg_str = JsonUtils.toJson(msg);

        AttributeDto attributeDto = new AttributeDto();
        attributeDto.setMask(mask);
        attributeDto.setDateid(datingId);
        attributeDto.setCounsel(0);
        attributeDto.setType("Audio");
        String attributeDto_str = JsonUtils.toJson(attributeDto);


        ImMessage message = new VoiceMessage(elem, attributeDto_str);
        String msgid = message.getMessage().getMsgId();
        String TIMMessageStr = JsonUtils.toJson(message.getMessage());

        ChatDto chatDto = new ChatDto("" + userid, "", groupId, msg_str, date, 0, 1, msgid, 2,
                datingId, 0, TIMMessageStr);

        setChatdtolist(chatDto);
        // 存入本地数据库

        ChatUtils.SaveOrUpdateChatMsgToDB("", groupId, msg_str, date, 0, 1, msgid, 2,
                datingId, 0, TIMMessageStr);

        ChatUtils.saveMessageRecord(msg_str, "", groupId, 2, 0, date, 0, datingId, TIMMessageStr);

        mChatObserver.sendMessage(message.getMessage(), null);
    }

    /********
     * 发送失败重发提示
     *******/
    public void showSendFailDialog(final ChatDto dto) {
        // Asks before resending a failed row. Resend rebuilds the IM message from the stored JSON
        // by type (Text, Image or Audio), saves it under the same msgid with a new timestamp and
        // sends it with that msgid; any other type skips the rebuild but the row still gets state
        // 2.
        sendFailDialog = new MyDialog(this, R.style.MyDialog,
                R.layout.my_hint_operate_dialog_layout,
                new MyDialog.DialogEventListener() {
                    @Override
                    public void onInit(View contentView) {
                        TextView my_dialog_hint_title = (TextView) contentView.findViewById(R.id.my_dialog_hint_title);
                        TextView my_dialog_hint_content = (TextView) contentView
                                .findViewById(R.id.my_dialog_hint_content);
                        TextView my_dialog_hint_ensure = (TextView) contentView
                                .findViewById(R.id.my_dialog_hint_ensure);
                        TextView my_dialog_hint_cancel = (TextView) contentView
                                .findViewById(R.id.my_dialog_hint_cancel);
                        my_dialog_hint_title.setText("提示");
                        my_dialog_hint_title.setVisibility(View.GONE);
                        my_dialog_hint_content.setText("是否要重新发送此条消息？");
                        my_dialog_hint_ensure.setText("重发");
                        my_dialog_hint_cancel.setText("取消");

                        my_dialog_hint_ensure
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Blocks repeat taps on the resend button for 1000 ms.
                                        ViewsUtils.preventViewMultipleClick(v, 1000);
                                        String message = dto.getMessage();
                                        String type = ChatUtils.getMsgType(message);
                                        TIMMessage message1 = JsonUtils.fromJson(dto.getTIMMessage(), TIMMessage.class);

                                        String msgid = dto.getMsgId();
                                        if (TextUtils.equals(type, "Text")) {


                                            TextMsg textmsg = JsonUtils.fromJson(message, TextMsg.class);
                                            long date = System.currentTimeMillis();
                                            String textmsg_str = JsonUtils.toJson(textmsg);
                                            AttributeDto attributeDto = new AttributeDto();
                                            attributeDto.setMask(textmsg.getMask());
                                            attributeDto.setDateid(textmsg.getDateid());
                                            attributeDto.setCounsel(0);
                                            attributeDto.setType("Text");
                                            // Lock text goes into the attributes only for text
                                            // whose mask is 1.
                                            if (textmsg.getMask() == 1) {
                                                attributeDto.setLockText(textmsg.getText());
                                            }
                                            String attributeDto_str = JsonUtils.toJson(attributeDto);

                                            ImMessage immessage = new TextMessage(textmsg.getText(), attributeDto_str);
                                            String TIMMessageStr = JsonUtils.toJson(immessage.getMessage());
                                            Logger.e("showSendFailDialog=msgId=" + msgid);
                                            // 存入本地数据库
                                            ChatUtils.SaveOrUpdateChatMsgToDB("", groupId, textmsg_str,
                                                    date, 0, 1, msgid, dto.getMsg_state(), datingId, 0, TIMMessageStr);

                                            mChatObserver.sendMessage(immessage.getMessage(), msgid);
                                        } else if (TextUtils.equals(type, "Image")) {
                                            long date = System.currentTimeMillis();

                                            ImgMsg msg = JsonUtils.fromJson(message, ImgMsg.class);
                                            TIMImageElem elem = new TIMImageElem();
                                            elem.setPath(msg.getFilePath());
                                            elem.setLevel(0);
                                            msg.setElem(elem);
                                            String img_Str = JsonUtils.toJson(msg);
                                            AttributeDto attributeDto = new AttributeDto();
                                            attributeDto.setMask(msg.getMask());
                                            attributeDto.setDateid(datingId);
                                            attributeDto.setCounsel(0);
                                            attributeDto.setType("Image");
                                            String attributeDto_str = JsonUtils.toJson(attributeDto);
                                            ImMessage immessage = new ImageMessage(msg.getFilePath(), true, attributeDto_str);
                                            String TIMMessageStr = JsonUtils.toJson(immessage.getMessage());
                                            // 存入本地数据库
                                            ChatUtils.SaveOrUpdateChatMsgToDB("", groupId, img_Str,
                                                    date, 0, 1, msgid, dto.getMsg_state(), datingId, 0, TIMMessageStr);

                                            mChatObserver.sendMessage(immessage.getMessage(), msgid);
                                        } else if (TextUtils.equals(type, "Audio")) {

                                            AudioMsg audioMsg = JsonUtils.fromJson(message, AudioMsg.class);
                                            long date = System.currentTimeMillis();
                                            TIMSoundElem elem = new TIMSoundElem();
                                            elem.setPath(audioMsg.getFilepath());
                                            elem.setDuration(audioMsg.getDuration());
                                            audioMsg.setElem(elem);
                                            AttributeDto attributeDto = new AttributeDto();
                                            attributeDto.setMask(audioMsg.getMask());
                                            attributeDto.setDateid(audioMsg.getDateid());
                                            attributeDto.setCounsel(0);
                                            attributeDto.setType("Audio");
                                            String attributeDto_str = JsonUtils.toJson(attributeDto);

                                            // The Audio branch saves the original message JSON,
                                            // not a re-serialized AudioMsg.
                                            ImMessage immessage = new VoiceMessage(elem, attributeDto_str);
                                            String TIMMessageStr = JsonUtils.toJson(immessage.getMessage());
                                            // 存入本地数据库
                                            ChatUtils.SaveOrUpdateChatMsgToDB("", groupId, message, date, 0,
                                                    1, msgid, dto.getMsg_state(), datingId, 0, TIMMessageStr);


                                            mChatObserver.sendMessage(immessage.getMessage(), msgid);
                                        }
                                        // The row shows state 2 at once; a later status event for
                                        // the same msgId overwrites it through changeSendStatus.
                                        dto.setMsg_state(2);
                                        messageAdapter.notifyDataSetChanged();
                                        sendFailDialog.dismiss();
                                    }
                                });

                        my_dialog_hint_cancel
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        sendFailDialog.dismiss();
                                    }
                                });

                    }
                });
        sendFailDialog.show();
    }

    /**
     * Opens something only when toVisible is true and the panel tag is 1000; otherwise it closes
     * the panel, shows the text input and clears all three flags. The open case is chosen by
     * face_or_others, and each case sets the flags to match what it shows, which lets a second
     * press of the same button close that mode.
     */
    @Override
    public void setMoreLayoutVisible(boolean toVisible) {

        if (chatMoreLayout != null) {
            // The shown code sets only the ints 100 and 1000 as this tag, so the cast holds.
            int id = (int) chatMoreLayout.getTag();

            if (toVisible && id == 1000) {

                if (face_or_others == 200) {
                    chatMoreBtn.setBackgroundResource(R.drawable.chat_more_add_off);
                    chatMoreLayout.setVisibility(View.VISIBLE);
                    chatMoreFaceLayout.setVisibility(View.GONE);
                    chatMoreOthersLayout.setVisibility(View.VISIBLE);
                    chatExpresionBtn.setBackgroundResource(R.drawable.chat_expresion_btn_bg);
                    chatInputEt.setVisibility(View.VISIBLE);
                    chatSoundRecordBtn.setVisibility(View.GONE);
                    chatSoundIv.setBackgroundResource(R.drawable.chat_sound_btn_bg);
                    isopenFace = false;
                    isopenmore = true;
                    isopenSound = false;

                } else if (face_or_others == 100) {
                    chatMoreLayout.setVisibility(View.VISIBLE);
                    chatMoreFaceLayout.setVisibility(View.VISIBLE);
                    chatMoreOthersLayout.setVisibility(View.GONE);
                    chatMoreBtn.setBackgroundResource(R.drawable.chat_more_bg);
                    chatInputEt.setVisibility(View.VISIBLE);
                    chatSoundRecordBtn.setVisibility(View.GONE);
                    chatSoundIv.setBackgroundResource(R.drawable.chat_sound_btn_bg);
                    isopenFace = true;
                    isopenmore = false;
                    isopenSound = false;

                } else if (face_or_others == 300) {
                    // Voice mode hides the panel and the text input, shows the record button and
                    // switches the sound icon to the input-button drawable.
                    chatMoreLayout.setVisibility(View.GONE);
                    chatMoreBtn.setBackgroundResource(R.drawable.chat_more_bg);
                    chatInputEt.setVisibility(View.GONE);
                    chatSoundRecordBtn.setVisibility(View.VISIBLE);
                    chatSoundIv.setBackgroundResource(R.drawable.chat_input_btn_bg);
                    isopenSound = true;
                    isopenFace = false;
                    isopenmore = false;
                } else if (face_or_others == 500) {
                    chatMoreBtn.setBackgroundResource(R.drawable.chat_more_add_off);
                    chatMoreLayout.setVisibility(View.VISIBLE);
                    chatMoreFaceLayout.setVisibility(View.GONE);
                    chatMoreOthersLayout.setVisibility(View.GONE);
                    chatInputEt.setVisibility(View.VISIBLE);
                    chatSoundRecordBtn.setVisibility(View.GONE);
                    chatSoundIv.setBackgroundResource(R.drawable.chat_sound_btn_bg);
                    isopenFace = false;
                    isopenmore = false;
                    isopenSound = false;
                } else {
                    chatMoreLayout.setVisibility(View.GONE);
                    chatMoreFaceLayout.setVisibility(View.GONE);
                    chatMoreOthersLayout.setVisibility(View.GONE);
                    chatMoreBtn.setBackgroundResource(R.drawable.chat_more_bg);
                    chatExpresionBtn.setBackgroundResource(R.drawable.chat_expresion_btn_bg);
                    chatInputEt.setVisibility(View.VISIBLE);
                    chatSoundRecordBtn.setVisibility(View.GONE);
                    chatSoundIv.setBackgroundResource(R.drawable.chat_sound_btn_bg);
                    isopenFace = false;
                    isopenmore = false;
                    isopenSound = false;
                }
            } else {

                chatMoreLayout.setVisibility(View.GONE);
                chatMoreBtn.setBackgroundResource(R.drawable.chat_more_bg);
                chatExpresionBtn.setBackgroundResource(R.drawable.chat_expresion_btn_bg);
                chatInputEt.setVisibility(View.VISIBLE);
                chatSoundRecordBtn.setVisibility(View.GONE);
                chatSoundIv.setBackgroundResource(R.drawable.chat_sound_btn_bg);

                isopenFace = false;
                isopenmore = false;
                isopenSound = false;
            }
        }
    }

    @Override
    public void onItemSendFailClick(ChatDto dto) {
        showSendFailDialog(dto);
    }

    @Subscribe(tags = {@Tag("onConnectionListenerTitle")}, thread = EventThread.MAIN_THREAD)
    public void onConnectionListenerTitle(CommonEvent event) {
        // Position 0 replaces the title with the disconnected text and any other value restores
        // the name and count; the count view itself is left as it was.
        int status = event.getPostion();
        if (status == 0) {
            chatTitleTv.setText("未连接");
        } else {


            setTitleNamberView(groupName, memberNum);
        }
    }


    /**
     * Reads mobile and Wi-Fi state from ConnectivityManager rather than from the broadcast, so the
     * direct call with a null intent works; when either NetworkInfo is null nothing changes.
     */
    class NetState extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo gprs = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (gprs != null && wifi != null) {
                // 移动网络和wifi都未连接
                if (!gprs.isConnected() && !wifi.isConnected()) {

                    netHintLayout.setVisibility(View.VISIBLE);
                    chatTitleTv.setText("未连接");
                } else {
                    netHintLayout.setVisibility(View.GONE);
                    setTitleNamberView(groupName, memberNum);
                }

            }
        }
    }


    @Subscribe(tags = {@Tag("onMyQuitGroup")}, thread = EventThread.MAIN_THREAD)
    public void onMyQuitGroup(String groupid) {
        // For this group only: shows a single-button dialog whose text depends on whether status
        // is 4, and either button then finishes the activity through quitGroupCallListener.
        if (TextUtils.equals(groupId, groupid)) {
            String hint = "由于天气或场地原因活动被取消，群组已解散";
            if (status == 4) {// 由于群结束，解散群导致的
                hint = "群组已解散";
            }
            quitGroupDialog = DialogUtil.createHintOperateDialog(mContext, "", hint, "", "确定", quitGroupCallListener);
            quitGroupDialog.setCanceledOnTouchOutside(false);
            if (!isFinishing()) {
                quitGroupDialog.show();
            }
        }
    }

    /**
     * 接收消息
     */
    @Subscribe(tags = {@Tag("onMyQuitGroupWithColse")}, thread = EventThread.MAIN_THREAD)
    public void onMyQuitGroupWithColse(String groupid) {

        // At status 4 nothing is shown and the screen stays open; any other status shows the
        // removal notice, after which either button finishes the activity.
        if (TextUtils.equals(groupId, groupid)) {
            if (status == 4) {// 由于群结束，解散群导致的，没提示
            } else {
                quitGroupDialog = DialogUtil.createHintOperateDialog(mContext, "",
                        "由于您的个人申请，系统已经您的费用退还给您同时您已被移除该活动的群组", "", "确定", quitGroupCallListener);
                quitGroupDialog.setCanceledOnTouchOutside(false);
                if (!isFinishing()) {
                    quitGroupDialog.show();
                }
            }
        }
    }


    /**
     * Both buttons dismiss when not already finishing and then call finish.
     */
    private BackCallListener quitGroupCallListener = new BackCallListener() {

        @Override
        public void onEnsure(View v, Object... obj) {
            if (!isFinishing()) {
                quitGroupDialog.dismiss();
            }
            finish();

        }

        @Override
        public void onCancel(View v, Object... obj) {
            if (!isFinishing()) {
                quitGroupDialog.dismiss();
            }
            finish();
        }
    };

    /**
     * 接收消息
     */
    @Subscribe(tags = {@Tag("updateChatGroupTitle")}, thread = EventThread.MAIN_THREAD)
    public void updateChatGroupTitle(TIMGroupDetailInfo dto) {

        // Updates the cached name and count from the IM group details for this group and writes
        // both views directly, so later title restores also use the new values.
        if (TextUtils.equals(groupId, dto.getGroupId())) {
            memberNum = dto.getMemberNum();
            groupName = dto.getGroupName();
            chatTitleTv.setText(groupName);
            mChatTitleTvNumber.setText("(" + memberNum + ")");
        }
    }
    /**
     * 接收消息更新群人数
     */
    @Subscribe(tags = {@Tag("updateChatGroupNum")}, thread = EventThread.MAIN_THREAD)
    public void updateChatGroupNum(GroupNumEvent event) {

        // Keeps the cached name, stores the new count, refreshes the title and redraws the list
        // when an adapter exists.
        if (TextUtils.equals(groupId, event.getGroupId())) {
            memberNum = event.getNum();

            chatTitleTv.setText(groupName);
            mChatTitleTvNumber.setText("(" + memberNum + ")");
            if (messageAdapter != null) {
                messageAdapter.notifyDataSetChanged();
            }
        }
    }


    /*******
     * 监听viewpager
     *********/
    class PageChageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        /**
         * Marks the selected page's dot and resets every other dot; indicators must have one entry
         * per pager page, three here.
         */
        @Override
        public void onPageSelected(int postion) {
            for (int i = 0; i < indicators.length; i++) {
                indicators[postion]
                        .setBackgroundResource(R.drawable.near_detail_img_selected);
                if (postion != i) {
                    indicators[i]
                            .setBackgroundResource(R.drawable.near_detail_img_no_selected);
                }
            }
        }
    }

}
