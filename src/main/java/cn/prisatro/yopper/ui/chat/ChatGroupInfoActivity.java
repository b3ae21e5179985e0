/*
 * Shows a chat group's details: a title carrying the member count, a four-column grid of
 * participants, a switch and two tappable rows. The activity builds a ChatGroupInfoPresenter with
 * itself as the view. It forwards switch changes, row clicks and the initial load to that
 * presenter. The presenter calls back through the ChatGroupInfoContract.View methods to set the
 * title, fill the grid, set the switch, show or hide the no-sign row and open other screens. The
 * BindView fields are filled by ButterKnife.bind in onCreate, and initView dereferences them, so
 * it relies on that binding having run.
 */
package cn.prisatro.yopper.ui.chat;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.prisatro.yopper.R;
import cn.prisatro.yopper.activity.usercenter.activities.ActivitiesInfoActivity;
import cn.prisatro.yopper.adapter.ChatGrupInfoAdapter;
import cn.prisatro.yopper.base.BaseActivity;
import cn.prisatro.yopper.entity.ParticipatorsEntity;
import cn.prisatro.yopper.presenter.ChatGroupInfoContract;
import cn.prisatro.yopper.presenter.ChatGroupInfoPresenter;
import cn.prisatro.yopper.activity.usercenter.UserInfoActivity;
import cn.prisatro.yopper.utils.AppUtils;
import cn.prisatro.yopper.view.LayoutManager.FullyGridLayoutManager;
import cn.prisatro.yopper.view.SwitchButton;

import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.List;

public class ChatGroupInfoActivity extends BaseActivity<ChatGroupInfoPresenter>
        implements ChatGroupInfoContract.View {
    @BindView(R.id.base_back_iv)
    ImageView mBaseBackIv;
    @BindView(R.id.base_back_tv)
    TextView mBaseBackTv;
    @BindView(R.id.base_back_layout)
    LinearLayout mBaseBackLayout;

    @BindView(R.id.base_title_tv)
    TextView mBaseTitleTv;
    @BindView(R.id.base_option_iv)
    ImageView mBaseOptionIv;
    @BindView(R.id.base_option_tv)
    TextView mBaseOptionTv;
    @BindView(R.id.base_option_layout)
    LinearLayout mBaseOptionLayout;
    @BindView(R.id.commont_top_title_ll)
    LinearLayout mCommontTopTitleLl;

    @BindView(R.id.chatGroupInfo_rv)
    RecyclerView mChatGroupInfoRv;
    @BindView(R.id.chatGroupInfo_rl_no_sign)
    RelativeLayout mChatGroupInfoRlNoSign;
    @BindView(R.id.chatGroupInfo_rl_activity_details)
    RelativeLayout mChatGroupInfoRlActivityDetails;
    @BindView(R.id.chatGroupInfo_sb)
    SwitchButton mChatGroupInfoSb;

    /**
     * Created in initView; setUserInfoRv calls setList on it, so a list delivered before initView
     * would meet a null adapter.
     */
    ChatGrupInfoAdapter<ParticipatorsEntity.Participators> mChatGrupInfoAdapter;

    @Override
    protected int getLayout() {
        return R.layout.act_chat_group_info;
    }

    @Override
    protected ChatGroupInfoPresenter getPresenter() {

        // The presenter keeps this activity as its view, so the setters and navigation methods
        // below are driven from presenter code.
        return new ChatGroupInfoPresenter(mContext, this);
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initView() {
        // The lambda only forwards the button and its new state; what the change does is decided
        // in the presenter.
        mChatGroupInfoSb.setOnCheckedChangeListener((buttonView, isChecked) ->
                mPresenter.onCheckedChanged(buttonView, isChecked));

        // Four items per row, so for example 9 participants fill two full rows and put one item on
        // a third.
        FullyGridLayoutManager infoManager = new FullyGridLayoutManager(mContext, 4);
        infoManager.setSmoothScrollbarEnabled(true);
        mChatGroupInfoRv.setLayoutManager(infoManager);
        mChatGroupInfoRv.setNestedScrollingEnabled(true);

        mChatGrupInfoAdapter = new ChatGrupInfoAdapter<>(mContext);
        mChatGroupInfoRv.setAdapter(mChatGrupInfoAdapter);

    }

    @Override
    protected void initDataAndLoadData() {


        // Loading is left entirely to the presenter, which reports results back through the
        // setters below.
        mPresenter.initDataAndLoadData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();
        // Fills every BindView field and attaches the onClick listeners. The bound ids must
        // already be in the content view, or the required-view lookup throws.
        ButterKnife.bind(this);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name passed here must match the one in onPause for the start and end calls to
        // pair up.
        MobclickAgent.onPageStart("群聊天详情");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("群聊天详情");
        MobclickAgent.onPause(this);
    }

    @OnClick({R.id.base_back_layout, R.id.chatGroupInfo_rl_no_sign, R.id.chatGroupInfo_rl_activity_details})
    public void onClick(View view) {
        // Only the three ids bound to this handler arrive here; any other id matches no case and
        // is ignored.
        switch (view.getId()) {

            case R.id.chatGroupInfo_rl_no_sign:
                mPresenter.onChatGroupInfoRlNoSignClcik();
                break;
            case R.id.chatGroupInfo_rl_activity_details:
                mPresenter.onChatGroupInfoRlActivityDetailsClcik();
                break;

            case R.id.base_back_layout:
                finish();
                break;
        }
    }

    @Override
    public void setBaseTitleTv(int count) {
        // String.format substitutes the count into the group_info resource, so its placeholder
        // must accept an int; for example, with %d and a count of 12 the title shows 12.
        mBaseTitleTv.setText(String.format(mContext.getResources().getString(R.string.group_info),
                count));
    }

    @Override
    public void setUserInfoRv(Object data) {
        // The contract passes Object, so the caller must supply a List of Participators: a
        // non-list throws ClassCastException here, and a list of another element type fails later
        // when the adapter reads it.
        List<ParticipatorsEntity.Participators> list = (List<ParticipatorsEntity.Participators>) data;
        mChatGrupInfoAdapter.setList(list);
    }

    @Override
    public void setChatGroupInfoSb(boolean checked) {
        mChatGroupInfoSb.setChecked(checked);
    }

    @Override
    public void setChatGroupInfoRlNoSignGone() {
        mChatGroupInfoRlNoSign.setVisibility(View.GONE);
    }

    @Override
    public void setChatGroupInfoRlNoSignVisible() {
        mChatGroupInfoRlNoSign.setVisibility(View.VISIBLE);
    }

    @Override
    public void UserInfoActivity(Bundle bundle) {
        // The presenter chooses the destination and builds the bundle; the activity only starts
        // the screen through AppUtils.jump.
        AppUtils.jump(mContext, UserInfoActivity.class, bundle);
    }

    @Override
    public void ActivitiesInfoActivity(Bundle bundle) {
        AppUtils.jump(mContext, ActivitiesInfoActivity.class, bundle);
        Logger.e("==ActivitiesInfoActivity==");
    }

    @Override
    public void NoSignActivity(Bundle bundle) {
        AppUtils.jump(mContext, NoSignActivity.class, bundle);
    }
}
