/*
 * Turns ILikePresenter._lambda$showBlockDialog$442 into a MyDialog.DialogEventListener. Three ints
 * are fixed at creation; when onInit is called with a View, the presenter receives the three ints
 * in order, followed by that View.
 */
package cn.prisatro.yopper.model.like;

import android.view.View;

import cn.prisatro.yopper.view.MyDialog;

final class ILikePresenterLambda15 implements MyDialog.DialogEventListener {
    private final ILikePresenter presenter;
    private final int first;
    private final int second;
    private final int third;

    /**
     * Stores the values without checking them, so whatever ints the caller passes reach the
     * presenter unchanged.
     */
    private ILikePresenterLambda15(ILikePresenter iLikePresenter, int first, int second, int third) {
        this.presenter = iLikePresenter;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    private static MyDialog.DialogEventListener get$Lambda(ILikePresenter iLikePresenter, int first, int second, int third) {
        return new ILikePresenterLambda15(iLikePresenter, first, second, third);
    }

    public static MyDialog.DialogEventListener lambdaFactory$(ILikePresenter iLikePresenter, int first, int second, int third) {
        return new ILikePresenterLambda15(iLikePresenter, first, second, third);
    }

    @Override
    public void onInit(View view) {
        this.presenter._lambda$showBlockDialog$442(this.first, this.second, this.third, view);
    }
}
