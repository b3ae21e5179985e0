/*
 * Adapts a presenter method to Action1: call casts each value it receives to CancelIlike and hands
 * it to _lambda$LikeClick$502, so a value of another type throws ClassCastException.
 */
package cn.prisatro.yopper.presenter.usercenter;

import cn.prisatro.yopper.entity.likeBean.CancelIlike;

import rx.functions.Action1;

final class UserInfoPresenterLambda8 implements Action1 {
    private final UserInfoPresenter presenter;

    private UserInfoPresenterLambda8(UserInfoPresenter userInfoPresenter) {
        this.presenter = userInfoPresenter;
    }

    public static Action1 lambdaFactory$(UserInfoPresenter userInfoPresenter) {
        return new UserInfoPresenterLambda8(userInfoPresenter);
    }

    @Override
    public void call(Object obj) {
        this.presenter._lambda$LikeClick$502((CancelIlike) obj);
    }
}
