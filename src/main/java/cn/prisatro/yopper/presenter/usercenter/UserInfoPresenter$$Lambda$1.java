/*
 * Adapts a UserInfoPresenter to an RxJava Action1, so each UserDto a stream delivers to call is
 * handed to the presenter's _lambda$getHttpUserData$495 method.
 */
package cn.prisatro.yopper.presenter.usercenter;

import cn.prisatro.yopper.data.UserDto;

import rx.functions.Action1;

final /* synthetic */ class UserInfoPresenter$$Lambda$1 implements Action1 {
    /**
     * The presenter that receives every value; it is final and set once in the constructor.
     */
    private final UserInfoPresenter arg$1;

    private UserInfoPresenter$$Lambda$1(UserInfoPresenter userInfoPresenter) {
        this.arg$1 = userInfoPresenter;
    }

    private static Action1 get$Lambda(UserInfoPresenter userInfoPresenter) {
        return new UserInfoPresenter$$Lambda$1(userInfoPresenter);
    }

    /**
     * Builds a new wrapper on every call; nothing is cached or shared between callers.
     */
    public static Action1 lambdaFactory$(UserInfoPresenter userInfoPresenter) {
        return new UserInfoPresenter$$Lambda$1(userInfoPresenter);
    }

    @Override
    public void call(Object obj) {
        // The cast throws ClassCastException for any value that is not a UserDto, and a null
        // passes through as null.
        this.arg$1._lambda$getHttpUserData$495((UserDto) obj);
    }
}
