/*
 * A ListView that ignores the height spec its parent offers and measures with its own AT_MOST
 * bound instead, so it takes the height its rows need up to that bound.
 */
package cn.prisatro.yopper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在 ScrollView 里的 ListView: 按全部行的高度展开
 */
public class MiListView extends ListView {

	public MiListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Shifting right by two keeps the size inside the 30 bits MeasureSpec leaves for the size
		// beside its 2-bit mode.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
