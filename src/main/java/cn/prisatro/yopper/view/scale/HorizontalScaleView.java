/*
 * The vertical ruler switched to the x axis: setting horizontal after super makes drawing centre
 * on the width and dragging read x.
 */
package cn.prisatro.yopper.view.scale;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 水平刻度尺 (左右拖动)
 */
public class HorizontalScaleView extends VerticalScaleView {

	public HorizontalScaleView(Context context) {
		super(context);
		horizontal = true;
	}

	public HorizontalScaleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		horizontal = true;
	}

	/**
	 * Delegates to setmScaleWidth, which clamps the spacing to at least 1 px.
	 */
	public void setScaleWidth(int scaleWidth) {
		setmScaleWidth(scaleWidth);
	}
}
