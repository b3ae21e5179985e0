/*
 * Callback pair, each handler given the triggering view plus optional extra arguments.
 */
package cn.prisatro.yopper.utils;

import android.view.View;

public interface BackCallListener {

	public void onCancel(View v, Object... object);

	public void onEnsure(View v, Object... object);

}
