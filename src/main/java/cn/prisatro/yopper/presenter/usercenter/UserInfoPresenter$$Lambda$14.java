/*
 * Captures a UserInfoPresenter and an int. On each AttamptRespDto, call invokes
 * _lambda$AddPhotoVideoInvite$510 with the int first and the response second.
 */
package cn.prisatro.yopper.presenter.usercenter;

import cn.prisatro.yopper.entity.AttamptRespDto;

import rx.functions.Action1;

final /* synthetic */ class UserInfoPresenter$$Lambda$14 implements Action1 {
    private final UserInfoPresenter arg$1;
    /**
     * Fixed at creation, so every response this action handles is paired with the same int.
     */
    private final int arg$2;

    private UserInfoPresenter$$Lambda$14(UserInfoPresenter userInfoPresenter, int i) {
        this.arg$1 = userInfoPresenter;
        this.arg$2 = i;
    }

    private static Action1 get$Lambda(UserInfoPresenter userInfoPresenter, int i) {
        return new UserInfoPresenter$$Lambda$14(userInfoPresenter, i);
    }

    public static Action1 lambdaFactory$(UserInfoPresenter userInfoPresenter, int i) {
        return new UserInfoPresenter$$Lambda$14(userInfoPresenter, i);
    }

    @Override
    public void call(Object obj) {
        // Values that are not AttamptRespDto fail the cast with ClassCastException.
        this.arg$1._lambda$AddPhotoVideoInvite$510(this.arg$2, (AttamptRespDto) obj);
    }
}
