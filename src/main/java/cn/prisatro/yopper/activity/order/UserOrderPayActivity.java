/*
 * Shows an order's product name and fee, starts payment through WeixinUtils.pay, and listens on
 * RxBus for the "weixinPay" event. The event's error code is not read: each event triggers a fresh
 * order fetch, and only the server's paid flag decides whether the screen closes. Registration on
 * RxBus happens in onCreate and is undone in onDestroy.
 */
package cn.prisatro.yopper.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.tencent.mm.sdk.modelpay.PayReq;

import cn.prisatro.yopper.MainFrameActivity;
import cn.prisatro.yopper.R;
import cn.prisatro.yopper.api.HttpFactory;
import cn.prisatro.yopper.api.RxResultHelper;
import cn.prisatro.yopper.entity.OrderPayEntity;
import cn.prisatro.yopper.utils.DialogUtil;
import cn.prisatro.yopper.utils.SchedulersCompat;
import cn.prisatro.yopper.wxapi.WeixinUtils;
import rx.functions.Action1;

/**
 * 订单支付: 显示订单, 微信支付后向服务器确认订单是否已付款
 */
public class UserOrderPayActivity extends MainFrameActivity {
	private String orderId;
	private TextView order_pay_name_tv;
	private TextView order_pay_fee_tv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.user_order_pay_activity);
		getTvTitle().setText(R.string.order_pay_title);
		orderId = getIntent().getStringExtra("orderId");
		order_pay_name_tv = (TextView) findViewById(R.id.order_pay_name_tv);
		order_pay_fee_tv = (TextView) findViewById(R.id.order_pay_fee_tv);
		((Button) findViewById(R.id.order_pay_but)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PayReq req = new PayReq();
				// The order id from the extras is sent as the prepay id.
				req.prepayId = orderId;
				// A false result from pay shows the not-installed toast.
				if (!WeixinUtils.pay(req)) {
					DialogUtil.showTopToast(UserOrderPayActivity.this, "您的手机没有安装微信!");
				}
			}
		});
		RxBus.get().register(this);
		loadOrder(new Action1<OrderPayEntity>() {
			@Override
			public void call(OrderPayEntity order) {
				order_pay_name_tv.setText(order.getProductName());
				// TotalFee is in hundredths, e.g. 1999 becomes 19.99 before it is formatted into
				// the fee string.
				order_pay_fee_tv.setText(getString(R.string.order_pay_fee, order.getTotalFee() / 100.0));
			}
		});
	}

	private void loadOrder(Action1<OrderPayEntity> onOrder) {
		// Shared fetch: runs on the IO schedulers, unwraps the result through RxResultHelper,
		// hands the order to the caller's action and shows a network toast on any error; the
		// subscription is kept through addSubscrebe.
		addSubscrebe(HttpFactory.getHttpApi().getOrder(orderId)
				.compose(SchedulersCompat.applyIoSchedulers())
				.compose(RxResultHelper.handleResult())
				.subscribe(onOrder, throwable -> DialogUtil.showDisCoverNetToast(this)));
	}

	/** 微信支付结果: 以服务器的订单状态为准 */
	@Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("weixinPay")})
	public void onWeixinPay(Integer errCode) {
		loadOrder(new Action1<OrderPayEntity>() {
			@Override
			public void call(OrderPayEntity order) {
				if (order.isPaid()) {
					DialogUtil.showTopToast(UserOrderPayActivity.this, getString(R.string.order_pay_paid));
					finish();
				} else {
					DialogUtil.showTopToast(UserOrderPayActivity.this, getString(R.string.order_pay_unpaid));
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Unregisters so bus events no longer reach this activity once destroyed.
		RxBus.get().unregister(this);
		super.onDestroy();
	}
}
