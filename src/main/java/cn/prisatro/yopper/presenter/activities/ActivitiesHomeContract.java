/*
 * Declares a view that receives tab titles and a bubble-limit result, and a presenter whose two
 * calls produce them.
 */
package cn.prisatro.yopper.presenter.activities;

import cn.prisatro.yopper.base.IPresenter;
import cn.prisatro.yopper.base.IView;
import cn.prisatro.yopper.entity.ChatAttamptRespDto;

import java.util.List;

public interface ActivitiesHomeContract {
    interface View extends IView {
        public void addTabs(List<String> tabs);
        /**
         * ActivitiesHomePresenter calls this only when the response is not null.
         */
        void getBubbleLimitSuccess(ChatAttamptRespDto chatAttamptRespDto);
    }

    interface Presenter extends IPresenter {
        public void getTabs();
        public void getBubbleLimit();
    }
}
