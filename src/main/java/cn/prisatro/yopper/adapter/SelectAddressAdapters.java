/*
 * Adapts a list of nearby places to a RecyclerView: each row shows the place's formatted distance,
 * name, address and a five-star rating drawn from a 0-100 score. The caller sets the list with
 * setData and then notifies the adapter; getAdapterItemCount treats a null list as empty.
 * onCreateViewHolder and onCreateHeaderViewHolder both inflate the same row layout with its views
 * looked up, while getViewHolder builds a holder with none of them looked up. onBindViewHolder
 * fills the row, turns the score into half-star steps through formatScore, and, when a click
 * listener is set, reports taps with the row's current layout position.
 */
package cn.prisatro.yopper.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.prisatro.yopper.R;
import cn.prisatro.yopper.data.NearPlaceDto;
import cn.prisatro.yopper.utils.CheckUtil;
import cn.prisatro.zxb.xrefreshview.recyclerview.UltimateViewAdapter;

import java.util.List;

public class SelectAddressAdapters extends UltimateViewAdapter<SelectAddressAdapters.ViewHolder> {
	private Context context;
	/**
	 * May be null until setData is called; it counts as zero rows then.
	 */
	private List<NearPlaceDto> list;

	/**
	 * Receives the tapped row view and its layout position.
	 */
	public interface OnItemClickLitener {
		void onItemClick(View view, int position);
	}

	private OnItemClickLitener mOnItemClickLitener;

	/**
	 * Row handlers read this field when tapped, so a replacement also applies to rows already
	 * bound with a handler; rows bound while it was null got no handler at all.
	 */
	public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
		this.mOnItemClickLitener = mOnItemClickLitener;
	}

	public SelectAddressAdapters(Context context) {
		this.context = context;
	}

	/**
	 * Keeps the given list itself and does not notify the RecyclerView; the caller must do so for
	 * the change to show.
	 */
	public void setData(List<NearPlaceDto> list) {
		this.list = list;
	}

	public List<NearPlaceDto> getDatas() {
		return list;
	}

	
	@Override
	public ViewHolder getViewHolder(View view) {
		// isItem is false here, so every view field of this holder stays null.
		return new ViewHolder(view, false);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_address_list_item, parent, false);
		ViewHolder vh = new ViewHolder(v, true);
		return vh;
	}

	// Return the size of your itemsData (invoked by the layout manager)
	@Override
	public int getAdapterItemCount() {
		return list == null ? 0 : list.size();
	}

	// 递增的数字，但是要和其他viewType不能重复！
	@Override
	public long generateHeaderId(int position) {
		return position;// may overlap the view type!
	}

	@Override
	public ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_address_list_item, parent, false);
		ViewHolder vh = new ViewHolder(v, true);
		return vh;
	}

	/**
	 * Header holders are left exactly as inflated; nothing is bound into them.
	 */
	@Override
	public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

	}

	// Replace the contents of a view (invoked by the layout manager)
	@Override
	public void onBindViewHolder(final ViewHolder viewHolder, int position) {
		// - get data from your itemsData at this position
		// - replace the contents of the view with that itemsData
		if (position < getAdapterItemCount()) {
			// position indexes list directly; the guard above skips positions at or past its size.
			NearPlaceDto dto = (NearPlaceDto) list.get(position);
			// The distance text comes from CheckUtil.getSpacingTool applied to the place's
			// distance.
			String location_str = CheckUtil.getSpacingTool(dto.getDistance());
			viewHolder.distance_tv.setText(location_str);
			// An empty address or name is written as empty text so a recycled row does not keep
			// the previous place's values.
			if (!CheckUtil.isEmpty(dto.getLoc().getAddress())) {
				viewHolder.address_tv.setText(dto.getLoc().getAddress());
			} else {
				viewHolder.address_tv.setText("");
			}

			if (!CheckUtil.isEmpty(dto.getLoc().getName())) {
				viewHolder.name_tv.setText(dto.getLoc().getName());
			} else {
				viewHolder.name_tv.setText("");
			}

			// Half-star steps 0-10: step n gives n/2 full stars, one half star when n is odd, and
			// empty stars for the rest; for example 7 gives three full, one half and one empty.
			int score = formatScore(dto.getLoc().getScore());

			// A step outside 0-10 matches no case, leaving the stars with whatever backgrounds the
			// recycled holder last had.
			switch (score) {
			case 0:
				viewHolder.one_star.setBackgroundResource(R.drawable.address_score_none_star);
				viewHolder.two_star.setBackgroundResource(R.drawable.address_score_none_star);
				viewHolder.three_star.setBackgroundResource(R.drawable.address_score_none_star);
				viewHolder.four_star.setBackgroundResource(R.drawable.address_score_none_star);
				viewHolder.five_star.setBackgroundResource(R.drawable.address_score_none_star);
				break;
			case 1:
				viewHolder.one_star.setBackgroundResource(R.drawable.address_score_half_star);
				viewHolder.two_star.setBackgroundResource(R.drawable.address_score_none_star);
				viewHolder.three_star.setBackgroundResource(R.drawable.address_score_none_star);
				viewHolder.four_star.setBackgroundResource(R.drawable.address_score_none_star);
				viewHolder.five_star.setBackgroundResource(R.drawable.address_score_none_star);
				break;
			case 2:
				viewHolder.one_star.setBackgroundResource(R.drawable.address_score_star);
				viewHolder.two_star.setBackgroundResource(R.drawable.address_score_none_star);
				viewHolder.three_star.setBackgroundResource(R.drawable.address_score_none_star);
				viewHolder.four_star.setBackgroundResource(R.drawable.address_score_none_star);
				viewHolder.five_star.setBackgroundResource(R.drawable.address_score_none_star);
				break;
			case 3:
				viewHolder.one_star.setBackgroundResource(R.drawable.address_score_star);
				viewHolder.two_star.setBackgroundResource(R.drawable.address_score_half_star);
				viewHolder.three_star.setBackgroundResource(R.drawable.address_score_none_star);
				viewHolder.four_star.setBackgroundResource(R.drawable.address_score_none_star);
				viewHolder.five_star.setBackgroundResource(R.drawable.address_score_none_star);
				break;
			case 4:
				viewHolder.one_star.setBackgroundResource(R.drawable.address_score_star);
				viewHolder.two_star.setBackgroundResource(R.drawable.address_score_star);
				viewHolder.three_star.setBackgroundResource(R.drawable.address_score_none_star);
				viewHolder.four_star.setBackgroundResource(R.drawable.address_score_none_star);
				viewHolder.five_star.setBackgroundResource(R.drawable.address_score_none_star);
				break;
			case 5:
				viewHolder.one_star.setBackgroundResource(R.drawable.address_score_star);
				viewHolder.two_star.setBackgroundResource(R.drawable.address_score_star);
				viewHolder.three_star.setBackgroundResource(R.drawable.address_score_half_star);
				viewHolder.four_star.setBackgroundResource(R.drawable.address_score_none_star);
				viewHolder.five_star.setBackgroundResource(R.drawable.address_score_none_star);
				break;
			case 6:
				viewHolder.one_star.setBackgroundResource(R.drawable.address_score_star);
				viewHolder.two_star.setBackgroundResource(R.drawable.address_score_star);
				viewHolder.three_star.setBackgroundResource(R.drawable.address_score_star);
				viewHolder.four_star.setBackgroundResource(R.drawable.address_score_none_star);
				viewHolder.five_star.setBackgroundResource(R.drawable.address_score_none_star);
				break;
			case 7:
				viewHolder.one_star.setBackgroundResource(R.drawable.address_score_star);
				viewHolder.two_star.setBackgroundResource(R.drawable.address_score_star);
				viewHolder.three_star.setBackgroundResource(R.drawable.address_score_star);
				viewHolder.four_star.setBackgroundResource(R.drawable.address_score_half_star);
				viewHolder.five_star.setBackgroundResource(R.drawable.address_score_none_star);
				break;
			case 8:
				viewHolder.one_star.setBackgroundResource(R.drawable.address_score_star);
				viewHolder.two_star.setBackgroundResource(R.drawable.address_score_star);
				viewHolder.three_star.setBackgroundResource(R.drawable.address_score_star);
				viewHolder.four_star.setBackgroundResource(R.drawable.address_score_star);
				viewHolder.five_star.setBackgroundResource(R.drawable.address_score_none_star);
				break;
			case 9:
				viewHolder.one_star.setBackgroundResource(R.drawable.address_score_star);
				viewHolder.two_star.setBackgroundResource(R.drawable.address_score_star);
				viewHolder.three_star.setBackgroundResource(R.drawable.address_score_star);
				viewHolder.four_star.setBackgroundResource(R.drawable.address_score_star);
				viewHolder.five_star.setBackgroundResource(R.drawable.address_score_half_star);
				break;
			case 10:
				viewHolder.one_star.setBackgroundResource(R.drawable.address_score_star);
				viewHolder.two_star.setBackgroundResource(R.drawable.address_score_star);
				viewHolder.three_star.setBackgroundResource(R.drawable.address_score_star);
				viewHolder.four_star.setBackgroundResource(R.drawable.address_score_star);
				viewHolder.five_star.setBackgroundResource(R.drawable.address_score_star);
				break;
			}
			// Checked at bind time, so a row needs to be bound again to pick up a listener set
			// after it was bound.
			if (mOnItemClickLitener != null) {
				viewHolder.address_list_item.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Reads the position at tap time instead of using the bound position, so
						// the index matches the row's place in the current layout after items
						// move.
						int pos = viewHolder.getLayoutPosition();
						mOnItemClickLitener.onItemClick(viewHolder.address_list_item, pos);
					}
				});
			}
		}

	}

	// 将0-100的分数换算为0-10的半星数，个位数四舍五入
	private int formatScore(int score) {
		// Rounds half up to the nearest ten and divides by ten: 67 has units 7, so it gives 6 + 1
		// = 7; 43 gives 4; 45 gives 5.
		int f_score;
		// 0 and 100 go straight to score / 10, giving 0 and 10.
		if (score == 100 || score == 0) {
			f_score = score / 10;
		} else if (score % 10 < 5) {
			f_score = score / 10;
		} else {
			f_score = (score / 10) + 1;
		}
		return f_score;
	}

	// Provide a reference to the views for each data item
	// Complex data items may need more than one view per item, and
	// you provide access to all the views for a data item in a view
	// holder
	public static class ViewHolder extends RecyclerView.ViewHolder {
		public TextView address_tv;
		public ImageView one_star;
		public ImageView two_star;
		public ImageView three_star;
		public ImageView four_star;
		public ImageView five_star;
		public LinearLayout address_list_item;
		public TextView name_tv;
		public TextView distance_tv;

		/**
		 * With isItem true every child view is looked up by id in the row layout; with false the
		 * holder only wraps the view.
		 */
		public ViewHolder(View v, boolean isItem) {
			super(v);
			if (isItem) {
				address_list_item = (LinearLayout) v.findViewById(R.id.address_item_layout);
				name_tv = (TextView) v.findViewById(R.id.address_item_name_tv);
				distance_tv = (TextView) v.findViewById(R.id.address_item_distance_tv);
				address_tv = (TextView) v.findViewById(R.id.address_item_address_tv);
				one_star = (ImageView) v.findViewById(R.id.address_item_one_star);
				two_star = (ImageView) v.findViewById(R.id.address_item_two_star);
				three_star = (ImageView) v.findViewById(R.id.address_item_three_star);
				four_star = (ImageView) v.findViewById(R.id.address_item_four_star);
				five_star = (ImageView) v.findViewById(R.id.address_item_five_star);

			}
		}

	}

}
