/*
 * Action1 that forwards each Throwable it receives to the presenter's _lambda$DatingsInvite$525
 * method.
 */
package cn.prisatro.yopper.presenter.usercenter;

import rx.functions.Action1;

final /* synthetic */ class UserInfoPresenter$$Lambda$29 implements Action1 {
    /**
     * Target presenter, final and set at construction.
     */
    private final UserInfoPresenter arg$1;

    private UserInfoPresenter$$Lambda$29(UserInfoPresenter userInfoPresenter) {
        this.arg$1 = userInfoPresenter;
    }

    private static Action1 get$Lambda(UserInfoPresenter userInfoPresenter) {
        return new UserInfoPresenter$$Lambda$29(userInfoPresenter);
    }

    public static Action1 lambdaFactory$(UserInfoPresenter userInfoPresenter) {
        return new UserInfoPresenter$$Lambda$29(userInfoPresenter);
    }

    @Override
    public void call(Object obj) {
        // Any argument that is not a Throwable raises ClassCastException here.
        this.arg$1._lambda$DatingsInvite$525((Throwable) obj);
    }
}
