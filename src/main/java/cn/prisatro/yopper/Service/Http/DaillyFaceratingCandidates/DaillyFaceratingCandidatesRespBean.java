/*
 * Carries the list of daily face-rating candidates from the resp field; getResp() returns whatever
 * list was set, possibly null.
 */
package cn.prisatro.yopper.Service.Http.DaillyFaceratingCandidates;

import cn.prisatro.yopper.Service.Http.RespBean;

import java.util.List;

/**
 * 获取每日面对测试推荐人
 * 
 *
 */
public class DaillyFaceratingCandidatesRespBean extends RespBean {
	private List<DaillyFaceratingCandidatesDto> resp;

	public List<DaillyFaceratingCandidatesDto> getResp() {
		return resp;
	}

	public void setResp(List<DaillyFaceratingCandidatesDto> resp) {
		this.resp = resp;
	}
}
