/*
 * Shows one page of emoticons. Each name is wrapped in square brackets and turned into a spannable
 * by FaceTextUtils. The item layout's root must be a TextView.
 */
package cn.prisatro.yopper.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.prisatro.yopper.R;
import cn.prisatro.yopper.utils.FaceTextUtils;

import java.util.List;

/**
 * 一页表情 (表情名)
 */
public class EmoteAdapter extends BaseListAdapter<String> {
    private final Context mContext;

    public EmoteAdapter(Context context, List<String> list) {
        super(context, list);
        mContext = context;
    }

    @Override
    public View bindView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = mInflater.inflate(R.layout.item_emo, parent, false);
        }
        ((TextView) view).setText(FaceTextUtils.toSpannableString(mContext, "[" + list.get(position) + "]"));
        return view;
    }
}
