/*
 * Shows the rating records in a RecyclerView under sticky headers from the timehop library. Each
 * row shows the rated user's circle-cropped avatar, name, a sex-coloured label, the rating time as
 * hour and minute, and the result as a word with an icon. Rows share a header by the grouping id
 * each item carries, and every header shows the same fixed text. setData and addData do not notify
 * the view, so the caller has to call notifyDataSetChanged afterwards.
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
import cn.prisatro.yopper.Service.Http.FaceratingList.FaceratingListDate;
import cn.prisatro.yopper.glide.CropCircleTransformation;
import cn.prisatro.yopper.utils.ImgUtils;
import cn.prisatro.yopper.utils.TimeUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

public class ScoreAlreadyAdapter extends RecyclerView.Adapter<ScoreAlreadyAdapter.AlreadyViewHolder> implements StickyRecyclerHeadersAdapter<ScoreAlreadyAdapter.HeaderViewHolder>{
	private List<FaceratingListDate> listDtos;
	private  Context context;
	private LayoutInflater mInflater;

	private OnItemClickLitener mOnItemClickLitener;
	private BitmapPool mPool;
	private CropCircleTransformation transformation;
	public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
	{
		this.mOnItemClickLitener = mOnItemClickLitener;
	}

	public interface OnItemClickLitener{
		void onItemClick(View view, int position,int userId);
	}

	public ScoreAlreadyAdapter(Context context){
				// setHasStableIds may only be called before the adapter gets observers, which the
				// constructor ensures. Because getItemId returns the position, an item keeps its
				// id only while its index stays the same.
				setHasStableIds(true);
		this.context = context;
		mInflater = LayoutInflater.from(context);
		mPool = Glide.get(context).getBitmapPool();
		// One circle-crop transformation on Glide's shared bitmap pool is reused by every avatar
		// load.
		transformation = new CropCircleTransformation(mPool);
	}

	/************************************数据处理 STAR*****************************************/
	public void setData(List<FaceratingListDate> list){
		// Stores the caller's list reference; addData later appends into that same object.
		this.listDtos = list;
	}
	public List<FaceratingListDate> getData(){
		return listDtos;
	}
	/**
	 * Creates the list lazily when none has been set; a null addListdata makes addAll throw.
	 */
	public void addData(List<FaceratingListDate> addListdata) {
		if (listDtos == null){
			listDtos = new ArrayList<>();
		}
		listDtos.addAll(addListdata);
	}
	/*********************************END************************************************************/

	@Override
	public AlreadyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = mInflater.inflate(R.layout.score_already_item_layout,parent,false);
		AlreadyViewHolder alreadyViewHolder = new AlreadyViewHolder(itemView);
		return alreadyViewHolder;
	}


	@Override
	public void onBindViewHolder(final AlreadyViewHolder holder, final int position) {

		// Each bind reads the record at this position; the avatar is requested at 150 by 150 and
		// falls back to the error drawable.
		String imageurl = ImgUtils.DealImageUrl(listDtos.get(position).getTargetUser().getHeadImg(), 150, 150);
		Glide.with(context)
				.load(imageurl)
				.error(R.drawable.error_default_icon)
				.bitmapTransform(transformation)
				.into(holder.userIcon);
		holder.score_already_item_name_tv.setText(listDtos.get(position).getTargetUser().getName());
		// Only the label background depends on sex, with 1 selecting the man style and any other
		// value the women style.
		if (listDtos.get(position).getTargetUser().getSex()==1) {
			holder.score_already_item_constellation_tv.setBackgroundResource(R.drawable.look_video_man_bg);
		}else {
			holder.score_already_item_constellation_tv.setBackgroundResource(R.drawable.look_video_women_bg);
		}

		// The rate time is converted by TimeUtil.getFormat and then shown as hour and minute only.
		holder.score_already_item_time_tv.setText(TimeUtil.getHourAndMin(TimeUtil.getFormat(listDtos.get(position).getRateTime())));

		// Results 0 to 3 map to a word and an icon. Any other value sets neither, so the row keeps
		// the text and icon this holder showed last.
		int result = listDtos.get(position).getResult();

		//0 BAD 1 FINE 2 GOOD 3 GREAT
		if (result == 0){
			holder.score_already_item_lvevl_tv.setText("丑");
			holder.score_already_item_lvevl_iv.setImageResource(R.drawable.score_expression_clown_icon);
		}else if (result == 1) {
			holder.score_already_item_lvevl_tv.setText("一般");
			holder.score_already_item_lvevl_iv.setImageResource(R.drawable.score_expression_general_icon);
		}else if (result == 2) {
			holder.score_already_item_lvevl_tv.setText("帅");
			holder.score_already_item_lvevl_iv.setImageResource(R.drawable.score_expression_handsome_icon);
		}else if (result == 3) {
			holder.score_already_item_lvevl_tv.setText("很帅");
			holder.score_already_item_lvevl_iv.setImageResource(R.drawable.score_expression_very_handsome_icon);
		}

		//click
		if(mOnItemClickLitener!=null){
			// The target user id is read from listDtos when the click happens, using the position
			// captured at bind time.
			holder.userIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mOnItemClickLitener.onItemClick(holder.userIcon, position, listDtos.get(position).getTargetUser().getId());
				}
			});
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public long getHeaderId(int position) {
		// The sticky header library puts rows with the same header id under one header, so the
		// grouping id from the data decides where each header appears.
		return listDtos.get(position).getGroupingId();
	}

	@Override
	public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
		View hearView = mInflater.inflate(R.layout.score_already_item_header_layout, parent,false);
		return new HeaderViewHolder(hearView);
	}

	@Override
	public void onBindHeaderViewHolder(HeaderViewHolder holder, int position) {
		// Every header gets the same text, whatever the position.
		holder.score_already_item_header_tv.setText("今日打分记录");
	}

	@Override
	public int getItemCount() {
		// Reports 0 rows until data has been set.
		return listDtos==null?0:listDtos.size();
	}

	/**
	 * Static holder that looks up its child views once when it is created, so binding only assigns
	 * values.
	 */
	public static class AlreadyViewHolder extends RecyclerView.ViewHolder{
		private ImageView userIcon;
		private ImageView score_already_item_lvevl_iv;
		private TextView score_already_item_name_tv;
		private TextView score_already_item_constellation_tv;
		private TextView score_already_item_time_tv;
		private TextView score_already_item_lvevl_tv;
		public AlreadyViewHolder(View itemView) {
			super(itemView);
			userIcon = (ImageView)itemView.findViewById(R.id.userIcon) ;
			score_already_item_lvevl_iv = (ImageView)itemView.findViewById(R.id.score_already_item_lvevl_iv) ;
			score_already_item_name_tv = (TextView)itemView.findViewById(R.id.score_already_item_name_tv) ;
			score_already_item_constellation_tv = (TextView)itemView.findViewById(R.id.score_already_item_constellation_tv) ;
			score_already_item_time_tv = (TextView)itemView.findViewById(R.id.score_already_item_time_tv) ;
			score_already_item_lvevl_tv = (TextView)itemView.findViewById(R.id.score_already_item_lvevl_tv) ;
		}
	}

	public static class HeaderViewHolder extends RecyclerView.ViewHolder{
		private TextView score_already_item_header_tv;
		public HeaderViewHolder(View itemView) {
			super(itemView);
			score_already_item_header_tv = (TextView)itemView.findViewById(R.id.score_already_item_header_tv);;
		}
	}
}
