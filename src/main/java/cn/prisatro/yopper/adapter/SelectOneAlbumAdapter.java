/*
 * Shows each image of the static OneImageSelectedDto.imageList as a square cell, for picking one
 * picture to send. getView sizes the picture to a quarter of the screen width, hides the selection
 * overlay and loads the file through Glide. A tap reports the item's path and its w and h to the
 * OnItemClickLitener. That listener must be set before cells are bound, because only cells bound
 * while it is non-null get a click handler.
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
import cn.prisatro.yopper.photo.OneImageItem;
import cn.prisatro.yopper.photo.OneImageSelectedDto;
import cn.prisatro.yopper.utils.UnitUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 发图片时从专辑中选图
 */
public class SelectOneAlbumAdapter extends BaseAdapter {
	final String TAG = getClass().getSimpleName();


	private Context context;
	private OnItemClickLitener mOnItemClickLitener;

	public SelectOneAlbumAdapter(Context c) {
		context = c;
	}

	public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
		this.mOnItemClickLitener = mOnItemClickLitener;
	}

	@Override
	public int getCount() {

		// A null list counts as empty. getItem and getView read the list without a null check, so
		// they are only reached for positions below this count.
		return OneImageSelectedDto.imageList == null ? 0
				: OneImageSelectedDto.imageList.size();
	}

	@Override
	public Object getItem(int arg0) {

		return OneImageSelectedDto.imageList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {

		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// 每次都重新创建视图，不复用 convertView
		if (true) {
			newViewHolder = new NewViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.album_item_layout, null);
			newViewHolder.imageView = (ImageView) convertView.findViewById(R.id.image);
			newViewHolder.isselectedLayout = (LinearLayout) convertView.findViewById(R.id.isselectedLayout);
			newViewHolder.relativeLayout = (RelativeLayout) convertView.findViewById(R.id.relativeLayout);

			// This is integer division on the screen width in pixels. A 1080-pixel screen gives
			// 270 × 270 cells, so four fit across one row.
			int weight = UnitUtil.getScreenWidthPixels(context);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) newViewHolder.imageView.getLayoutParams();
			params.width = weight/4; // 设置图片长宽为屏幕宽度的四分之一
			params.height = weight/4;
			newViewHolder.imageView.setLayoutParams(params);

			convertView.setTag(newViewHolder);
		} else {
			newViewHolder = (NewViewHolder) convertView.getTag();
		}

		newViewHolder.isselectedLayout.setVisibility(View.GONE);

		String imagepath = OneImageSelectedDto.imageList.get(position).imagePath;

		OneImageItem item = OneImageSelectedDto.imageList.get(position);

		// The disk cache is turned off, so each bind reads the file again. If the load fails, the
		// default error icon is drawn instead.
		Glide.with(context).load(imagepath)
				.error(R.drawable.error_default_icon)
				.diskCacheStrategy(DiskCacheStrategy.NONE)
				.into(newViewHolder.imageView);
		if (mOnItemClickLitener != null) {
			newViewHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The item is looked up again when tapped, so the path and size sent are those
					// at this position in the list at click time.
					OneImageItem dto = OneImageSelectedDto.imageList.get(position);
					String imagepath = dto.imagePath;

					mOnItemClickLitener.onItemClick(newViewHolder.relativeLayout, imagepath,dto.w,dto.h);
				}
			});
		}

		return convertView;
	}

	public class NewViewHolder {
		private ImageView imageView;
		private LinearLayout isselectedLayout;
		private RelativeLayout relativeLayout;
	}

	private NewViewHolder newViewHolder;

	public static interface TextCallback {
		public void onListen(int count);
	}

	/**
	 * Receives the tapped layout, the image path and the item's w and h values.
	 */
	public static interface OnItemClickLitener {
		void onItemClick(View view, String path,int w,int h);
	}
}
