package cn.prisatro.yopper.view.scale;

import android.graphics.Canvas;

/**
 * 画一个刻度: value 刻度值, point 刻度所在的像素位置, direction 刻度尺方向
 */
public interface OnScaleDrawListener {
	/**
	 * Called once per mark on every draw. VerticalScaleView ignores the return value.
	 */
	boolean onDrawScale(Canvas canvas, int value, int point, int direction);
}
