/*
 * Lists the photo buckets held in the static OneImageSelectedDto.dataList, one row each, showing
 * the bucket name, its count in parentheses and its first image as a centre-cropped cover.
 * onCreateViewHolder inflates a row and NewViewHolder caches its views. onBindViewHolder fills
 * them and, if a listener was set beforehand, forwards taps with the position, the bucket and its
 * image list.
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
import cn.prisatro.yopper.photo.OneImageBucket;
import cn.prisatro.yopper.photo.OneImageItem;
import cn.prisatro.yopper.photo.OneImageSelectedDto;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.util.LogUtils;

import java.util.List;

public class SelectOneAlbumTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	final String TAG = getClass().getSimpleName();
	private Context context;
	private OnItemClickLitener mOnItemClickLitener;

	public SelectOneAlbumTypeAdapter(Context c) {
		context = c;
	}

	public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
		this.mOnItemClickLitener = mOnItemClickLitener;
	}

	@Override
	public int getItemCount() {
		// A null dataList gives zero rows, so binding never reads from it in that case.
		return OneImageSelectedDto.dataList == null ? 0
				: OneImageSelectedDto.dataList.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		final NewViewHolder newViewHolder = (NewViewHolder) holder;
		// The layout position is read once and captured, so the tap handler reports the row as it
		// stood when bound. For example, binding the third row captures 2 and the bucket
		// dataList.get(2).
		final int pos = newViewHolder.getLayoutPosition();
		final OneImageBucket imageBucket = OneImageSelectedDto.dataList.get(pos);
		newViewHolder.name.setText(imageBucket.bucketName);
		newViewHolder.fileNum.setText("(" + imageBucket.count + ")");
		final List<OneImageItem> imageList =
				OneImageSelectedDto.dataList.get(pos).imageList;
		// A cover load starts only for a non-empty bucket. For an empty one no load is made, and
		// the ImageView keeps whatever it already showed.
		if (imageList != null && imageList.size() > 0) {
			String imagePaht = imageList.get(0).imagePath;
			LogUtils.e("文件路径=" + imagePaht);
			Glide.with(context)
					.load(imagePaht)
					.error(R.drawable.error_default_icon)
					.centerCrop()
					.into(newViewHolder.imageView);
		}
		if (mOnItemClickLitener != null) {
			newViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mOnItemClickLitener.onItemClick(newViewHolder.itemView, pos, imageBucket, imageList);
				}
			});

		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The row is inflated with a null parent, so the root's layout_ attributes from the XML
		// are not applied and the layout manager supplies default params.
		View v = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.album_type_item_layout, null);
		NewViewHolder holder = new NewViewHolder(v);
		return holder;
	}

	public class NewViewHolder extends RecyclerView.ViewHolder {
		public ImageView imageView;
		public ImageView imageBut;
		public TextView name;
		public TextView fileNum;

		public NewViewHolder(View v) {
			super(v);
			imageView = (ImageView) v.findViewById(R.id.imageView);
			imageBut = (ImageView) v.findViewById(R.id.imageBut);
			name = (TextView) v.findViewById(R.id.name);
			fileNum = (TextView) v.findViewById(R.id.fileNum);

		}

	}

	/**
	 * pos is the bound layout position, and imageList is the same list held by imageBucket.
	 */
	public static interface OnItemClickLitener {
		void onItemClick(View view, int pos, OneImageBucket imageBucket, List<OneImageItem> imageList);
	}
}
