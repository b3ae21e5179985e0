/*
 * Callback interface with a single no-argument success notification.
 */
package cn.prisatro.yopper.Service.DaillyTask;

public interface OnDaillTaskListener {
	  void onSuccess();
}
