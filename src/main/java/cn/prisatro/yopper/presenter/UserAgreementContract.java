package cn.prisatro.yopper.presenter;

import cn.prisatro.yopper.base.IView;

/**
 * Has no view methods, so the screen takes nothing from its presenter.
 */
public interface UserAgreementContract {
    interface View extends IView {
    }
}
