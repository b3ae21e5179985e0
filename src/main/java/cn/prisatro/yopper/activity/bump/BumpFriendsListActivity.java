/*
 * Shows a user's bump history as a paged, pull-to-refresh list, first from a JSON copy cached in
 * the local database and then from the server. onCreate reads the user id, fills the adapter from
 * the cache or shows a spinning loading view, and then requests the first page. Pull-to-refresh,
 * load-more and the retry text all go through getBumpFriendsHttp, which shares the paging fields
 * location and total and uses the haveGeting flag to block overlapping requests. A successful
 * first page replaces the list and is cached again, later pages are appended, and tapping an item
 * opens that user's profile.
 */
package cn.prisatro.yopper.activity.bump;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.prisatro.yopper.MainFrameActivity;
import cn.prisatro.yopper.R;
import cn.prisatro.yopper.YPApplication;
import cn.prisatro.yopper.activity.usercenter.UserInfoActivity;
import cn.prisatro.yopper.adapter.BumpFriendListAdapter;
import cn.prisatro.yopper.data.BumpFriendsDataBD;
import cn.prisatro.yopper.data.BumpFriendshistory;
import cn.prisatro.yopper.data.RespBumpFriendsList;
import cn.prisatro.yopper.utils.ActivityUtil;
import cn.prisatro.yopper.utils.DialogUtil;
import cn.prisatro.yopper.utils.HttpUtil;
import cn.prisatro.yopper.utils.JsonUtils;
import cn.prisatro.yopper.utils.ViewsUtils;
import cn.prisatro.zxb.xrefreshview.CustomHeader;
import cn.prisatro.zxb.xrefreshview.XRefreshView;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class BumpFriendsListActivity extends MainFrameActivity implements
		BumpFriendListAdapter.OnItemClickLitener {

	private View contextView;
	private RecyclerView bump_list_recyclerview;
	private BumpFriendListAdapter adapter;

	private XRefreshView xrefreshView;

	/**
	 * Items from the most recent response only, not the whole list the adapter shows.
	 */
	private List<RespBumpFriendsList> list;

	private int userId;

	private Handler mHandler;

	private TextView error_network_tv;
	private TextView error_no_data_tv;
	private ImageView error_to_load_img;
	private LinearLayout error_network_layout;
	private LinearLayout error_no_data_layout;
	private LinearLayout error_to_load_layout;
	private LayoutInflater mInflater;
	/**
	 * True from the request's onStart until it succeeds, fails or is cancelled; while true,
	 * getBumpFriendsHttp sends nothing.
	 */
	private boolean haveGeting = false;
	/**
	 * Set when onCreate found cached rows; a failed first-page request then keeps the list visible
	 * and shows a toast instead of the full-screen network error.
	 */
	private boolean havaLocalData = false;

	private LinearLayout error_location_layout;
	private TextView error_location_tv;

	private Animation mRotateAnimation;

	/**
	 * Start offset for the next page request; reset to 0 on refresh and retry, and advanced in
	 * onSuccess.
	 */
	private int location = 0;
	/**
	 * Page size sent as Rows.
	 */
	private int number = 20;

	/**
	 * Total row count reported by the server; load-more only requests while location is below it.
	 */
	private int total = 0;

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("碰见列表");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("碰见列表");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PushAgent.getInstance(this).onAppStart();
		mHandler = new Handler();
		initComponent();

		// Without a "userId" extra, userId stays 0 and that value is used for both the cache
		// lookup and the request.
		Bundle bunlde = getIntent().getExtras();
		if (bunlde != null) {
			userId = bunlde.getInt("userId");
		}

		// Cached data is shown at once, but the network request below is still always sent, and
		// its first page replaces the cached rows.
		List<RespBumpFriendsList> bumpList = getBumpFromLocal(userId);
		if (bumpList != null && bumpList.size() > 0) {
			havaLocalData = true;
			adapter.setData(bumpList);
			adapter.notifyDataSetChanged();
		} else {
			error_network_layout.setVisibility(View.GONE);
			error_no_data_layout.setVisibility(View.GONE);
			xrefreshView.setVisibility(View.GONE);
			error_to_load_layout.setVisibility(View.VISIBLE);
			// The spinner runs until onSuccess or onFailure cancels it.
			initRotateAnimation();
		}

		getBumpFriendsHttp(userId, location, number);
	}

	private void initRotateAnimation() {
		// One full turn around the image's centre every 350 ms, repeated with no limit.
		mRotateAnimation = new RotateAnimation(0f, 360f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		mRotateAnimation.setInterpolator(new LinearInterpolator());
		mRotateAnimation.setRepeatCount(Animation.INFINITE);
		mRotateAnimation.setDuration(350);
		mRotateAnimation.setRepeatMode(Animation.RESTART);
		error_to_load_img.setAnimation(mRotateAnimation);
	}

	private void initComponent() {
		getTvTitle().setText("碰见");
		getBtnGoBack().setVisibility(View.VISIBLE);
		getGoBackLayout().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ViewsUtils.preventViewMultipleClick(arg0, 1000);
				finish();
			}
		});

		mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent and then added to the base layout's main container at full width
		// and height at the end of this method.
		contextView = mInflater.inflate(
				R.layout.bump_friend_list_activity, null);

		bump_list_recyclerview = (RecyclerView) contextView
				.findViewById(R.id.bump_friends_list_recyclerview);
		xrefreshView = (XRefreshView) contextView
				.findViewById(R.id.bump_friends_list_xrefreshview);
		xrefreshView.setAutoLoadMore(true);
		setXrefreshListener();

		bump_list_recyclerview.setLayoutManager(new LinearLayoutManager(this));
		bump_list_recyclerview.setItemAnimator(new DefaultItemAnimator());
		// The adapter starts with no data; onCreate or onSuccess fills it later.
		adapter = new BumpFriendListAdapter(this, null);
		bump_list_recyclerview.setAdapter(adapter);
		adapter.setOnItemClickLitener(this);

		error_network_tv = (TextView) contextView
				.findViewById(R.id.error_network_tv);
		error_no_data_tv = (TextView) contextView
				.findViewById(R.id.error_no_data_tv);
		error_to_load_img = (ImageView) contextView
				.findViewById(R.id.error_to_load_img);

		error_no_data_tv.setText("无碰见数据");

		error_network_layout = (LinearLayout) contextView
				.findViewById(R.id.error_network_layout);
		error_no_data_layout = (LinearLayout) contextView
				.findViewById(R.id.error_no_data_layout);
		error_to_load_layout = (LinearLayout) contextView
				.findViewById(R.id.error_to_load_layout);

		// Retry from the network error view: shows the loading spinner again and asks for the
		// first page.
		error_network_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ViewsUtils.preventViewMultipleClick(arg0, 1000);
				error_network_layout.setVisibility(View.GONE);
				error_no_data_layout.setVisibility(View.GONE);
				xrefreshView.setVisibility(View.GONE);
				error_to_load_layout.setVisibility(View.VISIBLE);
				initRotateAnimation();

				location = 0;
				getBumpFriendsHttp(userId, location, number);
			}
		});

		getMainLayout().addView(contextView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
	}

	private void setXrefreshListener() {
		xrefreshView.setSlienceLoadMore();
		xrefreshView.setAutoLoadMore(true);
		xrefreshView.setPinnedTime(1000);
		xrefreshView.setMoveForHorizontal(true);
		xrefreshView.setCustomHeaderView(new CustomHeader(this));

		xrefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

			@Override
			public void onRefresh() {
				// Waits one second before asking for the first page. stopRefresh is called as soon
				// as the request is issued, not when the response arrives.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						location = 0;
						number = 20;
						getBumpFriendsHttp(userId, location, number);
						xrefreshView.stopRefresh();
					}
				}, 1000);

			}

			@Override
			public void onLoadMore(boolean isSlience) {
				super.onLoadMore(isSlience);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						// For example, with total 45 and location 40 one more page is requested;
						// once location reaches 45 or more, no request is sent, but the load-more
						// footer is still stopped.
						if (location < total) {
							getBumpFriendsHttp(userId, location, number);
						}
						xrefreshView.stopLoadMore();
					}
				}, 1000);
			}
		});

		xrefreshView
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

	private void getBumpFriendsHttp(final int userId, final int start, int rows) {
		// Skip while a request is already in flight
		if (!haveGeting) {
			// Query string for the history endpoint, for example UserId=7&Start=20&Rows=20 for the
			// second page.
			String url = "UserId=" + userId + "&Start=" + start + "&Rows="
					+ rows;
			HttpUtil.doGet(this, "/api/v2/bump/history?" + url, null,
					new JsonHttpResponseHandler() {
				@Override
				public void onStart() {
					super.onStart();
					haveGeting = true;
				}

				@Override
				public void onCancel() {
					super.onCancel();
					haveGeting = false;
				}

				@Override
				public void onFailure(int statusCode, Header[] headers,
						Throwable throwable, JSONObject errorResponse) {
					super.onFailure(statusCode, headers, throwable,
							errorResponse);
					haveGeting = false;

					// Only non-null when the loading view was shown, either in onCreate or on
					// retry.
					if (mRotateAnimation != null) {
						mRotateAnimation.cancel();
						error_to_load_img.clearAnimation();
					}
					error_to_load_layout.setVisibility(View.GONE);
					error_no_data_layout.setVisibility(View.GONE);
					// The full-screen error appears only when a first page failed and there is
					// nothing else on screen; otherwise the current list stays and a toast reports
					// the failure.
					if (start == 0 && !havaLocalData) {
						error_network_layout.setVisibility(View.VISIBLE);
						xrefreshView.setVisibility(View.GONE);
					} else {
						error_network_layout.setVisibility(View.GONE);
						xrefreshView.setVisibility(View.VISIBLE);
						DialogUtil
								.showDisCoverNetToast(BumpFriendsListActivity.this);
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers,
						String responseString, Throwable throwable) {
					// Failures with a plain-text body are handled the same way as JSON failures,
					// with no error object.
					onFailure(statusCode, headers, throwable, (JSONObject) null);
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers,
						JSONObject response) {
					super.onSuccess(statusCode, headers, response);
					haveGeting = false;

					if (mRotateAnimation != null) {
						mRotateAnimation.cancel();
						error_to_load_img.clearAnimation();
					}
					error_to_load_layout.setVisibility(View.GONE);
					error_network_layout.setVisibility(View.GONE);
					// Any other success status leaves the views as they are, with loading and
					// network error hidden.
					if (statusCode == 200) {
						try {
							// The payload is a JSON string under "resp"; the same string is what
							// gets cached, so getBumpFromLocal can parse it back with the same
							// class.
							String jsonstr = response.getString("resp");
							BumpFriendshistory dto = new BumpFriendshistory();
							dto = JsonUtils.fromJson(jsonstr,
									BumpFriendshistory.class);
							if (dto != null) {
								list = dto.getList();
								if (list != null && list.size() > 0) {
									total = dto.getTotal();
									// Chooses the case from the location field, not the start
									// argument; refresh, retry and the initial call all leave it
									// at 0, so a first page replaces the adapter data.
									if (location == 0) {
										error_no_data_layout
												.setVisibility(View.GONE);
										xrefreshView.setVisibility(View.VISIBLE);
										// After a first page of 20 rows, location becomes 20, and
										// the next load-more asks for Start=20.
										location = list.size();
										adapter.setData(list);
										adapter.notifyDataSetChanged();
										// Only first pages are cached. If this throws DbException,
										// the catch below logs it after the list has already been
										// updated.
										saveBumpFriendsToLocal(userId, jsonstr);
									} else {
										xrefreshView.setVisibility(View.VISIBLE);
										error_no_data_layout
												.setVisibility(View.GONE);
										// Moves forward by the page size, not by the number of
										// rows returned: a later page of 7 rows moves location
										// from 40 to 60.
										location += number;
										List<RespBumpFriendsList> curlist = adapter
												.getDatas();
										curlist.addAll(list);
										adapter.setData(curlist);
										adapter.notifyDataSetChanged();
									}
								} else {
									// An empty or missing later page changes nothing; an empty
									// first page shows the no-data view.
									if (location == 0) {
										error_no_data_layout
												.setVisibility(View.VISIBLE);
										xrefreshView.setVisibility(View.GONE);
									}
								}
							} else {
								if (location == 0) {
									error_no_data_layout
											.setVisibility(View.VISIBLE);
									xrefreshView.setVisibility(View.GONE);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

				@Override
				public void onRetry(int retryNo) {
					super.onRetry(retryNo);
				}

				@Override
				public void onProgress(long bytesWritten, long totalSize) {
					super.onProgress(bytesWritten, totalSize);
				}
			});
		}
	}

	/**
	 * Keeps one row per user id: an existing row gets the new JSON and timestamp, otherwise a new
	 * row is saved.
	 */
	private void saveBumpFriendsToLocal(int userId, String data)
			throws DbException {
		BumpFriendsDataBD dataBd = YPApplication.db.findFirst(Selector.from(
				BumpFriendsDataBD.class).where("UserId", " =", userId));
		if (dataBd != null) {
			dataBd.setUserId(userId);
			dataBd.setData(data);
			dataBd.setTime(System.currentTimeMillis());
			YPApplication.db.update(dataBd);
		} else {
			dataBd = new BumpFriendsDataBD();
			dataBd.setUserId(userId);
			dataBd.setData(data);
			dataBd.setTime(System.currentTimeMillis());
			YPApplication.db.save(dataBd);
		}
	}

	/**
	 * Returns an empty list when there is no cached row, the JSON does not parse, or the database
	 * throws. It can return null if the parsed history has no list, which onCreate checks for.
	 */
	private List<RespBumpFriendsList> getBumpFromLocal(int uid) {
		List<RespBumpFriendsList> bumpLists = new ArrayList<RespBumpFriendsList>();
		try {

			BumpFriendsDataBD data = YPApplication.db.findFirst(Selector.from(
					BumpFriendsDataBD.class).where("UserId", " =", uid));
			if (data == null) {
				return bumpLists;
			}
			BumpFriendshistory bumpFriend = JsonUtils.fromJson(
					data.getData(), BumpFriendshistory.class);
			if (bumpFriend == null) {
				return bumpLists;
			}
			bumpLists = bumpFriend.getList();

		} catch (DbException e) {
			e.printStackTrace();
		}

		return bumpLists;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onItemClick(View view, int position, int id) {
		Bundle bundle = new Bundle();
		// The id reported by the adapter is passed to UserInfoActivity under the same "userId" key
		// this activity reads.
		bundle.putInt("userId", id);
		ActivityUtil.jump(BumpFriendsListActivity.this, UserInfoActivity.class,
				bundle, 0, 100);
	}
}
