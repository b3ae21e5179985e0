package cn.prisatro.yopper.presenter;

import android.app.Dialog;

import cn.prisatro.yopper.base.IPresenter;
import cn.prisatro.yopper.base.IView;
import cn.prisatro.yopper.entity.ShareReqEntity;
import cn.prisatro.yopper.tencent.QQShareListeners;

import java.util.List;

public interface ActivitiesContract {
    interface View extends IView {
        void shareSuccessRefresh(int shareType,int errorCode);
        void  showDialog(String message,int  type);
        void  disDialog(int type);
        void removeLoading();
        void onClickJoin();
        void setButtonStatus(int type);
        void  showGroupBtn(int code);
        void removeActivities();
        void setIsFree(boolean isFree);
        void showShareRemind(int type);
    }

    interface Presenter extends IPresenter {
        void  getActivitiesStatus(String  activities_id);
        void joinActivities(String  activityId,boolean is_free);
        Dialog joinDialog(String title,String content,String ok,String no,int type);
        void share(String shareActivitiesId, String shareChannel, String shareUrl, String sharePic, QQShareListeners type);
        void  notifyShareSuccess(ShareReqEntity  shareReqEntity);
        void LookLargImage(List<String> imList, int itemIndex);
        void openApp(String applicationId);
    }
}
