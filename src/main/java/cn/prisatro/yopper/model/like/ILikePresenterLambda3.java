/*
 * Adapts ILikePresenter._lambda$getData$427 to an RxJava Action1 that pairs a boolean fixed at
 * creation with each received item cast to IlikeBase.
 */
package cn.prisatro.yopper.model.like;

import cn.prisatro.yopper.entity.likeBean.IlikeBase;

import rx.functions.Action1;

final class ILikePresenterLambda3 implements Action1 {
    private final ILikePresenter presenter;
    private final boolean flag;

    private ILikePresenterLambda3(ILikePresenter iLikePresenter, boolean flag) {
        this.presenter = iLikePresenter;
        this.flag = flag;
    }

    private static Action1 get$Lambda(ILikePresenter iLikePresenter, boolean flag) {
        return new ILikePresenterLambda3(iLikePresenter, flag);
    }

    public static Action1 lambdaFactory$(ILikePresenter iLikePresenter, boolean flag) {
        return new ILikePresenterLambda3(iLikePresenter, flag);
    }

    @Override
    public void call(Object obj) {
        // The boolean is passed first; an argument that is not an IlikeBase throws
        // ClassCastException before the presenter is called.
        this.presenter._lambda$getData$427(this.flag, (IlikeBase) obj);
    }
}
