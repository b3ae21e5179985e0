/*
 * Adapts a ClimbingListActivity to RxJava's Action1, so each ClimbEntity passed to call goes
 * straight to the activity's climb-rank method.
 */
package cn.prisatro.yopper.activity.find;

import cn.prisatro.yopper.entity.ClimbEntity;

import rx.functions.Action1;

final class ClimbingListActivityLambda5 implements Action1 {
    private final ClimbingListActivity activity;

    private ClimbingListActivityLambda5(ClimbingListActivity climbingListActivity) {
        this.activity = climbingListActivity;
    }

    @Override
    public void call(Object obj) {
        // The cast rejects anything but a ClimbEntity with ClassCastException before the activity
        // is reached.
        this.activity._lambda$onClimbRank$136((ClimbEntity) obj);
    }

    private static Action1 getLambda(ClimbingListActivity climbingListActivity) {
        return new ClimbingListActivityLambda5(climbingListActivity);
    }

    /**
     * The constructor is private, so this is how callers get one; each call returns a new instance
     * bound to the given activity.
     */
    public static Action1 lambdaFactory$(ClimbingListActivity climbingListActivity) {
        return new ClimbingListActivityLambda5(climbingListActivity);
    }
}
