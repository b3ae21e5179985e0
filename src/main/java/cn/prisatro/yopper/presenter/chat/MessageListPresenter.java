package cn.prisatro.yopper.presenter.chat;

import android.app.Activity;

import cn.prisatro.yopper.api.HttpFactory;
import cn.prisatro.yopper.api.RxResultHelper;
import cn.prisatro.yopper.YPApplication;
import cn.prisatro.yopper.base.BasePresenter;
import cn.prisatro.yopper.data.BaseUser;
import cn.prisatro.yopper.data.Profile;
import cn.prisatro.yopper.data.UserDto;
import cn.prisatro.yopper.data.LoginUserInfo;
import cn.prisatro.yopper.entity.DatingInfoStateEntity;
import cn.prisatro.yopper.utils.ChatUtils;
import cn.prisatro.yopper.utils.DatingUtils;
import cn.prisatro.yopper.utils.JsonUtils;
import cn.prisatro.yopper.utils.SchedulersCompat;

import rx.Subscription;
import rx.functions.Action1;

public class MessageListPresenter extends BasePresenter<MessageListContract.View> implements MessageListContract.Presenter{

    public MessageListPresenter(Activity activity, MessageListContract.View view) {
        super(activity, view);
    }

    @Override
    public void setMsgRead(String fromuser, String targetUserId,String datingId) {
        Subscription subscription = HttpFactory.getHttpApi().readmsg(targetUserId, fromuser,datingId)
                .compose(SchedulersCompat.<Object>applyIoSchedulers())
                .compose(RxResultHelper.<Object>handleResult())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

        addSubscrebe(subscription);
    }

    @Override
    public void getDatingHandleStatusInfo(final int userid, final String datingId) {
        Subscription subscription = HttpFactory.getHttpApi().getDatingInfoState(datingId,userid)
                .compose(SchedulersCompat.<DatingInfoStateEntity>applyIoSchedulers())
                .compose(RxResultHelper.<DatingInfoStateEntity>handleResult())
                .subscribe(new Action1<DatingInfoStateEntity>() {
                    @Override
                    public void call(DatingInfoStateEntity datingInfoStateEntity) {
                        int meIsActive;
                        int otherIsActive;
                        int datingHandleStatus = datingInfoStateEntity.getChatState();
                        String publishDate_userId = datingInfoStateEntity.getDating().getOwner().getUserId()+"";
                        String dating_info_str=DatingUtils.getChatDatingTitle(datingInfoStateEntity.getDating());
                        if (datingInfoStateEntity.isCurrentUserLauncher()){
                            //我是发起者
                            meIsActive = 1;
                            otherIsActive = 2;
                        }else {
                            //我是被邀请者
                            meIsActive = 2;
                            otherIsActive = 1;
                        }
                        if (meIsActive==2){
                            if (datingHandleStatus==0||datingHandleStatus==1){
                                //处理状态变更为被邀请者处理
                                otherIsActive=1;
                            }else {
                                //其余处理状态变更为邀请者处理
                                otherIsActive=2;
                            }
                        }

                        ChatUtils.saveOrUpdateDatingStatusTable(userid+"",datingId,dating_info_str,meIsActive
                                ,otherIsActive,datingHandleStatus,publishDate_userId);
                        mView.getDatingInfoSuccess();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });

        addSubscrebe(subscription);
    }


    @Override
    public void getUserInfo(final int userid) {
        Subscription subscription = HttpFactory.getHttpApi().userInfoId(userid)
                .compose(SchedulersCompat.<BaseUser> applyIoSchedulers())
                .compose(RxResultHelper.<BaseUser>handleResult())
                .subscribe(new Action1<BaseUser>() {
                    @Override
                    public void call(BaseUser baseUser) {
                        try {
                            LoginUserInfo localUser = new LoginUserInfo();
                            localUser.setId(baseUser.getId());

                            UserDto meDto = new UserDto();
                            Profile mProfile = new Profile();
                            mProfile.setName(baseUser.getName());
                            mProfile.setId(baseUser.getId());
                            mProfile.setHeadImg(baseUser.getHeadImg());
                            mProfile.setHoroscope(baseUser.getHoroscope());
                            mProfile.setSex(baseUser.getSex());

                            meDto.setProfile(mProfile);

                            String userDtoJson = JsonUtils.toJson(meDto);
                            localUser.setResp(userDtoJson);

                            YPApplication.getInstance();
                            YPApplication.db.save(localUser);
                            mView.getUserInfoSuccess();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });

        addSubscrebe(subscription);
    }


}
