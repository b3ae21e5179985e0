/*
 * Adapts ILikePresenter._lambda$getMoreData$436 to an RxJava Action1 over Throwable values.
 */
package cn.prisatro.yopper.model.like;

import rx.functions.Action1;

final class ILikePresenterLambda12 implements Action1 {
    /**
     * This field is final and set once, so every call goes to the presenter this object was built
     * with; the class holds no other state.
     */
    private final ILikePresenter presenter;

    private ILikePresenterLambda12(ILikePresenter iLikePresenter) {
        this.presenter = iLikePresenter;
    }

    private static Action1 get$Lambda(ILikePresenter iLikePresenter) {
        return new ILikePresenterLambda12(iLikePresenter);
    }

    public static Action1 lambdaFactory$(ILikePresenter iLikePresenter) {
        return new ILikePresenterLambda12(iLikePresenter);
    }

    @Override
    public void call(Object obj) {
        this.presenter._lambda$getMoreData$436((Throwable) obj);
    }
}
