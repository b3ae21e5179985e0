/*
 * Adapts ILikePresenter._lambda$null$443 to an RxJava Action1. It passes one int fixed at creation
 * and the received item cast to UnlockPeople.
 */
package cn.prisatro.yopper.model.like;

import cn.prisatro.yopper.entity.unlock.UnlockPeople;

import rx.functions.Action1;

final class ILikePresenterLambda19 implements Action1 {
    private final ILikePresenter presenter;
    private final int value;

    private ILikePresenterLambda19(ILikePresenter iLikePresenter, int value) {
        this.presenter = iLikePresenter;
        this.value = value;
    }

    private static Action1 get$Lambda(ILikePresenter iLikePresenter, int value) {
        return new ILikePresenterLambda19(iLikePresenter, value);
    }

    public static Action1 lambdaFactory$(ILikePresenter iLikePresenter, int value) {
        return new ILikePresenterLambda19(iLikePresenter, value);
    }

    @Override
    public void call(Object obj) {
        // The int goes first and the UnlockPeople second; an argument that is not an UnlockPeople
        // throws ClassCastException here.
        this.presenter._lambda$null$443(this.value, (UnlockPeople) obj);
    }
}
