/*
 * A ViewPager that treats an IllegalArgumentException thrown by its own touch interception as not
 * intercepting, so the gesture stays with the child instead of crashing.
 */
package cn.prisatro.yopper.view.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 放大图片时 ViewPager 可能抛出的越界异常在此吞掉
 */
public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context context) {
		super(context);
	}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Routes to setOnPageChangeListener, which holds a single listener: each call replaces the
	 * previous one.
	 */
	public void addOnPageChangeListener(OnPageChangeListener listener) {
		setOnPageChangeListener(listener);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			return false;
		}
	}
}
