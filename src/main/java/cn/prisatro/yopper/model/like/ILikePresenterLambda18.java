/*
 * Adapts ILikePresenter._lambda$null$446 to an Android View.OnClickListener; each click on the
 * view it is set on passes the clicked View to the presenter.
 */
package cn.prisatro.yopper.model.like;

import android.view.View;

final class ILikePresenterLambda18 implements View.OnClickListener {
    private final ILikePresenter presenter;

    private ILikePresenterLambda18(ILikePresenter iLikePresenter) {
        this.presenter = iLikePresenter;
    }

    private static View.OnClickListener get$Lambda(ILikePresenter iLikePresenter) {
        return new ILikePresenterLambda18(iLikePresenter);
    }

    /**
     * Each call builds a new listener, and instances share nothing but the presenter.
     */
    public static View.OnClickListener lambdaFactory$(ILikePresenter iLikePresenter) {
        return new ILikePresenterLambda18(iLikePresenter);
    }

    @Override
    public void onClick(View view) {
        this.presenter._lambda$null$446(view);
    }
}
