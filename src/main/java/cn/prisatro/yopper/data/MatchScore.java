/*
 * Serializable carrier for four int scores: profile, safety, magic and totalMatch.
 */
package cn.prisatro.yopper.data;

import java.io.Serializable;

public class MatchScore implements Serializable {
	/**
	 * A fixed serialVersionUID keeps the serialization version check stable across recompiles.
	 */
	private static final long serialVersionUID = 1L;
	private int profile;
	private int safety;
	private int magic;
	/**
	 * totalMatch is stored on its own and is not computed here from the other three scores.
	 */
	private int totalMatch;

	public int getProfile() {
		return profile;
	}

	public void setProfile(int profile) {
		this.profile = profile;
	}

	public int getSafety() {
		return safety;
	}

	public void setSafety(int safety) {
		this.safety = safety;
	}

	public int getMagic() {
		return magic;
	}

	public void setMagic(int magic) {
		this.magic = magic;
	}

	public int getTotalMatch() {
		return totalMatch;
	}

	public void setTotalMatch(int totalMatch) {
		this.totalMatch = totalMatch;
	}

}
