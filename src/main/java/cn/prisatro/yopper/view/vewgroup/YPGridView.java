package cn.prisatro.yopper.view.vewgroup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

@SuppressLint("NewApi")
public class YPGridView extends GridView {

	private OnTouchInvalidPositionListener mTouchInvalidPosListener;


	/**
	 * Receives the masked action (e.g. ACTION_UP) of a touch that hits no grid item. Its return
	 * value becomes the result of onTouchEvent.
	 */
	public interface OnTouchInvalidPositionListener {

		boolean onTouchInvalidPosition(int motionEvent);
	}

	public YPGridView(Context context) {
		super(context);
	}

	public YPGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public YPGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public YPGridView(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	/**
	 * AT_MOST with Integer.MAX_VALUE >> 2 lets the grid take the full height of all its rows. The
	 * shift keeps the size inside the 30 bits a MeasureSpec allows for it.
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 隐藏高度手动设置，让gridview重新按照子的View的多少进行适应高度  
		int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,  
				View.MeasureSpec.AT_MOST);  
		super.onMeasure(widthMeasureSpec, expandSpec);  
	}

	/**
	 * Register a callback to be invoked when a touch event is sent to this view
	 * and invalid pos
	 * 
	 * @param listener
	 *            the touch listener to attach to this view
	 */
	public void setOnTouchInvalidPositionListener(
			OnTouchInvalidPositionListener listener) {

		mTouchInvalidPosListener = listener;
	}

	/**
	 * Without a listener this behaves as a plain GridView.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent motionEvent) {
		if (mTouchInvalidPosListener == null) {
			return super.onTouchEvent(motionEvent);

		}
		if (!isEnabled()) {
			// A disabled view that is clickable still consumes the touch
			// events, it just doesn't respond to them.
			return isClickable() || isLongClickable();
		}
		int motionPosition = pointToPosition((int) motionEvent.getX(),
				(int) motionEvent.getY());
		if (motionPosition == INVALID_POSITION) {
			// The grid still processes the touch so its own state stays current; only its return
			// value is replaced by the listener's.
			super.onTouchEvent(motionEvent);
			return mTouchInvalidPosListener
					.onTouchInvalidPosition(motionEvent.getActionMasked());
		}

		return super.onTouchEvent(motionEvent);
	}

}
