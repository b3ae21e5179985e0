/*
 * Loads a group's unsigned participants for the group id in the launching intent. The result goes
 * to the view as a count title plus either the list or the all-signed state. Every load, the first
 * one and each pull-to-refresh alike, ends by calling stopRefresh with its outcome, so the refresh
 * indicator always stops.
 */
package cn.prisatro.yopper.presenter;

import android.app.Activity;

import cn.prisatro.yopper.api.RxResultHelper;
import cn.prisatro.yopper.base.BasePresenter;
import cn.prisatro.yopper.entity.ParticipatorsEntity;
import cn.prisatro.yopper.utils.SchedulersCompat;

import rx.functions.Action1;

/**
 * 活动群里还没签到的成员
 */
public class NoSignPresenter extends BasePresenter<NoSignContract.View> implements NoSignContract.Presenter {
    private final String groupId;

    public NoSignPresenter(Activity activity, NoSignContract.View view) {
        super(activity, view);
        // GROUP_ID is put into the intent by ChatGroupInfoPresenter's unsigned-row click.
        groupId = activity.getIntent().getStringExtra("GROUP_ID");
    }

    @Override
    public void initDataAndLoadData() {
        // Uses the same paging arguments, 0 and 100, as the participant list on the group info
        // screen.
        addSubscrebe(mHttpApi.getNoSignParticipators(groupId, 0, 100)
                .compose(SchedulersCompat.applyIoSchedulers())
                .compose(RxResultHelper.handleResult())
                .subscribe(new Action1<ParticipatorsEntity>() {
                    @Override
                    public void call(ParticipatorsEntity dto) {
                        mView.setBaseTitleTv(dto.total);
                        // The total, not the list length, picks the state. A total of 0 calls the
                        // no-argument setNoSignRv, meaning everyone has signed.
                        if (dto.total == 0) {
                            mView.setNoSignRv();
                        } else {
                            mView.setNoSignRv(dto.list);
                        }
                        mView.stopRefresh(true);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Stops the indicator before the error is handled, so a failed load does
                        // not leave it spinning.
                        mView.stopRefresh(false);
                        handleError(throwable);
                    }
                }));
    }

    @Override
    public void onRefresh() {
        // A refresh is just a full reload that sends the same request.
        initDataAndLoadData();
    }
}
