/*
 * A RecyclerView adapter base that puts one shared load-more view after the data rows. Subclasses
 * supply the data count and the normal holders; the base decides the row types, adds the footer
 * slot and wraps the footer view in a holder through getViewHolder.
 */
package cn.prisatro.zxb.xrefreshview.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 带"加载更多"底部的列表适配器: 数据项之后放一个自定义底部
 */
public abstract class UltimateViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected static final int VIEW_TYPE_NORMAL = 0;
    protected static final int VIEW_TYPE_FOOTER = 1;
    protected View customLoadMoreView;

    public abstract VH getViewHolder(View view);

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract int getAdapterItemCount();

    public abstract long generateHeaderId(int position);

    public abstract RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position);

    public void setCustomLoadMoreView(View customLoadMoreView) {
        this.customLoadMoreView = customLoadMoreView;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_FOOTER) {
            // A View can have only one parent, so the shared footer is detached from its previous
            // parent before it is wrapped again.
            if (customLoadMoreView.getParent() != null) {
                ((ViewGroup) customLoadMoreView.getParent()).removeView(customLoadMoreView);
            }
            return getViewHolder(customLoadMoreView);
        }
        return onCreateViewHolder(parent);
    }

    @Override
    public int getItemViewType(int position) {
        return position >= getAdapterItemCount() ? VIEW_TYPE_FOOTER : VIEW_TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // The footer is counted only when it is set and there is data: 5 items give 6 rows with
        // position 5 the footer, while 0 items give 0 rows.
        return getAdapterItemCount() + (customLoadMoreView != null && getAdapterItemCount() > 0 ? 1 : 0);
    }
}
