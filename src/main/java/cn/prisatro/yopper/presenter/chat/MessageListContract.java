/*
 * Declares the message list contract: the presenter loads user and dating-handle info by type and
 * marks chats read, and the view receives success callbacks.
 */
package cn.prisatro.yopper.presenter.chat;

import cn.prisatro.yopper.base.IPresenter;
import cn.prisatro.yopper.base.IView;

public interface MessageListContract {
    interface View extends IView {

        void  getUserInfoSuccess();
        void  getDatingInfoSuccess();

    }

    interface Presenter extends IPresenter {

        void  getUserInfo(int type);
        void  getDatingHandleStatusInfo(int type,String chatId);
        void  setMsgRead(String chatId,String sendName,String receiveName);
    }
}
