/*
 * Presenter that only hands its activity and view to BasePresenter and adds no behavior.
 */
package cn.prisatro.yopper.presenter;

import android.app.Activity;

import cn.prisatro.yopper.base.BasePresenter;

public class MyCrowdFundingPresenter extends BasePresenter<MyCrowdFundingContract.View> {

    public MyCrowdFundingPresenter(Activity activity, MyCrowdFundingContract.View view) {
        super(activity, view);
    }
}
