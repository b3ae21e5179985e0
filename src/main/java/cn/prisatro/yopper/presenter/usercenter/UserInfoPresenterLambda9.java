/*
 * Adapts a presenter method to Action1: call casts its argument to Throwable and passes it to
 * _lambda$LikeClick$503, so an argument of another type throws ClassCastException.
 */
package cn.prisatro.yopper.presenter.usercenter;

import rx.functions.Action1;

final class UserInfoPresenterLambda9 implements Action1 {
    private final UserInfoPresenter presenter;

    private UserInfoPresenterLambda9(UserInfoPresenter userInfoPresenter) {
        this.presenter = userInfoPresenter;
    }

    public static Action1 lambdaFactory$(UserInfoPresenter userInfoPresenter) {
        return new UserInfoPresenterLambda9(userInfoPresenter);
    }

    @Override
    public void call(Object obj) {
        this.presenter._lambda$LikeClick$503((Throwable) obj);
    }
}
