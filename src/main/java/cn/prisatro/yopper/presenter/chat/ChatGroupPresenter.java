/*
 * Runs the group chat screen's activity actions against the HTTP API: loading group info, closing
 * the activity, checking and confirming its expense, and member and organizer sign-in. Each method
 * shows a loading dialog, runs the request through the io schedulers and then
 * RxResultHelper.handleResult, which unwraps the ApiResp payload. On success it dismisses the
 * dialog, calls back the view and writes the new state to the local group record through
 * ChatUtils, keyed by group id and current user id. Errors go through ErrorHanding.handle, whose
 * errCode and msg choose the hint shown, and every subscription is handed to addSubscrebe.
 */
package cn.prisatro.yopper.presenter.chat;

import android.app.Activity;
import android.text.TextUtils;

import cn.prisatro.yopper.api.RxResultHelper;
import cn.prisatro.yopper.base.BasePresenter;
import cn.prisatro.yopper.entity.ActivitiesExpenseRpBean;
import cn.prisatro.yopper.entity.ApiResp;
import cn.prisatro.yopper.entity.GroupBaseInfoEntity;
import cn.prisatro.yopper.data.LoginUser;
import cn.prisatro.yopper.entity.exception.ErrorHanding;
import cn.prisatro.yopper.utils.ChatUtils;
import cn.prisatro.yopper.utils.SchedulersCompat;

import com.orhanobut.logger.Logger;

import rx.Subscription;
import rx.functions.Action1;

public class ChatGroupPresenter extends BasePresenter<ChatGroupContract.View> implements ChatGroupContract.Presenter{


    /**
     * mHttpApi and mView, used by every method below, are not declared here and come from the
     * superclass.
     */
    public ChatGroupPresenter(Activity activity, ChatGroupContract.View rootView) {
        super(activity, rootView);
    }




    @Override
    public void getActivitiesGroupBaseInfo(String id) {
        showLoading();
        Subscription subscription = mHttpApi.getActivitiesGroupBaseInfo(id)
                .compose(SchedulersCompat.<ApiResp<GroupBaseInfoEntity>>applyIoSchedulers())
                .compose(RxResultHelper.handleResult())
                .subscribe(new Action1<GroupBaseInfoEntity>() {
                    @Override
                    public void call(GroupBaseInfoEntity dto) {
                        dismissLoadingDiaog();
                        // A null dto only dismisses the dialog; neither the local record nor the
                        // view is updated.
                        if (dto != null) {
                            Logger.e("getActivitiesGroupBaseInfo-----dto="+dto.toString());

                            // The user id is concatenated with "" to build the String key, and the
                            // same status, signing, signed, partner and member-type values go to
                            // both the local record and the view, so they stay in step.
                            ChatUtils.updateGroupInfoDbOtherInfo(id,LoginUser.getInstance().getUserId()+"",
                                    dto.getStatus(),dto.isCanSigning(),dto.isSinged(),dto.isPartner(),dto.getMemberType());
                            mView.setGroupTopignView(dto.getStatus(), dto.getMemberType(), dto.isCanSigning(), dto.isSinged(), dto.isPartner());

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissLoadingDiaog();
                        ApiResp apiResp= ErrorHanding.handle(throwable);
                        handleErrorHint(apiResp.getMsg());
                        Logger.e("getActivitiesGroupBaseInfo-----");
                    }
                });
        addSubscrebe(subscription);

    }

    @Override
    public void closeActivities(final String id) {
        showLoading();
        Subscription subscription = mHttpApi.closeActivities(id)
                .compose(SchedulersCompat.<ApiResp<Boolean>>applyIoSchedulers())
                .compose(RxResultHelper.handleResult())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean b) {
                        dismissLoadingDiaog();
                        // The local record is only moved to status 4 once the server returns true;
                        // false shows the fixed failure hint and leaves the record unchanged.
                        if(b){
                            mView.closeActivitiesSuccess();
                            ChatUtils.updateGroupInfoDbStatus(id,LoginUser.getInstance().getUserId()+"", 4);
                        }else {
                            handleErrorHint("结束活动失败");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissLoadingDiaog();
                        ApiResp apiResp= ErrorHanding.handle(throwable);
                        // An empty or null errCode means the server gave no code, so the fixed
                        // failure hint is shown; with a code, the server message is shown instead.
                        if(TextUtils.isEmpty(apiResp.errCode)){
                            handleErrorHint("结束活动失败");
                        }else {
                            handleErrorHint(apiResp.getMsg());
                        }
                    }
                });

        addSubscrebe(subscription);
    }

    @Override
    public void sureActivitiesExpense(final String id) {
        showLoading();
        Subscription subscription = mHttpApi.sureActivitiesExpense(id)
                .compose(SchedulersCompat.<ApiResp<Boolean>>applyIoSchedulers())
                .compose(RxResultHelper.handleResult())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean b) {
                        dismissLoadingDiaog();
                        // Same pattern as closeActivities, except that success writes status 7 to
                        // the local record.
                        if(b){
                            mView.sureExpenseSuccess();
                            ChatUtils.updateGroupInfoDbStatus(id,LoginUser.getInstance().getUserId()+"",7);
                        }else {
                            handleErrorHint("消费信息获取失败");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissLoadingDiaog();
                        ApiResp apiResp= ErrorHanding.handle(throwable);
                        if(TextUtils.isEmpty(apiResp.errCode)){
                            handleErrorHint("消费信息获取失败");
                        }else {
                            handleErrorHint(apiResp.getMsg());
                        }
                    }
                });

        addSubscrebe(subscription);
    }

    @Override
    public void getActivitiesExpense(String id) {
        showLoading();
        Subscription subscription = mHttpApi.getActivitiesExpense(id)
                .compose(SchedulersCompat.<ApiResp<ActivitiesExpenseRpBean>>applyIoSchedulers())
                .compose(RxResultHelper.handleResult())
                .subscribe(new Action1<ActivitiesExpenseRpBean>() {
                    @Override
                    public void call(ActivitiesExpenseRpBean dto) {
                        dismissLoadingDiaog();
                        if(dto!=null){

                            // Zero attendance short-circuits to notSureExpense and no cost is
                            // computed or shown.
                            if(dto.getAttendanceCount()==0) {
                                mView.notSureExpense("还没有人签到，不能确认消费哦");
                            }else {
                                // Both operands are cast to double so the fraction survives: 2550
                                // gives 25.5, where integer division would give 25.
                                double cost=((double)dto.getAvaiableCost()/(double)100);
                                mView.sureExpenseHint("当前活动签到人数"+dto.getAttendanceCount()+"人，共消费金额"+cost+"元,是否确认消费？");
                            }

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissLoadingDiaog();
                        ApiResp apiResp= ErrorHanding.handle(throwable);
                        // The branches are inverted from the other methods: with a code, only
                        // AlreadyExpened shows its own hint and any other code is routed to
                        // notSureExpense, while a missing code shows the server message.
                        if(!TextUtils.isEmpty(apiResp.errCode)){
                            if(TextUtils.equals(apiResp.errCode,"AlreadyExpened")){
                                handleErrorHint("已经确认消费");
                            }else {
                                mView.notSureExpense("还没有人签到，不能确认消费哦");
                            }
                        }else {
                            handleErrorHint(apiResp.getMsg());
                        }
                    }
                });

        addSubscrebe(subscription);
    }



    @Override
    public void attendanceSign(final String id, double Lng, double Lat) {
        showLoading();
        Subscription subscription = mHttpApi.attendanceSign(id,Lng,Lat)
                .compose(SchedulersCompat.<ApiResp<String>>applyIoSchedulers())
                .compose(RxResultHelper.handleResult())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object dto) {
                        dismissLoadingDiaog();
                        // The success text is shown through the same hint method used for errors.
                        handleErrorHint("签到成功");
                        mView.signSuccess();
                        // Marks the current user as signed in the local record for this group.
                        ChatUtils.updateGroupInfoDbIsSigned(id,LoginUser.getInstance().getUserId()+"",true);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissLoadingDiaog();
                        ApiResp apiResp= ErrorHanding.handle(throwable);
                        // TextUtils.equals tolerates a null errCode, which falls through to the
                        // server message branch.
                        if(TextUtils.equals(apiResp.errCode,"AlreadySinged")){
                            handleErrorHint("已经签到");
                        }else if(TextUtils.equals(apiResp.errCode,"NotInRange")){
                            handleErrorHint("不在签到范围");
                        }else {
                            handleErrorHint(apiResp.getMsg());
                        }

                    }
                });

        addSubscrebe(subscription);
    }

    @Override
    public void organizersSign(final String id, double Lng, double Lat) {
        showLoading();
        Subscription subscription = mHttpApi.organizersSign(id,Lng,Lat)
                .compose(SchedulersCompat.<ApiResp<String>>applyIoSchedulers())
                .compose(RxResultHelper.handleResult())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object dto) {
                        dismissLoadingDiaog();
                        mView.startSignSuccess();
                        // The status change to 6 and clearing canSigning are two separate local
                        // writes, made only on success.
                        ChatUtils.updateGroupInfoDbStatus(id,LoginUser.getInstance().getUserId()+"", 6);
                        ChatUtils.updateGroupInfoDbCanSigning(id,LoginUser.getInstance().getUserId()+"",false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissLoadingDiaog();
                        ApiResp apiResp= ErrorHanding.handle(throwable);
                       // Every failure shows the server message; there are no code-specific
                       // branches here.
                       handleErrorHint(apiResp.getMsg());
                    }
                });

        addSubscrebe(subscription);
    }
}
