/*
 * Captures a presenter, an int and a String. On each AttamptRespDto, call invokes
 * _lambda$postChatRequest$522 with the int, then the string, then the response.
 */
package cn.prisatro.yopper.presenter.usercenter;

import cn.prisatro.yopper.entity.AttamptRespDto;

import rx.functions.Action1;

final /* synthetic */ class UserInfoPresenter$$Lambda$26 implements Action1 {
    private final UserInfoPresenter arg$1;
    private final int arg$2;
    /**
     * Both captured values are fixed at creation, so every response this action handles reuses the
     * same int and string.
     */
    private final String arg$3;

    private UserInfoPresenter$$Lambda$26(UserInfoPresenter userInfoPresenter, int i, String str) {
        this.arg$1 = userInfoPresenter;
        this.arg$2 = i;
        this.arg$3 = str;
    }

    private static Action1 get$Lambda(UserInfoPresenter userInfoPresenter, int i, String str) {
        return new UserInfoPresenter$$Lambda$26(userInfoPresenter, i, str);
    }

    public static Action1 lambdaFactory$(UserInfoPresenter userInfoPresenter, int i, String str) {
        return new UserInfoPresenter$$Lambda$26(userInfoPresenter, i, str);
    }

    @Override
    public void call(Object obj) {
        // Argument order follows field numbering: arg$2 (int), arg$3 (String), then the cast
        // response, which throws ClassCastException if it is not an AttamptRespDto.
        this.arg$1._lambda$postChatRequest$522(this.arg$2, this.arg$3, (AttamptRespDto) obj);
    }
}
