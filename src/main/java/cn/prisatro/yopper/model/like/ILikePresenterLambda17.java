/*
 * Turns ILikePresenter._lambda$null$445 into an Android View.OnClickListener. A click on the view
 * it is set on calls the presenter with a boolean and two ints captured at creation, plus the
 * clicked View.
 */
package cn.prisatro.yopper.model.like;

import android.view.View;

final class ILikePresenterLambda17 implements View.OnClickListener {
    private final ILikePresenter presenter;
    private final boolean flag;
    private final int first;
    private final int second;

    /**
     * The captured values are final, so every later click sees the values from the time the
     * listener was built.
     */
    private ILikePresenterLambda17(ILikePresenter iLikePresenter, boolean flag, int first, int second) {
        this.presenter = iLikePresenter;
        this.flag = flag;
        this.first = first;
        this.second = second;
    }

    private static View.OnClickListener get$Lambda(ILikePresenter iLikePresenter, boolean flag, int first, int second) {
        return new ILikePresenterLambda17(iLikePresenter, flag, first, second);
    }

    public static View.OnClickListener lambdaFactory$(ILikePresenter iLikePresenter, boolean flag, int first, int second) {
        return new ILikePresenterLambda17(iLikePresenter, flag, first, second);
    }

    @Override
    public void onClick(View view) {
        this.presenter._lambda$null$445(this.flag, this.first, this.second, view);
    }
}
