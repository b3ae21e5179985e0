/*
 * Runs the daily candidate-scoring fetch. enqueue stores its arguments in the singleton's fields
 * and starts a thread that waits for a location fix, then posts message 1 or 0 to LocHandler. On
 * message 1 the handler converts the position with Loc.getBaiduGpsFromGcj and sends a
 * DaillyFaceratingCandidatesService request. On success it caches the returned list through
 * DaillyFaceratingCandidatesDBTask and queues the first candidate as a DAILLY_TASK_SCORE task in
 * DaillyTaskService. No location, a failed request and a finished request all end in
 * onDaillTaskListener.onSuccess. Because the state lives in shared fields, a second enqueue before
 * the first finishes replaces its parameters and listener.
 */
package cn.prisatro.yopper.Service.DaillyTask;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import cn.prisatro.yopper.Service.DaillyTaskService.DaillyBean;
import cn.prisatro.yopper.Service.DaillyTaskService.DaillyTaskService;
import cn.prisatro.yopper.Service.Http.DaillyFaceratingCandidates.DaillyFaceratingCandidatesBean;
import cn.prisatro.yopper.Service.Http.DaillyFaceratingCandidates.DaillyFaceratingCandidatesDto;
import cn.prisatro.yopper.Service.Http.DaillyFaceratingCandidates.DaillyFaceratingCandidatesRespBean;
import cn.prisatro.yopper.Service.Http.DaillyFaceratingCandidates.DaillyFaceratingCandidatesService;
import cn.prisatro.yopper.Service.Http.OnCallBackFailListener;
import cn.prisatro.yopper.Service.Http.OnCallBackSuccessListener;
import cn.prisatro.yopper.Service.Http.RespBean;
import cn.prisatro.yopper.YPApplication;
import cn.prisatro.yopper.location.Loc;
import cn.prisatro.yopper.location.LocInfo;
import cn.prisatro.yopper.utils.JsonUtils;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * 每日候选人评分服务
 * 
 *
 */
public class DaillyFaceratingCandidatesTask {

	private static DaillyFaceratingCandidatesTask daillyFaceratingCandidatesTask = null;

	/**
	 * Last coordinates read from myLoc; the singleton never resets them, so they carry over
	 * between runs.
	 */
	private double lat = 0;
	private double lng = 0;
	private LocInfo myLoc = null;
	private Context context;
	private int rows;

	private int userId;

	private OnDaillTaskListener onDaillTaskListener;

	// 单例
	public static DaillyFaceratingCandidatesTask getInstance() {
		if (daillyFaceratingCandidatesTask == null) {
			synchronized (DaillyFaceratingCandidatesTask.class) {
				if (daillyFaceratingCandidatesTask == null) {
					daillyFaceratingCandidatesTask = new DaillyFaceratingCandidatesTask();
				}
			}
		}
		return daillyFaceratingCandidatesTask;
	}

	/**
	 * The arguments are kept in fields because the background thread and the Handler callback read
	 * them later.
	 */
	public void enqueue(Context context, int rows, int userId, OnDaillTaskListener onDaillTaskListener) {
		this.context = context;
		this.rows=rows;
		this.userId=userId;
		this.onDaillTaskListener=onDaillTaskListener;

		getLocinfo();
	}

	/**
	 * The no-argument Handler binds to the Looper of the thread that builds this instance, so the
	 * first getInstance call must happen on a thread with a Looper, normally the main thread,
	 * where handleMessage then runs.
	 */
	private Handler LocHandler = new Handler() {
		public void handleMessage(Message msg) {
			
			try {
				System.out.println("--------------msg.what="+msg.what);
				// 1 means getLocinfo found a location whose getLoc() is non-null; 0 means it gave
				// up or found none.
				if (msg.what == 1) {
					if (myLoc != null) {
						if (myLoc.getLoc() != null) {
							lat = myLoc.getLoc().getLatitude();
							lng = myLoc.getLoc().getLongitude();
						}
					}
					
					
					
					// The coordinates are converted with Loc.getBaiduGpsFromGcj before they are
					// sent.
					LatLng pt = new LatLng(lat, lng);
					pt = Loc.getBaiduGpsFromGcj(pt.latitude, pt.longitude);
					
						
					DaillyFaceratingCandidatesBean bean= new DaillyFaceratingCandidatesBean();
					bean.setLat(pt.latitude);
					bean.setLng(pt.longitude);
					bean.setUserId(userId);
					bean.setRows(rows);
					
					DaillyFaceratingCandidatesService service= new DaillyFaceratingCandidatesService(context);
					service.parameter(bean);
					service.callBack(new OnCallBackSuccessListener() {
						
						@Override
						public void onSuccess(RespBean respBean) {
							super.onSuccess(respBean);
							System.out.println("onCallSucceed---");
							
							DaillyFaceratingCandidatesRespBean  daillyFaceratingCandidatesRespBean= (DaillyFaceratingCandidatesRespBean) respBean;
							
							if (daillyFaceratingCandidatesRespBean!=null) {
								List<DaillyFaceratingCandidatesDto> daillyFaceratingCandidatesDtos=	daillyFaceratingCandidatesRespBean.getResp();
								String data=	JsonUtils.toJson(daillyFaceratingCandidatesDtos);
								// The cache key is the logged-in user's id, not the userId given
								// to enqueue, and the list is stored even when it is null or
								// empty.
								DaillyFaceratingCandidatesDBTask.getInstance().saveDataLocal( YPApplication.loginUser.getUserId(), data);
								
								if (daillyFaceratingCandidatesDtos!=null) {
									if (daillyFaceratingCandidatesDtos.size()>0) {
										// Only the first candidate in the response becomes a
										// scoring task; later entries are cached but not queued.
										DaillyFaceratingCandidatesDto daillyFaceratingCandidatesDto=	daillyFaceratingCandidatesDtos.get(0);
										
										
										String candidatesDtodata=	JsonUtils.toJson(daillyFaceratingCandidatesDto);
										long time = System.currentTimeMillis();
										DaillyBean daillyBean = new DaillyBean();
										daillyBean.setUserID(YPApplication.loginUser.getUserId());
										daillyBean.setTime(time);
										daillyBean.setTag("DAILLY_TASK_SCORE");
										daillyBean.setState(false);
										daillyBean.setData(candidatesDtodata);
										DaillyTaskService.getInstance().addTask(YPApplication.loginUser.getUserId(), daillyBean);
									}
								}
								
							}
								
							
							// The listener is told about completion whether or not any data came
							// back.
							if (onDaillTaskListener!=null) {
								onDaillTaskListener.onSuccess();
							}
							
						}
					}, new OnCallBackFailListener() {
						
						@Override
						public void onFail(RespBean respBean) {
							super.onFail(respBean);
							// A failed request also reports onSuccess, so the caller goes on the
							// same way as after a successful run.
							if (onDaillTaskListener!=null) {
								onDaillTaskListener.onSuccess();
							}
						}

						
					});
					
					service.enqueue();
					
					
					
				
				
				
				}else if (msg.what==0) {
					if (onDaillTaskListener!=null) {
						onDaillTaskListener.onSuccess();
					}
				}
				
				

			} catch (Exception e) {
				// Exceptions while building or enqueuing the request are only printed, and in that
				// case the listener is never called.
				e.printStackTrace();
			}
		}
	};

	/**
	 * 
	 * 获取位置信息
	 */

	private void getLocinfo() {
		new Thread(new Runnable() {
			@Override
			public void run() {

				// Polls Loc.IsLocExist once a second: with no location, count reaches 10 on the
				// tenth check after nine sleeps, so the wait is about nine seconds.
				int count = 0;
				while (true) {
					boolean IsLocExist = Loc.IsLocExist();
					if (IsLocExist
							|| ++count > 9) {
						break;
					}
					SystemClock.sleep(1000L);
				}

				// The location is read even after a timeout, and the handler checks it again.
				myLoc = Loc.getLoc();

				// Message 1 goes out only when both myLoc and its getLoc() are non-null.
				if (myLoc != null) {
					if (myLoc.getLoc()!=null) {
						LocHandler.sendEmptyMessage(1);
					}else {
						LocHandler.sendEmptyMessage(0);
					}
				}else {
					LocHandler.sendEmptyMessage(0);
				}

			}
		}).start();
	}

}
