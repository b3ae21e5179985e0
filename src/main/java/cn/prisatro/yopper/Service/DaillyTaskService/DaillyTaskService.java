/*
 * Lazily created singleton that stamps a daily task with a user id and saves it to the app
 * database.
 */
package cn.prisatro.yopper.Service.DaillyTaskService;

import cn.prisatro.yopper.YPApplication;

import com.lidroid.xutils.exception.DbException;

/**
 * 每日任务: 按用户保存在本地数据库
 */
public class DaillyTaskService {
	private static DaillyTaskService daillyTaskService = null;

	public static synchronized DaillyTaskService getInstance() {
		if (daillyTaskService == null) {
			daillyTaskService = new DaillyTaskService();
		}
		return daillyTaskService;
	}

	/**
	 * The user id is set on the bean before saving; a DbException is printed and swallowed, so the
	 * caller gets no failure signal.
	 */
	public void addTask(int userId, DaillyBean daillyBean) {
		try {
			daillyBean.setUserID(userId);
			YPApplication.db.save(daillyBean);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}
