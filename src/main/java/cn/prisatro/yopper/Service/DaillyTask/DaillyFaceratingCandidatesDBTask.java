/*
 * Caches one JSON string of daily face-rating candidates per user in the YPApplication.db database
 * and turns it back into a list. saveDataLocal finds the row by userId, then overwrites it or
 * inserts a new one, stamping the current time. grtDataLocal reads that row and parses its data
 * into DaillyFaceratingCandidatesDto objects. Callers reach both through the shared lazily created
 * instance.
 */
package cn.prisatro.yopper.Service.DaillyTask;

import android.text.TextUtils;

import cn.prisatro.yopper.Service.Http.DaillyFaceratingCandidates.DaillyFaceratingCandidatesDB;
import cn.prisatro.yopper.Service.Http.DaillyFaceratingCandidates.DaillyFaceratingCandidatesDto;
import cn.prisatro.yopper.YPApplication;
import cn.prisatro.yopper.utils.JsonUtils;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class DaillyFaceratingCandidatesDBTask {
	private static DaillyFaceratingCandidatesDBTask daillyFaceratingCandidatesDBTask= null;

	// 单例
	public static DaillyFaceratingCandidatesDBTask getInstance() {
		if (daillyFaceratingCandidatesDBTask == null) {
			synchronized (DaillyFaceratingCandidatesDBTask.class) {
				if (daillyFaceratingCandidatesDBTask == null) {
					daillyFaceratingCandidatesDBTask = new DaillyFaceratingCandidatesDBTask();
				}
			}
		}
		return daillyFaceratingCandidatesDBTask;
	}
	
	
	/**
	 * Only the first row matching userId is looked at, so calls for the same user rewrite that row
	 * instead of adding another. A DbException is only printed, so a failed write is invisible to
	 * the caller.
	 */
	public  void saveDataLocal( int userId, String data) {
		
		try {
			DaillyFaceratingCandidatesDB db = YPApplication.db
					.findFirst(Selector.from(DaillyFaceratingCandidatesDB.class)
							.where("userId", " =", userId));
			if (db != null) {

				db.setUserId(userId);;
				db.setData(data);
				db.setTime(System.currentTimeMillis());
				YPApplication.db.update(db);
			} else {
				DaillyFaceratingCandidatesDB adb = new DaillyFaceratingCandidatesDB();
				adb.setUserId( userId);
				adb.setData(data);
				adb.setTime(System.currentTimeMillis());
				YPApplication.db.save(adb);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		
	}
	
	
	
	/**
	 * Returns an empty list when there is no row for userId, when its data is null or empty, or
	 * when the query throws; otherwise it returns the list parsed from the stored JSON.
	 */
	public  List<DaillyFaceratingCandidatesDto> grtDataLocal( int userId) {
		List<DaillyFaceratingCandidatesDto> daillyFaceratingCandidatesDtos= new ArrayList<>();
		try {
			DaillyFaceratingCandidatesDB db = YPApplication.db
					.findFirst(Selector.from(DaillyFaceratingCandidatesDB.class)
							.where("userId", " =", userId));
			if (db != null) {
				
				String data=db.getData();
				if (!TextUtils.isEmpty(data)) {
					daillyFaceratingCandidatesDtos=		JsonUtils.fromJson(data, new TypeToken<List<DaillyFaceratingCandidatesDto>>(){}.getType());
				}
			} 
		} catch (DbException e) {
			e.printStackTrace();
		}
		return daillyFaceratingCandidatesDtos;
		
	}
	
	
	
	
}
