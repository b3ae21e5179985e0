/*
 * Runs the bump screen, which loops a two-hand animation while watching the gyroscope. Each
 * detected bump, or each press of the manual button, is stored as a timestamp shifted onto the
 * server's clock. Once a location fix arrives, a timer polls the server every 300 ms and sends at
 * most one stored timestamp per request. Each response refines the clock offset used for later
 * timestamps. When a response carries a bump result, polling stops, the device vibrates and the
 * result is passed on to BumpWinActivity.
 */
package cn.prisatro.yopper.activity.bump;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.prisatro.yopper.MainFrameActivity;
import cn.prisatro.yopper.R;
import cn.prisatro.yopper.Service.Http.BumpPoll.BumpPollBean;
import cn.prisatro.yopper.Service.Http.BumpPoll.BumpPollRespBean;
import cn.prisatro.yopper.Service.Http.BumpPoll.BumpPollService;
import cn.prisatro.yopper.Service.Http.OnCallBackFailListener;
import cn.prisatro.yopper.Service.Http.OnCallBackSuccessListener;
import cn.prisatro.yopper.Service.Http.RespBean;
import cn.prisatro.yopper.YpSettings;
import cn.prisatro.yopper.data.BumpPoll;
import cn.prisatro.yopper.location.Loc;
import cn.prisatro.yopper.location.LocInfo;
import cn.prisatro.yopper.utils.ActivityUtil;
import cn.prisatro.yopper.utils.BackCallListener;
import cn.prisatro.yopper.utils.CommonObservable;
import cn.prisatro.yopper.utils.CommonObserver;
import cn.prisatro.yopper.utils.DialogUtil;
import cn.prisatro.yopper.utils.SensorUtils;
import cn.prisatro.yopper.utils.TimeUtil;
import cn.prisatro.yopper.utils.UUIDGenerator;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 碰一碰
 */
public class BumpStartActivity extends MainFrameActivity implements View.OnClickListener {

	private RelativeLayout bump_layout;
	private RelativeLayout collision_but_layout;
	private LinearLayout error_location_layout;
	private TextView collisio_course_but;
	private TextView error_location_tv;
	private ImageView left_gesture_icon;
	private ImageView right_gesture_icon;
	private ImageView middle_icon;
	private ImageView title_right_icon;
	private Animation empty_handed_left;
	private Animation empty_handed_right;
	private Animation black_handed_left;
	private Animation black_handed_right;
	private SensorManager sensorManager;
	private Sensor gyroSensor;
	private Dialog _hintDialog;
	private Timer timer;
	private TimerTask timerTask;
	private Vibrator vibrator;
	private MediaPlayer mp;
	private double _latitude;
	private double _longtitude;
	private String _Address;
	private String sceneId;
	private LocInfo myLoc;
	private boolean liftAnimStart = false;
	private boolean rightAnimStart = false;
	private boolean liftAnimGoBack = false;
	private boolean rightAnimGoBack = false;
	/**
	 * Equals the what value (1) that the gyroscope listener puts on its messages, so
	 * sensorHandler's CHANGE case handles every sensor reading.
	 */
	private static final byte CHANGE = 0x01;
	/**
	 * Offset added to the local TimeUtil clock to turn a local time into server time; it is
	 * static, so a later instance starts from the last offset computed.
	 */
	public static long timeT = 0;
	public static long timeDifference = 0;
	/**
	 * Fires the second half of the hand cycle only after both first-half animations have ended.
	 * black_handed_right sets liftAnimStart and empty_handed_left sets rightAnimStart, and each
	 * then notifies observers. Clearing both flags before scheduling means the pair triggers one
	 * swap per cycle.
	 */
	private Runnable animStartRunnable = new Runnable() {// 动画运行的线程

		@Override
		public void run() {
			if (!isFinishing() && liftAnimStart && rightAnimStart) {
				liftAnimStart = false;
				rightAnimStart = false;
				Handler handler = new Handler();
				// After a 300 ms pause, the right icon plays black_handed_left and the left icon
				// plays empty_handed_right.
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						right_gesture_icon.clearAnimation();
						right_gesture_icon.setAnimation(black_handed_left);
						black_handed_left.start();
						left_gesture_icon.clearAnimation();
						left_gesture_icon.setAnimation(empty_handed_right);
						empty_handed_right.start();
					}
				}, 300);
			}

		}
	};
	/**
	 * Registered with CommonObservable in onCreate and wraps animStartRunnable; the
	 * AnimStartObserver notifications from the end listeners are aimed at it.
	 */
	private CommonObserver.AnimStartObserver animStartObserver = new CommonObserver.AnimStartObserver(
			animStartRunnable);
	/**
	 * Mirror of animStartRunnable for the return half: black_handed_left and empty_handed_right
	 * must both end before the hands go back. The middle icon is then hidden and the first-half
	 * animations restart, which closes the loop.
	 */
	private Runnable animGoBackRunnable = new Runnable() {// 动画运行的线程

		@Override
		public void run() {
			if (!isFinishing() && liftAnimGoBack && rightAnimGoBack) {
				liftAnimGoBack = false;
				rightAnimGoBack = false;
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						middle_icon.setVisibility(View.GONE);
						right_gesture_icon.clearAnimation();
						right_gesture_icon.setAnimation(black_handed_right);
						black_handed_right.start();
						left_gesture_icon.clearAnimation();
						left_gesture_icon.setAnimation(empty_handed_left);
						empty_handed_left.start();
					}
				}, 300);
			}

		}
	};

	private CommonObserver.AnimGoBackObserver animGoBackObserver = new CommonObserver.AnimGoBackObserver(
			animGoBackRunnable);

	/**
	 * Receives the outcome of getLocinfo's background wait on the UI thread. what 0 shows the
	 * location-error panel. what 1 shows the bump panel, copies coordinates and address into the
	 * fields each bump event is sent with, and starts polling after 1000 ms with a 300 ms period.
	 */
	private Handler LocHandler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				if (msg.what == 0) {
					error_location_layout.setVisibility(View.VISIBLE);
					bump_layout.setVisibility(View.GONE);
				} else if (msg.what == 1) {
					error_location_layout.setVisibility(View.GONE);
					bump_layout.setVisibility(View.VISIBLE);
					_latitude = myLoc.getLoc().getLatitude();
					_longtitude = myLoc.getLoc().getLongitude();
					_Address = myLoc.getInfo();
					getSchedule(1000, 300);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.bump_start_activity);
		PushAgent.getInstance(this).onAppStart();
		// Both observers are added here, so the animation listeners set up just below can reach
		// them from the first cycle.
		CommonObservable.getInstance().addObserver(animStartObserver);
		CommonObservable.getInstance().addObserver(animGoBackObserver);
		initView();
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		mp = MediaPlayer.create(getApplicationContext(), R.raw.office);
		sceneId = UUIDGenerator.getUUID();
		// Must run after initView, because a missing gyroscope leads to a dialog whose confirm
		// button shows collision_but_layout.
		initInductor();
		setRightGesture();
		setLeftGesture();
		setCollisionBtnState();

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("碰一碰");
		MobclickAgent.onResume(this);
		if (gyroSensor != null) {
			sensorManager.registerListener(sensoreventlistener, gyroSensor,
					SensorManager.SENSOR_DELAY_NORMAL);
		}
		// Location is switched on each time the screen resumes and switched off in onPause;
		// getLocinfo then waits for a fix again, and getSchedule replaces any earlier timer.
		Loc.sendLocControlMessage(true);
		getLocinfo();
	}

	/**
	 * 获取定位成功的信息
	 */
	private void getLocinfo() {
		// Waits off the UI thread by checking Loc.IsLocExist once a second. After the tenth failed
		// check the loop gives up, so the wait is at most about nine seconds of sleep. Either way
		// it reads Loc.getLoc() and reports to LocHandler.
		new Thread(new Runnable() {
			@Override
			public void run() {
				int count = 0;
				for (; ;) {
					boolean isExist = Loc.IsLocExist();
					if (isExist || ++count > 9) {
						break;
					}
					SystemClock.sleep(1000);
				}
				myLoc = Loc.getLoc();
				if (myLoc != null && myLoc.getLoc() != null) {
					LocHandler.sendEmptyMessage(1);
				} else {
					LocHandler.sendEmptyMessage(0);
				}
			}
		}).start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("碰一碰");
		MobclickAgent.onPause(this);
		// Stopping the sensor and the poll timer here means no readings are recorded and no
		// requests are sent while the screen is hidden.
		removeSensorManager();
		cancelCollisionDetection();
		Loc.sendLocControlMessage(false);
	}

	private void initView() {
		getTitleLayout().setVisibility(View.GONE);
		right_gesture_icon = (ImageView) findViewById(R.id.right_gesture_icon);
		left_gesture_icon = (ImageView) findViewById(R.id.left_gesture_icon);
		middle_icon = (ImageView) findViewById(R.id.middle_icon);
		collision_but_layout = (RelativeLayout) findViewById(R.id.collision_but_layout);
		title_right_icon = (ImageView) findViewById(R.id.title_right_icon);
		collisio_course_but = (TextView) findViewById(R.id.collisio_course_but);
		bump_layout = (RelativeLayout) findViewById(R.id.bump_layout);
		error_location_tv = (TextView) findViewById(R.id.error_location_tv);
		error_location_layout = (LinearLayout) findViewById(R.id.error_location_layout);
		title_right_icon.setOnClickListener(this);
		collisio_course_but.setOnClickListener(this);
		error_location_tv.setOnClickListener(this);
		// Hidden at start; setCollisionBtnState shows it five seconds later, or sooner if the
		// no-gyroscope dialog is confirmed.
		collision_but_layout.setVisibility(View.GONE);
	}

	/**
	 * 创建提示"您的设备不支持“碰一碰”功能！请“试一试同时点我”吧"的对话框
	 */
	private void supportBumpDialog() {
		// Built at most once and kept, so repeated calls reuse the same dialog.
		if (_hintDialog == null) {
			_hintDialog = DialogUtil
					.createHintOperateDialog(this, "",
							"您的设备不支持“碰一碰”功能！请“试一试同时点我”吧", "", "确定",
							backCallListener);
			_hintDialog.setCanceledOnTouchOutside(false);
		}
	}

	/**
	 * Loads the right hand's two animations and starts the cycle with black_handed_right. Each
	 * animation's end listener keeps the final frame and raises its flag for the matching
	 * observer.
	 */
	private void setRightGesture() {
		black_handed_right = AnimationUtils.loadAnimation(this,
				R.anim.black_handed_right);
		black_handed_left = AnimationUtils.loadAnimation(this,
				R.anim.black_handed_left);
		right_gesture_icon.clearAnimation();
		right_gesture_icon.setAnimation(black_handed_right);
		black_handed_right.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				black_handed_right.setFillAfter(true);// 停在动画结束时
				liftAnimStart = true;
				CommonObservable.getInstance().notifyObservers(
						CommonObserver.AnimStartObserver.class);
			}
		});
		black_handed_left.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				black_handed_left.setFillAfter(true);// 停在动画结束时
				// The middle icon appears at the end of black_handed_left, and animGoBackRunnable
				// hides it again.
				middle_icon.setVisibility(View.VISIBLE);
				liftAnimGoBack = true;
				CommonObservable.getInstance().notifyObservers(
						CommonObserver.AnimGoBackObserver.class);
			}
		});
	}

	/**
	 * Left-hand counterpart of setRightGesture: empty_handed_left opens the cycle and
	 * empty_handed_right closes it, each reporting through the same flags and observers.
	 */
	private void setLeftGesture() {
		empty_handed_left = AnimationUtils.loadAnimation(this,
				R.anim.empty_handed_left);
		empty_handed_right = AnimationUtils.loadAnimation(this,
				R.anim.empty_handed_right);
		left_gesture_icon.clearAnimation();
		left_gesture_icon.setAnimation(empty_handed_left);
		empty_handed_left.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				empty_handed_left.setFillAfter(true);// 停在动画结束时
				rightAnimStart = true;
				CommonObservable.getInstance().notifyObservers(
						CommonObserver.AnimStartObserver.class);
			}
		});
		empty_handed_right.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				empty_handed_right.setFillAfter(true);// 停在动画结束时
				rightAnimGoBack = true;
				CommonObservable.getInstance().notifyObservers(
						CommonObserver.AnimGoBackObserver.class);
			}
		});
	}

	/**
	 * 初始化陀螺仪
	 */
	private void initInductor() {
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		gyroSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
		// Without a gyroscope, nothing is registered and only the manual button can record bumps;
		// the dialog directs the user to it.
		if (gyroSensor == null) {
			supportBumpDialog();
			if (!isFinishing()) {
				_hintDialog.show();
			}
		} else {
			sensorManager.registerListener(sensoreventlistener, gyroSensor,
					SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

	/**
	 * 5秒后碰撞按钮激活
	 */
	private void setCollisionBtnState() {
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				collision_but_layout.setVisibility(View.VISIBLE);
			}
		}, 5000);
	}

	@Override
	public void finish() {
		// Set on every route through finish, including the user closing the screen and the jump
		// after a bump result.
		YpSettings.isBumpOnClick = true;
		super.finish();
	}

	@Override
	protected void onDestroy() {
		// Dropping pending sensor messages and poll messages keeps handleMessage from touching
		// views or starting requests after the activity is destroyed.
		if (sensorHandler != null) {
			// Remove all pending posts of callbacks and sent message whose
			// obj is token
			sensorHandler.removeCallbacksAndMessages(null);
		}
		if (bumphandler != null) {
			bumphandler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
		removeAnimation();
		removeSensorManager();
		cancelCollisionDetection();
	}

	/**
	 * 取消动画
	 */
	private void removeAnimation() {

		black_handed_right.cancel();
		black_handed_left.cancel();
		right_gesture_icon.clearAnimation();

		empty_handed_left.cancel();
		empty_handed_right.cancel();
		left_gesture_icon.clearAnimation();
	}

	/**
	 * 取消陀螺仪
	 */
	private void removeSensorManager() {
		// The media player is stopped only when a gyroscope was found, since this whole block
		// depends on that check.
		if (sensorManager != null && gyroSensor != null) {
			sensorManager.unregisterListener(sensoreventlistener, gyroSensor);
			if (mp != null) {
				mp.stop();
			}

		}
	}

	private BackCallListener backCallListener = new BackCallListener() {

		@Override
		public void onEnsure(View view, Object... obj) {

			if (!isFinishing()) {
				_hintDialog.dismiss();
			}

			// Confirming the no-gyroscope dialog shows the manual bump button at once instead of
			// after the five-second delay.
			collision_but_layout.setVisibility(View.VISIBLE);
		}

		@Override
		public void onCancel(View view, Object... obj) {
			if (!isFinishing()) {
				_hintDialog.dismiss();
			}
		}
	};

	/************************* 上传数据 start ****************************************************/
	/**
	 * 陀螺仪监听器
	 */
	private SensorEventListener sensoreventlistener = new SensorEventListener() {

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

		@Override
		public void onSensorChanged(SensorEvent event) {
			// The event's value array is passed in the message as is; index 0, 1 and 2 are read as
			// the x, y and z rates in sensorHandler.
			float[] valuse = event.values;
			Message message = new Message();
			message.obj = valuse;
			message.what = 1;
			sensorHandler.sendMessage(message);
		}
	};
	/**
	 * One SensorUtils instance per axis, so each axis keeps its own history between readings.
	 */
	private SensorUtils sensor_x = new SensorUtils(BumpStartActivity.this);
	private SensorUtils sensor_y = new SensorUtils(BumpStartActivity.this);
	private SensorUtils sensor_z = new SensorUtils(BumpStartActivity.this);

	private Handler sensorHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case CHANGE:
				float[] valuse = (float[]) msg.obj;
				boolean stats_x = sensor_x.getGyroscopData((double) valuse[0]);
				boolean stats_y = sensor_y.getGyroscopData((double) valuse[1]);
				boolean stats_z = sensor_z.getGyroscopData((double) valuse[2]);
				// A true result from any one axis counts as a bump. It records one timestamp and
				// calls setArrayList on all three instances, not only on the axis that fired.
				if (stats_x || stats_y || stats_z) {
					setListLongTime(timeT);
					sensor_x.setArrayList();
					sensor_y.setArrayList();
					sensor_z.setArrayList();
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	/**
	 * Bump timestamps in the order they were recorded; isPostUUID marks the first one not yet
	 * sent.
	 */
	private List<Long> Time_Bump = new ArrayList<Long>();

	/**
	 * 添加当前碰撞时间
	 *
	 * @param timeT2
	 */
	private void setListLongTime(long timeT2) {
		// Shifts the local time onto the server's clock. For example, local 1300 with timeT 4000
		// stores 5300; while timeT is still 0 the local time is stored unchanged.
		long nacurrenT = TimeUtil.getCurrentNanosecondTime() + timeT2;
		Time_Bump.add(nacurrenT);
	}

	/**
	 * Index into Time_Bump of the next timestamp to send. It only moves forward, so with three
	 * bumps queued it takes three polls to send them all.
	 */
	private int isPostUUID = 0;
	/**
	 * Allows only one poll in flight: cleared just before a request is enqueued and set again by
	 * the success or failure callback. If neither callback runs, the timer keeps ticking but no
	 * further request is sent.
	 */
	private boolean isPostExecute = true;
	/**
	 * 网络请求的发出时间
	 */
	public long hundredNanosecondTime_1 = 0;
	/**
	 * 网络请求的返回时间
	 */
	public long hundredNanosecondTime_2 = 0;
	/**
	 * 访问服务器单程所用时间
	 */
	public long visitServerOneWayTime = 0;
	/**
	 * 记录的最短单程时间
	 */
	public long localtime = 0;

	/**
	 * 建立定时器，并开始运行定时器
	 *
	 * @param start
	 * @param perio
	 */
	public void getSchedule(long start, long perio) {
		// Any earlier timer is cancelled first so only one timer feeds bumphandler. A cancelled
		// Timer cannot be scheduled again, which is why cancelCollisionDetection nulls both fields
		// and a new one is built here.
		cancelCollisionDetection();
		// 建立定时器
		if (timer == null) {
			timer = new Timer(true);
		}
		if (timerTask == null) {
			// Runs on the Timer's own thread, so it only posts a message and leaves the request to
			// bumphandler on the UI thread.
			timerTask = new TimerTask() {

				@Override
				public void run() {
					Message msg = new Message();
					msg.what = 1;
					bumphandler.sendMessage(msg);
				}
			};
		}
		timer.schedule(timerTask, start, perio);
	}

	/**
	 * 取消定时器
	 */
	public void cancelCollisionDetection() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
	}

	private Handler bumphandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				if (isPostExecute) {
					// Every tick sends the scene id. The bump event stays null unless an unsent
					// timestamp exists, so most requests are plain polls.
					BumpPollBean bumpPollBean = new BumpPollBean();
					bumpPollBean.setSceneId(sceneId);
					bumpPollBean.setBumpEvent(null);
					if (Time_Bump.size() > isPostUUID) {
						BumpPollBean.BumpEvent b_Event = new BumpPollBean.BumpEvent();
						b_Event.setTimestamp(Time_Bump.get(isPostUUID));
						b_Event.set_latitude(_latitude);
						b_Event.set_longtitude(_longtitude);
						b_Event.set_Address(_Address);
						bumpPollBean.setBumpEvent(b_Event);
						isPostUUID++;
					}
					BumpPollService pollService = new BumpPollService(
							BumpStartActivity.this);
					pollService.parameter(bumpPollBean);
					pollService.callBack(
							new OnCallBackSuccessListener() {

								@Override
								public void onSuccess(RespBean respBean) {
									super.onSuccess(respBean);
									BumpPollRespBean pollRespBean = (BumpPollRespBean) respBean;
									BumpPoll bumpPoll = pollRespBean.getResp();
									isPostExecute = true;
									hundredNanosecondTime_2 = TimeUtil
											.getCurrentNanosecondTime();
									// Half the round trip is taken as the one-way delay; for
									// example, a send at 1000 and a return at 1200 give 100.
									visitServerOneWayTime = (hundredNanosecondTime_2 - hundredNanosecondTime_1) / 2;
									if (bumpPoll != null) {
										// Server timestamp minus the one-way delay estimates
										// server time at the moment of sending. Continuing the
										// example, 5100 − 100 gives 5000, and timeT becomes 5000 −
										// 1000 = 4000.
										timeDifference = bumpPoll
												.getTimestamp()
												- visitServerOneWayTime;
										// localtime is zeroed before every request, so on a
										// response this branch records the new offset. The else
										// branch keeps the smaller one-way delay when a value is
										// already present.
										if (localtime == 0) {
											localtime = visitServerOneWayTime;
											timeT = timeDifference
													- hundredNanosecondTime_1;
										} else {
											if (visitServerOneWayTime < localtime) {
												localtime = visitServerOneWayTime;
												timeT = timeDifference
														- hundredNanosecondTime_1;
											}
										}
										// A null bump result just reopens the gate, so the next
										// tick polls again.
										if (bumpPoll.getBumpResult() == null) {
											isPostExecute = true;
										} else {
											// Polling stops before the jump so no further request
											// goes out for this scene; the BumpPoll is passed
											// under the "BumpPoll" key.
											cancelCollisionDetection();
											vibrator.vibrate(500);
											Bundle bundle = new Bundle();
											bundle.putSerializable("BumpPoll",
													bumpPoll);
											ActivityUtil.jump(
													BumpStartActivity.this,
													BumpWinActivity.class,
													bundle,
													0, 100);
											BumpStartActivity.this.finish();
										}
									}
								}
							}, new OnCallBackFailListener() {

								@Override
								public void onFail(RespBean respBean) {
									super.onFail(respBean);
									isPostExecute = true;
								}
							});
					// The timing fields are reset and the send time is taken right before enqueue,
					// so the round trip measured in onSuccess covers only this request.
					hundredNanosecondTime_1 = 0;
					hundredNanosecondTime_2 = 0;
					visitServerOneWayTime = 0;
					localtime = 0;
					isPostExecute = false;
					hundredNanosecondTime_1 = TimeUtil
							.getCurrentNanosecondTime();
					pollService.enqueue();
				}

			}
		}

	};

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.title_right_icon:
				finish();
				break;
			case R.id.collisio_course_but:
				// A tap is recorded exactly like a gyroscope bump and is sent by a later poll.
				setListLongTime(timeT);
				break;
			case R.id.error_location_tv:
				// Tries the location-source settings screen first and falls back to the general
				// settings screen if starting it throws, for example when no activity handles that
				// action.
				try {
					Intent intent = new Intent(
							Settings.ACTION_LOCATION_SOURCE_SETTINGS);
					startActivity(intent);
				} catch (Exception e) {
					Intent intent = new Intent(Settings.ACTION_SETTINGS);
					startActivity(intent);
				}
				break;
		}

	}

	/*************************
	 * 上传数据 end
	 *****************************************************/

}
