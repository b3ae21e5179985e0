/*
 * Loads the user's rating history, groups the entries by date and shows them in a list with sticky
 * date headers, plus pull-to-refresh and automatic loading of further pages. On create, only the
 * loading layout with its spinning image is visible, and the first page is requested from position
 * 0; the response then shows either the list or the empty layout. Refresh and load-more each fire
 * one second after the gesture and are gated by isOnRefresh and isOnLoadMore, which the request
 * callbacks set back to true. Each further page is requested with the nextQuery token saved from
 * the latest response. groupingList relabels and reorders every page against keyList, which is
 * never cleared, so group ids stay stable across pages and refreshes. onDestroy cancels any
 * request still in flight.
 */
package cn.prisatro.yopper.activity.usercenter;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;

import cn.prisatro.yopper.MainFrameActivity;
import cn.prisatro.yopper.R;
import cn.prisatro.yopper.Service.Http.FaceratingList.FaceratingListBean;
import cn.prisatro.yopper.Service.Http.FaceratingList.FaceratingListDate;
import cn.prisatro.yopper.Service.Http.FaceratingList.FaceratingListDto;
import cn.prisatro.yopper.Service.Http.FaceratingList.FaceratingListRespBean;
import cn.prisatro.yopper.Service.Http.FaceratingList.FaceratingListService;
import cn.prisatro.yopper.Service.Http.FaceratingListNext.FaceratingListNextBean;
import cn.prisatro.yopper.Service.Http.FaceratingListNext.FaceratingListNextService;
import cn.prisatro.yopper.Service.Http.OnCallBackFailListener;
import cn.prisatro.yopper.Service.Http.OnCallBackSuccessListener;
import cn.prisatro.yopper.Service.Http.RespBean;
import cn.prisatro.yopper.adapter.ScoreHistorysAdapter;
import cn.prisatro.yopper.utils.ActivityUtil;
import cn.prisatro.yopper.utils.DialogUtil;
import cn.prisatro.yopper.utils.TimeUtil;
import cn.prisatro.yopper.utils.ViewsUtils;
import cn.prisatro.zxb.xrefreshview.CustomHeaderAnim;
import cn.prisatro.zxb.xrefreshview.XRefreshView;

import com.lidroid.xutils.util.LogUtils;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 约聊顾的打分历史
 * 
 */
public class ScoreHistoryActivity extends MainFrameActivity implements
		ScoreHistorysAdapter.OnItemClickLitener {
	private RecyclerView score_histoty_recyclerView;
	private XRefreshView score_histoty_xRefreshView;

	/**
	 * Backs the list and also serves as the data source for the sticky header decoration; its
	 * current data decides how a failed refresh is reported.
	 */
	private ScoreHistorysAdapter score_history_adapter;


	/**
	 * 约聊顾的打分历史的条目总条数
	 */
	private int score_history_list_total;

	/**
	 * 约聊顾的打分历史列表的开始位置
	 */
	private int score_history_list_start;

	
	/** 判断对象是否能执行继续加载下一页的操作(不是完整的判断，只是不让快速重复操作) */
	private boolean isOnRefresh = true;
	/**
	 * True while no load-more request is pending; it starts true so the first pull-up can fire.
	 */
	private boolean isOnLoadMore = true;

	// 请求的头部对象，取消对象时要用
	private FaceratingListService faceratingListService_refresh;
	private FaceratingListNextService faceratingListService_loadMore;
	private LinearLayout error_to_load_layout;
	private LinearLayout score_histoty_unfinished_layout;
	/**
	 * Spins error_to_load_img while the first page loads; created in initRotateAnimation and
	 * stopped by removeRotateAnimation.
	 */
	private Animation mRotateAnimation;
	private View error_to_load_img;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.score_history_activity);
		PushAgent.getInstance(this).onAppStart();

		initView();
		setxRefreshView();
		// Blocks a pull-to-refresh until the first request answers; both refresh callbacks set
		// this back to true.
		isOnRefresh = false;
		score_history_list_start = 0;
		initRotateAnimation();
		// Until the first response arrives, only the loading layout is visible; the success and
		// failure callbacks decide which of the other two layouts to show.
		score_histoty_unfinished_layout.setVisibility(View.GONE);
		score_histoty_xRefreshView.setVisibility(View.GONE);
		error_to_load_layout.setVisibility(View.VISIBLE);
		onRefreshData(score_history_list_start);
	}

	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("打分历史"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("打分历史"); // 保证 onPageEnd 在onPause
												// 之前调用,因为 onPause 中会保存信息
		MobclickAgent.onPause(this);
	}

	private void initView() {
		getTvTitle().setText("打分历史");
		getGoBackLayout().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ViewsUtils.preventViewMultipleClick(arg0, 500);

				finish();
			}
		});

		gettvBack().setText("取消");
		gettvBack().setVisibility(View.VISIBLE);
		getBtnGoBack().setVisibility(View.GONE);
		error_to_load_layout = (LinearLayout) findViewById(R.id.error_to_load_layout);
		error_to_load_img = (View) findViewById(R.id.error_to_load_img);
		score_histoty_unfinished_layout = (LinearLayout) findViewById(R.id.score_histoty_unfinished_layout);
		score_histoty_xRefreshView = (XRefreshView) findViewById(R.id.score_histoty_xRefreshView);
		score_histoty_recyclerView = (RecyclerView) findViewById(R.id.score_histoty_recyclerView);

		LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
	
		score_histoty_recyclerView.setLayoutManager(layoutManager);

		score_history_adapter = new ScoreHistorysAdapter(this);
		score_history_adapter.setOnItemClickLitener(this);
		score_histoty_recyclerView.setAdapter(score_history_adapter);
		
		// The decoration draws group headers from the adapter; invalidating them on onChanged,
		// which notifyDataSetChanged triggers, rebuilds the headers after setData or addData.
		final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(score_history_adapter);
		score_histoty_recyclerView.addItemDecoration(headersDecor);
		score_history_adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
		    @Override
		    public void onChanged() {
		        headersDecor.invalidateHeaders();
		    }
		});
	}

	private void setxRefreshView() {

		// 设置是否自动加载更多
		score_histoty_xRefreshView.setAutoLoadMore(true);
		// 设置时间(毫秒)
		score_histoty_xRefreshView.setPinnedTime(1000);

		score_histoty_xRefreshView.setCustomHeaderView(new CustomHeaderAnim(this));

		score_histoty_xRefreshView.setMoveForHorizontal(true);

		// 静默加载更多
		score_histoty_xRefreshView.setSlienceLoadMore();
		score_histoty_xRefreshView.setPreLoadCount(5);

		score_histoty_xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
			@Override
			public void onRefresh() {
				// Runs one second later; if a refresh request is still pending, the flag is false
				// and only the header is closed.
				new Handler().postDelayed(new Runnable() {
					public void run() {
						if (isOnRefresh) {
							isOnRefresh = false;
							// 刷新列表
							score_history_list_start = 0;
							onRefreshData(score_history_list_start);
						}
						// Closes the header right away without waiting for the network response;
						// the list updates later in the callback.
						score_histoty_xRefreshView.stopRefresh();
					}
				}, 1000);
			}

			@Override
			public void onLoadMore(boolean isSlience) {
				super.onLoadMore(isSlience);

				LogUtils.e("--------------------上拉了");
				// Same delay and gating as refresh; nextQuery is read when the runnable runs, so
				// it uses the token from the latest response.
				new Handler().postDelayed(new Runnable() {
					public void run() {
						LogUtils.e("--------------------run=" + isOnLoadMore);
						LogUtils.e("--------------------nextQuery=" + nextQuery);
						if (isOnLoadMore) {
							isOnLoadMore = false;
							onLoadMoreData(nextQuery);
						}

						score_histoty_xRefreshView.stopLoadMore();
					}
				}, 1000);

			}
		});
	}

	/*****************************************************************************************/
	/** ********************************* 列表数据刷新 **************************************** */
	/*****************************************************************************************/
	/**
	 * 加载最新数据
	 */
	private void onRefreshData(int start) {
		// Asks for 20 rows from the given start with today set to false; every caller here passes
		// 0.
		FaceratingListBean listBean = new FaceratingListBean();
		listBean.setRows(20);
		listBean.setStart(start);
		listBean.setToday(false);
		
		faceratingListService_refresh = new FaceratingListService(this);
		faceratingListService_refresh.parameter(listBean);
		faceratingListService_refresh.callBack(new OnCallBackSuccessListener() {

			@Override
			public void onSuccess(RespBean respBean) {
				super.onSuccess(respBean);
				isOnRefresh = true;
				FaceratingListRespBean listRespBean = (FaceratingListRespBean) respBean;

				List<FaceratingListDate> faceratingListDateList = new ArrayList<FaceratingListDate>();

				if (listRespBean != null) {
					FaceratingListDto faceratingListDto = listRespBean.getResp();
					if (faceratingListDto != null) {
						// Replacing the token on refresh makes later load-more calls continue from
						// the newly loaded first page.
						nextQuery = faceratingListDto.getNextQuery();
						faceratingListDateList = groupingList(faceratingListDto.getList());
					}

				}

				if (faceratingListDateList != null && faceratingListDateList.size() > 0) {

					score_histoty_unfinished_layout.setVisibility(View.GONE);
					score_histoty_xRefreshView.setVisibility(View.VISIBLE);
					error_to_load_layout.setVisibility(View.GONE);
					removeRotateAnimation();
					// setData replaces the whole list, so a refresh discards the pages loaded
					// earlier.
					score_history_adapter.setData(faceratingListDateList);
					score_history_adapter.notifyDataSetChanged();
					
				} else {// 返回为空时，显示无数据样式

					score_histoty_unfinished_layout.setVisibility(View.VISIBLE);
					score_histoty_xRefreshView.setVisibility(View.GONE);
					error_to_load_layout.setVisibility(View.GONE);
					removeRotateAnimation();
				}

			}
		}, new OnCallBackFailListener() {

			@Override
			public void onFail(RespBean respBean) {
				super.onFail(respBean);
				isOnRefresh = true;

				// A failed refresh keeps any rows already shown and only toasts; with no rows it
				// falls back to the empty layout.
				List<FaceratingListDate> faceratingListDateList = score_history_adapter.getData();

				if (faceratingListDateList != null && faceratingListDateList.size() > 0) {

					String msg = respBean.getMsg();
					// Uses the default network toast when the server message is empty, otherwise
					// shows that message.
					if (TextUtils.isEmpty(msg)) {
						DialogUtil.showDisCoverNetToast(ScoreHistoryActivity.this);
					} else {
						DialogUtil.showDisCoverNetToast(ScoreHistoryActivity.this, msg);
					}

				} else {

					// A failure with nothing loaded shows the same empty layout as an empty
					// result, and the loading layout is hidden.
					score_histoty_unfinished_layout.setVisibility(View.VISIBLE);
					score_histoty_xRefreshView.setVisibility(View.GONE);
					error_to_load_layout.setVisibility(View.GONE);
					removeRotateAnimation();

				}

			}
		});
		faceratingListService_refresh.enqueue();
	}

	/*****************************************************************************************/
	/** ********************************* 列表数据加载下一页******************************** */
	/*****************************************************************************************/
	private String nextQuery;

	/**
	 * 加载下一页数据
	 */
	private void onLoadMoreData(String nextstr) {

		// An empty token means there is no further page; the flag is reset at once so a later
		// pull-up is checked again.
		if (TextUtils.isEmpty(nextstr)) {
			isOnLoadMore = true;
		} else {
			FaceratingListNextBean nextBean = new FaceratingListNextBean();
			nextBean.setNextQuery(nextstr);

			faceratingListService_loadMore = new FaceratingListNextService(this);
			faceratingListService_loadMore.parameter(nextBean);
			faceratingListService_loadMore.callBack(new OnCallBackSuccessListener() {

				@Override
				public void onSuccess(RespBean respBean) {
					super.onSuccess(respBean);
					isOnLoadMore = true;
					FaceratingListRespBean listRespBean = (FaceratingListRespBean) respBean;
					List<FaceratingListDate> faceratingListDateList = new ArrayList<FaceratingListDate>();

					if (listRespBean != null) {
						FaceratingListDto faceratingListDto = listRespBean.getResp();
						if (faceratingListDto != null) {
							// If the response has no body, nextQuery keeps its old value.
							nextQuery = faceratingListDto.getNextQuery();
							faceratingListDateList = groupingList(faceratingListDto.getList());
						}
					}
					System.out.println(faceratingListDateList.toString());
					if (faceratingListDateList != null && faceratingListDateList.size() > 0) {

						// addData appends the page; an empty page leaves the adapter unchanged.
						score_history_adapter.addData(faceratingListDateList);
						score_history_adapter.notifyDataSetChanged();

					}

				}
			}, new OnCallBackFailListener() {

				@Override
				public void onFail(RespBean respBean) {
					super.onFail(respBean);
					isOnLoadMore = true;

					// Unlike a failed refresh, a failed page load never changes which layout is
					// visible; it only shows a toast.
					String msg = respBean.getMsg();
					if (TextUtils.isEmpty(msg)) {
						DialogUtil.showDisCoverNetToast(ScoreHistoryActivity.this);
					} else {
						DialogUtil.showDisCoverNetToast(ScoreHistoryActivity.this, msg);
					}

				}
			});

			faceratingListService_loadMore.enqueue();
		}

	}

	/*******************************************************************************************************************/
	/* ********************************************************公用方法 **************************************** */
	private List<String> keyList = new ArrayList<String>();

	/**
	 * Labels each entry "昨天" when oneDayDifference holds, with getTimeMMdd when isDateYY holds,
	 * and otherwise with getDateFormatString. The label is written onto the entry itself. The
	 * entries are then re-emitted one group at a time, in keyList order, and each gets its label's
	 * index as groupingId. For example, labels A, B, A with an empty keyList give keyList [A, B]
	 * and the output A(0), A(0), B(1). Because keyList persists, a label already seen on an
	 * earlier page keeps its first index. Null or empty input returns an empty list.
	 */
	private List<FaceratingListDate> groupingList(List<FaceratingListDate> faceratingListDateList) {
		List<FaceratingListDate> objList = new ArrayList<FaceratingListDate>();
		List<FaceratingListDate> groupingList = new ArrayList<FaceratingListDate>();
		if (faceratingListDateList != null && faceratingListDateList.size() > 0) {
			for (int i = 0; i < faceratingListDateList.size(); i++) {

				String rateTime = faceratingListDateList.get(i).getRateTime();
				long teteTimelang = TimeUtil.getFormat(rateTime);
				boolean oneDay = TimeUtil.oneDayDifference(new Date(teteTimelang), new Date(System.currentTimeMillis()));
				boolean isyy = TimeUtil.isDateYY(teteTimelang,
						System.currentTimeMillis());
				String groupingTing = "";
				if (oneDay) {
					groupingTing = "昨天";
				} else if (isyy) {
					groupingTing = TimeUtil.getTimeMMdd(teteTimelang);
				} else {
					groupingTing = TimeUtil.getDateFormatString(teteTimelang);//年月份
				}
				
				// Only first-seen labels are appended, so keyList order sets both the group order
				// and the ids.
				if (!keyList.contains(groupingTing)) {
					keyList.add(groupingTing);
				}
				faceratingListDateList.get(i).setGroupingTimedirectory(groupingTing);
				objList.add(faceratingListDateList.get(i));

			}
		}
		if (keyList != null && keyList.size() > 0) {

			for (int i = 0; i < keyList.size(); i++) {

				String keyListStr = keyList.get(i);

				for (int j = 0; j < objList.size(); j++) {
					String objListStr = objList.get(j).getGroupingTimedirectory();
					if (TextUtils.equals(keyListStr, objListStr)) {

						// The group id is the label's position in keyList, shared across every
						// call.
						objList.get(j).setGroupingId(i);

						groupingList.add(objList.get(j));

					}
				}
			}
		}
		return groupingList;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();


		// Cancels both request types, where they exist, so their callbacks do not touch views
		// after destruction.
		if (faceratingListService_loadMore != null) {
			faceratingListService_loadMore.cancel();
		}

		if (faceratingListService_refresh != null) {
			faceratingListService_refresh.cancel();
		}

		removeRotateAnimation();
	}

	private void initRotateAnimation() {
		// Turns 0–360° about the view's centre: one linear turn every 350 ms, repeated forever.
		mRotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		LinearInterpolator lir = new LinearInterpolator();
		mRotateAnimation.setInterpolator(lir);
		mRotateAnimation.setRepeatCount(Animation.INFINITE);
		mRotateAnimation.setDuration(350);
		mRotateAnimation.setRepeatMode(Animation.RESTART);
		error_to_load_img.setAnimation(mRotateAnimation);
	}

	private void removeRotateAnimation() {
		// Runs on every response and in onDestroy; calling it again only cancels and clears once
		// more.
		if (mRotateAnimation != null) {
			mRotateAnimation.cancel();
			error_to_load_img.clearAnimation();
		}
	}
	@Override
	public void onItemClick(View view, int position, int userID) {

		// The click only passes the tapped user's id, under "userId", to UserInfoActivity.
		Bundle userbundle = new Bundle();
		userbundle.putInt("userId", userID);
		ActivityUtil.jump(this, UserInfoActivity.class,userbundle,0, 100);
		
	}

}
