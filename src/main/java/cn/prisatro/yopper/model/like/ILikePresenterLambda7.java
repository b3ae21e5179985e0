/*
 * Adapts ILikePresenter._lambda$getMoreData$431 to an RxJava Action1 that receives IlikeBase items
 * and carries no state but the presenter.
 */
package cn.prisatro.yopper.model.like;

import cn.prisatro.yopper.entity.likeBean.IlikeBase;

import rx.functions.Action1;

final class ILikePresenterLambda7 implements Action1 {
    private final ILikePresenter presenter;

    private ILikePresenterLambda7(ILikePresenter iLikePresenter) {
        this.presenter = iLikePresenter;
    }

    private static Action1 get$Lambda(ILikePresenter iLikePresenter) {
        return new ILikePresenterLambda7(iLikePresenter);
    }

    public static Action1 lambdaFactory$(ILikePresenter iLikePresenter) {
        return new ILikePresenterLambda7(iLikePresenter);
    }

    @Override
    public void call(Object obj) {
        // The cast narrows the raw Object, and an argument of any other type throws
        // ClassCastException.
        this.presenter._lambda$getMoreData$431((IlikeBase) obj);
    }
}
