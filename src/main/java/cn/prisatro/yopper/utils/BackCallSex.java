/*
 * Callback with four layout handlers, each receiving the triggering view and optional extra
 * arguments, implemented together by one caller.
 */
package cn.prisatro.yopper.utils;

import android.view.View;

public interface BackCallSex {

	public void onOneLayout(View v, Object... object);

	public void onTwoLayout(View v, Object... object);

	public void onThreeLayout(View v, Object... object);

	public void onFourLayout(View v, Object... object);

}
