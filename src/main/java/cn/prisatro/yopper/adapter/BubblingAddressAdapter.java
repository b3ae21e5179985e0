/*
 * Shows nearby places from a list of NearPlaceDto, choosing between two row styles by the place's
 * location id. A place with no location, or with id 0, gets a vertically centred local icon and no
 * distance. Any other place gets a top-aligned, circle-cropped type icon loaded from its URL, plus
 * a formatted distance. The list is held by reference and replaced through setData. Taps go to an
 * optional listener with the row's current position and the dto bound to it.
 */
package cn.prisatro.yopper.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.prisatro.yopper.R;
import cn.prisatro.yopper.data.NearLoc;
import cn.prisatro.yopper.data.NearPlaceDto;
import cn.prisatro.yopper.glide.CropCircleTransformation;
import cn.prisatro.yopper.utils.CheckUtil;
import cn.prisatro.yopper.utils.UnitUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.util.List;

public class BubblingAddressAdapter extends RecyclerView.Adapter<BubblingAddressAdapter.ViewHolder> {

	private Context mContext;
	private List<NearPlaceDto> list;
	/**
	 * Glide's shared bitmap pool, used in the constructor to build the one circle-crop
	 * transformation that all typed rows reuse.
	 */
	private BitmapPool mPool;
	private CropCircleTransformation transformation;
	private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public BubblingAddressAdapter(Context context, List<NearPlaceDto> list) {
        this.mContext = context;
        this.list = list;
        mPool = Glide.get(context).getBitmapPool();
        transformation = new CropCircleTransformation(mPool);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating against viewGroup with attachToRoot false keeps the XML layout params without
        // attaching the view; RecyclerView attaches it itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bubble_select_address_list_item, viewGroup, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder( final ViewHolder viewHolder,  int i) {
    	final NearPlaceDto dto = list.get(i);
    	
    	
    	
    	NearLoc loc = list.get(i).getLoc();
    	// id stays 0 when loc is null, so a missing location and a location with id 0 take the
    	// same branch.
    	int id = 0;
    	
    	if (loc != null) {
    		id = loc.getId();
    		
		}
    	
		// A fresh LayoutParams is built on each bind, so both branches fully reset the icon's
		// size, gravity and margins on a recycled row.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    	if (id == 0) {
    		lp.gravity = Gravity.CENTER_VERTICAL;
    		lp.width = UnitUtil.dip2px(30, mContext);
    		lp.height = UnitUtil.dip2px(30, mContext);
    		lp.setMargins(UnitUtil.dip2px(20, mContext), 0, 0, 0);
    		viewHolder.appointType_iv.setLayoutParams(lp);
		
    		// The else branch makes the distance visible again, which matters when one holder is
    		// reused for both styles.
    		viewHolder.distance_tv.setVisibility(View.GONE);
			// loc is checked again here because this branch also runs when loc is null.
			if (loc != null && !CheckUtil.isEmpty(dto.getLoc().getName())) {
				viewHolder.name_tv.setText(dto.getLoc().getName());
			}
			if (loc != null && !CheckUtil.isEmpty(dto.getLoc().getAddress())) {
				viewHolder.address_tv.setText(dto.getLoc().getAddress());
			}
    		
    		Glide.with(mContext).load(R.drawable.my_loc_address_icon).error(R.drawable.error_default_icon).into(viewHolder.appointType_iv);
		}else {
			
			// This branch runs only for a non-zero id, which requires loc to be non-null, so the
			// getLoc() calls below are not null-checked.
			lp.width = UnitUtil.dip2px(30, mContext);
    		lp.height = UnitUtil.dip2px(30, mContext);
    		lp.gravity = Gravity.TOP;
    		lp.setMargins(UnitUtil.dip2px(20, mContext), 0, 0, 0);
    		
			viewHolder.appointType_iv.setLayoutParams(lp);
			
			viewHolder.distance_tv.setVisibility(View.VISIBLE);
			if (!CheckUtil.isEmpty(dto.getDistance()+"")) {
				// The raw distance is formatted by CheckUtil.getSpacingTool before it is shown.
				String location_str = CheckUtil.getSpacingTool(dto.getDistance());
				viewHolder.distance_tv.setText(location_str);
			}
			if (!CheckUtil.isEmpty(dto.getLoc().getAddress())) {
				viewHolder.address_tv.setText(dto.getLoc().getAddress());
			}
			if (!CheckUtil.isEmpty(dto.getLoc().getName())) {
				viewHolder.name_tv.setText(dto.getLoc().getName());
			}
			
			String typeUrl = dto.getLoc().getTypeImgUrl();
			// The shared transformation crops the type icon to a circle; a failed load shows
			// error_default_icon.
			Glide.with(mContext).load(typeUrl).error(R.drawable.error_default_icon).bitmapTransform(transformation).into(viewHolder.appointType_iv);
		}
    	
    	
    	
        if (mOnItemClickLitener != null) {

            viewHolder.address_list_item.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it reflects moves made since binding;
                    // dto is the value captured at bind.
                    int pos = viewHolder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(viewHolder.address_list_item, pos,dto);
                }
            });
        }
        
        
        
    	
    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows.
        return null == list ? 0 : list.size();
    }

    

    /**
     * 地址选择列表 ViewHolder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
    	
    	
    	public LinearLayout address_list_item;
    	public TextView name_tv;
    	public TextView distance_tv;
    	public TextView address_tv;
    	public View big_type_line;
    	public View item_type_line;
    	
    	
    	
        public ImageView appointType_iv;
        
        
        public ViewHolder(View v) {
            super(v);
            address_list_item = (LinearLayout) v.findViewById(R.id.select_address_item_layout);
            name_tv = (TextView) v.findViewById(R.id.select_address_item_name_tv);
            distance_tv= (TextView) v.findViewById(R.id.select_address_item_distance_tv);
            address_tv= (TextView) v.findViewById(R.id.select_address_item_address_tv);
            big_type_line= v.findViewById(R.id.select_address_big_type_line);
            item_type_line= v.findViewById(R.id.select_address_item_line);
            
            appointType_iv = (ImageView) v.findViewById(R.id.dating_type_iv);
            
        }
    }
    
	/**
	 * Only the reference changes; the caller must call a notify method for the RecyclerView to
	 * show the new rows.
	 */
	public void setData(List<NearPlaceDto> list) {
        this.list = list;
    }

    /**
     * Returns the held list itself, so changes made to it change the adapter's rows.
     */
    public List<NearPlaceDto> getDatas() {
        return list;
    }

    public interface OnItemClickLitener
    {
        void onItemClick(View view, int position, NearPlaceDto dto);
    }

}
