/*
 * Adapts a UserInfoPresenter to an Android View.OnClickListener, so each click is passed, with the
 * clicked view, to the presenter's _lambda$createDatingDialog$526 method.
 */
package cn.prisatro.yopper.presenter.usercenter;

import android.view.View;

final /* synthetic */ class UserInfoPresenter$$Lambda$30 implements View.OnClickListener {
    /**
     * Presenter that handles the clicks; fixed at construction.
     */
    private final UserInfoPresenter arg$1;

    private UserInfoPresenter$$Lambda$30(UserInfoPresenter userInfoPresenter) {
        this.arg$1 = userInfoPresenter;
    }

    private static View.OnClickListener get$Lambda(UserInfoPresenter userInfoPresenter) {
        return new UserInfoPresenter$$Lambda$30(userInfoPresenter);
    }

    /**
     * Returns a new listener per call; attaching the result to several views still routes every
     * click to the same presenter.
     */
    public static View.OnClickListener lambdaFactory$(UserInfoPresenter userInfoPresenter) {
        return new UserInfoPresenter$$Lambda$30(userInfoPresenter);
    }

    @Override
    public void onClick(View view) {
        // The clicked view is passed unchanged, so the presenter can tell which view raised the
        // event.
        this.arg$1._lambda$createDatingDialog$526(view);
    }
}
