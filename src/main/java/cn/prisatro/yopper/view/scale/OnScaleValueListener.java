/*
 * Callbacks for the ruler; VerticalScaleView calls onValueChange with each new value.
 */
package cn.prisatro.yopper.view.scale;

/**
 * 刻度尺的值被拖动改变
 */
public interface OnScaleValueListener {
	void onValueChange(int value);

	String getValueText(int value);
}
