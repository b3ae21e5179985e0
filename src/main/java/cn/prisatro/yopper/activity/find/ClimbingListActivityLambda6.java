/*
 * Adapts a ClimbingListActivity to RxJava's Action1, so each Throwable passed to call goes to the
 * activity's climb-rank failure method.
 */
package cn.prisatro.yopper.activity.find;

import rx.functions.Action1;

final class ClimbingListActivityLambda6 implements Action1 {
    private final ClimbingListActivity activity;

    private ClimbingListActivityLambda6(ClimbingListActivity climbingListActivity) {
        this.activity = climbingListActivity;
    }

    @Override
    public void call(Object obj) {
        // Anything other than a Throwable fails this cast with ClassCastException.
        this.activity._lambda$onClimbRank$137((Throwable) obj);
    }

    private static Action1 getLambda(ClimbingListActivity climbingListActivity) {
        return new ClimbingListActivityLambda6(climbingListActivity);
    }

    /**
     * Each call returns a new instance bound to the given activity, since the constructor is
     * private.
     */
    public static Action1 lambdaFactory$(ClimbingListActivity climbingListActivity) {
        return new ClimbingListActivityLambda6(climbingListActivity);
    }
}
