/*
 * Adapts ILikePresenter._lambda$null$440 to an RxJava Action1 that takes a Throwable.
 */
package cn.prisatro.yopper.model.like;

import rx.functions.Action1;

final class ILikePresenterLambda23 implements Action1 {
    /**
     * The private constructor sets this once, and outside the class the factory is the only way to
     * create an instance.
     */
    private final ILikePresenter presenter;

    private ILikePresenterLambda23(ILikePresenter iLikePresenter) {
        this.presenter = iLikePresenter;
    }

    private static Action1 get$Lambda(ILikePresenter iLikePresenter) {
        return new ILikePresenterLambda23(iLikePresenter);
    }

    public static Action1 lambdaFactory$(ILikePresenter iLikePresenter) {
        return new ILikePresenterLambda23(iLikePresenter);
    }

    @Override
    public void call(Object obj) {
        this.presenter._lambda$null$440((Throwable) obj);
    }
}
