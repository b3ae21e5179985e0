package cn.prisatro.yopper.view.wheel;

/**
 * Numeric Wheel adapter interface
 */

public interface WheelAdapter {
	/**
	 * getItem takes an index from 0 to getItemsCount() - 1.
	 */
	public int getItemsCount();
	public String getItem(int index);
	public int getMaximumLength();
}
