/*
 * Contract pairing a view and a presenter for fetching an OAuth token and looking up a game order
 * by id. The view receives the token, a failure signal, or the order's fields.
 */
package cn.prisatro.yopper.presenter.find;

import cn.prisatro.yopper.base.IPresenter;
import cn.prisatro.yopper.base.IView;
import cn.prisatro.yopper.entity.OAuthTokenEntity;

public interface KingdomContract {
    interface View extends IView{
         void getOAuthTokenSuccess(OAuthTokenEntity authTokenEntity);
         void getOAuthTokenFail();
         void getGameOrderDetailSuccess(String orderId, String productName, long totalFee);
    }


    interface Presenter extends IPresenter{
        void getOAuthToken(String accessToken);
        void getGameOrderDetail(String orderId);
    }
}
