/*
 * Shows today's already-rated entries in a paged RecyclerView with sticky headers, plus a button
 * that starts another scoring round from candidates stored locally. onCreate shows a spinning
 * loading state and requests the first page of 20 rows for today. If no local candidates exist, it
 * also queues a candidate fetch and updates the button once that succeeds. Pull-to-refresh reloads
 * from offset 0, and pull-up fetches the next page using the nextQuery token kept from the last
 * response. The isOnRefresh and isOnLoadMore flags make each pull handler skip its request while
 * one is outstanding, and a shared-preferences flag makes onResume reload after returning from
 * scoring.
 */
package cn.prisatro.yopper.activity.usercenter;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.prisatro.yopper.MainFrameActivity;
import cn.prisatro.yopper.R;
import cn.prisatro.yopper.Service.DaillyTask.DaillyFaceratingCandidatesDBTask;
import cn.prisatro.yopper.Service.DaillyTask.DaillyFaceratingCandidatesTask;
import cn.prisatro.yopper.Service.DaillyTask.OnDaillTaskListener;
import cn.prisatro.yopper.Service.Http.DaillyFaceratingCandidates.DaillyFaceratingCandidatesDto;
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
import cn.prisatro.yopper.YPApplication;
import cn.prisatro.yopper.adapter.ScoreAlreadyAdapter;
import cn.prisatro.yopper.utils.ActivityUtil;
import cn.prisatro.yopper.utils.DialogUtil;
import cn.prisatro.yopper.utils.SharedprefUtil;
import cn.prisatro.yopper.utils.ViewsUtils;
import cn.prisatro.zxb.xrefreshview.CustomHeaderAnim;
import cn.prisatro.zxb.xrefreshview.XRefreshView;

import com.lidroid.xutils.util.LogUtils;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 今日已打分列表页
 */
public class ScoreAlreadyActivity extends MainFrameActivity implements View.OnClickListener, ScoreAlreadyAdapter.OnItemClickLitener {

	private LayoutInflater inflater;
	private ScoreAlreadyAdapter score_already_adapter;
	private RecyclerView score_already_recyclerView;
	/**
	 * Offset sent with a refresh request; every caller sets it to 0 just before calling
	 * onRefreshData, so it never advances.
	 */
	private int score_already_list_start;
	private XRefreshView xRefreshView;
	private Button score_go_but;
	private TextView score_already_item_header_tv;
	private int score_already_list_total;
	private int mTotalItemCount;
	private View score_already_go_but_top_view;
	private LinearLayout score_already_layout;
	private LinearLayout score_already_unfinished_layout;
	private LinearLayout error_to_load_layout;
	private View error_to_load_img;
	private Animation mRotateAnimation;

	/**
	 * Candidates last read from the local store for the logged-in user; re-read before every
	 * decision that depends on them.
	 */
	private List<DaillyFaceratingCandidatesDto> daillyFaceratingCandidatesDtos;
	private Button score_already_layout_but;
	private Button score_already_go_but;
	/**
	 * Paging token from the most recent successful response, overwritten by both refresh and
	 * load-more; an empty value makes onLoadMoreData send nothing.
	 */
	private String nextQuery;

	/**
	 * Held so that onDestroy can cancel the latest load-more request.
	 */
	private FaceratingListNextService faceratingListService_loadMore;
	/**
	 * Held so that onDestroy can cancel the latest refresh request.
	 */
	private FaceratingListService faceratingListService_refresh;
	/**
	 * True means a pull-to-refresh may send a request; it is set false when a request goes out and
	 * back to true in either callback.
	 */
	private boolean isOnRefresh=true;
	/**
	 * Same guard for pull-up loading: set false before onLoadMoreData and restored in its
	 * callbacks, or immediately when there is no token.
	 */
	private boolean isOnLoadMore=true;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		inflater = LayoutInflater.from(this);
		setContentLayout(R.layout.score_already_activity);

		// 推送
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.onAppStart();

		// Views must be looked up first, because the visibility calls below and
		// initRotateAnimation use fields assigned here.
		initDataView();
		initunfinishedView();
		setxRefreshView();
		
		// Only the loading layout is visible until the first refresh callback hides it and shows
		// either the list or the empty layout.
		error_to_load_layout.setVisibility(View.VISIBLE);
		score_already_layout.setVisibility(View.GONE);
		score_already_unfinished_layout.setVisibility(View.GONE);
		
		initRotateAnimation();
		// Cleared so that a pull-to-refresh during this first request is skipped instead of
		// sending a second one.
		isOnRefresh=false;
		score_already_list_start = 0;
		onRefreshData(score_already_list_start);
		// 本地没有今日的候选人时, 取每日打分候选人
		if (DaillyFaceratingCandidatesDBTask.getInstance().grtDataLocal(YPApplication.loginUser.getUserId()).isEmpty()) {
			DaillyFaceratingCandidatesTask.getInstance().enqueue(this, 20, YPApplication.loginUser.getUserId(), new OnDaillTaskListener() {
				@Override
				public void onSuccess() {
					setGoBut();
				}
			});
		}

	}

	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onPageStart("今日打分");
		MobclickAgent.onResume(this);

		// Set by onClick just before opening the scoring screen; it is consumed and cleared here,
		// so the list reloads exactly once on return.
		boolean isRefresh = SharedprefUtil.getBoolean(this, "SCORE_START_ISRefresh", false);
		if (isRefresh) {
			SharedprefUtil.saveBoolean(this, "SCORE_START_ISRefresh", false);
			isOnRefresh=false;
			score_already_list_start = 0;
			onRefreshData(score_already_list_start);
		}
		// Runs on every resume because the stored candidates can change while the scoring screen
		// is open.
		setGoBut();
	}

	// 按本地的今日候选人显示"继续打分"或"今日已打完"
	private void setGoBut() {
		daillyFaceratingCandidatesDtos = DaillyFaceratingCandidatesDBTask.getInstance().grtDataLocal(YPApplication.loginUser.getUserId());

		if (daillyFaceratingCandidatesDtos != null && daillyFaceratingCandidatesDtos.size() > 0) {
			score_already_go_but.setBackgroundColor(this.getResources().getColor(R.color.text_color_white));
			score_already_go_but.setText("继续打分");
			score_already_go_but.setTextColor(this.getResources().getColor(R.color.text_color_ff7462));

			score_already_go_but_top_view.setVisibility(View.VISIBLE);

		} else {
			score_already_go_but.setBackgroundColor(this.getResources().getColor(R.color.text_color_c6c6c6));
			score_already_go_but.setText("今日已打完");
			score_already_go_but.setTextColor(this.getResources().getColor(R.color.text_color_white));

			score_already_go_but_top_view.setVisibility(View.GONE);
		}

	}

	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPageEnd("今日打分");
		MobclickAgent.onPause(this);
	}

	private void initDataView()
	{
		getTvTitle().setText("颜值打分");
		getGoBackLayout().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ViewsUtils.preventViewMultipleClick(arg0, 500);
				finish();
			}
		});

		gettvOption().setText("打分历史");
		getBtnOption().setVisibility(View.GONE);
		gettvOption().setVisibility(View.VISIBLE);
		getOptionLayout().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				ActivityUtil.jump(ScoreAlreadyActivity.this, ScoreHistoryActivity.class, null, 0, 100);
			}
		});

		error_to_load_layout = (LinearLayout) findViewById(R.id.error_to_load_layout);
		error_to_load_img = (ImageView) findViewById(R.id.error_to_load_img);
		
		score_already_go_but_top_view = (View) findViewById(R.id.score_already_go_but_top_view);
		score_already_layout = (LinearLayout) findViewById(R.id.score_already_layout);
		xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview_View);
		score_already_recyclerView = (RecyclerView) findViewById(R.id.score_already_recyclerView);
		score_already_go_but = (Button) findViewById(R.id.score_already_go_but);
		score_already_go_but.setOnClickListener(this);

		LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		score_already_recyclerView.setLayoutManager(layoutManager);

		score_already_adapter = new ScoreAlreadyAdapter(this);
		score_already_adapter.setOnItemClickLitener(this);
		score_already_recyclerView.setAdapter(score_already_adapter);

		// The decoration caches header views, so the observer below invalidates them on each
		// notifyDataSetChanged; otherwise sticky headers could show data from before a refresh.
		final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(score_already_adapter);
		score_already_recyclerView.addItemDecoration(headersDecor);

		score_already_adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
			@Override
			public void onChanged()
			{
				headersDecor.invalidateHeaders();
			}
		});

	}

	private void setxRefreshView()
	{
		// Auto load-more, silent loading and a preload count of 3 let onLoadMore fire before the
		// user reaches the last item.
		xRefreshView.setAutoLoadMore(true);
		xRefreshView.setPinnedTime(1000);
		xRefreshView.setCustomHeaderView(new CustomHeaderAnim(this));// 设置自定义的header
		xRefreshView.setMoveForHorizontal(true);
		xRefreshView.setSlienceLoadMore();
		xRefreshView.setPreLoadCount(3);
		xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
			@Override
			public void onRefresh()
			{
				// Waits 1000 ms, then sends a request only if none is outstanding; stopRefresh
				// ends the pull indicator either way, so it does not wait for the network result.
				new Handler().postDelayed(new Runnable() {
					public void run()
					{
						if (isOnRefresh) {
							isOnRefresh=false;
							score_already_list_start = 0;
							onRefreshData(score_already_list_start);
						}
						xRefreshView.stopRefresh();
					}
				}, 1000);

			}

			@Override
			public void onLoadMore(boolean isSlience)
			{
				super.onLoadMore(isSlience);
				LogUtils.e("--------------------上拉了");
				// Same 1000 ms delay and guard as refresh, passing the token stored by the last
				// successful response.
				new Handler().postDelayed(new Runnable() {
					public void run()
					{
						if (isOnLoadMore) {
							isOnLoadMore=false;
							onLoadMoreData(nextQuery);
						}
						xRefreshView.stopLoadMore();
					}
				}, 1000);
			}

		});
	}

	/**
	 * Empty-state layout shown when today's list is empty or the first load failed; its button
	 * starts scoring like the main button.
	 */
	private void initunfinishedView()
	{
		score_already_unfinished_layout = (LinearLayout) findViewById(R.id.score_already_unfinished_layout);
		score_already_unfinished_layout.setVisibility(View.GONE);
		score_already_layout_but = (Button) findViewById(R.id.score_already_layout_but);
		score_already_layout_but.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		// Both buttons save the reload flag before checking for candidates, so the next onResume
		// reloads even if no screen opened. The cast needs the stored list's runtime class to
		// implement Serializable, or a ClassCastException follows. Only the empty-state button
		// shows a toast when no candidates are left.
		switch (v.getId()) {
		case R.id.score_already_go_but:

			ViewsUtils.preventViewMultipleClick(v, 1000);
			SharedprefUtil.saveBoolean(ScoreAlreadyActivity.this, "SCORE_START_ISRefresh", true);
			daillyFaceratingCandidatesDtos = DaillyFaceratingCandidatesDBTask.getInstance().grtDataLocal(YPApplication.loginUser.getUserId());
			if (daillyFaceratingCandidatesDtos != null && daillyFaceratingCandidatesDtos.size() > 0) {

				Bundle bun = new Bundle();
				bun.putSerializable("daillyFaceratingCandidatesDtos", (Serializable) daillyFaceratingCandidatesDtos);
				ActivityUtil.jump(ScoreAlreadyActivity.this, ScoreActivity.class, bun, 0, 100);
			}

			break;
		case R.id.score_already_layout_but:

			ViewsUtils.preventViewMultipleClick(v, 1000);
			SharedprefUtil.saveBoolean(ScoreAlreadyActivity.this, "SCORE_START_ISRefresh", true);
			daillyFaceratingCandidatesDtos = DaillyFaceratingCandidatesDBTask.getInstance().grtDataLocal(YPApplication.loginUser.getUserId());
			if (daillyFaceratingCandidatesDtos != null && daillyFaceratingCandidatesDtos.size() > 0) {

				Bundle bun = new Bundle();
				bun.putSerializable("daillyFaceratingCandidatesDtos", (Serializable) daillyFaceratingCandidatesDtos);
				ActivityUtil.jump(ScoreAlreadyActivity.this, ScoreActivity.class, bun, 0, 100);
			}else{
				DialogUtil.showDisCoverNetToast(this, "今日无颜值可打");
			}

			break;

		default:
			break;
		}
	}

	// 刷新
	private void onRefreshData(int start)
	{
		FaceratingListBean listBean = new FaceratingListBean();
		listBean.setRows(20);
		listBean.setStart(start);
		listBean.setToday(true);

		faceratingListService_refresh = new FaceratingListService(ScoreAlreadyActivity.this);
		faceratingListService_refresh.parameter(listBean);
		faceratingListService_refresh.callBack(
		// 成功
				new OnCallBackSuccessListener() {
					@Override
					public void onSuccess(RespBean respBean)
					{
						super.onSuccess(respBean);
						isOnRefresh = true;
						
						FaceratingListRespBean listRespBean = (FaceratingListRespBean) respBean;
						// Starts as an empty list, so a null response or a null payload falls
						// through to the empty-state branch instead of failing.
						List<FaceratingListDate> faceratingListDateList = new ArrayList<FaceratingListDate>();
						if (listRespBean != null) {
							FaceratingListDto faceratingListDto = listRespBean.getResp();
							if (faceratingListDto != null) {
								nextQuery = faceratingListDto.getNextQuery();
								faceratingListDateList = faceratingListDto.getList();
							}
						}
						
						error_to_load_layout.setVisibility(View.GONE);
						removeRotateAnimation();
						
						if (faceratingListDateList != null && faceratingListDateList.size() > 0) {
							
							score_already_unfinished_layout.setVisibility(View.GONE);
							score_already_layout.setVisibility(View.VISIBLE);
							
							// setData replaces rather than appends, which is why a refresh always
							// starts from offset 0.
							score_already_adapter.setData(faceratingListDateList);
							score_already_adapter.notifyDataSetChanged();
							
						} else {
							score_already_unfinished_layout.setVisibility(View.VISIBLE);
							score_already_layout.setVisibility(View.GONE);
						}

					}
				},
				// 失败
				new OnCallBackFailListener() {
					@Override
					public void onFail(RespBean respBean)
					{
						super.onFail(respBean);

						isOnRefresh = true;
						// On failure, existing rows stay on screen and only a toast is shown,
						// using the server message or a default text when it is empty. With no
						// rows yet, the empty layout is shown instead.
						List<FaceratingListDate> faceratingListDateList = score_already_adapter.getData();
						
						error_to_load_layout.setVisibility(View.GONE);
						removeRotateAnimation();
						
						if (faceratingListDateList != null && faceratingListDateList.size() > 0) {
							
							String msg = respBean.getMsg();
							if (TextUtils.isEmpty(msg)) {
								DialogUtil.showDisCoverNetToast(ScoreAlreadyActivity.this);
							} else {
								DialogUtil.showDisCoverNetToast(ScoreAlreadyActivity.this, msg);
							}
							
							
						} else {
							score_already_unfinished_layout.setVisibility(View.VISIBLE);
							score_already_layout.setVisibility(View.GONE);
						}
						
					}
				}

		);

		faceratingListService_refresh.enqueue();
	}

	// 上拉
	private void onLoadMoreData(String nextStr)
	{

		// No token means no further page is known, so the flag is restored at once and later pulls
		// retry only after a refresh stores a new token.
		if (TextUtils.isEmpty(nextStr)) {
			
			isOnLoadMore = true;
			
		} else {
			
			FaceratingListNextBean listBean = new FaceratingListNextBean();
			listBean.setNextQuery(nextStr);
			

			faceratingListService_loadMore = new FaceratingListNextService(ScoreAlreadyActivity.this);
			faceratingListService_loadMore.parameter(listBean);
			faceratingListService_loadMore.callBack(
			// 成功
					new OnCallBackSuccessListener() {
						@Override
						public void onSuccess(RespBean respBean)
						{
							super.onSuccess(respBean);

							isOnLoadMore = true;
							
							FaceratingListRespBean listRespBean = (FaceratingListRespBean) respBean;
							List<FaceratingListDate> faceratingListDateList = new ArrayList<FaceratingListDate>();
							if (listRespBean != null) {
								FaceratingListDto faceratingListDto = listRespBean.getResp();
								if (faceratingListDto != null) {
									// The token is replaced even when the returned page is empty,
									// so whether another request is sent depends on the server's
									// token, not on the page size.
									nextQuery = faceratingListDto.getNextQuery();
									faceratingListDateList = faceratingListDto.getList();
								}
							}

							if (faceratingListDateList != null && faceratingListDateList.size() > 0) {

								// addData appends to the current rows; an empty or null page
								// leaves the adapter untouched.
								score_already_adapter.addData(faceratingListDateList);
								score_already_adapter.notifyDataSetChanged();
							}

						}
					},
					// 失败
					new OnCallBackFailListener() {
						@Override
						public void onFail(RespBean respBean)
						{
							super.onFail(respBean);

							// The flag is restored before the toast, so the next pull-up can retry
							// with the same unchanged token.
							isOnLoadMore = true;
							String msg = respBean.getMsg();
							if (TextUtils.isEmpty(msg)) {
								DialogUtil.showDisCoverNetToast(ScoreAlreadyActivity.this);
							} else {
								DialogUtil.showDisCoverNetToast(ScoreAlreadyActivity.this, msg);
							}
						}
					}

			);

			faceratingListService_loadMore.enqueue();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Each service field holds only the most recent request of its kind; both are null-checked
		// because no load-more may ever have been sent.
		if (faceratingListService_loadMore != null) {
			faceratingListService_loadMore.cancel();
		}
		if (faceratingListService_refresh != null) {
			faceratingListService_refresh.cancel();
		}
		
		removeRotateAnimation();
	}

	private void initRotateAnimation() {
		// Rotates 0 to 360 degrees about the image centre at a constant speed, one turn every 350
		// ms, repeating indefinitely until removeRotateAnimation cancels it.
		mRotateAnimation = new RotateAnimation(0.0f, +360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		LinearInterpolator lin = new LinearInterpolator();
		mRotateAnimation.setInterpolator(lin);
		mRotateAnimation.setRepeatCount(Animation.INFINITE);
		mRotateAnimation.setDuration(350);
		mRotateAnimation.setRepeatMode(Animation.RESTART);

		// setAnimation attaches the animation without calling start; it runs once the image is
		// drawn while the loading layout is visible.
		error_to_load_img.setAnimation(mRotateAnimation);
	}

	/**
	 * Called from both refresh callbacks and from onDestroy, so it can run more than once for the
	 * same animation.
	 */
	private void removeRotateAnimation() {
		if (mRotateAnimation != null) {
			mRotateAnimation.cancel();
			error_to_load_img.clearAnimation();
		}
	}

	@Override
	public void onItemClick(View view, int position, int userID)
	{
		Bundle userbundle = new Bundle();
		userbundle.putInt("userId", userID);
		ActivityUtil.jump(ScoreAlreadyActivity.this, UserInfoActivity.class, userbundle, 0, 100);
	}

}
