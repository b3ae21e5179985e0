/*
 * Feeds a three-column grid of people entries into an Android AdapterView. Callers hand over a
 * list with setData or append one with addData, and getView turns each PeopLeList into a square
 * cell one third of the screen wide. Each cell shows a head image loaded by Glide, a "time |
 * distance" caption, and badges that are switched on or off per item. Neither setData nor addData
 * calls notifyDataSetChanged, so the caller must do that after changing the data. Clicks go to an
 * optional listener together with the position and the item id.
 */
package cn.prisatro.yopper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.prisatro.yopper.R;
import cn.prisatro.yopper.data.DiscoverPeopleDto;
import cn.prisatro.yopper.utils.CheckUtil;
import cn.prisatro.yopper.utils.ISO8601;
import cn.prisatro.yopper.utils.ImgUtils;
import cn.prisatro.yopper.utils.TimeUtil;
import cn.prisatro.yopper.utils.UnitUtil;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class DiscoverPeopleAdapter extends BaseAdapter{
	private List<DiscoverPeopleDto.PeopLeList> list;
	private  Context context;
	/**
	 * Holder of the cell bound by the most recent getView call; every call overwrites it, whether
	 * with a fresh holder or with a recycled cell's tag.
	 */
	private NewViewHolder newViewHolder = null;
	/**
	 * Stays null until setOnItemClickLitener is called; getView attaches click handlers only while
	 * it is set.
	 */
	private OnItemClickLitener mOnItemClickLitener;

	public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
	{
		this.mOnItemClickLitener = mOnItemClickLitener;
	}

	public interface OnItemClickLitener{
		void onItemClick(View view, int position,int id);
	}

	public DiscoverPeopleAdapter(Context context){
		this.context = context;
	}

	/************************数据处理 STRAT****************************/
	public void setData(List<DiscoverPeopleDto.PeopLeList> list){
		// Keeps the caller's list reference itself, so a later addData appends into that same list
		// object.
		this.list = list;
	}
	public List<DiscoverPeopleDto.PeopLeList> getData(){
		return list;
	}

	/**
	 * Creates the backing list on first use when setData was never called or was given null; a
	 * null addlist makes addAll throw.
	 */
	public void addData(List<DiscoverPeopleDto.PeopLeList> addlist) {
		if(list==null){
			list = new ArrayList<>();
		}
		list.addAll(addlist);
	}
	/*********************数据处理 END**********************************/

	@Override
	public int getCount() {
		// Reports 0 rows until data is set, so the grid can be attached before the first load.
		return list==null?0:list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it does not follow an item when the list is reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Only a fresh cell is inflated and has its child views looked up; a recycled cell reuses
		// the holder kept in its tag.
		if(convertView == null){
			newViewHolder = new NewViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.discover_people_item_layout, parent, false);
			newViewHolder.praiseNumberTv = (TextView)convertView.findViewById(R.id.praiseNumberTv);
			newViewHolder.locationNumberTv = (TextView)convertView.findViewById(R.id.locationNumberTv);
			newViewHolder.relativeLayout = (RelativeLayout)convertView.findViewById(R.id.relativeLayout);

			newViewHolder.userIcon = (ImageView)convertView.findViewById(R.id.userIcon);
			newViewHolder.showIcon = (ImageView)convertView.findViewById(R.id.showIcon);
			newViewHolder.hasDating_view = (ImageView)convertView.findViewById(R.id.hasDating_view);
			newViewHolder.f_layout = (FrameLayout)convertView.findViewById(R.id.f_layout);
			newViewHolder.video_icon = (ImageView)convertView.findViewById(R.id.video_icon);
			newViewHolder.level_men_iv = (ImageView)convertView.findViewById(R.id.level_men_iv);

			AbsListView.LayoutParams GridViewParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,AbsListView.LayoutParams.MATCH_PARENT);
			// A third of the screen width, used for both sides, so a 1080 px wide screen gives 360
			// px square cells, the same size passed for the image below.
			int wid = UnitUtil.getScreenWidthPixels(context)/3;
			// 图片宽度
			GridViewParams.width = wid;
			// 图片高度
			GridViewParams.height = wid;
			convertView.setLayoutParams(GridViewParams);
			convertView.setTag(newViewHolder);
		}else{
			newViewHolder = (NewViewHolder)convertView.getTag();
		}

		RelativeLayout.LayoutParams f_layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
		// Padding depends on the column: column 0 gets 4 px on the left and column 2 gets 4 px on
		// the right, so the outer edges match the 2+2 px gaps between cells. For example, position
		// 7 gives 7 % 3 = 1, a middle cell with 2 px on every side.
		if ((position%3) == 0) {
			newViewHolder.f_layout.setPadding(4, 2, 2, 2);
		}else if ((position%3) == 1) {
			newViewHolder.f_layout.setPadding(2, 2, 2, 2);
		}else if ((position%3) == 2) {
			newViewHolder.f_layout.setPadding(2, 2, 4, 2);
		}


		newViewHolder.f_layout.setLayoutParams(f_layoutParams);
		final DiscoverPeopleDto.PeopLeList dto = list.get(position);
		int sex = dto.getSex();
		int level = dto.getLevel();
		// Visibility is set in both branches because a recycled cell still carries the badge state
		// of the item it showed before.
		if (dto.isHasVideo()) {
			newViewHolder.video_icon.setVisibility(View.VISIBLE);
		}else {
			newViewHolder.video_icon.setVisibility(View.GONE);
		}

		String url=dto.getHeadImg();
		// Passes the head image URL through ImgUtils.DealImageUrl with 360 by 360. Glide shows the
		// error drawable if loading fails and fades the image in with the given animation over 500
		// ms.
		String imageurl = ImgUtils.DealImageUrl(url, 360, 360);
		Glide.with(context).load(imageurl)
				.error(R.drawable.error_default_icon)
				.crossFade(R.anim.discover_people_alpha, 500)
				.into(newViewHolder.userIcon);

		if (dto.isHasDating()) {
			newViewHolder.hasDating_view.setVisibility(View.VISIBLE);
		}else {
			newViewHolder.hasDating_view.setVisibility(View.GONE);
		}

		// The update time is turned into a long by ISO8601.getTime and then formatted by TimeUtil.
		// It is joined with the distance text from CheckUtil into one caption line.
		String timeStr= TimeUtil.LivelyTimeFormat(ISO8601.getTime(dto.getUpdateTime()));
		String location_str = CheckUtil.getSpacingTool(dto.getDistance());
		String location_time_tv = timeStr +" | "+location_str;

		newViewHolder.locationNumberTv.setText(location_time_tv);

		// When sex is 1, the visit count is hidden and the level badge shows only for level 1. For
		// any other sex, the level badge is hidden and the visit count shows only when isShowVisit
		// is true. Every branch sets both views, so recycled cells never keep stale badges.
		if (sex == 1) {
			newViewHolder.praiseNumberTv.setVisibility(View.GONE);
			if (level==1){
				newViewHolder.level_men_iv.setVisibility(View.VISIBLE);
			}else {
				newViewHolder.level_men_iv.setVisibility(View.GONE);
			}
		}else {
			newViewHolder.level_men_iv.setVisibility(View.GONE);
			if (dto.isShowVisit()) {
				newViewHolder.praiseNumberTv.setVisibility(View.VISIBLE);
				newViewHolder.praiseNumberTv.setText(CheckUtil.showVisit(dto.getVisit()));
			}else {
				newViewHolder.praiseNumberTv.setVisibility(View.GONE);
			}
		}

		// No handler is attached while the listener is null, so the listener must be set before
		// rows are bound.
		if(mOnItemClickLitener!=null){
			newViewHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Reports the position and item id that were captured when this cell was
					// bound.
					mOnItemClickLitener.onItemClick(newViewHolder.relativeLayout, position,dto.getId());
				}
			});
		}

		return convertView;
	}
	class NewViewHolder{
		public TextView praiseNumberTv;
		public TextView locationNumberTv;
		public RelativeLayout relativeLayout;
		public ImageView userIcon;
		public ImageView showIcon;
		public ImageView hasDating_view;
		public FrameLayout f_layout;
		public ImageView video_icon;
		public ImageView level_men_iv;
	}

}
