package cn.prisatro.yopper.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.prisatro.yopper.R;
import cn.prisatro.yopper.data.BubbleMsgDto;
import cn.prisatro.yopper.smack.entity.ChatDto;
import cn.prisatro.yopper.utils.JsonUtils;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 冒泡通知: 谁对哪条冒泡做了什么, 未读的带红点
 */
public class BubbleMessageAdapter extends BaseListAdapter<ChatDto> {
    /**
     * Kept separately from the base class so Glide can be started from it in bindView.
     */
    private final Context context;

    public BubbleMessageAdapter(Context context) {
        // Starts with no list; setList supplies one, and this method does not refresh the view.
        super(context, null);
        this.context = context;
    }

    public void setList(List<ChatDto> list) {
        this.list = list;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.bubble_message_item, parent, false);
        }
        ChatDto dto = list.get(position);
        // The row's message text is JSON for a BubbleMsgDto carrying avatar, name and content.
        BubbleMsgDto msg = JsonUtils.fromJson(dto.getMessage(), BubbleMsgDto.class);
        Glide.with(context).load(msg.getHeadImg()).into((ImageView) convertView.findViewById(R.id.bubble_message_icon));
        ((TextView) convertView.findViewById(R.id.bubble_message_name_tv)).setText(msg.getName());
        ((TextView) convertView.findViewById(R.id.bubble_message_content_tv)).setText(msg.getContent());
        ((TextView) convertView.findViewById(R.id.bubble_message_time_tv)).setText(DateFormat.format("MM-dd HH:mm", dto.getDate()));
        // Status 0 means unread and shows the red dot; any other status hides it. It is set on
        // every bind because a recycled row keeps its old visibility.
        convertView.findViewById(R.id.bubble_message_unread_iv).setVisibility(dto.getStatus() == 0 ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
