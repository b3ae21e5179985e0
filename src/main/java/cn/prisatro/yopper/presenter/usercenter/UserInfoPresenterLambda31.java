/*
 * Forwards a click to the presenter's _lambda$initInviteView$527, passing the appointment detail
 * and the two integers fixed when lambdaFactory$ built the listener, followed by the clicked view.
 * Each lambdaFactory$ call makes a new listener, so each keeps its own values.
 */
package cn.prisatro.yopper.presenter.usercenter;

import android.view.View;

import cn.prisatro.yopper.data.AppointDetailDto;

final class UserInfoPresenterLambda31 implements View.OnClickListener {
    private final UserInfoPresenter presenter;
    private final AppointDetailDto appointDetailDto;
    /**
     * Passed unchanged as the second argument; the presenter method decides what it means.
     */
    private final int first;
    private final int second;

    private UserInfoPresenterLambda31(UserInfoPresenter userInfoPresenter, AppointDetailDto appointDetailDto, int first, int second) {
        this.presenter = userInfoPresenter;
        this.appointDetailDto = appointDetailDto;
        this.first = first;
        this.second = second;
    }

    public static View.OnClickListener lambdaFactory$(UserInfoPresenter userInfoPresenter, AppointDetailDto appointDetailDto, int first, int second) {
        return new UserInfoPresenterLambda31(userInfoPresenter, appointDetailDto, first, second);
    }

    @Override
    public void onClick(View view) {
        this.presenter._lambda$initInviteView$527(this.appointDetailDto, this.first, this.second, view);
    }
}
