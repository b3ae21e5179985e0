/*
 * Turns ILikePresenter._lambda$getMoreData$435 into an RxJava Action1 that receives IlikeBase
 * items.
 */
package cn.prisatro.yopper.model.like;

import cn.prisatro.yopper.entity.likeBean.IlikeBase;

import rx.functions.Action1;

final class ILikePresenterLambda11 implements Action1 {
    private final ILikePresenter presenter;

    private ILikePresenterLambda11(ILikePresenter iLikePresenter) {
        this.presenter = iLikePresenter;
    }

    private static Action1 get$Lambda(ILikePresenter iLikePresenter) {
        return new ILikePresenterLambda11(iLikePresenter);
    }

    public static Action1 lambdaFactory$(ILikePresenter iLikePresenter) {
        return new ILikePresenterLambda11(iLikePresenter);
    }

    @Override
    public void call(Object obj) {
        // The raw Action1 delivers Object, and this cast is what narrows it; any other type throws
        // ClassCastException before the presenter is reached.
        this.presenter._lambda$getMoreData$435((IlikeBase) obj);
    }
}
