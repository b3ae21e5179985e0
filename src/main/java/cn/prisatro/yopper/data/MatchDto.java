/*
 * Pairs a matched user id with a date kept as an unparsed String. Its only constructor takes both,
 * so every instance is built with both values passed in.
 */
package cn.prisatro.yopper.data;

public class MatchDto {
	private int matchedUserId;
	private String date;

	public int getMatchedUserId() {
		return matchedUserId;
	}

	public void setMatchedUserId(int matchedUserId) {
		this.matchedUserId = matchedUserId;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public MatchDto(int matchedUserId, String date) {
		super();
		this.matchedUserId = matchedUserId;
		this.date = date;
	}

}
