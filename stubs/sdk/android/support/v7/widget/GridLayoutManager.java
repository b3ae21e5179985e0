// Stand-in for Android support recyclerview-v7 (not served on Maven Central): tells RecyclerView to lay items out in rows of spanCount columns.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        // A span count below 1 is kept here and RecyclerView treats it as 1, unlike the library,
        // which throws.
        this.spanCount = spanCount;
    }
}
