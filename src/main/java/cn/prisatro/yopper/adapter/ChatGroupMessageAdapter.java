/*
 * Renders each group-chat row with one of five layouts, chosen from the message type and the
 * sender flag. It then fills in the time, the text, voice or image content, the speaker's name and
 * the send state. Speaker names come from the local database. Any numeric id not found there is
 * looked up on the server at most once per adapter; the result is saved and the whole list is
 * redrawn. A click on the failure icon is passed to the listener set through
 * setOnItemSendFailClickLitener.
 */
package cn.prisatro.yopper.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.prisatro.yopper.R;
import cn.prisatro.yopper.Service.Http.OnCallBackSuccessListener;
import cn.prisatro.yopper.Service.Http.RespBean;
import cn.prisatro.yopper.Service.Http.UserInfoID.UserInfoIDBean;
import cn.prisatro.yopper.Service.Http.UserInfoID.UserInfoIDRespBean;
import cn.prisatro.yopper.Service.Http.UserInfoID.UserInfoIDService;
import cn.prisatro.yopper.YPApplication;
import cn.prisatro.yopper.data.AudioMsg;
import cn.prisatro.yopper.data.BaseUser;
import cn.prisatro.yopper.data.ChatDto;
import cn.prisatro.yopper.data.HintMsg;
import cn.prisatro.yopper.data.ImgMsg;
import cn.prisatro.yopper.data.TextMsg;
import cn.prisatro.yopper.utils.ChatUtils;
import cn.prisatro.yopper.utils.DbHelperUtils;
import cn.prisatro.yopper.utils.FaceTextUtils;
import cn.prisatro.yopper.utils.JsonUtils;
import cn.prisatro.yopper.utils.MediaUtil;
import cn.prisatro.yopper.utils.TimeUtil;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.exception.DbException;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 群聊消息: 系统提示、文字/语音、图片, 自己发出的在右边 (发送中显示进度, 失败可点重发)
 */
public class ChatGroupMessageAdapter extends BaseListAdapter<ChatDto> {
    /**
     * The order here is the contract with getItemViewType: index 0 is the hint, 1 and 2 are text
     * sent and received, 3 and 4 are image sent and received.
     */
    private static final int[] LAYOUTS = {R.layout.item_chat_other_message_hint, R.layout.item_chat_sent_message,
            R.layout.item_chat_received_message, R.layout.item_chat_sent_image, R.layout.item_chat_received_image};
    private final Context mContext;
    private OnItemSendFailClickLitener listener;
    /**
     * Holds the ids already sent to the server. Entries are never removed, so each id is requested
     * at most once for this adapter's lifetime.
     */
    private final Set<String> asked = new HashSet<>();

    public interface OnItemSendFailClickLitener {
        void onItemSendFailClick(ChatDto dto);
    }

    public ChatGroupMessageAdapter(Context context, List<ChatDto> list, int userid) {
        super(context, list);
        mContext = context;
    }

    /**
     * Stores the given list reference as is and redraws every row.
     */
    public void setList(List<ChatDto> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemSendFailClickLitener(OnItemSendFailClickLitener listener) {
        this.listener = listener;
    }

    /** 发言人的名字: 本地没有时向服务器取一次 */
    private String name(final String userId) {
        // The length check keeps an empty id away from Integer.parseInt. Non-numeric ids skip the
        // database and are shown as they are.
        BaseUser user = TextUtils.isDigitsOnly(userId) && userId.length() > 0 ? DbHelperUtils.getBaseUser(Integer.parseInt(userId)) : null;
        // asked.add is evaluated last, so an id is only marked as asked when it is numeric and
        // missing locally. A duplicate add returns false, which blocks a second request.
        if (user == null && TextUtils.isDigitsOnly(userId) && userId.length() > 0 && asked.add(userId)) {
            UserInfoIDBean bean = new UserInfoIDBean();
            bean.setUserId(Integer.parseInt(userId));
            UserInfoIDService service = new UserInfoIDService(mContext);
            service.parameter(bean);
            service.callBack(new OnCallBackSuccessListener() {
                @Override
                public void onSuccess(RespBean respBean) {
                    super.onSuccess(respBean);
                    try {
                        YPApplication.db.saveOrUpdate(((UserInfoIDRespBean) respBean).getResp());
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    // The redraw makes bindView call name() again, and this time the saved user is
                    // found locally.
                    notifyDataSetChanged();
                }
            });
            service.enqueue();
        }
        // While the lookup is pending, or when nothing is found, the raw id is shown as the name.
        return user == null ? userId : user.getName();
    }

    @Override
    public int getViewTypeCount() {
        return LAYOUTS.length;
    }

    @Override
    public int getItemViewType(int position) {
        ChatDto dto = list.get(position);
        // Voice and any type other than Hint or Image fall through to the text layouts below.
        String type = ChatUtils.getMsgType(dto.getMessage());
        if (type.equals("Hint")) {
            return 0;
        }
        // getSr() is added to the base index, so it must be 0 or 1 to stay inside LAYOUTS.
        // Example: an image with sr 1 gives 3 + 1 = 4, the received-image layout; text with sr 0
        // gives 1, the sent-message layout.
        return (type.equals("Image") ? 3 : 1) + dto.getSr();
    }

    @Override
    public View bindView(int position, View view, ViewGroup parent) {
        final ChatDto dto = list.get(position);
        final String message = dto.getMessage();
        String type = ChatUtils.getMsgType(message);
        // ListView hands back only convert views of the same view type, so a reused view already
        // has the layout this row needs.
        if (view == null) {
            view = mInflater.inflate(LAYOUTS[getItemViewType(position)], parent, false);
        }
        ((TextView) view.findViewById(R.id.chat_item_time_iv)).setText(TimeUtil.gethour_minString(dto.getTimeStamp()));
        // Hint rows carry only the time and the hint text, so binding stops here.
        if (type.equals("Hint")) {
            HintMsg hint = JsonUtils.fromJson(message, HintMsg.class);
            ((TextView) view.findViewById(R.id.chat_item_others_message_hint_tv)).setText(hint.getText());
            return view;
        }
        TextView name = (TextView) view.findViewById(R.id.chat_item_user_name_tv);
        // Only layouts that contain a name view show the speaker's name; the others return null
        // and are skipped.
        if (name != null) {
            name.setText(name(dto.getTargetId()));
            name.setVisibility(View.VISIBLE);
        }
        if (type.equals("Image")) {
            ImgMsg img = JsonUtils.fromJson(message, ImgMsg.class);
            Glide.with(mContext).load(TextUtils.isEmpty(img.getUrl()) ? "file://" + img.getFilePath() : img.getUrl())
                    .into((ImageView) view.findViewById(R.id.chat_item_image_iv));
        } else {
            TextView text = (TextView) view.findViewById(R.id.chat_item_text_message_tv);
            if (type.equals("Audio")) {
                final AudioMsg audio = JsonUtils.fromJson(message, AudioMsg.class);
                text.setText("[语音] " + audio.getDuration() + "″");
                // Each bind sets a new listener that captures this row's audio, so a recycled view
                // plays the right file.
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MediaUtil.getInstance().play(audio.getFilepath());
                    }
                });
            } else {
                TextMsg msg = JsonUtils.fromJson(message, TextMsg.class);
                // A message that parses to null is shown as empty text.
                text.setText(FaceTextUtils.toSpannableString(mContext, msg == null ? "" : msg.getText()));
                // This clears any audio click listener left over from when the recycled view
                // showed a voice message.
                text.setOnClickListener(null);
            }
        }
        View fail = view.findViewById(R.id.chat_item_send_fail_iv);
        View progress = view.findViewById(R.id.chat_item_send_progressbar);
        // Only layouts with a failure icon show send state; those are assumed to hold the progress
        // bar as well. State 0 shows the icon, 2 shows the progress bar, and any other value hides
        // both.
        if (fail != null) {
            fail.setVisibility(dto.getMsg_state() == 0 ? View.VISIBLE : View.GONE);
            progress.setVisibility(dto.getMsg_state() == 2 ? View.VISIBLE : View.GONE);
            fail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after binding still receives
                    // the click.
                    if (listener != null) {
                        listener.onItemSendFailClick(dto);
                    }
                }
            });
        }
        return view;
    }
}
