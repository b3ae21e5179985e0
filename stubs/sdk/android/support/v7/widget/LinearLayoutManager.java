// Stand-in for Android support recyclerview-v7 (not served on Maven Central): tells RecyclerView to stack items vertically or horizontally.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    int orientation;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // reverseLayout is ignored here, unlike the library, which then lays items out from the
        // end.
        this.orientation = orientation;
    }

    public void setSmoothScrollbarEnabled(boolean enabled) {
    }
}
