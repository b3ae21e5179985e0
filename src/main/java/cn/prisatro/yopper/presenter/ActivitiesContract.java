/*
 * Describes the view and presenter contract for an activities screen. The presenter takes user
 * actions such as joining, sharing, viewing images and opening an app, and the view exposes the UI
 * updates for dialogs, loading, buttons and free status.
 */
package cn.prisatro.yopper.presenter;

import android.app.Dialog;

import cn.prisatro.yopper.base.IPresenter;
import cn.prisatro.yopper.base.IView;
import cn.prisatro.yopper.entity.ShareReqEntity;
import cn.prisatro.yopper.tencent.QQShareListeners;

import java.util.List;

public interface ActivitiesContract {
    interface View extends IView {
        void shareSuccessRefresh(int oldPrice,int newPrice);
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
        /**
         * Unlike the other presenter methods, this one returns the Dialog it builds instead of
         * void.
         */
        Dialog joinDialog(String title,String content,String no,String ok,int type);
        /**
         * The caller supplies the QQShareListeners instance that is handed along with the share
         * request.
         */
        void share(String link, String title, String content, String img, QQShareListeners listeners);
        void  notifyShareSuccess(ShareReqEntity  shareReqEntity);
        void LookLargImage(List<String> imList, int itemIndex);
        void openApp(String applicationId);
    }
}
