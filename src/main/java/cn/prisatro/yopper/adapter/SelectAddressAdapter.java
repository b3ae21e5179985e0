/*
 * Binds NearPlaceDto items into RecyclerView rows with the place name, address, a distance label
 * and a five-star rating. The place's score goes through formatScore, which turns it into a step
 * count that is 0 to 10 for scores from 0 to 104. A switch then sets each of the five star images
 * to full, half or empty. Row clicks reach a listener only if it was registered before the row was
 * bound, and the position is read at tap time. setData and getDatas swap and expose the backing
 * list by reference.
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

import java.util.List;

public class SelectAddressAdapter extends RecyclerView.Adapter<SelectAddressAdapter.ViewHolder> {

    /**
     * Checked when a row is bound, so a listener set later reaches only rows bound after that.
     */
    private OnItemClickLitener mOnItemClickLitener;
    private List<NearPlaceDto> list;
    private Context mContext;

    public static interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public SelectAddressAdapter(Context context, List<NearPlaceDto> list2) {

        mContext = context;
        list = list2;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row uses the same item layout; the view type argument is not used.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.select_address_list_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        NearPlaceDto dto = list.get(i);
        // The distance goes through CheckUtil.getSpacingTool to become the text shown in the
        // distance view.
        String location_str = CheckUtil.getSpacingTool(dto.getDistance());
        viewHolder.distance_tv.setText(location_str);
        // Address and name are written only when non-empty; an empty value leaves the view's
        // current text in place.
        if (!CheckUtil.isEmpty(dto.getLoc().getAddress()))
            viewHolder.address_tv.setText(dto.getLoc().getAddress());
        if (!CheckUtil.isEmpty(dto.getLoc().getName()))
            viewHolder.name_tv.setText(dto.getLoc().getName());
        // The score from the place location is reduced to steps before star images are chosen; a
        // score of 73 becomes 7.
        int score = formatScore(dto.getLoc().getScore());
        // Each step is half a star: step/2 full stars, then one half star if the step is odd, then
        // empty stars up to five. Step 7 gives three full stars, a half fourth and an empty fifth.
        // Steps outside 0 to 10 match no case and leave all five backgrounds as they were.
        switch (score) {
            // Step 0, from scores 0 to 4, shows five empty stars.
            case 0:
                viewHolder.one_star.setBackgroundResource(R.drawable.address_score_none_star);
                viewHolder.two_star.setBackgroundResource(R.drawable.address_score_none_star);
                viewHolder.three_star.setBackgroundResource(R.drawable.address_score_none_star);
                viewHolder.four_star.setBackgroundResource(R.drawable.address_score_none_star);
                viewHolder.five_star.setBackgroundResource(R.drawable.address_score_none_star);
                break;
            // Step 1, from scores 5 to 14, shows only a half first star.
            case 1:
                viewHolder.one_star.setBackgroundResource(R.drawable.address_score_half_star);
                viewHolder.two_star.setBackgroundResource(R.drawable.address_score_none_star);
                viewHolder.three_star.setBackgroundResource(R.drawable.address_score_none_star);
                viewHolder.four_star.setBackgroundResource(R.drawable.address_score_none_star);
                viewHolder.five_star.setBackgroundResource(R.drawable.address_score_none_star);
                break;
            // Step 2, from scores 15 to 24, shows one full star and four empty ones.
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
            // Step 5, from scores 45 to 54, is the midpoint: two full stars, a half third and two
            // empty ones.
            case 5:
                viewHolder.one_star.setBackgroundResource(R.drawable.address_score_star);
                viewHolder.two_star.setBackgroundResource(R.drawable.address_score_star);
                viewHolder.three_star.setBackgroundResource(R.drawable.address_score_half_star);
                viewHolder.four_star.setBackgroundResource(R.drawable.address_score_none_star);
                viewHolder.five_star.setBackgroundResource(R.drawable.address_score_none_star);
                break;
            // Step 6, from scores 55 to 64, gives three full stars and two empty ones.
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
            // Step 8 fills four stars and leaves the fifth empty.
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
            // Step 10, from scores 95 through 104, fills all five stars.
            case 10:
                viewHolder.one_star.setBackgroundResource(R.drawable.address_score_star);
                viewHolder.two_star.setBackgroundResource(R.drawable.address_score_star);
                viewHolder.three_star.setBackgroundResource(R.drawable.address_score_star);
                viewHolder.four_star.setBackgroundResource(R.drawable.address_score_star);
                viewHolder.five_star.setBackgroundResource(R.drawable.address_score_star);
                break;
            default:
                break;
        }
        if (mOnItemClickLitener != null) {
            viewHolder.address_list_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position is taken on tap, so it matches the row's current place even after
                    // items shift without a rebind.
                    int pos = viewHolder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(viewHolder.address_list_item, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so no bind runs against it.
        return list == null ? 0 : list.size();
    }

    /**
     * Looks up the row container, three text views and five star images once per inflated row, so
     * each bind reuses them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView name_tv, distance_tv, address_tv;
        public LinearLayout address_list_item;
        public ImageView one_star, two_star, three_star, four_star, five_star;

        public ViewHolder(View itemView) {
            super(itemView);
            address_list_item = (LinearLayout) itemView.findViewById(R.id.address_item_layout);
            name_tv = (TextView) itemView.findViewById(R.id.address_item_name_tv);
            distance_tv = (TextView) itemView.findViewById(R.id.address_item_distance_tv);
            address_tv = (TextView) itemView.findViewById(R.id.address_item_address_tv);
            one_star = (ImageView) itemView.findViewById(R.id.address_item_one_star);
            two_star = (ImageView) itemView.findViewById(R.id.address_item_two_star);
            three_star = (ImageView) itemView.findViewById(R.id.address_item_three_star);
            four_star = (ImageView) itemView.findViewById(R.id.address_item_four_star);
            five_star = (ImageView) itemView.findViewById(R.id.address_item_five_star);
        }

    }

    /**
     * Replaces the reference only; call the adapter's notify methods afterwards to redraw.
     */
    public void setData(List<NearPlaceDto> list2) {
        this.list = list2;
    }

    public List<NearPlaceDto> getDatas() {
        return list;
    }


    // Maps a 0-100 score to half-star steps 0-10, rounding the last digit
    private int formatScore(int score) {
        // Scores of 0 and 100 return score/10 directly, giving 0 and 10, the same results the
        // rounding rule below gives. Otherwise the tens digit is kept, and a last digit of 5 or
        // more rounds up: 44 gives 4, 45 gives 5 and 99 gives 10.
        int f_score = 0;
        if (score == 100 || score == 0) {
            f_score = score / 10;
        } else {
            // Java's % keeps the sign, so negative scores never round up: -7 gives 0, and -15
            // gives -1, which no star case matches.
            if (score % 10 < 5) {
                f_score = score / 10;
            } else {
                f_score = score / 10 + 1;
            }
        }
        return f_score;
    }
}
