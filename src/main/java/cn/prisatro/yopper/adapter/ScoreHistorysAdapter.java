/*
 * Shows rating records in a RecyclerView grouped under sticky headers from the timehop library.
 * Each row shows the rated user's circle-cropped avatar, name, a sex-coloured label, and the
 * result as a word with an icon. Each header shows the grouping text of a record in its group.
 * Rows share a header by their grouping id, and ids are stable but equal to positions. The data
 * methods do not notify the view, so callers must call notifyDataSetChanged after setData or
 * addData.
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
import cn.prisatro.yopper.Service.Http.FaceratingList.FaceratingListDate;
import cn.prisatro.yopper.glide.CropCircleTransformation;
import cn.prisatro.yopper.utils.ImgUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

public class ScoreHistorysAdapter extends RecyclerView.Adapter<ScoreHistorysAdapter.ScoreViewHolder> implements StickyRecyclerHeadersAdapter<ScoreHistorysAdapter.ScoreHeadViewHolder> {
    private List<FaceratingListDate> listDtos;
    private Context context;
    private LayoutInflater mInflater;
    private OnItemClickLitener mOnItemClickLitener;
    private BitmapPool mPool;
    /**
     * Circle-crop transformation built once on Glide's shared bitmap pool and reused by every
     * avatar load.
     */
    private CropCircleTransformation transformation;
	public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
	{
		this.mOnItemClickLitener = mOnItemClickLitener;
	}

	public interface OnItemClickLitener{
		void onItemClick(View view, int position,int userId);
	}

    public ScoreHistorysAdapter(Context context) {
		// Called in the constructor because RecyclerView allows it only while the adapter has no
		// observers.
		setHasStableIds(true);
        this.context = context;
        mInflater = LayoutInflater.from(context);
        mPool = Glide.get(context).getBitmapPool();
        transformation = new CropCircleTransformation(mPool);
    }

    /************************************数据处理 STAR*****************************************/
    public void setData(List<FaceratingListDate> list){
        // Keeps the caller's list reference, so addData later appends into that same object.
        this.listDtos = list;
    }

    public List<FaceratingListDate> getData(){
        return listDtos;
    }

    /**
     * Creates the list lazily when none is set; a null argument makes addAll throw.
     */
    public void addData(List<FaceratingListDate> addListdata) {
        if (listDtos == null){
            listDtos = new ArrayList<>();
        }
        listDtos.addAll(addListdata);
    }

    /*********************************END************************************************************/

    @Override
    public long getHeaderId(int position) {
        // Rows with the same grouping id share one sticky header; getItemCount decides how many
        // positions the library asks about.
        return listDtos.get(position).getGroupingId();
    }

    @Override
    public int getItemCount() {
        return listDtos == null ? 0 : listDtos.size();
    }

	@Override
	public long getItemId(int position) {
		// Returning the position makes ids stable only while items keep their index.
		return position;
	}

    @Override
    public ScoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates one row layout per view holder; RecyclerView recycles holders, so all per-item
        // state is set again in onBindViewHolder.
        View convertView = mInflater.inflate(R.layout.score_histoty_layout, parent, false);
        return new ScoreViewHolder(convertView);
    }

    @Override
    public ScoreHeadViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View headView = mInflater.inflate(R.layout.score_history_item_header_layout,parent,false);
        return new ScoreHeadViewHolder(headView);
    }

    @Override
    public void onBindViewHolder(final ScoreViewHolder viewHolder, final int position) {
        // Requests the avatar at 150 by 150 through ImgUtils, crops it to a circle, and falls back
        // to the error drawable if loading fails.
        String imageurl = ImgUtils.DealImageUrl(listDtos.get(position).getTargetUser().getHeadImg(), 150, 150);
		Glide.with(context)
				.load(imageurl)
				.error(R.drawable.error_default_icon)
				.bitmapTransform(transformation)
				.into(viewHolder.score_history_item_layout_usericon);
        viewHolder.score_history_item_name_tv.setText(listDtos.get(position).getTargetUser().getName());
        // Only the label background depends on sex: 1 selects the man style and any other value
        // the women style.
        if (listDtos.get(position).getTargetUser().getSex() == 1) {
            viewHolder.score_history_item_constellation_tv.setBackgroundResource(R.drawable.look_video_man_bg);
        } else {
            viewHolder.score_history_item_constellation_tv.setBackgroundResource(R.drawable.look_video_women_bg);
        }

        // Results 0 to 3 each set a word and an icon. Any other result sets neither, so the row
        // keeps whatever this holder showed before.
        int result = listDtos.get(position).getResult();

        //0 BAD 1 FINE 2 GOOD 3 GREAT
        if (result == 0) {
            viewHolder.score_history_item_lvevl_tv.setText("丑");
            viewHolder.score_history_item_lvevl_iv.setImageResource(R.drawable.score_expression_clown_icon);
        } else if (result == 1) {
            viewHolder.score_history_item_lvevl_tv.setText("一般");
            viewHolder.score_history_item_lvevl_iv.setImageResource(R.drawable.score_expression_general_icon);
        } else if (result == 2) {
            viewHolder.score_history_item_lvevl_tv.setText("帅");
            viewHolder.score_history_item_lvevl_iv.setImageResource(R.drawable.score_expression_handsome_icon);
        } else if (result == 3) {
            viewHolder.score_history_item_lvevl_tv.setText("很帅");
            viewHolder.score_history_item_lvevl_iv.setImageResource(R.drawable.score_expression_very_handsome_icon);
        }

		//click
		if(mOnItemClickLitener!=null){
			// Attached only while a listener is set. At click time it reports the icon view, the
			// bound position, and the target user id looked up from listDtos.
			viewHolder.score_history_item_layout_usericon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mOnItemClickLitener.onItemClick(viewHolder.score_history_item_layout_usericon, position,listDtos.get(position).getTargetUser().getId());
				}
			});
		}
    }

    @Override
    public void onBindHeaderViewHolder(ScoreHeadViewHolder hearViewHolder, int position) {
        // The library passes a row position for the header, and the header shows that row's
        // grouping text.
        hearViewHolder.score_history_item_header_tv.setText(listDtos.get(position).getGroupingTimedirectory());
    }


    /**
     * Inner, non-static holder, so each instance keeps a reference to the adapter that created it.
     */
    public class ScoreHeadViewHolder extends RecyclerView.ViewHolder {
        public TextView score_history_item_header_tv;
        public ScoreHeadViewHolder(View itemView) {
            super(itemView);
            score_history_item_header_tv = (TextView) itemView.findViewById(R.id.score_history_item_header_tv);
        }
    }


    public class ScoreViewHolder extends RecyclerView.ViewHolder {
        public ImageView score_history_item_layout_usericon;
        public ImageView score_history_item_lvevl_iv;
        public TextView score_history_item_name_tv;
        public TextView score_history_item_constellation_tv;
        public TextView score_history_item_lvevl_tv;
        public LinearLayout score_history_item_layout;

        public ScoreViewHolder(View itemView) {
            super(itemView);
            // Child views are looked up once here, so binding only assigns values.
            score_history_item_layout_usericon = (ImageView) itemView.findViewById(R.id.score_history_item_layout_usericon);
            score_history_item_lvevl_iv = (ImageView) itemView.findViewById(R.id.score_history_item_lvevl_iv);
            score_history_item_name_tv = (TextView) itemView.findViewById(R.id.score_history_item_name_tv);
            score_history_item_constellation_tv = (TextView) itemView.findViewById(R.id.score_history_item_constellation_tv);
            score_history_item_lvevl_tv = (TextView) itemView.findViewById(R.id.score_history_item_lvevl_tv);
            score_history_item_layout = (LinearLayout) itemView.findViewById(R.id.score_history_item_layout);
        }
    }
}
