/*
 * Adapts ILikePresenter._lambda$getData$425 to an RxJava Action1. It keeps a presenter and a
 * boolean fixed at creation, and on every call passes both to the presenter along with the
 * received item cast to IlikeBase.
 */
package cn.prisatro.yopper.model.like;

import cn.prisatro.yopper.entity.likeBean.IlikeBase;

import rx.functions.Action1;

final class ILikePresenterLambda1 implements Action1 {
    private final ILikePresenter presenter;
    private final boolean flag;

    private ILikePresenterLambda1(ILikePresenter iLikePresenter, boolean flag) {
        this.presenter = iLikePresenter;
        this.flag = flag;
    }

    private static Action1 get$Lambda(ILikePresenter iLikePresenter, boolean flag) {
        return new ILikePresenterLambda1(iLikePresenter, flag);
    }

    public static Action1 lambdaFactory$(ILikePresenter iLikePresenter, boolean flag) {
        return new ILikePresenterLambda1(iLikePresenter, flag);
    }

    @Override
    public void call(Object obj) {
        // An argument that is not an IlikeBase throws ClassCastException here, and the presenter
        // is never called.
        this.presenter._lambda$getData$425(this.flag, (IlikeBase) obj);
    }
}
