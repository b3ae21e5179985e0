/*
 * Turns ILikePresenter._lambda$null$441 into an Android View.OnClickListener. A click passes the
 * presenter three ints captured at creation, in order, and then the clicked View.
 */
package cn.prisatro.yopper.model.like;

import android.view.View;

final class ILikePresenterLambda21 implements View.OnClickListener {
    private final ILikePresenter presenter;
    private final int first;
    private final int second;
    private final int third;

    /**
     * All three values are plain ints, so only their position tells them apart: the factory's
     * first argument lands in the presenter's first slot, and so on.
     */
    private ILikePresenterLambda21(ILikePresenter iLikePresenter, int first, int second, int third) {
        this.presenter = iLikePresenter;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    private static View.OnClickListener get$Lambda(ILikePresenter iLikePresenter, int first, int second, int third) {
        return new ILikePresenterLambda21(iLikePresenter, first, second, third);
    }

    public static View.OnClickListener lambdaFactory$(ILikePresenter iLikePresenter, int first, int second, int third) {
        return new ILikePresenterLambda21(iLikePresenter, first, second, third);
    }

    @Override
    public void onClick(View view) {
        this.presenter._lambda$null$441(this.first, this.second, this.third, view);
    }
}
