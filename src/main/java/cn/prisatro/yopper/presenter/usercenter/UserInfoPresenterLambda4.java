/*
 * Adapts a presenter method to Action1: call casts its argument to Throwable and hands it to
 * _lambda$doBlockRequest$498, so an argument of any other type throws ClassCastException.
 */
package cn.prisatro.yopper.presenter.usercenter;

import rx.functions.Action1;

final class UserInfoPresenterLambda4 implements Action1 {
    private final UserInfoPresenter presenter;

    private UserInfoPresenterLambda4(UserInfoPresenter userInfoPresenter) {
        this.presenter = userInfoPresenter;
    }

    public static Action1 lambdaFactory$(UserInfoPresenter userInfoPresenter) {
        return new UserInfoPresenterLambda4(userInfoPresenter);
    }

    @Override
    public void call(Object obj) {
        this.presenter._lambda$doBlockRequest$498((Throwable) obj);
    }
}
