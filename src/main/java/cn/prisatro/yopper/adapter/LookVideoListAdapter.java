/*
 * Binds LookVideoDto entries into list rows, each showing a circle-cropped avatar, the user's
 * name, a horoscope label coloured by sex, and the last visit as relative time. The constructor
 * builds one CropCircleTransformation on Glide's shared bitmap pool, and every row's image load
 * reuses it. setList replaces the data and refreshes the list itself.
 */
package cn.prisatro.yopper.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.prisatro.yopper.R;
import cn.prisatro.yopper.data.LookVideoDto;
import cn.prisatro.yopper.glide.CropCircleTransformation;
import cn.prisatro.yopper.utils.CheckUtil;
import cn.prisatro.yopper.utils.ISO8601;
import cn.prisatro.yopper.utils.ImgUtils;
import cn.prisatro.yopper.utils.TimeUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.util.ArrayList;
import java.util.List;

public class LookVideoListAdapter extends BaseAdapter {

	private List<LookVideoDto> list;
    private Context mContext;
    private BitmapPool mPool;
    /**
     * Built once and shared by all rows, so each bind does not need a new transformation.
     */
    private CropCircleTransformation transformation;
	public LookVideoListAdapter(Context context) {
        mContext = context;
        mPool = Glide.get(mContext).getBitmapPool();
        transformation = new CropCircleTransformation(mPool);
	}

    public List<LookVideoDto> getList() {
        return list;
    }

    public void setList(List<LookVideoDto> list) {
        // A null argument becomes an empty list, so later reads never see null; the list view is
        // then told to redraw.
        this.list = list == null ? new ArrayList<LookVideoDto>() : list;
        notifyDataSetChanged();
    }

	@Override
	public int getCount() {
		// Reports 0 rows before setList has been called.
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflates and looks up child views only for a new row; a recycled row reuses the holder
		// stored in its tag.
		if (null == convertView) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.look_video_list_item, parent, false);
			holder = new ViewHolder();

			holder.icon_img_iv = (ImageView)convertView.findViewById(R.id.video_item_img_iv);
			holder.name_tv = (TextView)convertView.findViewById(R.id.video_item_name_tv);
			holder.time_tv = (TextView)convertView.findViewById(R.id.video_item_time_tv);
			holder.sex_tv = (TextView)convertView.findViewById(R.id.video_item_horoscope_tv);
			holder.isVideoVerified_iv = (ImageView)convertView.findViewById(R.id.video_item_isVideoVerified_iv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}

		LookVideoDto dto = list.get(position);

		// Requests the avatar at 150 by 150 through ImgUtils and crops it to a circle with the
		// shared transformation.
		String imageurl = ImgUtils.DealImageUrl(dto.getUser().getHeadImg(),150,150);
		Glide.with(mContext).load(imageurl).bitmapTransform(transformation).into(holder.icon_img_iv);

		// String concatenation turns a null name into the text "null" instead of throwing.
		holder.name_tv.setText(""+dto.getUser().getName());

		// Sex 1 selects the man background and icon, and any other value selects the women ones.
		// setBounds is needed because setCompoundDrawables draws with the drawable's existing
		// bounds, and without them the icon would not show.
		if (dto.getUser().getSex() == 1){
			holder.sex_tv.setBackgroundResource(R.drawable.look_video_man_bg);
			Drawable iconDrawable =  mContext.getResources().getDrawable(R.drawable.look_video_man_icon);
			iconDrawable.setBounds(0, 0, iconDrawable.getMinimumWidth(), iconDrawable.getMinimumHeight());
			holder.sex_tv.setCompoundDrawables(iconDrawable, null, null, null);
		}else {
			holder.sex_tv.setBackgroundResource(R.drawable.look_video_women_bg);
			Drawable iconDrawable =  mContext.getResources().getDrawable(R.drawable.look_video_women_icon);
			iconDrawable.setBounds(0, 0, iconDrawable.getMinimumWidth(), iconDrawable.getMinimumHeight());
			holder.sex_tv.setCompoundDrawables(iconDrawable, null, null, null);
		}

		// The label text comes from CheckUtil.ConstellationMatching, applied to the user's
		// horoscope value.
		holder.sex_tv.setText(CheckUtil.ConstellationMatching(dto.getUser().getHoroscope()));

		// Parses the last visit time with ISO8601.getTime, then formats it as relative time for
		// display.
		long time = ISO8601.getTime(dto.getLastVisitTime());
		String time_str = TimeUtil.LivelyTimeFormat(time);

		holder.time_tv.setText(""+time_str);

		return convertView;
	}

    class ViewHolder {
        public ImageView icon_img_iv;
        public TextView name_tv;
        public TextView time_tv;
        public TextView sex_tv;
        public ImageView isVideoVerified_iv;
    }

}
