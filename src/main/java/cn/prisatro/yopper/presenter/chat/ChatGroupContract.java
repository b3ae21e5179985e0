/*
 * Declares the contract for a chat group: the presenter issues sign-in, close and expense requests
 * keyed by group or activity id, and the view receives a count, status flags, and success or hint
 * callbacks.
 */
package cn.prisatro.yopper.presenter.chat;

import cn.prisatro.yopper.base.IPresenter;
import cn.prisatro.yopper.base.IView;

public interface ChatGroupContract {
    interface View extends IView {
        void setTitleView(long attendeeCount);

        /**
         * Two type codes and three flags arrive in one call, so the view can configure its top
         * area at once.
         */
        void setGroupTopignView(int groupType, int signType, boolean isOrganizer, boolean isStart, boolean isSign);

        void signSuccess();

        void startSignSuccess();

        void closeActivitiesSuccess();

        void closeActivitiesHint();

        void notSureExpense(String statusHint);

        /**
         * 提示
         */
        void sureExpenseHint(String hintText);

        void sureExpenseSuccess();

        void initGroupBaseStatus();

        void setMoreLayoutVisible(boolean visible);

    }

    interface Presenter extends IPresenter {

        /**
         * Coordinates are passed longitude first, then latitude.
         */
        void organizersSign(String groupId, double lng, double lat);

        void attendanceSign(String groupId, double lng, double lat);

        void closeActivities(String groupId);

        void getActivitiesGroupBaseInfo(String groupId);

        /**
         * @param activityId activityId
         *                   获取费用状态信息
         */
        void getActivitiesExpense(String activityId);

        /**
         * Confirmation is keyed by group id, whereas the expense query takes an activity id.
         */
        void sureActivitiesExpense(String groupId);
    }
}
