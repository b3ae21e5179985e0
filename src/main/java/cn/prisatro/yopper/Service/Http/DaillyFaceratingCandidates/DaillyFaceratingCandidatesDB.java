/*
 * xUtils table entity for cached face-rating candidates: a userId, the candidate list as one JSON
 * string in data, and a long time, each mapped to a column of the same name.
 */
package cn.prisatro.yopper.Service.Http.DaillyFaceratingCandidates;

import cn.prisatro.yopper.data.EntityBase;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 每日颜值打分候选人的本地缓存(每个用户一行, data 为候选人列表的 JSON)
 */
@Table(name = "DaillyFaceratingCandidatesDB")
public class DaillyFaceratingCandidatesDB extends EntityBase {
	@Column(column = "userId")
	private int userId;

	/**
	 * Holds serialized JSON text rather than objects, so readers must parse it back into candidate
	 * entries.
	 */
	@Column(column = "data")
	private String data;

	@Column(column = "time")
	private long time;

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}
}
