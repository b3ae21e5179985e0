/*
 * Presenter that hands the view fixed tab titles and loads the bubble limit over HTTP.
 * getBubbleLimit shows a loading indicator, runs the request through the scheduler and
 * result-handling transformers, and dismisses the indicator in both the success and error
 * callbacks before reporting. The subscription is handed to the base presenter.
 */
package cn.prisatro.yopper.presenter.activities;

import android.app.Activity;

import cn.prisatro.yopper.api.HttpFactory;
import cn.prisatro.yopper.api.RxResultHelper;
import cn.prisatro.yopper.base.BasePresenter;
import cn.prisatro.yopper.entity.ChatAttamptRespDto;
import cn.prisatro.yopper.entity.exception.ErrorHanding;
import cn.prisatro.yopper.utils.DialogUtil;
import cn.prisatro.yopper.utils.SchedulersCompat;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class ActivitiesHomePresenter extends BasePresenter<ActivitiesHomeContract.View>
        implements ActivitiesHomeContract.Presenter {

    public ActivitiesHomePresenter(Activity mActivity, ActivitiesHomeContract.View mView) {
        super(mActivity, mView);
    }

    @Override
    public void getTabs() {
        // The view receives the titles in the order they are added here.
        List<String> strings = new ArrayList<String>();
        strings.add("活动");
        strings.add("动态");
        mView.addTabs(strings);
    }

    @Override
    public void getBubbleLimit() {
        showLoading();
        Subscription subscription = HttpFactory.getHttpApi().getBubbleLimit()
                .compose(SchedulersCompat.applyIoSchedulers())
                .compose(RxResultHelper.handleResult())
                .subscribe(chatAttamptRespDto -> {
                    dismissLoadingDiaog();
                    // A null payload is dropped silently: loading is dismissed but the view gets
                    // no callback.
                    if (chatAttamptRespDto != null) {
                        mView.getBubbleLimitSuccess(chatAttamptRespDto);
                    }
                }, throwable -> {
                    // On any error the indicator is dismissed, the error goes to ErrorHanding, and
                    // the network toast is shown whatever the error kind.
                    dismissLoadingDiaog();
                    ErrorHanding.handle(throwable);
                    DialogUtil.showDisCoverNetToast(mActivity);
                });
        // The subscription is passed to the base presenter rather than discarded.
        addSubscrebe(subscription);
    }
}
