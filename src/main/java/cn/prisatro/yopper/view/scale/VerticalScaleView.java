/*
 * A ruler view whose current value sits at the centre of its height (or width when horizontal),
 * with ticks every mValue units spaced scaleWidth px apart. Drawing each tick is left to the
 * OnScaleDrawListener; dragging moves the value in whole steps, clamps it to min..max, redraws and
 * reports it. mValue must be positive, as both drawing and dragging step by it.
 */
package cn.prisatro.yopper.view.scale;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 竖直刻度尺: 当前值在中间, 拖动一个刻度宽度改变 mValue, 每个刻度交给 OnScaleDrawListener 画
 */
public class VerticalScaleView extends View {
	protected boolean horizontal = false;
	private int min = 0, max = 100, value = 0, mValue = 1, scaleWidth = 10, direction = 0;
	private float lastPos;
	private OnScaleDrawListener onScaleDrawListener;
	private OnScaleValueListener onScaleValueListener;

	public VerticalScaleView(Context context) {
		super(context);
	}

	public VerticalScaleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScaleRange(int min, int max) {
		this.min = min;
		this.max = max;
	}

	public void setmValue(int mValue) {
		this.mValue = mValue;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	public void setScaleDefault(int value) {
		this.value = Math.max(min, Math.min(max, value));
		invalidate();
	}

	public void setmScaleWidth(int scaleWidth) {
		this.scaleWidth = Math.max(1, scaleWidth);
	}

	public void setOnScaleDrawListener(OnScaleDrawListener onScaleDrawListener) {
		this.onScaleDrawListener = onScaleDrawListener;
	}

	public void setOnScaleChangeListener(OnScaleValueListener onScaleValueListener) {
		this.onScaleValueListener = onScaleValueListener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int center = (horizontal ? getWidth() : getHeight()) / 2;
		for (int v = min; v <= max && onScaleDrawListener != null; v += mValue) {
			// Value 50, mValue 5, scaleWidth 10: tick 60 is drawn 2 steps, 20 px, past the centre.
			// Without a draw listener the loop does not run.
			onScaleDrawListener.onDrawScale(canvas, v, center + (v - value) / mValue * scaleWidth, direction);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float pos = horizontal ? event.getX() : event.getY();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			lastPos = pos;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// Dragging toward smaller coordinates raises the value: from 100 to 73 with scaleWidth
			// 10 gives 2 steps (value 50 becomes 60 with mValue 5) and lastPos 80, so the 7 px
			// left over counts toward the next step.
			int steps = (int) ((lastPos - pos) / scaleWidth);
			lastPos -= steps * scaleWidth;
			int next = Math.max(min, Math.min(max, value + steps * mValue));
			if (next != value) {
				value = next;
				invalidate();
				if (onScaleValueListener != null) {
					onScaleValueListener.onValueChange(value);
				}
			}
		}
		return true;
	}
}
