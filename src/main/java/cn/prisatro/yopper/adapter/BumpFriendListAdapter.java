/*
 * Binds RespBumpFriendsList records into RecyclerView rows that show a friend's avatar, name, the
 * bump date and an optional address. The adapter holds the list by reference: setData swaps it and
 * getDatas exposes it. The avatar click handler is attached only if a listener is already
 * registered when a row is bound. That handler reports the friend id, looked up from the list when
 * the avatar is tapped.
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
import cn.prisatro.yopper.data.RespBumpFriendsList;
import cn.prisatro.yopper.utils.CheckUtil;
import cn.prisatro.yopper.utils.ImgUtils;
import cn.prisatro.yopper.utils.TimeUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class BumpFriendListAdapter extends RecyclerView.Adapter<BumpFriendListAdapter.ViewHolder> {

    /**
     * Read at bind time, not at click time; rows bound while it is null get no avatar handler
     * until they are rebound.
     */
    private OnItemClickLitener mOnItemClickLitener;
    private List<RespBumpFriendsList> list;
    private Context mContext;

    public static interface OnItemClickLitener {
        void onItemClick(View view, int position, int id);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public BumpFriendListAdapter(Context context, List<RespBumpFriendsList> l) {

        mContext = context;
        list = l;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bump_friends_item_layout, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        RespBumpFriendsList dto = list.get(i);
        String url = dto.getBumpFriend().getHeadImg();
        // The head image URL goes through ImgUtils.DealImageUrl with 150 and 150, then Glide loads
        // the result into the avatar with full disk caching.
        String imageurl = ImgUtils.DealImageUrl(url, 150, 150);
        Glide.with(mContext).load(imageurl).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.icon);

        // The bump time goes through TimeUtil.getFormat and is rendered with a year-month-day
        // pattern, followed by a fixed suffix.
        viewHolder.time_tv.setText(TimeUtil.getDateTime(TimeUtil.getFormat(dto.getBumpTime()), "yyyy年MM月dd日") + " 碰见");
        viewHolder.name_tv.setText(dto.getBumpFriend().getName());
        // The location row is hidden for an empty address or any address containing the text
        // "null", such as "null null". Otherwise it is made visible again, which also undoes a
        // GONE left on a recycled holder.
        if (CheckUtil.isEmpty(dto.getDisplayAddress()) || dto.getDisplayAddress().contains("null")) {
            viewHolder.location_tv.setVisibility(View.GONE);
        } else {
            viewHolder.location_tv.setVisibility(View.VISIBLE);
            viewHolder.location_tv.setText(dto.getDisplayAddress());
        }
        if (mOnItemClickLitener != null) {
            viewHolder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position is read on tap, so it follows the row's current layout place rather
                    // than the index it was bound with.
                    int pos = viewHolder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(viewHolder.icon, pos, list.get(pos).getBumpFriend().getId());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView name_tv;
        private TextView time_tv;
        private TextView location_tv;
        public ImageView icon;

        public ViewHolder(View itemView) {
            super(itemView);
            name_tv = (TextView) itemView.findViewById(R.id.name_tv);
            time_tv = (TextView) itemView.findViewById(R.id.time_tv);
            location_tv = (TextView) itemView.findViewById(R.id.location_tv);
            icon = (ImageView) itemView.findViewById(R.id.icon);
        }

    }

    /**
     * Replaces the list reference only; the caller must notify the adapter for rows to refresh.
     */
    public void setData(List<RespBumpFriendsList> list2) {
        this.list = list2;
    }

    public List<RespBumpFriendsList> getDatas() {
        return list;
    }
}
