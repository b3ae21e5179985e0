/*
 * Binds a RecyclerView of bump results as circle-cropped avatars, each sized to a third of the
 * screen width. An entry with no head image and id 0 shows a fixed add-friends drawable instead of
 * a remote image. Taps are reported through OnItemClickLitener, with the holder's position read at
 * the moment of the tap.
 */
package cn.prisatro.yopper.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.prisatro.yopper.R;
import cn.prisatro.yopper.data.BumpResults;
import cn.prisatro.yopper.glide.CropCircleTransformation;
import cn.prisatro.yopper.utils.ImgUtils;
import cn.prisatro.yopper.utils.UnitUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.util.List;

public class UserBumpFriendAdapter extends RecyclerView.Adapter<UserBumpFriendAdapter.ViewHolder> {

    private Context context;
    private List<BumpResults> list;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    private BitmapPool mPool;
    private CropCircleTransformation transformation;

    public UserBumpFriendAdapter(Context context) {
        this.context = context;
        mPool = Glide.get(context).getBitmapPool();
        transformation = new CropCircleTransformation(mPool);
    }

    public void setData(List<BumpResults> list) {
        // Keeps the list by reference and does not notify; the caller refreshes the adapter.
        this.list = list;
    }


    public List<BumpResults> getDatas() {
        return list;
    }

    @Override
    public int getItemCount() {
        return null == list ? 0 : list.size();
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, int i) {
        // The position comes from the holder rather than the i argument.
        int position = holder.getLayoutPosition();
        BumpResults dto = list.get(position);
        String imgUrl = dto.getHeadImg();
        // Both conditions must hold: an empty image URL with a non-zero id still takes the URL
        // branch below.
        if (TextUtils.isEmpty(imgUrl) && dto.getId() == 0) {
            Glide.with(context).load(R.drawable.bump_add_friends_icon).bitmapTransform(transformation).into(holder.userIcon);
        } else {
            String url = ImgUtils.DealImageUrl(imgUrl, 150, 150);
            Glide.with(context).load(url).bitmapTransform(transformation).into(holder.userIcon);
        }

        if (mOnItemClickLitener != null) {
            holder.linearLayout_bump.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read when the tap happens, not when the row was bound.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.linearLayout_bump, pos);
                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bump_gridview_item_layout, null);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView userIcon;
        public LinearLayout linearLayout_bump;

        public ViewHolder(View v) {
            super(v);
            // The icon's width and height are a third of the screen width minus
            // UnitUtil.dip2px(25). For example, a 1080-pixel-wide screen where that call returns
            // 75 gives 360 - 75 = 285 pixels.
            int width = UnitUtil.getScreenWidthPixels(v.getContext());
            userIcon = (ImageView) v.findViewById(R.id.icon);
            linearLayout_bump = (LinearLayout) v.findViewById(R.id.linearLayout_bump);
            // The cast requires the icon's parent in bump_gridview_item_layout to be a
            // LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) userIcon.getLayoutParams();
            params.width = width / 3 - UnitUtil.dip2px(25.0F, v.getContext());
            params.height = width / 3 - UnitUtil.dip2px(25.0F, v.getContext());
            userIcon.setLayoutParams(params);
        }

    }

}
