/*
 * Serializable holder for a count and a list of BumpResults, with toString printing both.
 */
package cn.prisatro.yopper.data;

import java.io.Serializable;
import java.util.List;

public class BumpFriends implements Serializable {

	/**
	 * total is set on its own and is not derived from results.size(), so the two values can
	 * differ.
	 */
	private int total;
	private List<BumpResults> results;
	@Override
	public String toString() {
		return "BumpFriends [total=" + total + ", results="
				+ results + "]";
	}
	
	public int getTotal() {
		return total;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	
	public List<BumpResults> getResults() {
		return results;
	}

	public void setResults(List<BumpResults> results) {
		this.results = results;
	}

	
}
