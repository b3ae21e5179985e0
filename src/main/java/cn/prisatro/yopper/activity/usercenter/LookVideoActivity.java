package cn.prisatro.yopper.activity.usercenter;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.prisatro.yopper.MainFrameActivity;
import cn.prisatro.yopper.R;
import cn.prisatro.yopper.YPApplication;
import cn.prisatro.yopper.adapter.LookVideoListAdapter;
import cn.prisatro.yopper.data.LookVideoDto;
import cn.prisatro.yopper.data.LookVideoListDto;
import cn.prisatro.yopper.utils.ActivityUtil;
import cn.prisatro.yopper.utils.CheckUtil;
import cn.prisatro.yopper.utils.ContextUtil;
import cn.prisatro.yopper.utils.DialogUtil;
import cn.prisatro.yopper.utils.HttpUtil;
import cn.prisatro.yopper.utils.JsonUtils;
import cn.prisatro.yopper.utils.ViewsUtils;
import cn.prisatro.zxb.xrefreshview.CustomHeader;
import cn.prisatro.zxb.xrefreshview.XRefreshView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class LookVideoActivity extends MainFrameActivity {

	private LayoutInflater mInflater;
	private View contextView;
	
	private ListView look_listview;
	private LookVideoListAdapter mAdapter;
	private TextView look_video_hint_tv;
	
	//xRefresh
	private XRefreshView xrefreshView;
	private int userId;

	//error
	private TextView error_network_tv, error_no_data_tv;
	private LinearLayout error_network_layout, error_no_data_layout,
	error_to_load_layout;
	private ImageView error_to_load_img;
	private Animation mRotateAnimation;
	
	private int location=0;
	private String nextQuery;
	private boolean haveGeting=false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PushAgent.getInstance(LookVideoActivity.this).onAppStart();
		ContextUtil.init(LookVideoActivity.this);
		this.userId = YPApplication.loginUser.getUserId();
		initComponent();
		//init rotateAnimation
		this.initRotateAnimation();
		look_video_hint_tv.setVisibility(View.GONE);
		getNewLookVideoList(location);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("谁看过我的视频");
		MobclickAgent.onResume(LookVideoActivity.this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("谁看过我的视频");
		MobclickAgent.onPause(LookVideoActivity.this);
	}

	private void initComponent() {
		getTvTitle().setText("谁看过我的视频");
		getBtnGoBack().setVisibility(View.VISIBLE);
		getOptionLayout().setVisibility(View.INVISIBLE);
		getGoBackLayout().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				//防止快速点击导致打开多个activity
				ViewsUtils.preventViewMultipleClick(arg0, 500);
				finish();
			}
		});
		
		mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		contextView = mInflater.inflate(
				R.layout.look_video_activity, null);
		look_listview=(ListView) contextView.findViewById(R.id.look_video_listview);

		xrefreshView = (XRefreshView) contextView
				.findViewById(R.id.look_video_xrefreshview);
		xrefreshView.setAutoLoadMore(true);
		setXrefreshListener();
		
		mAdapter=new LookVideoListAdapter(LookVideoActivity.this);
		look_listview.setAdapter(mAdapter);
		look_video_hint_tv=(TextView) contextView.findViewById(R.id.look_video_hint_tv);
		error_network_tv = (TextView) contextView
				.findViewById(R.id.error_network_tv);
		error_no_data_tv = (TextView) contextView
				.findViewById(R.id.error_no_data_tv);
		error_to_load_img = (ImageView) contextView
				.findViewById(R.id.error_to_load_img);
		error_no_data_tv.setText("暂没有人看过你的视频");
		error_network_layout = (LinearLayout) contextView
				.findViewById(R.id.error_network_layout);
		error_no_data_layout = (LinearLayout) contextView
				.findViewById(R.id.error_no_data_layout);
		error_to_load_layout = (LinearLayout) contextView
				.findViewById(R.id.error_to_load_layout);
		
		//重新加载
		error_network_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ViewsUtils.preventViewMultipleClick(arg0, 1000);
				error_network_layout.setVisibility(View.GONE);
				error_no_data_layout.setVisibility(View.GONE);
				look_video_hint_tv.setVisibility(View.GONE);
				xrefreshView.setVisibility(View.GONE);
				error_to_load_layout.setVisibility(View.VISIBLE);
				initRotateAnimation();
				location=0;
				getNewLookVideoList(location);
			}
		});

		look_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				LookVideoDto dto=mAdapter.getList().get(position);
				Bundle bundle=new Bundle();
				bundle.putInt("userId", dto.getUser().getId());
				ActivityUtil.jump(LookVideoActivity.this, UserInfoActivity.class, bundle, 0, 100);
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
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						location=0;
						getNewLookVideoList(location);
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
						loadMoregetNewBlockList();
						xrefreshView.stopLoadMore();
					}
				}, 1000);
			}
		});
		
		xrefreshView.setOnAbsListViewScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			
			}
		});
	}

	
	private void getNewLookVideoList(int start){
		if (!haveGeting) {
			String url=userId+"/visitors"+"?Start="+location;
			HttpUtil.doGet(LookVideoActivity.this, "api/v2/video/verification/user/"+url, null, new JsonHttpResponseHandler(){
				@Override
				public void onStart() {
					super.onStart();
					haveGeting=true;
				}
				@Override
				public void onCancel() {
					super.onCancel();
					if (mRotateAnimation!=null) {
						mRotateAnimation.cancel();
						error_to_load_img.clearAnimation();
					}
				}
				@Override
				public void onFailure(int statusCode, Header[] headers,
						Throwable throwable, JSONObject errorResponse) {
					super.onFailure(statusCode, headers, throwable, errorResponse);
					haveGeting=false;
					
					if (mRotateAnimation!=null) {
						mRotateAnimation.cancel();
						error_to_load_img.clearAnimation();
					}

					look_video_hint_tv.setVisibility(View.GONE);
					error_to_load_layout.setVisibility(View.GONE);
					error_network_layout.setVisibility(View.VISIBLE);
					xrefreshView.setVisibility(View.GONE);
					error_no_data_layout.setVisibility(View.GONE);
				}
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						JSONObject response) {
					super.onSuccess(statusCode, headers, response);
					haveGeting=false;
					if (mRotateAnimation!=null) {
						mRotateAnimation.cancel();
						error_to_load_img.clearAnimation();
					}
					look_video_hint_tv.setVisibility(View.VISIBLE);
					error_network_layout.setVisibility(View.GONE);
					error_to_load_layout.setVisibility(View.GONE);
					if (statusCode==200) {
						try {
							List<LookVideoDto> list=new ArrayList<LookVideoDto>();
							LookVideoListDto ListDto=new LookVideoListDto();
							String resp_str=response.getString("resp");
							ListDto=JsonUtils.fromJson(resp_str, LookVideoListDto.class);
							if (ListDto!=null) {
									list=ListDto.getList();
								
								if (list != null && list.size() > 0) {
									error_no_data_layout.setVisibility(View.GONE);
									xrefreshView.setVisibility(View.VISIBLE);
									nextQuery=ListDto.getNextQuery();
									look_video_hint_tv.setText("有"+ListDto.getTotal()+"个认证用户看过你的视频");
									mAdapter.setList(list);
							        mAdapter.notifyDataSetChanged();
								}else {
									error_no_data_layout.setVisibility(View.VISIBLE);
									xrefreshView.setVisibility(View.GONE);
									look_video_hint_tv.setVisibility(View.GONE);
								}
							}else {
								error_no_data_layout.setVisibility(View.VISIBLE);
								xrefreshView.setVisibility(View.GONE);
								look_video_hint_tv.setVisibility(View.GONE);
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
	 * 加载更多
	 */
	private void loadMoregetNewBlockList() {
		if(!haveGeting && !CheckUtil.isEmpty(nextQuery)){
			HttpUtil.doGet(LookVideoActivity.this, 
					nextQuery, null, new JsonHttpResponseHandler(){
						@Override
						public void onStart() {
							super.onStart();
							haveGeting=true;
						}
						@Override
						public void onCancel() {
							super.onCancel();
							haveGeting=false;
						}
						@Override
						public void onFailure(int statusCode, Header[] headers,
								Throwable throwable, JSONObject errorResponse) {
							super.onFailure(statusCode, headers, throwable, errorResponse);
							haveGeting=false;
							error_network_layout.setVisibility(View.GONE);
							error_no_data_layout.setVisibility(View.GONE);
							error_to_load_layout.setVisibility(View.GONE);
							DialogUtil.showDisCoverNetToast(LookVideoActivity.this);
						}
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								JSONObject response) {
							super.onSuccess(statusCode, headers, response);
							haveGeting=false;
							if (statusCode==200) {
								try {
									List<LookVideoDto> list=new ArrayList<LookVideoDto>();
									LookVideoListDto ListDto=new LookVideoListDto();
									String resp_str=response.getString("resp");
									ListDto=JsonUtils.fromJson(resp_str, LookVideoListDto.class);
									if (ListDto!=null) {
										list=ListDto.getList();
										if (list != null && list.size() > 0) {
											nextQuery=ListDto.getNextQuery();
											List<LookVideoDto> curlist=mAdapter.getList();
											curlist.addAll(list);
											mAdapter.setList(curlist);
											mAdapter.notifyDataSetChanged();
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
	
	@Override
	protected void onDestroy() {
		if (mRotateAnimation!=null) {
			mRotateAnimation.cancel();
			error_to_load_img.clearAnimation();
		}
		super.onDestroy();
	}
	
	private void initRotateAnimation() {
		mRotateAnimation = new RotateAnimation(0, 360f, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		LinearInterpolator interpolator = new LinearInterpolator();
		mRotateAnimation.setInterpolator(interpolator);
		mRotateAnimation.setRepeatCount(Animation.INFINITE);
		mRotateAnimation.setDuration(350);
		mRotateAnimation.setRepeatMode(Animation.RESTART);
		error_to_load_img.setAnimation(mRotateAnimation);
	}
}
