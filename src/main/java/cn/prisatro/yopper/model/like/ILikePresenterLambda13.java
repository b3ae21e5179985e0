/*
 * Adapts ILikePresenter._lambda$checkKey$437 to an RxJava Action1. It holds two ints fixed at
 * creation and passes them, in the same order, ahead of the received CheckKeyBean.
 */
package cn.prisatro.yopper.model.like;

import cn.prisatro.yopper.entity.likeBean.CheckKeyBean;

import rx.functions.Action1;

final class ILikePresenterLambda13 implements Action1 {
    private final ILikePresenter presenter;
    /**
     * This value becomes the presenter method's first argument, so swapping first and second at
     * the factory call swaps them at the presenter too.
     */
    private final int first;
    private final int second;

    private ILikePresenterLambda13(ILikePresenter iLikePresenter, int first, int second) {
        this.presenter = iLikePresenter;
        this.first = first;
        this.second = second;
    }

    private static Action1 get$Lambda(ILikePresenter iLikePresenter, int first, int second) {
        return new ILikePresenterLambda13(iLikePresenter, first, second);
    }

    public static Action1 lambdaFactory$(ILikePresenter iLikePresenter, int first, int second) {
        return new ILikePresenterLambda13(iLikePresenter, first, second);
    }

    @Override
    public void call(Object obj) {
        this.presenter._lambda$checkKey$437(this.first, this.second, (CheckKeyBean) obj);
    }
}
