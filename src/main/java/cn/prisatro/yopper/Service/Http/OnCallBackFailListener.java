/*
 * Callback base class whose onFail does nothing unless a subclass overrides it.
 */
package cn.prisatro.yopper.Service.Http;

public  class OnCallBackFailListener {
	public void onFail(RespBean e) {

	}
}
