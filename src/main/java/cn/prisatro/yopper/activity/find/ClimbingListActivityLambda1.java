/*
 * Adapts a ClimbingListActivity to RxJava's Action1, so each ClimbListEntity passed to call goes
 * straight to the activity's refresh-data method.
 */
package cn.prisatro.yopper.activity.find;

import cn.prisatro.yopper.entity.ClimbListEntity;

import rx.functions.Action1;

final class ClimbingListActivityLambda1 implements Action1 {
    private final ClimbingListActivity activity;

    private ClimbingListActivityLambda1(ClimbingListActivity climbingListActivity) {
        this.activity = climbingListActivity;
    }

    @Override
    public void call(Object obj) {
        // The cast rejects anything but a ClimbListEntity with ClassCastException before the
        // activity is reached.
        this.activity._lambda$onRefreshData$132((ClimbListEntity) obj);
    }

    private static Action1 getLambda(ClimbingListActivity climbingListActivity) {
        return new ClimbingListActivityLambda1(climbingListActivity);
    }

    /**
     * The constructor is private, so this is how callers get one; each call returns a new instance
     * bound to the given activity.
     */
    public static Action1 lambdaFactory$(ClimbingListActivity climbingListActivity) {
        return new ClimbingListActivityLambda1(climbingListActivity);
    }
}
