/*
 * Captures a presenter and a List. For each String received, call invokes _lambda$setUriBitmap$512
 * with that list and the string.
 */
package cn.prisatro.yopper.presenter.usercenter;

import java.util.List;

import rx.functions.Action1;

final /* synthetic */ class UserInfoPresenter$$Lambda$16 implements Action1 {
    private final UserInfoPresenter arg$1;
    /**
     * Stores the very list reference given to the factory, so changes other code makes to that
     * list are visible when call runs.
     */
    private final List arg$2;

    private UserInfoPresenter$$Lambda$16(UserInfoPresenter userInfoPresenter, List list) {
        this.arg$1 = userInfoPresenter;
        this.arg$2 = list;
    }

    private static Action1 get$Lambda(UserInfoPresenter userInfoPresenter, List list) {
        return new UserInfoPresenter$$Lambda$16(userInfoPresenter, list);
    }

    public static Action1 lambdaFactory$(UserInfoPresenter userInfoPresenter, List list) {
        return new UserInfoPresenter$$Lambda$16(userInfoPresenter, list);
    }

    @Override
    public void call(Object obj) {
        // A value that is not a String fails the cast; a null is passed on as null.
        this.arg$1._lambda$setUriBitmap$512(this.arg$2, (String) obj);
    }
}
