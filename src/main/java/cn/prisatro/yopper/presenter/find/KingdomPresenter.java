/*
 * Presenter that fetches an OAuth token and game order details from the HTTP API and passes the
 * results to the view. Both requests run on IO schedulers and go through the result helper before
 * a subscriber sees them, and each subscription is registered with the base presenter. The order
 * lookup always shows a loading dialog and dismisses it on either outcome. The token fetch shows
 * the dialog, dismisses it and reports failure only when the passed access token is empty.
 */
package cn.prisatro.yopper.presenter.find;

import android.app.Activity;
import android.text.TextUtils;

import cn.prisatro.yopper.api.HttpFactory;
import cn.prisatro.yopper.api.RxResultHelper;
import cn.prisatro.yopper.base.BasePresenter;
import cn.prisatro.yopper.entity.GameOrderDetailEntity;
import cn.prisatro.yopper.entity.OAuthTokenEntity;
import cn.prisatro.yopper.utils.CheckUtil;
import cn.prisatro.yopper.utils.DialogUtil;
import cn.prisatro.yopper.utils.SchedulersCompat;

import rx.Subscription;
import rx.functions.Action1;

public class KingdomPresenter extends BasePresenter<KingdomContract.View> implements KingdomContract.Presenter {

    public KingdomPresenter(Activity activity, KingdomContract.View view) {
        super(activity, view);
    }


    @Override
    public void getGameOrderDetail(String orderId) {
        showLoading();
        Subscription subscription = HttpFactory.getHttpApi().getBlingInfo(orderId)
                .compose(SchedulersCompat.<GameOrderDetailEntity>applyIoSchedulers())
                .compose(RxResultHelper.<GameOrderDetailEntity>handleResult())
                .subscribe(new Action1<GameOrderDetailEntity>() {
                    @Override
                    public void call(GameOrderDetailEntity gameOrderDetailEntity) {
                        dismissLoadingDiaog();
                        // The entity is split into its order id, product name and total fee for
                        // the view callback.
                        mView.getGameOrderDetailSuccess(gameOrderDetailEntity.getOrderId(),gameOrderDetailEntity.getProductName(),gameOrderDetailEntity.getTotalFee());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissLoadingDiaog();
                        String errorMsg = throwable.getMessage();
                        // If the error has no message, the generic network toast is shown;
                        // otherwise the message text is shown in the toast.
                        if (TextUtils.isEmpty(errorMsg)) {
                            DialogUtil.showDisCoverNetToast(mActivity);
                        } else {
                            DialogUtil.showDisCoverNetToast(mActivity, errorMsg);
                        }
                    }
                });

        addSubscrebe(subscription);
    }

    @Override
    public void getOAuthToken(final String accessToken) {
        // With a non-empty token, the request runs without a loading dialog.
        if (CheckUtil.isEmpty(accessToken)){
            showLoading();
        }
        // The access token is not sent with the request; it only decides the dialog and failure
        // behaviour.
        Subscription subscription = HttpFactory.getHttpApi().getOauthToken()
                .compose(SchedulersCompat.<OAuthTokenEntity>applyIoSchedulers())
                .compose(RxResultHelper.<OAuthTokenEntity>handleResult())
                .subscribe(new Action1<OAuthTokenEntity>() {
                    @Override
                    public void call(OAuthTokenEntity oAuthTokenEntity) {
                        // This repeats the showLoading condition, so the dialog is dismissed only
                        // when it was opened.
                        if (CheckUtil.isEmpty(accessToken)) {
                            dismissLoadingDiaog();
                        }
                        mView.getOAuthTokenSuccess(oAuthTokenEntity);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (CheckUtil.isEmpty(accessToken)) {
                            dismissLoadingDiaog();
                        }
                        // When a token was passed in, errors are dropped and the view gets no
                        // callback at all.
                        if (CheckUtil.isEmpty(accessToken)) {
                            mView.getOAuthTokenFail();
                        }
                    }
                });

        addSubscrebe(subscription);
    }
}
