/*
 * A GridLayoutManager with the given span count; construction goes straight to the superclass and
 * nothing is overridden.
 */
package cn.prisatro.yopper.view.LayoutManager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 在滚动容器里全部展开的格子布局
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
