/*
 * Adapts ILikePresenter._lambda$getMoreData$433 to an RxJava Action1 that receives IlikeBase
 * items.
 */
package cn.prisatro.yopper.model.like;

import cn.prisatro.yopper.entity.likeBean.IlikeBase;

import rx.functions.Action1;

final class ILikePresenterLambda9 implements Action1 {
    private final ILikePresenter presenter;

    private ILikePresenterLambda9(ILikePresenter iLikePresenter) {
        this.presenter = iLikePresenter;
    }

    private static Action1 get$Lambda(ILikePresenter iLikePresenter) {
        return new ILikePresenterLambda9(iLikePresenter);
    }

    public static Action1 lambdaFactory$(ILikePresenter iLikePresenter) {
        return new ILikePresenterLambda9(iLikePresenter);
    }

    @Override
    public void call(Object obj) {
        // After the cast the item goes straight to the presenter; an argument of another type
        // throws ClassCastException and the presenter is never called.
        this.presenter._lambda$getMoreData$433((IlikeBase) obj);
    }
}
