/*
 * Callback base class whose onSuccess does nothing unless a subclass overrides it.
 */
package cn.prisatro.yopper.Service.Http;

public  class OnCallBackSuccessListener {
	public void onSuccess(RespBean e) {

	}
}
