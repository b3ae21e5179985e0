/*
 * Presenter that only passes its activity and view to BasePresenter.
 */
package cn.prisatro.yopper.presenter;

import android.app.Activity;

import cn.prisatro.yopper.base.BasePresenter;

public class CrowdGuidePresenter extends BasePresenter<CrowdGuideContract.View> {

    public CrowdGuidePresenter(Activity activity, CrowdGuideContract.View view) {
        super(activity, view);
    }
}
