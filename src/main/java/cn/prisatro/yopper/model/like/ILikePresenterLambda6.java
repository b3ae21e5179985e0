/*
 * Adapts ILikePresenter._lambda$getData$430 to an RxJava Action1 over Throwable values, passing a
 * boolean fixed at creation ahead of each one.
 */
package cn.prisatro.yopper.model.like;

import rx.functions.Action1;

final class ILikePresenterLambda6 implements Action1 {
    private final ILikePresenter presenter;
    private final boolean flag;

    private ILikePresenterLambda6(ILikePresenter iLikePresenter, boolean flag) {
        this.presenter = iLikePresenter;
        this.flag = flag;
    }

    private static Action1 get$Lambda(ILikePresenter iLikePresenter, boolean flag) {
        return new ILikePresenterLambda6(iLikePresenter, flag);
    }

    public static Action1 lambdaFactory$(ILikePresenter iLikePresenter, boolean flag) {
        return new ILikePresenterLambda6(iLikePresenter, flag);
    }

    @Override
    public void call(Object obj) {
        // A non-Throwable argument throws ClassCastException here and never reaches the presenter.
        this.presenter._lambda$getData$430(this.flag, (Throwable) obj);
    }
}
