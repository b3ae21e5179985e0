/*
 * Captures a presenter and a String. Each DatingsInviteEntity it receives is forwarded to
 * _lambda$DatingsInvite$524 together with that string.
 */
package cn.prisatro.yopper.presenter.usercenter;

import cn.prisatro.yopper.entity.DatingsInviteEntity;

import rx.functions.Action1;

final /* synthetic */ class UserInfoPresenter$$Lambda$28 implements Action1 {
    private final UserInfoPresenter arg$1;
    /**
     * Set when the action is built, so every entity handled here is paired with the same string.
     */
    private final String arg$2;

    private UserInfoPresenter$$Lambda$28(UserInfoPresenter userInfoPresenter, String str) {
        this.arg$1 = userInfoPresenter;
        this.arg$2 = str;
    }

    private static Action1 get$Lambda(UserInfoPresenter userInfoPresenter, String str) {
        return new UserInfoPresenter$$Lambda$28(userInfoPresenter, str);
    }

    public static Action1 lambdaFactory$(UserInfoPresenter userInfoPresenter, String str) {
        return new UserInfoPresenter$$Lambda$28(userInfoPresenter, str);
    }

    @Override
    public void call(Object obj) {
        // The string is passed first; a value that is not a DatingsInviteEntity fails the cast
        // with ClassCastException.
        this.arg$1._lambda$DatingsInvite$524(this.arg$2, (DatingsInviteEntity) obj);
    }
}
