package cn.prisatro.yopper.presenter;

import android.app.Activity;

import cn.prisatro.yopper.base.BasePresenter;

/**
 * Adds nothing to the base presenter state.
 */
public class UserAgreementPresenter extends BasePresenter<UserAgreementContract.View> {

    public UserAgreementPresenter(Activity activity, UserAgreementContract.View view) {
        super(activity, view);
    }
}
