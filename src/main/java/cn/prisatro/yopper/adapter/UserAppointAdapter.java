/*
 * Binds a RecyclerView of appointments shown on a user's detail page. Each row shows the owner's
 * circle-cropped avatar and type icons chosen from the activity type code. It also shows the
 * title, the content, a deadline text built from the end time and the available time slot, a
 * status text, and an evaluation button styled by the comment status. setData and addData change
 * the list without notifying the adapter, so callers must refresh it. Click callbacks go through
 * OnItemClickLitener and are wired only if a listener was set before the row was bound.
 */
package cn.prisatro.yopper.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.prisatro.yopper.R;
import cn.prisatro.yopper.Service.Http.Appointments.AppointmentsData;
import cn.prisatro.yopper.Service.Http.Appointments.AppointmentsOwner;
import cn.prisatro.yopper.glide.CropCircleTransformation;
import cn.prisatro.yopper.utils.ISO8601;
import cn.prisatro.yopper.utils.ImgUtils;
import cn.prisatro.yopper.utils.TimeUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户详情约会列表
 */
public class UserAppointAdapter extends RecyclerView.Adapter<UserAppointAdapter.ViewHolder> {
    /**
     * Rows in display order; may be null, in which case getItemCount returns 0.
     */
    private List<AppointmentsData> list;
    private Context mContext;
    private boolean ishistory = false;
    private BitmapPool mPool;
    private CropCircleTransformation transformation;

    public UserAppointAdapter(Context context) {
        this.mContext = context;
        mPool = Glide.get(context).getBitmapPool();
        transformation = new CropCircleTransformation(mPool);
    }

    public UserAppointAdapter(Context context, List<AppointmentsData> list, boolean ishistory) {
        // Runs the one-argument constructor first, so the bitmap pool and transformation are set
        // up before the list is stored by reference.
        this(context);
        this.list = list;
        this.ishistory = ishistory;
    }

    /**
     * Callbacks for a tap on the whole row and for a tap on the owner's avatar; both receive the
     * position captured at bind time.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemUserIconClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Holds the views of user_appoint_list_item, looked up once when the holder is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView appoint_user_icon_iv;
        private ImageView appoint_type_iv;
        private TextView appoint_type_name_tv;
        private ImageView appoint_content_iv;
        private TextView appoint_content_name_tv;
        private ImageView appoint_tiem_iv;
        private TextView appoint_tiem_tv;
        private TextView appoint_evaluation_but;
        private TextView appoint_evaluation_appointmemt_status_tv;

        public ViewHolder(View v) {
            super(v);
            appoint_user_icon_iv = (ImageView) v.findViewById(R.id.appoint_user_icon_iv);
            appoint_type_iv = (ImageView) v.findViewById(R.id.appoint_type_iv);
            appoint_type_name_tv = (TextView) v.findViewById(R.id.appoint_type_name_tv);
            appoint_content_iv = (ImageView) v.findViewById(R.id.appoint_content_iv);
            appoint_content_name_tv = (TextView) v.findViewById(R.id.appoint_content_name_tv);
            appoint_tiem_iv = (ImageView) v.findViewById(R.id.appoint_tiem_iv);
            appoint_tiem_tv = (TextView) v.findViewById(R.id.appoint_tiem_tv);
            appoint_evaluation_but = (TextView) v.findViewById(R.id.appoint_evaluation_but);
            appoint_evaluation_appointmemt_status_tv = (TextView) v.findViewById(R.id.appoint_evaluation_appointmemt_status_tv);
        }
    }

    public void setData(List<? extends AppointmentsData> list) {
        // Unchecked cast; the list is kept as given, so later addData calls append to the caller's
        // own list.
        this.list = (List<AppointmentsData>) list;
    }

    public void addData(List<AppointmentsData> morelist) {
        // Creates the list on first use, so addData works before any setData; morelist must not be
        // null for addAll.
        if (null == list) {
            list = new ArrayList<AppointmentsData>();
        }
        list.addAll(morelist);
    }

    /**
     * Unchecked cast to whatever element type the caller asks for; a mismatched T only fails when
     * an element is read as T.
     */
    public <T extends AppointmentsData> List<T> getDatas() {
        return (List<T>) list;
    }

    @Override
    public UserAppointAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.user_appoint_list_item, viewGroup, false);
        UserAppointAdapter.ViewHolder viewHolder = new UserAppointAdapter.ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final UserAppointAdapter.ViewHolder viewHolder, int position) {
        AppointmentsData appointmentsData = list.get(position);
        AppointmentsOwner owner = appointmentsData.getOwner();

        // The owner's head image URL is resized to 150x150 by ImgUtils and cropped to a circle by
        // the shared transformation.
        String imageurl = ImgUtils.DealImageUrl(owner.getHeadImg(), 150, 150);
        Glide.with(mContext).load(imageurl).bitmapTransform(transformation).into(viewHolder.appoint_user_icon_iv);

        int activityType = appointmentsData.getActivityType();
        // Each listed code sets both the type icon and the content icon. Only the movie code uses
        // the movie content icon; the others use the address icon. Unlisted codes set neither.
        switch (activityType) {
            case 100039:
                // 撸狗
                viewHolder.appoint_type_iv.setImageResource(R.drawable.chat_appoint_dog);
                viewHolder.appoint_content_iv.setImageResource(R.drawable.appoint_item_address_icon);
                break;
            case 47:
                // 健身
                viewHolder.appoint_type_iv.setImageResource(R.drawable.chat_appoint_fitness);
                viewHolder.appoint_content_iv.setImageResource(R.drawable.appoint_item_address_icon);
                break;
            case 100042:
                viewHolder.appoint_type_iv.setImageResource(R.drawable.chat_appoint_ktv);
                viewHolder.appoint_content_iv.setImageResource(R.drawable.appoint_item_address_icon);
                // KTV
                break;
            case 100041:
                viewHolder.appoint_type_iv.setImageResource(R.drawable.chat_appoint_movie);
                viewHolder.appoint_content_iv.setImageResource(R.drawable.appoint_item_movice_icon);
                // 电影
                break;
            case 51:
                // 简餐
                viewHolder.appoint_type_iv.setImageResource(R.drawable.chat_appoint_eat);
                viewHolder.appoint_content_iv.setImageResource(R.drawable.appoint_item_address_icon);
                break;
            case 100028:
                // 酒吧
                viewHolder.appoint_type_iv.setImageResource(R.drawable.chat_appoint_bar);
                viewHolder.appoint_content_iv.setImageResource(R.drawable.appoint_item_address_icon);
                break;
            case 100027:
                // 咖啡馆
                viewHolder.appoint_type_iv.setImageResource(R.drawable.chat_appoint_coffee);
                viewHolder.appoint_content_iv.setImageResource(R.drawable.appoint_item_address_icon);
                break;
            default:
                break;
        }
        viewHolder.appoint_tiem_iv.setImageResource(R.drawable.appoint_item_time_icon);

        viewHolder.appoint_type_name_tv.setText(appointmentsData.getTitle());

        viewHolder.appoint_content_name_tv.setText(appointmentsData.getContent());

        // ISO8601.getTime converts the end time string to milliseconds, and TimeUtil then formats
        // it relative to the current time.
        long endtime = ISO8601.getTime(appointmentsData.getEndTime());
        String timeStr = TimeUtil.getDatingDateString(endtime, System.currentTimeMillis());
        int availableTime = appointmentsData.getAvailableTime();

        String availableTimeStr = "";
        // Slot codes 1 to 3 add a morning, afternoon or evening label that starts with two spaces;
        // any other value adds nothing.
        switch (availableTime) {
            case 1:
                // 上午
                availableTimeStr = "  上午";
                break;
            case 2:
                // 下午
                availableTimeStr = "  下午";
                break;
            case 3:
                // 晚上
                availableTimeStr = "  晚上";
                break;
            default:
                availableTimeStr = "";
                break;

        }

        // Any date text without "今天" gets "之前" appended, so for a date text D and slot 3 the row
        // shows "D之前  晚上".
        if (!timeStr.contains("今天")) {
            timeStr = timeStr + "之前";
        }

        viewHolder.appoint_tiem_tv.setText(timeStr + availableTimeStr);

        viewHolder.appoint_evaluation_appointmemt_status_tv.setText(appointmentsData.getStatusText());

        int commentStatus = appointmentsData.getCommentStatus();
        // 0 hides the button but keeps its space, since INVISIBLE is used and not GONE. 1 shows an
        // orange "等待评价" with white text, and 2 a bordered "已评价" with grey text. Other values leave
        // the button as it was.
        switch (commentStatus) {
            case 0:
                // 未完成
                viewHolder.appoint_evaluation_but.setVisibility(View.INVISIBLE);
                break;
            case 1:
                // 待评价
                viewHolder.appoint_evaluation_but.setVisibility(View.VISIBLE);
                viewHolder.appoint_evaluation_but.setText("等待评价");

                viewHolder.appoint_evaluation_but.setBackgroundResource(R.drawable.corners_orange_selected_style);
                viewHolder.appoint_evaluation_but.setTextColor(mContext.getResources().getColor(R.color.text_color_white));
                break;
            case 2:
                // 已评价
                viewHolder.appoint_evaluation_but.setVisibility(View.VISIBLE);
                viewHolder.appoint_evaluation_but.setText("已评价");

                viewHolder.appoint_evaluation_but.setBackgroundResource(R.drawable.b2b2b2_border_corners_ffffff_selected_style);
                viewHolder.appoint_evaluation_but.setTextColor(mContext.getResources().getColor(R.color.text_color_9a9a9a));

                break;

            default:
                break;
        }

        // Read once at bind time and captured by both listeners below.
        final int pos = viewHolder.getLayoutPosition();
        // If no listener is set at bind time, no click handlers are attached; a listener set later
        // applies only to rows bound after that.
        if (mOnItemClickLitener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, pos);
                }
            });

            viewHolder.appoint_user_icon_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemUserIconClick(viewHolder.appoint_user_icon_iv, pos);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return null == list ? 0 : list.size();
    }

}
