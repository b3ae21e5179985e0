/*
 * Shows a list of reward entries, each made of a circle-cropped icon that Glide loads from a
 * resized URL and a title. Rows are recycled through convertView, with a ViewHolder stored as the
 * view's tag so the child views are looked up only once.
 */
package cn.prisatro.yopper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.prisatro.yopper.R;
import cn.prisatro.yopper.data.BumpPoll;
import cn.prisatro.yopper.glide.CropCircleTransformation;
import cn.prisatro.yopper.utils.ImgUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.util.List;

public class TouchOkAdapter extends BaseAdapter {
    private List<BumpPoll.Rewards> list;
    private Context context;
    private LayoutInflater mInflater = null;
    private BitmapPool mPool;
    private CropCircleTransformation transformation;

    public TouchOkAdapter(Context c) {
        super();
        context = c;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mPool = Glide.get(context).getBitmapPool();
        transformation = new CropCircleTransformation(mPool);
    }

    public void setDatas(List<BumpPoll.Rewards> list) {
        // Only replaces the reference; the caller has to call notifyDataSetChanged for the list to
        // redraw.
        this.list = list;

    }

    public List<BumpPoll.Rewards> getDatas() {
        return list;
    }


    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the row's root gets default layout params rather than
            // ones from the list.
            convertView = mInflater.inflate(R.layout.touch_layout_ok_award, null);
            holder.touch_bump_icon = (ImageView) convertView.findViewById(R.id.touch_bump_icon);
            holder.conent = (TextView) convertView.findViewById(R.id.conent);
            convertView.setTag(holder);
        } else {
            // A recycled row reuses the views found when it was first inflated.
            holder = (ViewHolder) convertView.getTag();
        }

        // ImgUtils.DealImageUrl builds a 150x150 URL for the icon, and the shared transformation
        // crops the loaded image to a circle.
        String imageurl = ImgUtils.DealImageUrl(list.get(position).getIcon(), 150, 150);
        Glide.with(context).load(imageurl).bitmapTransform(transformation).into(holder.touch_bump_icon);
        holder.conent.setText(list.get(position).getTitle());

        return convertView;
    }

    private class ViewHolder {
        private ImageView touch_bump_icon;
        private TextView conent;// icon和文字
    }
}
