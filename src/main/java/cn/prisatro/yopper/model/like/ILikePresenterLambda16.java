/*
 * Adapts ILikePresenter._lambda$showUnlockDialog$447 to a MyDialog.DialogEventListener. Three
 * strings, a boolean and two ints are captured at creation. Each onInit call passes all six to the
 * presenter in that fixed order, then the View it was given.
 */
package cn.prisatro.yopper.model.like;

import android.view.View;

import cn.prisatro.yopper.view.MyDialog;

final class ILikePresenterLambda16 implements MyDialog.DialogEventListener {
    private final ILikePresenter presenter;
    private final String firstText;
    private final String secondText;
    private final String thirdText;
    private final boolean flag;
    private final int first;
    private final int second;

    /**
     * Parameter order must match the presenter method's signature position for position. The three
     * String values share a type, as do the two int values, so a swap among them would compile
     * without complaint.
     */
    private ILikePresenterLambda16(ILikePresenter iLikePresenter, String firstText, String secondText, String thirdText, boolean flag, int first, int second) {
        this.presenter = iLikePresenter;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.flag = flag;
        this.first = first;
        this.second = second;
    }

    private static MyDialog.DialogEventListener get$Lambda(ILikePresenter iLikePresenter, String firstText, String secondText, String thirdText, boolean flag, int first, int second) {
        return new ILikePresenterLambda16(iLikePresenter, firstText, secondText, thirdText, flag, first, second);
    }

    public static MyDialog.DialogEventListener lambdaFactory$(ILikePresenter iLikePresenter, String firstText, String secondText, String thirdText, boolean flag, int first, int second) {
        return new ILikePresenterLambda16(iLikePresenter, firstText, secondText, thirdText, flag, first, second);
    }

    @Override
    public void onInit(View view) {
        this.presenter._lambda$showUnlockDialog$447(this.firstText, this.secondText, this.thirdText, this.flag, this.first, this.second, view);
    }
}
