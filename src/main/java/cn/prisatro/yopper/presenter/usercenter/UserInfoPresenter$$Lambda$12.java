/*
 * Binds a presenter, a GeneralVideos and an int into an Action1. Each UnlockVideoBean it receives
 * is forwarded with both captured values to _lambda$ItemVideoLoindingEvent$508.
 */
package cn.prisatro.yopper.presenter.usercenter;

import cn.prisatro.yopper.data.GeneralVideos;
import cn.prisatro.yopper.entity.unlock.UnlockVideoBean;

import rx.functions.Action1;

final /* synthetic */ class UserInfoPresenter$$Lambda$12 implements Action1 {
    private final UserInfoPresenter arg$1;
    private final int arg$2;
    private final GeneralVideos arg$3;

    /**
     * The int lands in arg$2 and the GeneralVideos in arg$3, even though the parameters list the
     * videos first.
     */
    private UserInfoPresenter$$Lambda$12(UserInfoPresenter userInfoPresenter, GeneralVideos generalVideos, int i) {
        this.arg$1 = userInfoPresenter;
        this.arg$3 = generalVideos;
        this.arg$2 = i;
    }

    private static Action1 get$Lambda(UserInfoPresenter userInfoPresenter, GeneralVideos generalVideos, int i) {
        return new UserInfoPresenter$$Lambda$12(userInfoPresenter, generalVideos, i);
    }

    public static Action1 lambdaFactory$(UserInfoPresenter userInfoPresenter, GeneralVideos generalVideos, int i) {
        return new UserInfoPresenter$$Lambda$12(userInfoPresenter, generalVideos, i);
    }

    @Override
    public void call(Object obj) {
        // The videos (arg$3) are passed before the int (arg$2), matching the factory's parameter
        // order rather than the field numbering.
        this.arg$1._lambda$ItemVideoLoindingEvent$508(this.arg$3, this.arg$2, (UnlockVideoBean) obj);
    }
}
