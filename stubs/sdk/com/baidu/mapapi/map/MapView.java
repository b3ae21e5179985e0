// Stand-in for the Baidu map SDK (not served on Maven Central): a plain frame holding a blank map area, a logo slot and (child 2) the zoom controls, with its BaiduMap model.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ZoomControls;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new View(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(new View(context), new LayoutParams(0, 0));
        addView(new ZoomControls(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Ignored here; the SDK shows or hides the scale bar.
     */
    public void showScaleControl(boolean show) {
    }

    public void onDestroy() {
    }
}
