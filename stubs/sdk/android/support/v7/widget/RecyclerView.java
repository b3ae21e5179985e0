// Stand-in for Android support recyclerview-v7 (not served on Maven Central): a ViewGroup that creates, binds and shows one ViewHolder per adapter item, as a list or grid.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Rebuilds every item on each adapter change and places all of them at once, with no recycling,
 * scrolling or animation, unlike the library: it draws a vertical list, a single horizontal row,
 * or a vertical grid of spanCount columns.
 */
public class RecyclerView extends ViewGroup {
    private Adapter adapter;
    private LayoutManager layoutManager;
    private final List<ItemDecoration> decorations = new ArrayList<ItemDecoration>();
    private final List<ViewHolder> holders = new ArrayList<ViewHolder>();
    private final State state = new State();
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            render();
        }
    };

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) this.adapter.unregisterAdapterDataObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerAdapterDataObserver(observer);
        render();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        requestLayout();
    }

    /**
     * The animator is dropped, so item changes never animate here, unlike the library.
     */
    public void setItemAnimator(ItemAnimator animator) {
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
        invalidate();
    }

    public int getChildAdapterPosition(View child) {
        for (ViewHolder holder : holders) {
            if (holder.itemView == child) return holder.position;
        }
        return -1;
    }

    @SuppressWarnings("unchecked")
    private void render() {
        removeAllViews();
        holders.clear();
        if (adapter != null) {
            // A holder is created and bound for every item on every change, with none reused and
            // none skipped for being off screen, unlike the library.
            for (int i = 0, n = adapter.getItemCount(); i < n; i++) {
                ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(i));
                holder.position = i;
                adapter.onBindViewHolder(holder, i);
                holders.add(holder);
                View v = holder.itemView;
                if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
                addView(v);
            }
        }
        requestLayout();
        invalidate();
    }

    private int orientation() {
        return layoutManager instanceof LinearLayoutManager ? ((LinearLayoutManager) layoutManager).orientation : LinearLayoutManager.VERTICAL;
    }

    private int spans() {
        return layoutManager instanceof GridLayoutManager ? Math.max(1, ((GridLayoutManager) layoutManager).spanCount) : 1;
    }

    private Rect offsets(View child) {
        Rect total = new Rect();
        if (child.getLayoutParams() instanceof MarginLayoutParams) {
            MarginLayoutParams m = (MarginLayoutParams) child.getLayoutParams();
            total.set(m.leftMargin, m.topMargin, m.rightMargin, m.bottomMargin);
        }
        for (ItemDecoration d : decorations) {
            Rect r = new Rect();
            d.getItemOffsets(r, child, this, state);
            total.left += r.left;
            total.top += r.top;
            total.right += r.right;
            total.bottom += r.bottom;
        }
        return total;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        // A GridLayoutManager set to HORIZONTAL is still laid out as vertical rows here, and with
        // no layout manager the items are laid out as a vertical list.
        boolean horizontal = orientation() == LinearLayoutManager.HORIZONTAL && spans() == 1;
        int spans = spans();
        int cellWidth = (width - getPaddingLeft() - getPaddingRight()) / spans;
        int along = 0, across = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Rect o = offsets(child);
            LayoutParams lp = child.getLayoutParams();
            if (horizontal) {
                child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, lp.width),
                        getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom() + o.top + o.bottom, lp.height));
                along += child.getMeasuredWidth() + o.left + o.right;
                across = Math.max(across, child.getMeasuredHeight() + o.top + o.bottom);
            } else {
                child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY), o.left + o.right, lp.width),
                        getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, lp.height));
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + o.top + o.bottom);
                if (i % spans == spans - 1 || i == getChildCount() - 1) {
                    along += rowHeight;
                    rowHeight = 0;
                }
            }
        }
        int w = horizontal ? along + getPaddingLeft() + getPaddingRight() : width;
        int h = horizontal ? across + getPaddingTop() + getPaddingBottom() : along + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthSpec), resolveSize(h, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean horizontal = orientation() == LinearLayoutManager.HORIZONTAL && spans() == 1;
        int spans = spans();
        int cellWidth = (r - l - getPaddingLeft() - getPaddingRight()) / spans;
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Rect o = offsets(child);
            if (horizontal) {
                child.layout(x + o.left, y + o.top, x + o.left + child.getMeasuredWidth(), y + o.top + child.getMeasuredHeight());
                x += child.getMeasuredWidth() + o.left + o.right;
            } else {
                int cx = getPaddingLeft() + (i % spans) * cellWidth + o.left;
                child.layout(cx, y + o.top, cx + child.getMeasuredWidth(), y + o.top + child.getMeasuredHeight());
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + o.top + o.bottom);
                if (i % spans == spans - 1) {
                    y += rowHeight;
                    rowHeight = 0;
                }
            }
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        for (ItemDecoration d : decorations) d.onDraw(canvas, this, state);
        super.dispatchDraw(canvas);
        for (ItemDecoration d : decorations) d.onDrawOver(canvas, this, state);
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final List<AdapterDataObserver> observers = new ArrayList<AdapterDataObserver>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return -1;
        }

        /**
         * The flag is not stored here, unlike the library.
         */
        public void setHasStableIds(boolean hasStableIds) {
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            observers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            observers.remove(observer);
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver o : new ArrayList<AdapterDataObserver>(observers)) o.onChanged();
        }

        /**
         * Each finer-grained notify rebuilds the whole list here, with no per-item update or
         * animation as in the library.
         */
        public final void notifyItemChanged(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemInserted(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRemoved(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        public final int getLayoutPosition() {
            return position;
        }

        /**
         * Both positions are the index given at the last rebuild, so they never differ here as
         * they can in the library.
         */
        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }
    }

    public abstract static class LayoutManager {
    }

    public abstract static class ItemAnimator {
    }

    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }

        public void onDrawOver(Canvas c, RecyclerView parent, State state) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
        }
    }

    public static class State {
    }
}
