/*
 * Adapts a presenter method to View.OnClickListener: each click passes the clicked view to
 * _lambda$createIconPhoto$501, and lambdaFactory$ builds a new listener on every call.
 */
package cn.prisatro.yopper.presenter.usercenter;

import android.view.View;

final class UserInfoPresenterLambda7 implements View.OnClickListener {
    private final UserInfoPresenter presenter;

    private UserInfoPresenterLambda7(UserInfoPresenter userInfoPresenter) {
        this.presenter = userInfoPresenter;
    }

    public static View.OnClickListener lambdaFactory$(UserInfoPresenter userInfoPresenter) {
        return new UserInfoPresenterLambda7(userInfoPresenter);
    }

    @Override
    public void onClick(View view) {
        this.presenter._lambda$createIconPhoto$501(view);
    }
}
