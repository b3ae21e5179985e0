/*
 * Adapts a presenter method to Action1: call casts each value it receives to Report and passes it
 * to _lambda$doReport$499, so a value of another type throws ClassCastException.
 */
package cn.prisatro.yopper.presenter.usercenter;

import cn.prisatro.yopper.entity.Report;

import rx.functions.Action1;

final class UserInfoPresenterLambda5 implements Action1 {
    private final UserInfoPresenter presenter;

    private UserInfoPresenterLambda5(UserInfoPresenter userInfoPresenter) {
        this.presenter = userInfoPresenter;
    }

    public static Action1 lambdaFactory$(UserInfoPresenter userInfoPresenter) {
        return new UserInfoPresenterLambda5(userInfoPresenter);
    }

    @Override
    public void call(Object obj) {
        this.presenter._lambda$doReport$499((Report) obj);
    }
}
