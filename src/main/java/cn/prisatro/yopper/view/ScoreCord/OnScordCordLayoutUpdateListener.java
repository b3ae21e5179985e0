/*
 * Callback contract with two events: onUpdateData carries two content ids and candidate data, and
 * onComplete carries nothing.
 */
package cn.prisatro.yopper.view.ScoreCord;

import cn.prisatro.yopper.Service.Http.DaillyFaceratingCandidates.DaillyFaceratingCandidatesDto;

/**
 *  游评页面事件监听器
 *
 */
public interface OnScordCordLayoutUpdateListener {
	void onUpdateData(int oldcontentid, DaillyFaceratingCandidatesDto candidatesDto, int targetcontentid);
	void onComplete();
}
