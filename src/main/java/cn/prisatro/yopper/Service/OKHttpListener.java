/*
 * Implements LoadListener with empty bodies, so subclasses override only the callbacks they need.
 */
package cn.prisatro.yopper.Service;

public class OKHttpListener implements com.andbase.tractor.listener.LoadListener {

	public void onStart() {
	}
	

	public void onLoading(Object boby) {
	}

	public void onFail(Object boby) {
	}

	public void onSuccess(Object boby) {
	}

	public void onCancel(Object boby) {
	}

	public void onTimeout(Object boby) {
	}

	public void onCancelClick() {
	}


}
