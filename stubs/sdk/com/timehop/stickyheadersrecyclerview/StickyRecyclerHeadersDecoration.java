// Stand-in for sticky-headers-recyclerview (its served aar needs the unserved recyclerview-v7): draws the adapter's header above the first item of each header group.
package com.timehop.stickyheadersrecyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike the library, which keeps the header of the topmost group pinned to the top of the list
 * while scrolling and also supports horizontal lists, this stub only offsets and draws vertically,
 * so each header scrolls away with the first item of its group.
 */
public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {
    @SuppressWarnings("rawtypes")
    private final StickyRecyclerHeadersAdapter adapter;
    private final Map<Long, View> headers = new HashMap<Long, View>();

    @SuppressWarnings("rawtypes")
    public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter) {
        this.adapter = adapter;
    }

    public void invalidateHeaders() {
        headers.clear();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (startsGroup(position)) outRect.top = header(parent, position).getMeasuredHeight();
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!startsGroup(position)) continue;
            View header = header(parent, position);
            if (header.getWidth() != parent.getWidth()) {
                header.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            }
            canvas.save();
            canvas.translate(0, child.getTop() - header.getHeight());
            header.draw(canvas);
            canvas.restore();
        }
    }

    private boolean startsGroup(int position) {
        if (position < 0 || position >= adapter.getItemCount() || adapter.getHeaderId(position) < 0) return false;
        return position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
    }

    @SuppressWarnings("unchecked")
    private View header(RecyclerView parent, int position) {
        long id = adapter.getHeaderId(position);
        View header = headers.get(id);
        if (header == null) {
            RecyclerView.ViewHolder holder = adapter.onCreateHeaderViewHolder(parent);
            adapter.onBindHeaderViewHolder(holder, position);
            header = holder.itemView;
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            int width = parent.getWidth() > 0 ? parent.getWidth() : parent.getMeasuredWidth();
            header.measure(width > 0 ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            headers.put(id, header);
        }
        return header;
    }
}
