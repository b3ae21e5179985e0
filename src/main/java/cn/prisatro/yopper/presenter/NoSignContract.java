/*
 * Declares the view and presenter for a list screen that shows a count title, either a list or an
 * all-signed state, and the end of a pull-to-refresh with its outcome.
 */
package cn.prisatro.yopper.presenter;

import java.util.List;

import cn.prisatro.yopper.base.IPresenter;
import cn.prisatro.yopper.base.IView;

public interface NoSignContract {
    interface View extends IView {
        void setBaseTitleTv(int count);

        void setNoSignRv(List list);

        /** 都已签到 */
        void setNoSignRv();

        void stopRefresh(boolean succeed);
    }

    interface Presenter extends IPresenter {
        void initDataAndLoadData();

        void onRefresh();
    }
}
