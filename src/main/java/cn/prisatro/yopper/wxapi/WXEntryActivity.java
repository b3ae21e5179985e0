/*
 * An Activity with no layout that passes its launch Intent to WeixinUtils.handleIntent with itself
 * as the event handler, then finishes at once.
 */
package cn.prisatro.yopper.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.hwangjr.rxbus.RxBus;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import cn.prisatro.yopper.utils.CommonObservable;
import cn.prisatro.yopper.utils.CommonObserver;

/**
 * 微信回调页: 授权登录的结果交给 WeixinUtils 并通知登录页; 分享成功通知页面 (shareweixin)
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WeixinUtils.handleIntent(getIntent(), this);
		finish();
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// For login the response is stored in the static WeixinUtils.weiXin_sendAuth before
		// WeiXinObserver observers are notified, so they can read it; a share is announced on
		// RxBus as shareweixin only when errCode is 0.
		if (resp instanceof SendAuth.Resp) {
			WeixinUtils.weiXin_sendAuth = (SendAuth.Resp) resp;
			CommonObservable.getInstance().notifyObservers(CommonObserver.WeiXinObserver.class);
		} else if (resp instanceof SendMessageToWX.Resp && resp.errCode == 0) {
			RxBus.get().post("shareweixin", 1);
		}
	}
}
