/*
 * Shows a user's appointments in a pull-to-refresh RecyclerView, in one of two modes picked by the
 * "USER_APPOINT" extra: 1 lists history, any other value lists the user's own appointments and
 * offers publish and history buttons. On start, a loading layout with a spinning image is shown
 * while getOnRefresh fetches the first page. A successful response fills the adapter and stores
 * nextQuery, which getOnLoadMore later sends to append further pages. The isOnRefresh and
 * isOnLoadMore flags let only one request of each kind run at a time. The publish button first
 * checks the logged-in user's dating requirements, then opens either a hint dialog or the publish
 * type selector.
 */
package cn.prisatro.yopper.activity.usercenter;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.prisatro.yopper.MainFrameActivity;
import cn.prisatro.yopper.R;
import cn.prisatro.yopper.Service.Http.Appointments.AppointmentsBean;
import cn.prisatro.yopper.Service.Http.Appointments.AppointmentsData;
import cn.prisatro.yopper.Service.Http.Appointments.AppointmentsResp;
import cn.prisatro.yopper.Service.Http.Appointments.AppointmentsRespBean;
import cn.prisatro.yopper.Service.Http.Appointments.AppointmentsService;
import cn.prisatro.yopper.Service.Http.AppointmentsMore.AppointmentsMoreBean;
import cn.prisatro.yopper.Service.Http.AppointmentsMore.AppointmentsMoreService;
import cn.prisatro.yopper.Service.Http.DatingRequirment.DatingRequirmentBean;
import cn.prisatro.yopper.Service.Http.DatingRequirment.DatingRequirmentRespBean;
import cn.prisatro.yopper.Service.Http.DatingRequirment.DatingRequirmentService;
import cn.prisatro.yopper.Service.Http.OnCallBackFailListener;
import cn.prisatro.yopper.Service.Http.OnCallBackSuccessListener;
import cn.prisatro.yopper.Service.Http.RespBean;
import cn.prisatro.yopper.YPApplication;
import cn.prisatro.yopper.activity.appointment.AppointPublishTypeSelectActivity;
import cn.prisatro.yopper.activity.appointment.AppointmentDetailActivity;
import cn.prisatro.yopper.adapter.UserAppointAdapter;
import cn.prisatro.yopper.data.DatingRequirementListDto;
import cn.prisatro.yopper.data.DatingRequirment;
import cn.prisatro.yopper.utils.ActivityUtil;
import cn.prisatro.yopper.utils.BackCallListener;
import cn.prisatro.yopper.utils.DialogUtil;
import cn.prisatro.yopper.utils.ViewsUtils;
import cn.prisatro.zxb.xrefreshview.CustomHeaderAnim;
import cn.prisatro.zxb.xrefreshview.XRefreshView;

import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.List;

/**
 * 约会列表 --用户中心
 *
 */
public class UserAppointListActivity extends MainFrameActivity implements UserAppointAdapter.OnItemClickLitener, MainFrameActivity.OnAppointPublishBackListener {

	private RecyclerView user_appoint_recyclerview;
	/**
	 * Holds the rows on screen; the click callbacks index into its getDatas() by adapter position.
	 */
	private UserAppointAdapter mAdapter;
	
	
	private XRefreshView user_appoint_xrefreshview;

	/**
	 * 数据核心处理
	 */

	private int location = 0;
	/**
	 * Start offset (location) and row count for the first page; pull-to-refresh resets them to 0
	 * and 20, and later pages come from nextQuery instead.
	 */
	private int number = 20;
	/**
	 * Continuation query from the latest response; when it is empty, getOnLoadMore only clears its
	 * flag and sends nothing.
	 */
	private String nextQuery;
	/**
	 * Set when a request is queued and cleared in its callbacks, so repeated pulls while one
	 * request is pending send nothing new.
	 */
	private boolean isOnRefresh = false;
	private boolean isOnLoadMore = false;
	private ImageView error_to_load_img;
	/**
	 * The loading layout, the empty hint and user_appoint_layout are switched so that just one of
	 * them is visible at a time.
	 */
	private LinearLayout error_to_load_layout;
	private LinearLayout no_appoint_list_hint_layout;

	private TextView error_no_apoint_next_text_view;
	private LinearLayout user_appoint_layout;

	/**
	 * 1 约会历史，其他 我的约会
	 */
	private int USER_APPOINT_TAG = 0;

	/**
	 * The page name is chosen by mode and must match the name onPause passes to onPageEnd so the
	 * analytics start and end calls pair up.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (USER_APPOINT_TAG==1) {
			MobclickAgent.onPageStart("约会历史");			
		}else{
			MobclickAgent.onPageStart("我的约会");
		}
		
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		if (USER_APPOINT_TAG==1) {
			MobclickAgent.onPageEnd("约会历史");			
		}else{
			MobclickAgent.onPageEnd("我的约会");
		}
		MobclickAgent.onPause(this);
	}

	/**
	 * Order matters: the mode is read before initView, which sets the title and buttons from it,
	 * and initView assigns the views that setXrefreshListener, the visibility calls and
	 * initRotateAnimation use.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.user_appoint_list_activity);
		// userId is the user whose list is shown; it is passed to every first-page request and on
		// to the history screen.
		USER_APPOINT_TAG = getIntent().getExtras().getInt("USER_APPOINT");
		userId = getIntent().getExtras().getInt("userId");
		
		// Publish results come back through onAppointPublishBackListener.
		setOnAppointPublishBackListener(this);
		
		// 友盟推送，设置后，才能接受到服务器发送的消息。
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.onAppStart();
		initView();
		setXrefreshListener();

		// Starts in the loading state, with the list and empty hint hidden, until the first
		// response switches layouts.
		user_appoint_layout.setVisibility(View.GONE);
		no_appoint_list_hint_layout.setVisibility(View.GONE);
		error_to_load_layout.setVisibility(View.VISIBLE);
		initRotateAnimation();
		// true requests history, false the user's own appointments.
		if (USER_APPOINT_TAG==1) {
			getOnRefresh(location ,number, true,userId);
		}else{
			getOnRefresh(location ,number, false,userId);
		}
	}

	/**
	 * In history mode the history button and the publish option are hidden, so that screen cannot
	 * open another history screen or publish.
	 */
	private void initView() {
		error_no_apoint_next_text_view=(TextView) findViewById(R.id.error_no_apoint_next_text_view);
		user_appoint_view=(Button) findViewById(R.id.user_appoint_view);
		if (USER_APPOINT_TAG==1) {
			getTvTitle().setText("约会历史");
			error_no_apoint_next_text_view.setVisibility(View.GONE);
			user_appoint_view.setVisibility(View.GONE);
			getBtnOption().setVisibility(View.GONE);
			gettvOption().setVisibility(View.GONE);
		}else{
			getTvTitle().setText("我的约会");
			error_no_apoint_next_text_view.setVisibility(View.VISIBLE);
			user_appoint_view.setVisibility(View.VISIBLE);
			getBtnOption().setVisibility(View.VISIBLE);
			getBtnOption().setImageResource(R.drawable.appoint_publish_icon);
			gettvOption().setVisibility(View.GONE);
		}
		
		getOptionLayout().setVisibility(View.VISIBLE);
		getBtnGoBack().setVisibility(View.VISIBLE);
		
		no_appoint_list_hint_layout = (LinearLayout) findViewById(R.id.no_appoint_list_hint_layout);
		error_to_load_layout = (LinearLayout) findViewById(R.id.error_to_load_layout);
		error_to_load_img = (ImageView) findViewById(R.id.error_to_load_img);
		user_appoint_layout = (LinearLayout) findViewById(R.id.user_appoint_layout);
		user_appoint_xrefreshview = (XRefreshView) findViewById(R.id.user_appoint_xrefreshview);
		user_appoint_recyclerview = (RecyclerView) findViewById(R.id.user_appoint_recyclerview);
		
		user_appoint_recyclerview.setLayoutManager(new LinearLayoutManager(this));
		user_appoint_recyclerview.setItemAnimator(new DefaultItemAnimator());
		mAdapter = new UserAppointAdapter(this);
		user_appoint_recyclerview.setAdapter(mAdapter);
		mAdapter.setOnItemClickLitener(this);
		
		
		getGoBackLayout().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Ignores repeat taps within 500 ms.
				ViewsUtils.preventViewMultipleClick(arg0, 500);
				finish();
			}
		});
		
		getOptionLayout().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ViewsUtils.preventViewMultipleClick(arg0, 500);

			// Publishing is not opened directly; the requirement check decides whether the type
			// selector may open.
			isCan_publish_dating(); // 是否可以发布EP
			}
		});
		user_appoint_view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ViewsUtils.preventViewMultipleClick(v, 500);

				Bundle bundle=new Bundle();
				bundle.putInt("USER_APPOINT", 1);
				bundle.putInt("userId", userId);
				// Reopens this same activity with USER_APPOINT set to 1 and the same userId, which
				// gives the history view.
				ActivityUtil.jump(UserAppointListActivity.this, UserAppointListActivity.class, bundle,0, 100);
			}
		});
	}

	/**
	 * 不能发布约会提示框的按钮回调
	 * */
	private BackCallListener canNotPublishDatingDialogbackCallListener = new BackCallListener() {
		// Dismisses the hint only if the activity is still alive, then opens the logged-in user's
		// profile so the missing requirements can be filled in.
		@Override
		public void onEnsure(View v, Object... params) {
			if (!UserAppointListActivity.this.isFinishing()) {
				canNotPublishDatingDialog.dismiss();
			}
			Bundle bundle=new Bundle();
			bundle.putInt("userId",YPApplication.loginUser.getUserId());
			ActivityUtil.jump(UserAppointListActivity.this, UserInfoActivity.class,
					bundle, 0, 100);
			
		}
		
		@Override
		public void onCancel(View v, Object... params) {
			if (!UserAppointListActivity.this.isFinishing()) {
				canNotPublishDatingDialog.dismiss();
			}

		}
	};
	/** 不能发布提示的Dialog */
	private Dialog canNotPublishDatingDialog;
	/** 进度Dialog */
	private Dialog loadingDiaog;
	private Button user_appoint_view;
	private int userId;

	/**
	 * 判断用户是否可发布EP 完善了，就跳转发布界面 没有，就弹出提示对话框，不能跳转
	 */
	private void isCan_publish_dating() {
		loadingDiaog = DialogUtil.LoadingDialog(this, null);
		if (!isFinishing()) {
			loadingDiaog.show();
		}
		DatingRequirmentBean mDatingRequirmentBean = new DatingRequirmentBean();
		mDatingRequirmentBean.setUserId(YPApplication.loginUser.getUserId());
		DatingRequirmentService mService = new DatingRequirmentService(
				UserAppointListActivity.this);
		mService.parameter(mDatingRequirmentBean);
		mService.callBack(new OnCallBackSuccessListener() {
			@Override
			public void onSuccess(RespBean respBean) {
				super.onSuccess(respBean);
				loadingDiaog.dismiss();

				DatingRequirmentRespBean datingRequirmentRespBean = (DatingRequirmentRespBean) respBean;
				DatingRequirementListDto dto = datingRequirmentRespBean.getResp();

				// The loop stops at the first requirement whose isReady is false. Example: [ready,
				// not ready] shows the hint dialog with the full list. An empty list finds nothing
				// unready and goes straight to the type selector.
				if (dto.getRequirements() != null
						&& dto.getRequirements().size() >= 0) {

					boolean haveNotIsReady = false;

					for (int i = 0; i < dto.getRequirements().size(); i++) {
						DatingRequirment datingRequirment = dto.getRequirements().get(i);
						if (!datingRequirment.isReady()) {
							haveNotIsReady = true;
							break;
						}

					}
					if (haveNotIsReady) {
						canNotPublishDatingDialog = DialogUtil
								.createNotCanPublishDatingHintDialog(
										UserAppointListActivity.this,
										dto.getRequirements(),
										canNotPublishDatingDialogbackCallListener);
						canNotPublishDatingDialog.show();
					} else {
						// 显示选择约会类型的activity
						Bundle mBundle = new Bundle();
						// Tells the type selector which page launched it.
						mBundle.putString("from_page", "UserAppointListActivity");
						ActivityUtil.jump(UserAppointListActivity.this,
								AppointPublishTypeSelectActivity.class, mBundle, 0, 100);
					}
				}
			}
		}, new OnCallBackFailListener() {
			@Override
			public void onFail(RespBean respBean) {
				super.onFail(respBean);
				loadingDiaog.dismiss();
				String msg = respBean.getMsg();
				// An empty server message gets the generic network toast; otherwise the server
				// text is shown.
				if (TextUtils.isEmpty(msg)) {
					DialogUtil.showDisCoverNetToast(UserAppointListActivity.this);
				} else {
					DialogUtil.showDisCoverNetToast(UserAppointListActivity.this,
							msg);
				}
			}
		});
		mService.enqueue();
	}

	private void setXrefreshListener() {
		// Load-more runs silently and starts on its own when the list reaches its end.
		user_appoint_xrefreshview.setSlienceLoadMore();

		user_appoint_xrefreshview.setAutoLoadMore(true);
		user_appoint_xrefreshview.setPinnedTime(1000);
		user_appoint_xrefreshview.setMoveForHorizontal(true);
		user_appoint_xrefreshview.setCustomHeaderView(new CustomHeaderAnim(
				this));
		user_appoint_xrefreshview
				.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
					@Override
					public void onRefresh() {
						// The refresh runs 1.5 s after the pull. If a refresh is already pending,
						// the tick only stops the header. stopRefresh is called once the request
						// is queued, not when it returns.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								if (!isOnRefresh) {
									isOnRefresh = true;
									// A pull always reloads from offset 0 with 20 rows, replacing
									// the list rather than appending.
									location = 0;
									number = 20;
									if (USER_APPOINT_TAG==1) {
										getOnRefresh(location ,number, true,userId);
									}else{
										getOnRefresh(location ,number, false,userId);
									}
								}
								user_appoint_xrefreshview.stopRefresh();
							}
						}, 1500);
					}

					@Override
					public void onLoadMore(boolean isSlience) {
						super.onLoadMore(isSlience);
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								// As with refresh, a load already in flight is not repeated; the
								// footer stops once the request is queued.
								if (!isOnLoadMore) {
									isOnLoadMore = true;
									getOnLoadMore(nextQuery);
								}
								user_appoint_xrefreshview.stopLoadMore();

							}
						}, 1000);
					}
				});

		user_appoint_xrefreshview
				.setOnAbsListViewScrollListener(new AbsListView.OnScrollListener() {

					@Override
					public void onScrollStateChanged(AbsListView view,
							int scrollState) {

					}

					@Override
					public void onScroll(AbsListView view,
							int firstVisibleItem, int visibleItemCount,
							int totalItemCount) {

					}
				});
	}

	/**
	 * Builds the paged request and queues it. On success the adapter data is replaced, not
	 * appended. isOnRefresh is cleared in both callbacks, so a new pull can fire once this one
	 * returns.
	 */
	private void getOnRefresh(int start ,int rows,boolean isHistory,int userId) {

		AppointmentsBean appointmentsBean = new AppointmentsBean();
		appointmentsBean.setUserId(userId);
		appointmentsBean.setStart(start);
		appointmentsBean.setIsHistory(isHistory);
		appointmentsBean.setRows(rows);

		AppointmentsService dataService = new AppointmentsService(
				UserAppointListActivity.this);
		dataService.parameter(appointmentsBean);
		dataService.callBack(new OnCallBackSuccessListener() {
			@Override
			public void onSuccess(RespBean respBean) {
				super.onSuccess(respBean);

				AppointmentsRespBean appointmentsRespBean = (AppointmentsRespBean) respBean;

				AppointmentsResp appointmentsResp = appointmentsRespBean
						.getResp();
				if (appointmentsResp != null) {
					LogUtils.e("--appointmentsResp--");
					// nextQuery is stored even when the returned list is empty, so load-more
					// follows the latest response.
					nextQuery = appointmentsResp.getNextQuery();
					if (appointmentsResp.getList() != null
							&& appointmentsResp.getList().size() > 0) {
						LogUtils.e("--appointmentsResp--"
								+ appointmentsResp.getList().size());
					

					
						mAdapter.setData(appointmentsResp.getList());
						mAdapter.notifyDataSetChanged();	
						user_appoint_layout.setVisibility(View.VISIBLE);
						no_appoint_list_hint_layout.setVisibility(View.GONE);
						error_to_load_layout.setVisibility(View.GONE);
					} else {
						LogUtils.e("--appointmentsResp--"
								+ appointmentsResp.getList());
						
						// An empty first page keeps any rows already in the adapter on screen;
						// only an empty adapter switches to the no-appointments hint.
						List<AppointmentsData> list =mAdapter.getDatas();
				
						if (list!=null&&list.size()>0) {
							
						}else{
							user_appoint_layout.setVisibility(View.GONE);
							no_appoint_list_hint_layout.setVisibility(View.VISIBLE);
							error_to_load_layout.setVisibility(View.GONE);
						}
						
					}
				}
				// The spinner is stopped on every success, including a null response, and the flag
				// is cleared last.
				removeRotateAnimation();

				isOnRefresh = false;
			}
		}, new OnCallBackFailListener() {
			@Override
			public void onFail(RespBean respBean) {
				super.onFail(respBean);
				isOnRefresh = false;
				
				// If rows are already shown, a failure only shows a toast. Otherwise the empty
				// hint, not an error view, replaces the loading layout and the spinner stops.
				List<AppointmentsData> list =mAdapter.getDatas();
				
				if (list!=null&&list.size()>0) {
					String msg = respBean.getMsg();
					if (TextUtils.isEmpty(msg)) {
						DialogUtil.showDisCoverNetToast(UserAppointListActivity.this);
					} else {
						DialogUtil.showDisCoverNetToast(UserAppointListActivity.this,
								msg);
					}
				}else{
					user_appoint_layout.setVisibility(View.GONE);
					no_appoint_list_hint_layout.setVisibility(View.VISIBLE);
					error_to_load_layout.setVisibility(View.GONE);
					removeRotateAnimation();
				}
			}
		});
		dataService.enqueue();
	}

	/**
	 * Sends nextQuery as-is to fetch the next page; an empty query means there are no more pages.
	 */
	private void getOnLoadMore(String nextQueryUrl) {
		if (TextUtils.isEmpty(nextQueryUrl)) {
			isOnLoadMore = false;
		} else {
			AppointmentsMoreBean moreBean = new AppointmentsMoreBean();
			moreBean.setNextQuery(nextQueryUrl);

			AppointmentsMoreService moreService = new AppointmentsMoreService(
					UserAppointListActivity.this);
			moreService.parameter(moreBean);
			moreService.callBack(new OnCallBackSuccessListener() {
				@Override
				public void onSuccess(RespBean respBean) {
					super.onSuccess(respBean);
					AppointmentsRespBean appointmentsRespBean = (AppointmentsRespBean) respBean;
					AppointmentsResp appointmentsResp = appointmentsRespBean
							.getResp();
					// Only a non-empty page advances nextQuery and appends rows through addData.
					if (appointmentsResp != null
							&& appointmentsResp.getList() != null
							&& appointmentsResp.getList().size() > 0) {
						nextQuery = appointmentsResp.getNextQuery();
						mAdapter.addData(appointmentsResp.getList());
						mAdapter.notifyDataSetChanged();
					}
					isOnLoadMore = false;
				}
			}, new OnCallBackFailListener() {
				@Override
				public void onFail(RespBean respBean) {
					super.onFail(respBean);
					// The flag is cleared before the toast so the next scroll to the end can try
					// again.
					isOnLoadMore = false;
					String msg = respBean.getMsg();
					if (TextUtils.isEmpty(msg)) {
						DialogUtil.showDisCoverNetToast(UserAppointListActivity.this);
					} else {
						DialogUtil.showDisCoverNetToast(UserAppointListActivity.this,
								msg);
					}
				}
			});

			moreService.enqueue();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the spinner so the animation does not outlive the activity.
		removeRotateAnimation();
	}

	private Animation mRotateAnimation;

	private void initRotateAnimation() {
		// One full turn about the image centre every 350 ms, repeated without end (repeat count
		// -1) at constant speed, until removeRotateAnimation cancels it.
		mRotateAnimation = new RotateAnimation(0, 360,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		LinearInterpolator lin = new LinearInterpolator();
		mRotateAnimation.setInterpolator(lin);
		mRotateAnimation.setRepeatCount(-1);// 设置重复次数
		mRotateAnimation.setDuration(350);
		mRotateAnimation.setRepeatMode(Animation.RESTART);
		// setAnimation attaches the animation to the image without starting it; it runs when the
		// image is drawn.
		error_to_load_img.setAnimation(mRotateAnimation);
	}

	private void removeRotateAnimation() {
		// Does nothing if initRotateAnimation has not run.
		if (mRotateAnimation != null) {
			mRotateAnimation.cancel();
			error_to_load_img.clearAnimation();
		}
	}

	/**
	 * Opens the appointment detail with the appointment id and the owner's id; position must be
	 * valid in the adapter's current list.
	 */
	@Override
	public void onItemClick(View view, int position) {
		String  appointId = mAdapter.getDatas().get(position).getId();
		int  userID = mAdapter.getDatas().get(position).getOwner().getId();
		Bundle bundle = new Bundle();
		bundle.putString("appointment_id", appointId);
		bundle.putInt("userId", userID);
		ActivityUtil.jump(this, AppointmentDetailActivity.class, bundle, 0, 100);
	}

	@Override
	public void onItemUserIconClick(View view, int position) {
		int userID = mAdapter.getDatas().get(position).getOwner().getId();
		Bundle userbundle = new Bundle();
		userbundle.putInt("userId", userID);
		ActivityUtil.jump(this, UserInfoActivity.class, userbundle, 0, 100);
	}

	/**
	 * Page 1 does nothing. Page 2 reloads the list: when the refresh view is gone, getOnRefresh
	 * runs at once with the current offset and row count; otherwise startRefresh goes through the
	 * delayed onRefresh path, which also resets paging.
	 */
	@Override
	public void onAppointPublishBackListener(int page) {
		switch (page) {
		case 1:
			break;
		case 2:
			if (user_appoint_xrefreshview.getVisibility()==View.GONE) {
				if (USER_APPOINT_TAG==1) {
					getOnRefresh(location ,number, true,userId);
				}else{
					getOnRefresh(location ,number, false,userId);
				}
			}else{
				user_appoint_xrefreshview.startRefresh();
			}
			break;
		}
	}	
	
	
	
}
