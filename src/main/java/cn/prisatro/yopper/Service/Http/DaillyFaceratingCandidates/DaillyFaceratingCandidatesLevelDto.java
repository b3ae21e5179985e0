/*
 * Serializable holder that pairs one daily face-rating candidate with a level, a target user id
 * and a boolean flag. Java serialization of this object also serializes the wrapped candidate, so
 * that class must be serializable as well.
 */
package cn.prisatro.yopper.Service.Http.DaillyFaceratingCandidates;

import java.io.Serializable;

public class DaillyFaceratingCandidatesLevelDto implements Serializable {
    private DaillyFaceratingCandidatesDto daillyFaceratingCandidatesDto;

    private int level;

    private int targetUserId;
    
    private boolean isLevelState;

    public DaillyFaceratingCandidatesDto getDaillyFaceratingCandidatesDto() {
        return daillyFaceratingCandidatesDto;
    }

    public void setDaillyFaceratingCandidatesDto(DaillyFaceratingCandidatesDto daillyFaceratingCandidatesDto) {
        this.daillyFaceratingCandidatesDto = daillyFaceratingCandidatesDto;
    }



    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(int targetUserId) {
        this.targetUserId = targetUserId;
    }

	public boolean isLevelState() {
		return isLevelState;
	}

	/**
	 * In bean terms the boolean property is named levelState, and isLevelState() and
	 * setLevelState() pair up for it.
	 */
	public void setLevelState(boolean isLevelState) {
		this.isLevelState = isLevelState;
	}
}
