/*
 * Handles the confirm and cancel buttons of a hint dialog about another user's private album. On
 * confirm it replaces the hint dialog with a loading dialog and sends a verification request for
 * the logged-in user and the viewed user, composed with SchedulersCompat.applyIoSchedulers and
 * RxResultHelper.handleResult, then registers the subscription with the presenter. A result of
 * zero marks the album unlocked, refreshes the views, opens the large-image viewer and posts an
 * event. Any other result shows a second dialog that can lead to the apple product list, and
 * errors close the loading dialog and show a toast.
 */
package cn.prisatro.yopper.presenter.usercenter;

import android.os.Bundle;
import android.view.View;

import cn.prisatro.yopper.api.RxResultHelper;
import cn.prisatro.yopper.common.Constant;
import cn.prisatro.yopper.entity.ApiResp;
import cn.prisatro.yopper.entity.PrivateAlbum;
import cn.prisatro.yopper.entity.exception.ErrorHanding;
import cn.prisatro.yopper.utils.BackCallListener;
import cn.prisatro.yopper.utils.SchedulersCompat;
import cn.prisatro.yopper.utils.StringUtils;

import com.hwangjr.rxbus.RxBus;

import java.io.Serializable;

import rx.Subscription;

class UserInfoPresenterClosure7 implements BackCallListener {
    final UserInfoPresenter presenter;
    /**
     * Index of the tapped private photo, stored here so it can be sent as "position" to the
     * large-image viewer once the request succeeds.
     */
    final int position;

    UserInfoPresenterClosure7(UserInfoPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    private void onVerificationResult(int position, PrivateAlbum result) {
        ((UserInfoContract.View) this.presenter.mView).dismissLoadingDialog();
        // Zero is the only result handled as success; every other value falls through to the
        // purchase prompt below.
        if (result.result == 0) {
            // The unlock flag is set on userdto before both views are refreshed from it, so they
            // draw the unlocked state.
            this.presenter.userdto.setUnlockPrivacyAlbum(true);
            this.presenter.setPrivatePhotoViewData(this.presenter.userdto);
            this.presenter.setBubbleViewData(this.presenter.userdto);
            Bundle bundle = new Bundle();
            bundle.putSerializable("Data", (Serializable) this.presenter.userdto.getPrivacyAlbum());
            bundle.putInt("position", position);
            bundle.putInt("type", this.presenter.userID);
            ((UserInfoContract.View) this.presenter.mView).PrivacyAlbumViewLargerImageActivity(bundle);
            // Posts the viewed user's ID under the tag "OnLock"; the return keeps the purchase
            // prompt from also appearing.
            RxBus.get().post("OnLock", Integer.valueOf(this.presenter.userID));
            return;
        }
        ((UserInfoContract.View) this.presenter.mView).showCreateHintOperateDialog("", StringUtils.isEmpty(result.msg), "取消", "购买苹果", new BackCallListener() {
            // Confirm closes the prompt and opens the apple list with PRODUCT_TYPE set to
            // Constant.ProductType_Apple.
            @Override
            public void onEnsure(View v, Object... e) {
                ((UserInfoContract.View) presenter.mView).dismissCreateHintOperateDialog();
                Bundle bundle = new Bundle();
                bundle.putInt("PRODUCT_TYPE", Constant.ProductType_Apple);
                ((UserInfoContract.View) presenter.mView).AppleListActivity(bundle);
            }

            @Override
            public void onCancel(View v, Object... e) {
                ((UserInfoContract.View) presenter.mView).dismissCreateHintOperateDialog();
            }
        });
    }

    private void onVerificationError(Throwable e) {
        ((UserInfoContract.View) this.presenter.mView).dismissLoadingDialog();
        ApiResp apiResp = ErrorHanding.handle(e);
        // When ErrorHanding.handle gives no response, the toast gets a null message instead of
        // reading one from it.
        if (apiResp == null) {
            ((UserInfoContract.View) this.presenter.mView).showDisCoverNetToast(null);
        } else {
            ((UserInfoContract.View) this.presenter.mView).showDisCoverNetToast(apiResp.getMsg());
        }
    }

    @Override
    public void onEnsure(View v, Object... e) {
        ((UserInfoContract.View) this.presenter.mView).dismissCreateHintOperateDialog();
        ((UserInfoContract.View) this.presenter.mView).showLoadingDialog();
        Subscription subscription = UserInfoPresenter.mHttpApi.putPrivateAlbumVerification(this.presenter.loginUserId, this.presenter.userID).compose(SchedulersCompat.applyIoSchedulers()).compose(RxResultHelper.handleResult()).subscribe(result -> onVerificationResult(this.position, (PrivateAlbum) result), throwable -> onVerificationError(throwable));
        // The subscription is handed to the presenter through addSubscrebe rather than held by
        // this object.
        this.presenter.addSubscrebe(subscription);
    }

    @Override
    public void onCancel(View v, Object... e) {
        ((UserInfoContract.View) this.presenter.mView).dismissCreateHintOperateDialog();
    }
}
