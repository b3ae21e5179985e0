/*
 * Action1 adapter that forwards each Throwable it receives to the presenter's
 * _lambda$ItemVideoLoindingEvent$509 method.
 */
package cn.prisatro.yopper.presenter.usercenter;

import rx.functions.Action1;

final /* synthetic */ class UserInfoPresenter$$Lambda$13 implements Action1 {
    /**
     * The presenter is captured once at construction, and call always uses this reference.
     */
    private final UserInfoPresenter arg$1;

    private UserInfoPresenter$$Lambda$13(UserInfoPresenter userInfoPresenter) {
        this.arg$1 = userInfoPresenter;
    }

    private static Action1 get$Lambda(UserInfoPresenter userInfoPresenter) {
        return new UserInfoPresenter$$Lambda$13(userInfoPresenter);
    }

    public static Action1 lambdaFactory$(UserInfoPresenter userInfoPresenter) {
        return new UserInfoPresenter$$Lambda$13(userInfoPresenter);
    }

    @Override
    public void call(Object obj) {
        // The cast throws ClassCastException for any argument that is not a Throwable.
        this.arg$1._lambda$ItemVideoLoindingEvent$509((Throwable) obj);
    }
}
