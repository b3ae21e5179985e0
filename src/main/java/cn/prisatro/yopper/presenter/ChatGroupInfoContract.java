/*
 * MVP contract for the group chat info screen. The View sets the title count, member list, a
 * switch state and NoSign row visibility, and opens other screens; the Presenter loads data and
 * handles clicks.
 */
package cn.prisatro.yopper.presenter;

import android.os.Bundle;
import android.widget.CompoundButton;

import cn.prisatro.yopper.base.IPresenter;
import cn.prisatro.yopper.base.IView;

public interface ChatGroupInfoContract {
    interface View extends IView {
        void setBaseTitleTv(int count);

        /**
         * Takes an untyped Object, so the implementation must cast it to the type it expects.
         */
        void setUserInfoRv(Object data);

        void setChatGroupInfoSb(boolean checked);

        void setChatGroupInfoRlNoSignGone();

        void setChatGroupInfoRlNoSignVisible();

        void UserInfoActivity(Bundle bundle);

        void ActivitiesInfoActivity(Bundle bundle);

        void NoSignActivity(Bundle bundle);
    }

    interface Presenter extends IPresenter {
        void initDataAndLoadData();

        /** 消息免打扰 */
        void onCheckedChanged(CompoundButton buttonView, boolean isChecked);

        void onChatGroupInfoRlNoSignClcik();

        void onChatGroupInfoRlActivityDetailsClcik();
    }
}
