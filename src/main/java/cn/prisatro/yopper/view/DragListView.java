/*
 * ListView that detects a pull down from the top. onTouchEvent records where a press starts and,
 * on release, calls onRefresh once. The refreshing flag then blocks further calls until
 * onRefreshComplete resets it.
 */
package cn.prisatro.yopper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 下拉加载更早内容的列表: 已在顶部时向下拉, 松手后回调 onRefresh, 加载完调用 onRefreshComplete
 */
public class DragListView extends ListView {
    private OnRefreshLoadingMoreListener listener;
    private boolean pullRefreshEnable = true;
    private boolean refreshing;
    private float downY;

    public interface OnRefreshLoadingMoreListener {
        void onRefresh();
    }

    public DragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshLoadingMoreListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
    }

    public void onRefreshComplete() {
        refreshing = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A release counts as a pull only when the finger ends more than 100 pixels lower than it
        // went down and the first row is visible at that moment; movement in between is not
        // tracked.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && ev.getY() - downY > 100 && getFirstVisiblePosition() == 0
                && pullRefreshEnable && !refreshing && listener != null) {
            // Set before the callback, so a second release during loading is ignored.
            refreshing = true;
            listener.onRefresh();
        }
        // Every event still goes to ListView, so normal scrolling keeps working.
        return super.onTouchEvent(ev);
    }
}
