/*
 * Adds an optional header view at position 0 to the member adapter. When a header is set, the item
 * count grows by one and every member position shifts down by one.
 */
package cn.prisatro.yopper.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 未签到的成员, 第一格为头部 (提示)
 */
public class NoSignAdapter<T> extends ChatGrupInfoAdapter<T> {
    private View header;

    public NoSignAdapter(Context context) {
        super(context);
    }

    /**
     * Passing null removes the header and restores plain member positions. The header is used as
     * is and never bound.
     */
    public void setHeaderView(View header, RecyclerView recyclerView) {
        this.header = header;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the header row and type 0 a member row; without a header every row is type
        // 0.
        return header != null && position == 0 ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == 1 ? new RecyclerView.ViewHolder(header) {
        } : super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            // With a header, position 3 binds list index 2; without one, positions map straight to
            // indices.
            super.onBindViewHolder(holder, header == null ? position : position - 1);
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + (header == null ? 0 : 1);
    }
}
