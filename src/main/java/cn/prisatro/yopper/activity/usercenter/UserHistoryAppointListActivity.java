/*
 * Shows the logged-in user's past appointments as a paged list with pull-to-refresh and automatic
 * load-more. onCreate reads the user id, builds the views through initComponent and requests the
 * first page. Every request goes through getDatingList, whose callback either replaces the adapter
 * data (offset 0) or appends to it, and switches between the list and an empty-state hint. The
 * fields location, total and number are the shared paging state: the refresh, load-more and reload
 * handlers reset or read them before calling getDatingList. Tapping a row opens the appointment
 * detail screen, and tapping its user icon opens a profile screen.
 */
package cn.prisatro.yopper.activity.usercenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.prisatro.yopper.MainFrameActivity;
import cn.prisatro.yopper.R;
import cn.prisatro.yopper.Service.Http.DatingData.DatingDataBean;
import cn.prisatro.yopper.Service.Http.DatingData.DatingDataRespBean;
import cn.prisatro.yopper.Service.Http.DatingData.DatingDataService;
import cn.prisatro.yopper.Service.Http.OnCallBackSuccessListener;
import cn.prisatro.yopper.Service.Http.RespBean;
import cn.prisatro.yopper.YPApplication;
import cn.prisatro.yopper.activity.appointment.AppointmentDetailActivity;
import cn.prisatro.yopper.adapter.UserAppointAdapter;
import cn.prisatro.yopper.data.UserAppointDto;
import cn.prisatro.yopper.data.UserAppointListDto;
import cn.prisatro.yopper.utils.ActivityUtil;
import cn.prisatro.yopper.utils.ViewsUtils;
import cn.prisatro.zxb.xrefreshview.CustomHeaderAnim;
import cn.prisatro.zxb.xrefreshview.XRefreshView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.List;

/**
 * @ClassName: UserHistoryAppointListActivity
 * @Description: 个人历史约会列表
 * 
 */
public class UserHistoryAppointListActivity extends MainFrameActivity implements UserAppointAdapter.OnItemClickLitener {

	private LayoutInflater mInflater;
	private View contextView;
	private LinearLayout no_appoint_hint_layout;
	private XRefreshView user_appoint_xrefreshview;
	private RelativeLayout no_net_layout;
	private TextView data_reload_tv;
	private View user_appoint_view;
	/**
	 * Offset sent as start for the next page; set to the first page's row count after a fresh load
	 * and raised by number after each appended page.
	 */
	private int location = 0;
	/**
	 * Total row count reported by the server; load-more only fetches while location is below it,
	 * and it stays 0 until a non-empty page arrives.
	 */
	private int total = 0;
	/**
	 * Rows requested per page; the refresh handler sets it back to 20.
	 */
	private int number = 20;
	private int userId;
	/**
	 * Rows of the most recently received page only, not the full list held by the adapter.
	 */
	private List<UserAppointDto> list;
	private RecyclerView user_appoint_recyclerview;
	private UserAppointAdapter mAdapter;

	@Override
	protected void onResume() {
		super.onResume();
		// Analytics page tracking; the page started here is ended under the same name in onPause.
		MobclickAgent.onPageStart("历史约会");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("历史约会");
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PushAgent.getInstance(this).onAppStart();
		// Read once here; every later request from this screen uses this id.
		userId = YPApplication.loginUser.getUserId();
		initComponent();
		// First page: offset 0, 20 rows.
		getDatingList(location, number);
	}

	@Override
	public void onRestart() {

		super.onRestart();
	}

	private void initComponent() {
		getTvTitle().setText("历史约会");
		getBtnGoBack().setVisibility(View.VISIBLE);
		getOptionLayout().setVisibility(View.INVISIBLE);
		getGoBackLayout().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ViewsUtils.preventViewMultipleClick(arg0, 500);
				finish();
			}
		});

		mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so the layout parameters come from the addView call at the
		// end of this method.
		contextView = mInflater.inflate(R.layout.user_appoint_list_activity, null);
		no_appoint_hint_layout = (LinearLayout) contextView.findViewById(R.id.no_appoint_list_hint_layout);
		user_appoint_xrefreshview = (XRefreshView) contextView.findViewById(R.id.user_appoint_xrefreshview);

		user_appoint_recyclerview = (RecyclerView) contextView.findViewById(R.id.user_appoint_recyclerview);
		// 启用自动加载更多
		user_appoint_xrefreshview.setAutoLoadMore(true);
		setXrefreshListener();
		// 创建默认的线性LayoutManager
		user_appoint_recyclerview.setLayoutManager(new LinearLayoutManager(this));
		user_appoint_recyclerview.setItemAnimator(new DefaultItemAnimator());
		// The adapter starts with no data; getDatingList supplies the rows through setData.
		mAdapter = new UserAppointAdapter(this, null, true);
		user_appoint_recyclerview.setAdapter(mAdapter);
		mAdapter.setOnItemClickLitener(this);

		user_appoint_view = (View) contextView.findViewById(R.id.user_appoint_view);

		no_net_layout = (RelativeLayout) contextView.findViewById(R.id.no_net_layout);
		data_reload_tv = (TextView) contextView.findViewById(R.id.data_reload_tv);
		data_reload_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ViewsUtils.preventViewMultipleClick(arg0, 1000);
				// Reload hides the no-network layout, brings back the list views and requests the
				// first page again from offset 0.
				no_net_layout.setVisibility(View.GONE);
				user_appoint_view.setVisibility(View.VISIBLE);
				user_appoint_xrefreshview.setVisibility(View.VISIBLE);
				location = 0;
				getDatingList(location, number);
			}
		});
		getMainLayout().addView(contextView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	
	private void setXrefreshListener() {
		user_appoint_xrefreshview.setSlienceLoadMore();
		user_appoint_xrefreshview.setAutoLoadMore(true);
		user_appoint_xrefreshview.setPinnedTime(1000);
		user_appoint_xrefreshview.setMoveForHorizontal(true);
		user_appoint_xrefreshview.setCustomHeaderView(new CustomHeaderAnim(this));
		user_appoint_xrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
			@Override
			public void onRefresh() {
				// The request starts one second after the pull, and stopRefresh runs right after
				// it is queued, so the header closes before the response arrives; location and
				// number are reset so the callback treats the result as a fresh first page.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						location = 0;
						number = 20;
						getDatingList(location, number);
						user_appoint_xrefreshview.stopRefresh();
					}
				}, 1000);
			}

			@Override
			public void onLoadMore(boolean isSlience) {
				super.onLoadMore(isSlience);

				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						// Example: total 15 and a first page of 15 rows leave location at 15, so
						// no request is sent; stopLoadMore still runs so the footer does not stay
						// open.
						if (location < total) {
							getDatingList(location, number);
						}
						user_appoint_xrefreshview.stopLoadMore();
					}

				}, 1000);
			}
		});
		user_appoint_xrefreshview.setOnAbsListViewScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
	}

	/**
	 * @Description 获取历史约会列表
	 * 
	 */
	private void getDatingList(final int start, int nummber) {
		// Builds a history-only query for rows starting at start, queues it, and applies the
		// result to the paging fields and the adapter in the callback.
		DatingDataBean datingDataBean = new DatingDataBean();
		datingDataBean.setUserId(userId);
		datingDataBean.setStart(start);
		datingDataBean.setIsHistory(true);
		datingDataBean.setRows(nummber);
		DatingDataService dataService = new DatingDataService(UserHistoryAppointListActivity.this);
		dataService.parameter(datingDataBean);
		dataService.callBack(new OnCallBackSuccessListener() {
			@Override
			public void onSuccess(RespBean respBean) {
				super.onSuccess(respBean);
				DatingDataRespBean datingDataRespBean = (DatingDataRespBean) respBean;
				UserAppointListDto appointListdto = datingDataRespBean.getResp();
				// A null response body changes nothing; the views keep their current state.
				if (appointListdto != null) {
					list = appointListdto.getList();
					user_appoint_xrefreshview.setVisibility(View.VISIBLE);
					no_appoint_hint_layout.setVisibility(View.GONE);
					user_appoint_view.setVisibility(View.VISIBLE);
					if (list != null && list.size() > 0) {
						total = appointListdto.getTotal();
						// Decided by the start this request was made with, not by the field
						// location, which other handlers may have changed since.
						if (start == 0) {
							location = list.size();
							mAdapter.setData(list);
							mAdapter.notifyDataSetChanged();
						} else {
							// Advances by the requested page size rather than by the rows
							// returned: with 20 per page, a first page of 20 and a second of 7
							// give location 20 then 40, and with total 27 further load-more calls
							// send nothing.
							location = location + number;
							// Appends in place to the list the adapter already holds, then hands
							// it back and redraws.
							List<UserAppointDto>  curlist=mAdapter.getDatas();
							curlist.addAll(list);
							mAdapter.setData(curlist);
							mAdapter.notifyDataSetChanged();
						}
					} else if (start == 0) {
						user_appoint_xrefreshview.setVisibility(View.GONE);
						no_appoint_hint_layout.setVisibility(View.VISIBLE);
						user_appoint_view.setVisibility(View.GONE);
					}
				}
			}
		});
		dataService.enqueue();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onItemClick(View view, int position) {
		// position indexes the adapter's current list, which holds every page loaded so far.
		UserAppointDto dto = (UserAppointDto) mAdapter.getDatas().get(position);
		Bundle bundle = new Bundle();
		// The detail screen receives the appointment id as a string plus the friend's id and head
		// image.
		bundle.putString("appointment_id", String.valueOf(dto.getDatingId()));
		bundle.putInt("friend_id", dto.getFriend().getId());
		bundle.putString("friend_head_img", dto.getFriend().getHeadImg());
		ActivityUtil.jump(UserHistoryAppointListActivity.this, AppointmentDetailActivity.class, bundle, 0, 100);
	}

	@Override
	public void onItemUserIconClick(View view, int position) {
		Bundle userbundle = new Bundle();
		// Opens the profile of the appointment's owner, not of the friend used by onItemClick.
		userbundle.putInt("userId", mAdapter.getDatas().get(position).getOwner().getId());
		ActivityUtil.jump(this, UserInfoActivity.class, userbundle, 0, 100);
	}
}
