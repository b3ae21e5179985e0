/*
 * An Activity with no layout that hands its launch Intent to WeixinUtils.handlePayIntent and
 * finishes; every response's errCode, success or not, is posted unchanged on RxBus under
 * weixinPay.
 */
package cn.prisatro.yopper.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.hwangjr.rxbus.RxBus;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

/**
 * 微信支付回调页: 支付结果 (errCode) 通知支付页 (weixinPay)
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WeixinUtils.handlePayIntent(getIntent(), this);
		finish();
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		RxBus.get().post("weixinPay", resp.errCode);
	}
}
