/*
 * Callback that takes a string payload and returns a boolean result.
 */
package cn.prisatro.yopper.Service.DaillyTaskService;

public interface OnDaillyTaskServiceListener {
	  boolean execution(String data);
}
