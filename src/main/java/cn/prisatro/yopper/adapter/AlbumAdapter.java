/*
 * Feeds a grid of album thumbnails from the static lists in ImageSelectedDto. imageList supplies
 * the rows, and membership in selectedList decides which rows show the checked icon. getView
 * builds a fresh row on each call and sizes the thumbnail to a square a quarter of the screen
 * width. It loads the thumbnail through Glide and, if a listener has been set, routes taps on the
 * row to onIsSelectedItemClick. The listener must be set before rows are built; rows built earlier
 * get no click handler.
 */
package cn.prisatro.yopper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.prisatro.yopper.R;
import cn.prisatro.yopper.photo.ImageItem;
import cn.prisatro.yopper.photo.ImageSelectedDto;
import cn.prisatro.yopper.utils.UnitUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class AlbumAdapter extends BaseAdapter {
    final String TAG = getClass().getSimpleName();

    private Context context;

    /**
     * Holds the holder of the most recently built row. It is overwritten on every getView call, so
     * it is shared by all rows rather than kept per row.
     */
    private NewViewHolder newViewHolder;
    private OnItemClickLitener mOnItemClickLitener;


    public AlbumAdapter(Context context) {
        this.context = context;

    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty. getItem and getView have no such guard and expect a
        // non-null list with the position in range.
        return null == ImageSelectedDto.imageList ? 0 : ImageSelectedDto.imageList.size();
    }

    @Override
    public Object getItem(int position) {
        return ImageSelectedDto.imageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Views are always inflated anew, convertView is not reused
        View v = null;
        if (v == null) {
            newViewHolder = new NewViewHolder();
            v = LayoutInflater.from(context).inflate(R.layout.album_item_layout, null);
            newViewHolder.imageView = (ImageView) v.findViewById(R.id.image);
            newViewHolder.isselected = (ImageView) v.findViewById(R.id.isselected);
            newViewHolder.isselectedLayout = (LinearLayout) v.findViewById(R.id.isselectedLayout);
            newViewHolder.relativeLayout = (RelativeLayout) v.findViewById(R.id.relativeLayout);

            //适配图片
            int weight = UnitUtil.getScreenWidthPixels(context);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) newViewHolder.imageView.getLayoutParams();
            // Example: on a screen 1080 pixels wide, each thumbnail becomes 270 by 270 pixels.
            params.width = weight / 4;
            params.height = weight / 4;

            newViewHolder.imageView.setLayoutParams(params);

            v.setTag(newViewHolder);
        } else {
            newViewHolder = (NewViewHolder) v.getTag();
        }
        String imagepath = ImageSelectedDto.imageList.get(position).imagePath;
        // The flag is read once, when the row is built, and captured by the click listener below.
        boolean isSelected = ImageSelectedDto.imageList.get(position).isSelected;


        ImageItem iamgeItem = ImageSelectedDto.imageList.get(position);

        // The icon follows membership in selectedList, decided by ImageItem equality through
        // contains, not the item's own isSelected flag.
        if (ImageSelectedDto.selectedList.contains(iamgeItem)) {
            newViewHolder.isselected.setImageResource(R.drawable.album_icon_yes);
        } else {
            newViewHolder.isselected.setImageResource(R.drawable.album_icon_no);
        }

        // DiskCacheStrategy.NONE bypasses Glide's disk cache, so a thumbnail that is not in memory
        // is decoded from its path again. A failed load shows error_default_icon.
        Glide.with(context).load(imagepath).error(R.drawable.error_default_icon)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(newViewHolder.imageView);


        if (mOnItemClickLitener != null) {

            newViewHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onIsSelectedItemClick(newViewHolder.relativeLayout, position, isSelected, ImageSelectedDto.imageList.get(position));
                }
            });
        }
        return v;
    }

    public class NewViewHolder {
        private ImageView imageView;
        private ImageView isselected;
        private LinearLayout isselectedLayout;
        private RelativeLayout relativeLayout;

    }


    public interface TextCallback {
        public void onListen(int count);
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        /**
         * isScroll receives the item's isSelected flag as it was when the row was built.
         */
        void onIsSelectedItemClick(View view, int position, boolean isScroll, ImageItem item);
    }

}
