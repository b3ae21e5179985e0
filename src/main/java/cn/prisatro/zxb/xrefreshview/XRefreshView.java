/*
 * A vertical LinearLayout that holds an optional header (kept at index 0) and a content child, and
 * turns vertical drags into refresh and load-more callbacks. onInterceptTouchEvent takes over a
 * drag only when it passes the touch slop in a direction the content cannot scroll further;
 * onTouchEvent then reports progress and, on release, starts a refresh or a load. The refreshing
 * and loadingMore flags block repeats until the caller ends them with stopRefresh or stopLoadMore.
 */
package cn.prisatro.zxb.xrefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;

/**
 * 下拉刷新、上拉加载的容器: 内容在顶部时下拉显示头部并回调 onRefresh, 在底部时上拉回调 onLoadMore
 */
public class XRefreshView extends LinearLayout {
    private XRefreshViewListener listener;
    private AbsListView.OnScrollListener scrollListener;
    private View header;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable = false;
    private boolean silenceLoadMore;
    private boolean refreshing;
    private boolean loadingMore;
    private int pinnedTime;
    private int preLoadCount;
    private boolean moveForHorizontal;
    private float downY;
    private final int touchSlop;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    public void setOnAbsListViewScrollListener(AbsListView.OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setCustomHeaderView(View header) {
        if (this.header != null) removeView(this.header);
        this.header = header;
        header.setVisibility(refreshing ? VISIBLE : GONE);
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    /** 到底部时自动加载更多 */
    public void setAutoLoadMore(boolean autoLoadMore) {
        // Passing false leaves pullLoadEnable as it was.
        if (autoLoadMore) pullLoadEnable = true;
    }

    /** 静默加载更多: 不显示底部 */
    public void setSlienceLoadMore() {
        silenceLoadMore = true;
        pullLoadEnable = true;
    }

    public void setPinnedTime(int pinnedTime) {
        this.pinnedTime = pinnedTime;
    }

    public void setPreLoadCount(int preLoadCount) {
        this.preLoadCount = preLoadCount;
    }

    public void setMoveForHorizontal(boolean moveForHorizontal) {
        this.moveForHorizontal = moveForHorizontal;
    }

    public void startRefresh() {
        // Repeated pulls during a refresh do nothing; the header shows and onRefresh fires once
        // until stopRefresh resets the flag.
        if (refreshing) return;
        refreshing = true;
        if (header != null) header.setVisibility(VISIBLE);
        if (listener != null) listener.onRefresh();
    }

    public void stopRefresh() {
        refreshing = false;
        if (header != null) header.setVisibility(GONE);
    }

    public void stopLoadMore() {
        loadingMore = false;
    }

    /**
     * The content is the first child that is not the header; with no such child both scroll checks
     * treat the content as unable to scroll.
     */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header) return getChildAt(i);
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // downY is also set here because once a drag is intercepted the DOWN has already gone
            // to the child, and onTouchEvent sees only the later MOVE and UP.
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            View content = content();
            // Down past the slop while the content cannot scroll up starts a pull to refresh; up
            // past the slop while it cannot scroll down starts a pull to load.
            if (dy > touchSlop && pullRefreshEnable && !refreshing && (content == null || !content.canScrollVertically(-1))) return true;
            if (dy < -touchSlop && pullLoadEnable && (content == null || !content.canScrollVertically(1))) return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return true;
        }
        if (action == MotionEvent.ACTION_MOVE && listener != null) {
            float dy = ev.getY() - downY;
            // The percent is the pull over a quarter of the height, capped at 1: height 800 with
            // dy 100 gives 0.5, dy 300 gives 1.0; Math.max avoids dividing by zero on views under
            // 4 px tall.
            if (dy > 0) listener.onHeaderMove(Math.min(1.0, dy / Math.max(1, getHeight() / 4)), (int) dy);
            return true;
        }
        if (action == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            if (listener != null) listener.onRelease(dy);
            // onRelease always gets the signed distance; a refresh needs a downward release past
            // the slop, and load-more an upward one with none already running, passing
            // silenceLoadMore to the listener.
            if (dy > touchSlop && pullRefreshEnable) {
                startRefresh();
            } else if (dy < -touchSlop && pullLoadEnable && !loadingMore && listener != null) {
                loadingMore = true;
                listener.onLoadMore(silenceLoadMore);
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    public interface XRefreshViewListener {
        void onRefresh();

        void onLoadMore(boolean isSilence);

        void onRelease(float direction);

        void onHeaderMove(double headerMovePercent, int offsetY);
    }

    /** 只需覆盖关心的回调 */
    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Override
        public void onRefresh() {
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }

        @Override
        public void onRelease(float direction) {
        }

        @Override
        public void onHeaderMove(double headerMovePercent, int offsetY) {
        }
    }
}
