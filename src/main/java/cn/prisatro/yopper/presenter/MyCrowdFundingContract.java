/*
 * Declares a nested View interface that adds nothing to IView.
 */
package cn.prisatro.yopper.presenter;

import cn.prisatro.yopper.base.IView;

public interface MyCrowdFundingContract {
    interface View extends IView {
    }
}
