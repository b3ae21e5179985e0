/*
 * Adapts ILikePresenter._lambda$getData$428 to an RxJava Action1 over Throwable values, each
 * preceded by a boolean fixed at creation.
 */
package cn.prisatro.yopper.model.like;

import rx.functions.Action1;

final class ILikePresenterLambda4 implements Action1 {
    private final ILikePresenter presenter;
    /**
     * The field is final, so the value chosen at the factory call holds for every later call on
     * this object.
     */
    private final boolean flag;

    private ILikePresenterLambda4(ILikePresenter iLikePresenter, boolean flag) {
        this.presenter = iLikePresenter;
        this.flag = flag;
    }

    private static Action1 get$Lambda(ILikePresenter iLikePresenter, boolean flag) {
        return new ILikePresenterLambda4(iLikePresenter, flag);
    }

    public static Action1 lambdaFactory$(ILikePresenter iLikePresenter, boolean flag) {
        return new ILikePresenterLambda4(iLikePresenter, flag);
    }

    @Override
    public void call(Object obj) {
        this.presenter._lambda$getData$428(this.flag, (Throwable) obj);
    }
}
