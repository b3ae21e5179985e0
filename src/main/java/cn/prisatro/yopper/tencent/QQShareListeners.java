/*
 * Tencent listener that posts 1 on the RxBus tag shareqq when a share completes. It ignores errors
 * and cancels.
 */
package cn.prisatro.yopper.tencent;

import com.hwangjr.rxbus.RxBus;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * QQ 分享回调: 分享成功后通知页面 (shareqq)
 */
public class QQShareListeners implements IUiListener {

	@Override
	public void onComplete(Object response) {
		RxBus.get().post("shareqq", 1);
	}

	@Override
	public void onError(UiError error) {
	}

	@Override
	public void onCancel() {
	}
}
