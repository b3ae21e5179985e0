/*
 * Builds the home message list from the local database. It counts stranger conversations and their
 * unread messages for the header entry. It then merges the user's other single chats with group
 * chats, sets each one's unread count and sorts them newest first. refresh runs on first load, on
 * every resume and on the RxBus tags posted when messages arrive, for example by XXService. The
 * first load also logs into IM when no IM user is logged in. The presenter fetches missing names
 * and dating states, and its success callbacks only redraw the list.
 */
package cn.prisatro.yopper.ui.chat;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.prisatro.yopper.R;
import cn.prisatro.yopper.YPApplication;
import cn.prisatro.yopper.activity.chat.ChatActivity;
import cn.prisatro.yopper.activity.chat.StrangeMessageActivity;
import cn.prisatro.yopper.base.BaseFragment;
import cn.prisatro.yopper.data.AppointmentMsg;
import cn.prisatro.yopper.data.BaseUser;
import cn.prisatro.yopper.data.ChatDto;
import cn.prisatro.yopper.data.GroupInfoDB;
import cn.prisatro.yopper.data.LoginUser;
import cn.prisatro.yopper.data.MessageDto;
import cn.prisatro.yopper.im.OfflinePushUtils;
import cn.prisatro.yopper.im.PushUtil;
import cn.prisatro.yopper.im.imEvent.GroupEvent;
import cn.prisatro.yopper.im.imEvent.MessageEvent;
import cn.prisatro.yopper.im.imbusiness.LoginBusiness;
import cn.prisatro.yopper.presenter.chat.MessageListContract;
import cn.prisatro.yopper.presenter.chat.MessageListPresenter;
import cn.prisatro.yopper.utils.AppUtils;
import cn.prisatro.yopper.utils.ChatUtils;
import cn.prisatro.yopper.utils.DbHelperUtils;
import cn.prisatro.yopper.utils.JsonUtils;
import cn.prisatro.yopper.utils.TimeUtil;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.tencent.TIMCallBack;
import com.tencent.TIMManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 首页的消息页: "约你" (陌生人消息) 入口, 单聊与活动群聊的会话 (最新的在前, 未读数), 点开进入会话.
 * 首页打开时登录 IM (群聊消息由它收取)
 */
public class MessageListFragment extends BaseFragment<MessageListPresenter> implements MessageListContract.View {
    @BindView(R.id.message_dating_a_key_deal_layout)
    LinearLayout messageDatingAKeyDealLayout;
    @BindView(R.id.message_listview)
    ListView messageListview;
    @BindView(R.id.error_no_message_vs)
    ViewStub errorNoMessageVs;
    @BindView(R.id.message_list_title_tv)
    TextView messageListTitleTv;

    /**
     * The adapter's backing list. refresh clears and refills this same object in place, so the
     * adapter never needs a new list.
     */
    private final List<MessageDto> conversations = new ArrayList<>();
    /**
     * Ids already sent to the server for a name, so getView asks once per id for the life of this
     * fragment even though rows redraw often.
     */
    private final Set<Integer> asked = new HashSet<>();
    private final ConversationAdapter adapter = new ConversationAdapter();
    /** 约会邀请的处理状态: 未读, 已读, 对方已报名, 已达成 */
    private static final String[] DATING_STATES = {"未读", "已读", "已接受", "已达成"};

    @Override
    protected MessageListPresenter getPresenter() {
        return new MessageListPresenter(mContext, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.message_list_fragment;
    }

    @Override
    protected void initView() {
        messageListTitleTv.setText("消息");
        messageListview.setAdapter(adapter);
        messageListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MessageDto dto = conversations.get(position);
                Bundle bundle = new Bundle();
                // For a single chat (resource 1) with s_r_type 1 whose last message is a dating
                // invitation, the presenter is asked to mark it read. It gets the other user's id,
                // the current user's id and the dating id.
                if (dto.getResource() == 1 && dto.getS_r_type() == 1 && datingId(dto) != null) {
                    mPresenter.setMsgRead("" + userId(dto), "" + LoginUser.getInstance().getUserId(), datingId(dto));
                }
                // resource 3 opens a group chat by group and dating id. Every other row opens a
                // single chat by the user id parsed from its jid.
                if (dto.getResource() == 3) {
                    bundle.putString("GROUP_ID", dto.getGroupId());
                    bundle.putString("DATINGS_ID", dto.getDatingId());
                    AppUtils.jump(mContext, ChatGroupActivity.class, bundle);
                } else {
                    bundle.putInt("userId", userId(dto));
                    AppUtils.jump(mContext, ChatActivity.class, bundle);
                }
            }
        });
        RxBus.get().register(this);
    }

    @Override
    protected void initDataAndLoadData() {
        final LoginUser user = LoginUser.getInstance();
        // Logs in only when no IM user exists yet. On success it creates the IM singletons and
        // offline push. On error nothing happens, and the list still loads from the database.
        if (TIMManager.getInstance().getLoginUser() == null) {
            LoginBusiness.loginIm(user.getUserId() + "", user.getUserSig(), new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                }

                @Override
                public void onSuccess() {
                    PushUtil.getInstance();
                    MessageEvent.getInstance();
                    GroupEvent.getInstance().init();
                    OfflinePushUtils.initPush(YPApplication.getContext());
                }
            });
        }
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs again on every return to the page, so unread counts drop after a chat screen has
        // marked messages read.
        refresh();
    }

    /** 会话变了: 收到新消息, 或离开了一个会话 */
    @Subscribe(tags = {@Tag("ReceiveMessageUpdateList"), @Tag("refreshMessageList")}, thread = EventThread.MAIN_THREAD)
    public void refreshMessageList(Object event) {
        refresh();
    }

    private void refresh() {
        // Single-chat rows are keyed by mid, for example 1024@prisatro, and group rows by userid,
        // for example 1024.
        String me = "" + LoginUser.getInstance().getUserId();
        conversations.clear();
        try {
            // Strangers are only counted for the header, not listed. Three strangers with 2 unread
            // messages in all show 约你(3) 未读2. With no unread messages the suffix is dropped.
            List<MessageDto> strangers = YPApplication.db.findAll(Selector.from(MessageDto.class)
                    .where("mid", "=", me + "@prisatro").and("resource", "=", 1).and("is_strange", "=", 1));
            int strangeUnread = 0;
            for (MessageDto dto : strangers) {
                strangeUnread += unread(dto, me);
            }
            ((TextView) messageDatingAKeyDealLayout.findViewById(R.id.message_dating_num_tv))
                    .setText("约你(" + strangers.size() + ")" + (strangeUnread > 0 ? " 未读" + strangeUnread : ""));
            // Non-stranger single chats and group chats merge into one list before counting and
            // sorting.
            conversations.addAll(YPApplication.db.<MessageDto>findAll(Selector.from(MessageDto.class)
                    .where("mid", "=", me + "@prisatro").and("resource", "=", 1).and("is_strange", "=", 0)));
            conversations.addAll(YPApplication.db.<MessageDto>findAll(Selector.from(MessageDto.class)
                    .where("userid", "=", me).and("resource", "=", 3)));
            // Unread counts are recomputed from the message tables on every refresh. Each single
            // chat ending with an invitation also asks the presenter for its dating state.
            for (MessageDto dto : conversations) {
                dto.setNo_read_num(unread(dto, me));
                if (dto.getResource() == 1 && datingId(dto) != null) {
                    mPresenter.getDatingHandleStatusInfo(userId(dto), datingId(dto));
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        Collections.sort(conversations, new Comparator<MessageDto>() {
            @Override
            public int compare(MessageDto a, MessageDto b) {
                // Newest last time first. Long.compare avoids the overflow that subtracting longs
                // could cause.
                return Long.compare(b.getLasttime(), a.getLasttime());
            }
        });
        adapter.notifyDataSetChanged();
        // A ViewStub has a parent only until it is inflated, so the empty layout is inflated at
        // most once. Later refreshes only toggle its visibility.
        if (conversations.isEmpty() && errorNoMessageVs.getParent() != null) {
            errorNoMessageVs.inflate();
        }
        // getView is null once the fragment's view is gone, and then nothing is toggled.
        View empty = getView() == null ? null : getView().findViewById(R.id.error_no_message_layout);
        if (empty != null) {
            empty.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Group counts come from the data ChatDto table by userid and groupId. Single-chat counts come
     * from the smack ChatDto table by mid and jid. In both, status 0 counts as unread.
     */
    private int unread(MessageDto dto, String me) throws DbException {
        if (dto.getResource() == 3) {
            return (int) YPApplication.db.count(Selector.from(ChatDto.class).where("userid", "=", me)
                    .and("groupId", "=", dto.getGroupId()).and("status", "=", 0));
        }
        return (int) YPApplication.db.count(Selector.from(cn.prisatro.yopper.smack.entity.ChatDto.class)
                .where("mid", "=", me + "@prisatro").and("jid", "=", dto.getJid()).and("status", "=", 0));
    }

    private static int userId(MessageDto dto) {
        // Takes the text before '@' as the id, so 1024@prisatro gives 1024. A jid with no '@' or a
        // non-numeric prefix throws.
        return Integer.parseInt(dto.getJid().substring(0, dto.getJid().indexOf("@")));
    }

    /** 最后一条是约会邀请时, 它的约会 id */
    private static String datingId(MessageDto dto) {
        // Any message type other than appointment gives null. An appointment is parsed again as
        // AppointmentMsg to read its date id.
        return ChatUtils.getMsgType(dto.getLastmessage()).equals("appointment")
                ? JsonUtils.fromJson(dto.getLastmessage(), AppointmentMsg.class).getDateId() : null;
    }

    /** "约你": 陌生人的消息 */
    @OnClick(R.id.message_dating_a_key_deal_layout)
    public void onClick() {
        AppUtils.jump(mContext, StrangeMessageActivity.class, new Bundle());
    }

    @Override
    public void getUserInfoSuccess() {
        // getView reads names and dating states anew for each row, so a redraw is enough to show
        // the fetched data.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getDatingInfoSuccess() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register in initView. Without it, events would keep reaching this
        // fragment after its view is gone.
        RxBus.get().unregister(this);
        super.onDestroyView();
    }

    /**
     * Adapter over conversations that uses the stranger-message row layout for every row.
     */
    private class ConversationAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public Object getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Recycles row views. Every field is set again below, so nothing from a previous row
            // shows.
            if (view == null) {
                view = View.inflate(mContext, R.layout.strange_message_list_item, null);
            }
            MessageDto dto = conversations.get(position);
            ((TextView) view.findViewById(R.id.strange_message_item_name_tv)).setText(name(dto));
            // -1 when the row is not an invitation. Only 0 to 3 add a label, so state 2 appends
            // 已接受 and any other value shows the summary alone.
            int state = dto.getResource() == 1 && datingId(dto) != null
                    ? ChatUtils.getDatingHandleStatus("" + userId(dto), datingId(dto)) : -1;
            ((TextView) view.findViewById(R.id.strange_message_item_content_tv)).setText(ChatUtils.getSummary(dto.getLastmessage())
                    + (state >= 0 && state < DATING_STATES.length ? " " + DATING_STATES[state] : ""));
            ((TextView) view.findViewById(R.id.strange_message_item_time_tv)).setText(TimeUtil.gethour_minString(dto.getLasttime()));
            TextView num = (TextView) view.findViewById(R.id.strange_message_item_num_tv);
            num.setText("" + dto.getNo_read_num());
            // The badge is hidden when the unread count is 0.
            num.setVisibility(dto.getNo_read_num() > 0 ? View.VISIBLE : View.GONE);
            return view;
        }

        /** 群名, 或对方的名字 (本地没有时向服务器取一次) */
        private String name(MessageDto dto) {
            // Group names come from GroupInfoDB for the current user. A missing row, a missing
            // name or a database error all fall back to 群聊.
            if (dto.getResource() == 3) {
                try {
                    GroupInfoDB group = YPApplication.db.findFirst(Selector.from(GroupInfoDB.class)
                            .where("userId", "=", "" + LoginUser.getInstance().getUserId()).and("groupId", "=", dto.getGroupId()));
                    return group == null || group.getGroupName() == null ? "群聊" : group.getGroupName();
                } catch (DbException e) {
                    return "群聊";
                }
            }
            int id = userId(dto);
            BaseUser user = DbHelperUtils.getBaseUser(id);
            // Uses the cached BaseUser first and falls back to the name in the stored user dto's
            // profile.
            String name = user != null ? user.getName() : DbHelperUtils.getUserDto(id).getProfile().getName();
            // asked.add returns false for an id already present, so the presenter is asked only
            // the first time. Until the name arrives the row shows the id, such as 1024.
            if (name == null && asked.add(id)) {
                mPresenter.getUserInfo(id);
            }
            return name == null ? "" + id : name;
        }
    }
}
