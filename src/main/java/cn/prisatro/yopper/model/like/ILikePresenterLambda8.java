/*
 * Adapts ILikePresenter._lambda$getMoreData$432 to an RxJava Action1 that takes a Throwable.
 */
package cn.prisatro.yopper.model.like;

import rx.functions.Action1;

final class ILikePresenterLambda8 implements Action1 {
    private final ILikePresenter presenter;

    private ILikePresenterLambda8(ILikePresenter iLikePresenter) {
        this.presenter = iLikePresenter;
    }

    private static Action1 get$Lambda(ILikePresenter iLikePresenter) {
        return new ILikePresenterLambda8(iLikePresenter);
    }

    /**
     * The constructor is private, so this factory is the way in; every call returns a new instance
     * bound to the given presenter.
     */
    public static Action1 lambdaFactory$(ILikePresenter iLikePresenter) {
        return new ILikePresenterLambda8(iLikePresenter);
    }

    @Override
    public void call(Object obj) {
        this.presenter._lambda$getMoreData$432((Throwable) obj);
    }
}
