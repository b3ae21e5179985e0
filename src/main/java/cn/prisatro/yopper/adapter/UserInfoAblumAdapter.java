/*
 * Fills album cells with remote images loaded through Glide. An entry equal to suppose, after
 * trimming, is shown as an add-photo cell instead of an image. Cell views are reused, and each one
 * is reset before it is filled.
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
import cn.prisatro.yopper.utils.ImgUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册格子: 图片地址, "suppose" 为添加照片的格子
 */
public class UserInfoAblumAdapter extends BaseAdapter {
	private Context context;
	private List<String> data = new ArrayList<String>();

	public UserInfoAblumAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Returns the live list, so the caller's edits change what the adapter shows once it is
	 * notified.
	 */
	public List<String> getData() {
		return data;
	}

	public void setData(List<String> data) {
		// A null list becomes an empty one. This setter does not redraw, so the caller must call
		// notifyDataSetChanged.
		this.data = data == null ? new ArrayList<String>() : data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.user_info_album_item, parent, false);
		}
		ImageView image = (ImageView) convertView.findViewById(R.id.user_info_album_item_iv);
		TextView add = (TextView) convertView.findViewById(R.id.user_info_album_item_add_tv);
		// Trimming makes an entry with surrounding spaces, such as " suppose ", count as the add
		// cell too.
		boolean suppose = TextUtils.equals(data.get(position).trim(), "suppose");
		add.setVisibility(suppose ? View.VISIBLE : View.GONE);
		// The old drawable is cleared first, so a recycled cell turned into an add cell does not
		// keep showing a previous photo.
		image.setImageDrawable(null);
		if (!suppose) {
			// The address is passed through ImgUtils.DealImageUrl with 200 and 200 before Glide
			// loads it.
			Glide.with(context).load(ImgUtils.DealImageUrl(data.get(position), 200, 200)).into(image);
		}
		return convertView;
	}
}
