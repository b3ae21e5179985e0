/*
 * Builds the rows of a conversation list, one per MessageDto, each showing the peer's avatar and
 * name, a one-line preview of the last message, a relative time and an unread badge. getView first
 * looks the peer up in the local BaseUser table, using the id taken from the jid. If the user is
 * not there, it calls getUserWithID, which fetches the user over HTTP, fills that row's views when
 * the reply arrives and saves the user so later rows are served from the database. The preview
 * text comes from getcontent and the time text from msgTimeFormat. All avatars share one
 * circle-crop transformation built from Glide's bitmap pool.
 */
package cn.prisatro.yopper.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.prisatro.yopper.R;
import cn.prisatro.yopper.Service.Http.OnCallBackFailListener;
import cn.prisatro.yopper.Service.Http.OnCallBackSuccessListener;
import cn.prisatro.yopper.Service.Http.RespBean;
import cn.prisatro.yopper.Service.Http.UserInfoID.UserInfoIDBean;
import cn.prisatro.yopper.Service.Http.UserInfoID.UserInfoIDRespBean;
import cn.prisatro.yopper.Service.Http.UserInfoID.UserInfoIDService;
import cn.prisatro.yopper.YPApplication;
import cn.prisatro.yopper.data.BaseUser;
import cn.prisatro.yopper.data.DatingAttamptDto;
import cn.prisatro.yopper.data.DatingRequestDto;
import cn.prisatro.yopper.data.MessageDto;
import cn.prisatro.yopper.data.TextMsg;
import cn.prisatro.yopper.glide.CropCircleTransformation;
import cn.prisatro.yopper.utils.ChatUtils;
import cn.prisatro.yopper.utils.CheckUtil;
import cn.prisatro.yopper.utils.ImgUtils;
import cn.prisatro.yopper.utils.JsonUtils;
import cn.prisatro.yopper.utils.TimeUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class StrangeMessageAdapter extends BaseAdapter {
    /**
     * Rows in display order; null until setList is first called, after which it is never null.
     */
    private List<MessageDto> list;

    public List<MessageDto> getList() {
        return this.list;
    }

    public void setList(List<MessageDto> list) {
        // A null argument becomes an empty list, so getView and getItem always have a list to
        // read; a non-null list is kept by reference.
        this.list = list == null ? new ArrayList<MessageDto>() : list;
        this.notifyDataSetChanged();
    }

    private Context mContext;
    private BitmapPool mPool;
    /**
     * Created once in the constructor and reused for every avatar load in this adapter.
     */
    private CropCircleTransformation transformation;

    public StrangeMessageAdapter(Context mContext) {
        this.mContext = mContext;
        mPool = Glide.get(mContext).getBitmapPool();
        transformation = new CropCircleTransformation(mPool);
    }

    @Override
    public int getCount() {
        return null != list ? list.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // The index must be within 0 to getCount() - 1.
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // convertView is not reused; every row is inflated anew
        View view = null;
        ViewHolder holder = null;
        if (null == view) {
            view = LayoutInflater.from(mContext).inflate(R.layout.strange_message_list_item, viewGroup, false);
            holder = new ViewHolder();
            holder.strange_icon_img_iv = (ImageView) view.findViewById(R.id.strange_message_item_icon_img_iv);
            holder.strange_name_tv = (TextView) view.findViewById(R.id.strange_message_item_name_tv);
            holder.strange_time_tv = (TextView) view.findViewById(R.id.strange_message_item_time_tv);
            holder.strange_content_tv = (TextView) view.findViewById(R.id.strange_message_item_content_tv);
            holder.strange_num_tv = (TextView) view.findViewById(R.id.strange_message_item_num_tv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        MessageDto dto = list.get(position);
        String jid = dto.getJid();
        // The jid must contain '@'; the user id is everything before the first one, e.g.
        // "1024@chat" gives "1024". This id also goes to Integer.valueOf in getUserWithID, so it
        // must be numeric.
        String userid = jid.substring(0, jid.indexOf("@"));
        BaseUser baseUser;
        try {
            // findFirst returns null when no cached row has this id, which sends the row to the
            // network path below.
            baseUser = YPApplication.getInstance().db.findFirst(Selector.from(BaseUser.class).where("id", " =", userid));
            if (null != baseUser) {
                holder.strange_name_tv.setText("" + baseUser.getName());
                String imageurl = ImgUtils.DealImageUrl(baseUser.getHeadImg(), 150, 150);
                Glide.with(mContext).load(imageurl).bitmapTransform(transformation).into(holder.strange_icon_img_iv);
            } else {
                // Name and avatar keep their inflated defaults until the asynchronous reply sets
                // them.
                getUserWithID(userid, holder.strange_icon_img_iv, holder.strange_name_tv);
            }
        } catch (DbException e1) {
            // A database error leaves name and avatar unset; preview, badge and time are still
            // filled below.
            e1.printStackTrace();
        }
        String content = getcontent(dto.getLastmessage(), dto.getS_r_type());
        holder.strange_content_tv.setText("" + content);
        // The badge is hidden at zero. A count of 3 gets the circle background, and any count of
        // 10 or more, such as 12, gets the other one.
        if (dto.getNo_read_num() > 0) {
            if (dto.getNo_read_num() < 10) {
                holder.strange_num_tv.setBackgroundResource(R.drawable.circle_messaga_num_bg);
            } else {
                holder.strange_num_tv.setBackgroundResource(R.drawable.center_messaga_num_bg);
            }
            holder.strange_num_tv.setVisibility(View.VISIBLE);
            holder.strange_num_tv.setText("" + dto.getNo_read_num());
        } else {
            holder.strange_num_tv.setVisibility(View.GONE);
        }
        // The last message time goes through msgTimeFormat, so the text depends on the current
        // clock at bind time.
        holder.strange_time_tv.setText("" + msgTimeFormat(dto.getLasttime()));
        return view;
    }

    /**
     * Chooses the preview text by the type that ChatUtils.getMsgType reports. Image, appointment,
     * dating result and Attraction types get a fixed bracketed label. The two dating types are
     * parsed from JSON and their text is appended to a label. Anything else is parsed as a TextMsg
     * and its text is shown as is, or "" if parsing returns null.
     */
    private String getcontent(String message, int s_r_type) {
        String type = ChatUtils.getMsgType(message);
        String content = "";
        if (TextUtils.equals(type, "img")) {
            content = "[图片]";
        } else if (TextUtils.equals(type, "appointment")) {
            content = "[约会]";
        } else if (TextUtils.equals(type, "DatingRequest")) {
            // 约会邀请
            DatingRequestDto datingRequestDto = JsonUtils.fromJson(message,
                    DatingRequestDto.class);
            content = "[约会邀请]" + datingRequestDto.getDating().getContent();
        } else if (TextUtils.equals(type, "DatingAttampt")) {

            // 想约Ta
            DatingAttamptDto datingAttamptDto = JsonUtils.fromJson(message,
                    DatingAttamptDto.class);

            // s_r_type 0 selects the first label and any other value the second, e.g. type 1 with
            // content "coffee?" gives "[Ta想约你]coffee?".
            if (s_r_type == 0) {
                content = "[约Ta]" + datingAttamptDto.getContent();
            } else {
                content = "[Ta想约你]" + datingAttamptDto.getContent();
            }

        } else if (TextUtils.equals(type, "DatingResult")) {
            content = "[约会结果]";
        } else if (TextUtils.equals(type, "Attraction")) {
            content = "[P果]";
        } else {
            TextMsg textmsg = JsonUtils.fromJson(message, TextMsg.class);
            if (null != textmsg) {
                content = textmsg.getText();
            }
        }
        return content;
    }


    /**
     * 判断消息是否是今天，否则显示日期
     *
     * @param datetime 消息时间
     */
    private String msgTimeFormat(long datetime) {
        long system_time = System.currentTimeMillis();
        String time = "";
        // For a message from today: 0 minutes apart gives "刚刚", 1 to 59 gives "N分钟前" (5 gives
        // "5分钟前"), and 60 or more gives TimeUtil's hour and minute text. Older messages get
        // TimeUtil's date string.
        if (TimeUtil.isToday(datetime)) {
            int min = TimeUtil.getdifMin(datetime, system_time);
            if (min == 0) {
                time = "刚刚";
            } else if (1 <= min && min < 60) {
                time = min + "分钟前";
            } else {
                time = TimeUtil.gethour_minString(datetime);
            }

        } else {
            time = TimeUtil.getDateString(datetime, system_time);
        }
        return time;
    }

    /*根据ID获取个人用户信息*/
    private void getUserWithID(String ID, final ImageView icon_img_iv, final TextView name_tv) {
        // 初始化接口bean
        UserInfoIDBean bean = new UserInfoIDBean();
        // Integer.valueOf throws NumberFormatException for a non-numeric id, so the id must be a
        // decimal integer.
        bean.setUserId(Integer.valueOf(ID));

        // 创建服务
        UserInfoIDService service = new UserInfoIDService(mContext);
        service.parameter(bean);
        // Both callbacks write to the views passed in, which are those of the row that was bound
        // when the request started.
        service.callBack(new OnCallBackSuccessListener() {
            @Override
            public void onSuccess(RespBean respBean) {
                super.onSuccess(respBean);
                BaseUser baseUser;
                // 获取respBean
                UserInfoIDRespBean idRespBean = (UserInfoIDRespBean) respBean;
                baseUser = idRespBean.getResp();
                try {
                    // The catch also covers a null user in the reply, which then leaves the row
                    // unchanged.
                    name_tv.setText("" + baseUser.getName());
                    if (!CheckUtil.isEmpty(baseUser.getHeadImg())) {
                        String imageurl = ImgUtils.DealImageUrl(baseUser.getHeadImg(), 150, 150);
                        Glide.with(mContext).load(imageurl).bitmapTransform(transformation).into(icon_img_iv);
                    }
                    // Saving the user lets the next getView for this jid find it in the database
                    // instead of requesting it again.
                    YPApplication.getInstance().db.save(baseUser);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OnCallBackFailListener() {
            @Override
            public void onFail(RespBean respBean) {
                super.onFail(respBean);
                // On failure only the name changes, to the "未知" label; the avatar is left as it
                // was.
                name_tv.setText("未知");
            }
        });
        // enqueue sends the request asynchronously, so getView returns before either callback
        // runs.
        service.enqueue();
    }

    /**
     * Holds the five views found in the row layout; stored on the row with setTag.
     */
    class ViewHolder {
        public ImageView strange_icon_img_iv;
        public TextView strange_name_tv;
        public TextView strange_time_tv;
        public TextView strange_content_tv;
        public TextView strange_num_tv;
    }

}
