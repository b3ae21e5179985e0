/*
 * Subclass of YPGridView that only forwards both constructors, so it can be created from code and
 * from XML layouts.
 */
package cn.prisatro.yopper.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.prisatro.yopper.view.vewgroup.YPGridView;

/**
 * 高度随内容展开的 GridView (放在 ScrollView 中)
 */
public class MyGridView extends YPGridView {

	public MyGridView(Context context) {
		super(context);
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
