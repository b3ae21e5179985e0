/*
 * Declares a nested View interface that adds no methods to IView.
 */
package cn.prisatro.yopper.presenter;

import cn.prisatro.yopper.base.IView;

public interface CrowdGuideContract {
    interface View extends IView {
    }
}
