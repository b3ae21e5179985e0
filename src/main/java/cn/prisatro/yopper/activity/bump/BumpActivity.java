/*
 * Shows the user's bump friends in a three-column grid. Cached JSON stored per user id in
 * BumpDataBD fills the grid in onCreate, before any network call. getBumpFriends fetches on every
 * onResume and on pull-to-refresh, replaces the grid, and overwrites the cache when the answer is
 * non-empty. Every list shown starts with a placeholder entry (empty head image, id 0), which
 * onItemClick treats as a button that opens BumpStartActivity. haveFilterData remembers whether a
 * list has been shown. When a fetch is empty or fails, it decides between keeping the grid and
 * showing the empty layout with its looping pulse animation.
 */
package cn.prisatro.yopper.activity.bump;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.prisatro.yopper.MainFrameActivity;
import cn.prisatro.yopper.R;
import cn.prisatro.yopper.Service.Http.BumpFriendsList.BumpFriendsListBean;
import cn.prisatro.yopper.Service.Http.BumpFriendsList.BumpFriendsListRespBean;
import cn.prisatro.yopper.Service.Http.BumpFriendsList.BumpFriendsService;
import cn.prisatro.yopper.Service.Http.OnCallBackFailListener;
import cn.prisatro.yopper.Service.Http.OnCallBackSuccessListener;
import cn.prisatro.yopper.Service.Http.RespBean;
import cn.prisatro.yopper.YPApplication;
import cn.prisatro.yopper.YpSettings;
import cn.prisatro.yopper.activity.usercenter.UserInfoActivity;
import cn.prisatro.yopper.adapter.UserBumpFriendAdapter;
import cn.prisatro.yopper.data.BumpDataBD;
import cn.prisatro.yopper.data.BumpFriends;
import cn.prisatro.yopper.data.BumpResults;
import cn.prisatro.yopper.glide.CropCircleTransformation;
import cn.prisatro.yopper.recyclerview.DividerItemDecoration;
import cn.prisatro.yopper.utils.ActivityUtil;
import cn.prisatro.yopper.utils.DialogUtil;
import cn.prisatro.yopper.utils.JsonUtils;
import cn.prisatro.yopper.utils.ViewsUtils;
import cn.prisatro.zxb.xrefreshview.CustomHeaderAnim;
import cn.prisatro.zxb.xrefreshview.XRefreshView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Function :碰友
 */
public class BumpActivity extends MainFrameActivity implements View.OnClickListener, UserBumpFriendAdapter.OnItemClickLitener {
	//无碰友时的视图
	private RelativeLayout bump_no_friend_layout;
	private ImageView bump_no_friend_bump_btn_iv;
	private XRefreshView bump_xrefreshview;
	//碰友列表
	private RecyclerView bump_recyclerview;
	private UserBumpFriendAdapter mAdapter;
	private ImageView bump_no_friend_bump_outer_iv;
	private ImageView bump_no_friend_bump_inner_iv;
	private Animation bump_inner_anim;
	private Animation bump_outer_anim;
	private BitmapPool mPool;
	private CropCircleTransformation transformation;
	/**
	 * Set true by a non-empty cache or fetch. Empty or failed fetches leave it unchanged, so a
	 * grid shown once stays visible.
	 */
	private boolean haveFilterData = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.bump_activity);
		PushAgent.getInstance(this).onAppStart();
		initComponent();

		mPool = Glide.get(this).getBitmapPool();
		transformation = new CropCircleTransformation(mPool);
		//获取本地存储数据
		List<BumpResults> dblist = getBumpFromLocal();
		// A cache hit shows the grid at once, with the placeholder as cell 0; a null or empty
		// cache leaves the empty layout to the first fetch result.
		if (dblist != null && !dblist.isEmpty() && dblist.size() > 0) {
				haveFilterData = true;
			//第一个是 动图 和 动画按钮
			List<BumpResults> curlist = fakeFirstBumpFriends();
			//合并一起
			curlist.addAll(dblist);
			bump_no_friend_layout.setVisibility(View.GONE);
			bump_xrefreshview.setVisibility(View.VISIBLE);
			mAdapter.setData(curlist);
			mAdapter.notifyDataSetChanged();
		} else {
			haveFilterData = false;
		}
		// Loaded here so they exist before any fetch callback calls setButAnim or CanCelAnim.
		bump_inner_anim = AnimationUtils.loadAnimation(this,R.anim.bump_but_bag);
		bump_outer_anim = AnimationUtils.loadAnimation(this,R.anim.bump_but_bag_size);
	}


	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("碰友");
		MobclickAgent.onResume(this);
		// Fetching on every resume refreshes the grid after returning from BumpStartActivity or a
		// profile.
		getBumpFriends();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("碰友");
		MobclickAgent.onPause(this);
	}

	private void initComponent() {
		getTvTitle().setText("碰友");
		getBtnGoBack().setVisibility(View.VISIBLE);
		getOptionLayout().setVisibility(View.INVISIBLE);
		getGoBackLayout().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ViewsUtils.preventViewMultipleClick(arg0, 500);
				finish();
			}
		});

		bump_xrefreshview = (XRefreshView) findViewById(R.id.bump_xrefreshview);
		bump_no_friend_layout = (RelativeLayout) findViewById(R.id.bump_no_friend_layout);
		bump_no_friend_bump_btn_iv = (ImageView) findViewById(R.id.bump_no_friend_bump_btn_iv);
		bump_no_friend_bump_btn_iv.setOnClickListener(this);
		bump_no_friend_bump_outer_iv = (ImageView) findViewById(R.id.bump_no_friend_bump_outer_iv);
		bump_no_friend_bump_inner_iv = (ImageView) findViewById(R.id.bump_no_friend_bump_inner_iv);
		setXrefreshListener();

		bump_recyclerview = (RecyclerView) findViewById(R.id.bump_recyclerview);
		bump_recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
		bump_recyclerview.addItemDecoration(new DividerItemDecoration(this, 1, R.drawable.discover_people));
		bump_recyclerview.setItemAnimator(new DefaultItemAnimator());
		mAdapter = new UserBumpFriendAdapter(this);
		bump_recyclerview.setAdapter(mAdapter);
		mAdapter.setOnItemClickLitener(this);
	}

	private void setXrefreshListener() {
		bump_xrefreshview.setSlienceLoadMore();
		bump_xrefreshview.setAutoLoadMore(false);
		//设置刷新完成以后，headerview固定的时间
		bump_xrefreshview.setPinnedTime(1000);
		bump_xrefreshview.setMoveForHorizontal(true);
		bump_xrefreshview.setCustomHeaderView(new CustomHeaderAnim(this));
		// Pull-to-refresh waits 1000 ms, starts a fetch and stops the header at once, without
		// waiting for the network answer.
		bump_xrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
			@Override
			public void onRefresh() {

				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						getBumpFriends();
						bump_xrefreshview.stopRefresh();
					}
				}, 1000);
			}
		});
	}

	/**
	 * Returns null when no row exists, when the JSON parses to null, or on DbException. Returns an
	 * empty list when the parsed object has no results; otherwise it returns the results.
	 */
	private List<BumpResults> getBumpFromLocal() {
		List<BumpResults> dblist = new ArrayList<>();
		try {
			BumpDataBD data = YPApplication.getInstance().db.findFirst(Selector.from(BumpDataBD.class).where("UserId", " =", YPApplication.loginUser.getUserId()));
			if (data != null) {
				BumpFriends bumpFriends = JsonUtils.fromJson(data.getData(), BumpFriends.class);
				if (bumpFriends != null) {
					if (bumpFriends.getResults() != null && bumpFriends.getResults().size() > 0) {
						dblist = bumpFriends.getResults();
					}
					return dblist;
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Upsert keyed by the current user id: it updates the existing row or saves a new one, storing
	 * the raw response JSON and the current time in milliseconds.
	 */
	private void saveBumpToLocal(String results) {
		try {
			BumpDataBD dataBd = YPApplication.getInstance().db.findFirst(Selector.from(BumpDataBD.class).where("UserId", " =", YPApplication.loginUser.getUserId()));
			if (dataBd != null) {
				dataBd.setUserId(YPApplication.loginUser.getUserId());
				dataBd.setData(results);
				dataBd.setTime(System.currentTimeMillis());
				YPApplication.getInstance().db.update(dataBd);
			} else {
				BumpDataBD dataBd1 = new BumpDataBD();
				dataBd1.setUserId(YPApplication.loginUser.getUserId());
				dataBd1.setData(results);
				dataBd1.setTime(System.currentTimeMillis());
				YPApplication.getInstance().db.save(dataBd1);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	private void getBumpFriends() {
		BumpFriendsListBean bumpFriendsListBean = new BumpFriendsListBean();
		// Asks for one page of at most 999 friends, starting at 0.
		bumpFriendsListBean.setRows(999);
		bumpFriendsListBean.setStart(0);

		BumpFriendsService bumpFriendsService = new BumpFriendsService(this);
		bumpFriendsService.parameter(bumpFriendsListBean);
		bumpFriendsService.callBack(new OnCallBackSuccessListener() {
			@Override
			public void onSuccess(RespBean bean) {
				super.onSuccess(bean);

				BumpFriendsListRespBean bumpFriendsListRespBean = (BumpFriendsListRespBean) bean;
				List<BumpResults> list = new ArrayList<BumpResults>();
				BumpFriends bumpafFriends = bumpFriendsListRespBean.getResp();
				String response = JsonUtils.toJson(bumpafFriends);
				if (bumpafFriends != null) {
					list = bumpafFriends.getResults();
					if (list != null && list.size() > 0) {
						// The placeholder is prepended; for example, 4 friends give 5 cells, with
						// the placeholder at index 0 and friends at 1 to 4.
						List<BumpResults> curlist = fakeFirstBumpFriends();
						curlist.addAll(list);
						bump_no_friend_layout.setVisibility(View.GONE);
						bump_xrefreshview.setVisibility(View.VISIBLE);
						CanCelAnim();
						mAdapter.setData(curlist);
						mAdapter.notifyDataSetChanged();
						haveFilterData = true;
						// Only a non-empty answer is cached, so an empty answer leaves the
						// previous cache in place.
						saveBumpToLocal(response);
					} else {
						// An empty answer keeps the current grid data if a list was shown before.
						// Otherwise it shows the empty layout with a coloured title bar and starts
						// the button animation.
						if(haveFilterData){
							bump_no_friend_layout.setVisibility(View.GONE);
							bump_xrefreshview.setVisibility(View.VISIBLE);
							getTitleLayout().setBackgroundResource(R.color.text_color_white);
							CanCelAnim();
						}else{
							bump_no_friend_layout.setVisibility(View.VISIBLE);
							getTitleLayout().setBackgroundResource(R.color.text_color_ff7462);
							bump_xrefreshview.setVisibility(View.GONE);
							setButAnim();
						}
					}
				} else {

					// A null response body is handled the same way as an empty list.
					if(haveFilterData){
						bump_no_friend_layout.setVisibility(View.GONE);
						getTitleLayout().setBackgroundResource(R.color.text_color_white);
						bump_xrefreshview.setVisibility(View.VISIBLE);
						CanCelAnim();
					}else{
						bump_no_friend_layout.setVisibility(View.VISIBLE);
						getTitleLayout().setBackgroundResource(R.color.text_color_ff7462);
						bump_xrefreshview.setVisibility(View.GONE);
						setButAnim();
					}
				}
			}
		}, new OnCallBackFailListener() {
			@Override
			public void onFail(RespBean bean) {
				super.onFail(bean);
				// On failure the layout follows the same rule, and a network toast is shown
				// afterwards.
				if(haveFilterData){
					bump_no_friend_layout.setVisibility(View.GONE);
					bump_xrefreshview.setVisibility(View.VISIBLE);
					getTitleLayout().setBackgroundResource(R.color.text_color_white);
					CanCelAnim();
				}else{
				bump_no_friend_layout.setVisibility(View.VISIBLE);
					bump_xrefreshview.setVisibility(View.GONE);
					getTitleLayout().setBackgroundResource(R.color.text_color_ff7462);
					setButAnim();
				}
				DialogUtil.setContext(BumpActivity.this);
				DialogUtil.showDisCoverNetToast(BumpActivity.this);
			}
		});
		bumpFriendsService.enqueue();
	}

	/**
	 * Builds the one-item list whose empty head image and id 0 mark the grid's bump button cell.
	 */
	private List<BumpResults> fakeFirstBumpFriends() {
		//第一个是 动图 和 动画按钮
		List<BumpResults> fakeList = new ArrayList<>();
		BumpResults dto = new BumpResults();
		dto.setHeadImg("");
		dto.setHoroscope(1);
		dto.setId(0);
		dto.setName("");
		dto.setRegTime(System.currentTimeMillis()+"");
		dto.setSex(1);
		fakeList.add(dto);
		return fakeList;
	}

	@Override
	public void onClick(View v) {

		int id = v.getId();
		switch (id) {
		case R.id.bump_no_friend_bump_btn_iv:
			ViewsUtils.preventViewMultipleClick(v, 1000);
			MobclickAgent.onEvent(this, "bump_button");
			startActivity(new Intent(this, BumpStartActivity.class));
			break;
		}
	}

	@Override
	public void onItemClick(View view, int position) {
		List<BumpResults> list = mAdapter.getDatas();
		String HeadImg = list.get(position).getHeadImg();
		int tag = list.get(position).getId();
		// A cell counts as the placeholder only when both its head image is empty and its id is 0.
		if(TextUtils.isEmpty(HeadImg) && tag == 0){
			// Opens the bump screen only while the global flag is true, and clears it, so further
			// taps do nothing until the flag is set true again.
			if(YpSettings.isBumpOnClick){
				YpSettings.isBumpOnClick = false;
				MobclickAgent.onEvent(this, "bump_button");
				startActivity(new Intent(this, BumpStartActivity.class));
			}
		}else{
			BumpResults dto = list.get(position);
			Bundle bundle = new Bundle();
			// A real friend cell opens the profile, passing the friend's id as the int "userId".
			bundle.putInt("userId", dto.getId());
			ActivityUtil.jump(this, UserInfoActivity.class, bundle, 0, 100);
		}
	}
	/**
	 * Attaches both animations to the button images and forms a loop. Each end of the outer
	 * animation hides both images 200 ms later. At 1000 ms it shows the inner image and restarts
	 * both animations, which leads to the next end.
	 */
	private void setButAnim(){
		bump_no_friend_bump_outer_iv.clearAnimation();
		bump_no_friend_bump_inner_iv.clearAnimation();
		bump_no_friend_bump_outer_iv.setAnimation(bump_outer_anim);
		bump_no_friend_bump_inner_iv.setAnimation(bump_inner_anim);

		bump_inner_anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				bump_no_friend_bump_inner_iv.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Set on end, so fill-after applies to the restarted runs.
				bump_inner_anim.setFillAfter(true);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});

		bump_outer_anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				bump_outer_anim.setFillAfter(true);

				// Between 200 ms and 1000 ms after the outer animation ends, both images are
				// invisible.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						bump_no_friend_bump_outer_iv.setVisibility(View.INVISIBLE);
						bump_no_friend_bump_inner_iv.setVisibility(View.INVISIBLE);
					}
				}, 200);

				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						bump_no_friend_bump_inner_iv.setVisibility(View.VISIBLE);
						bump_no_friend_bump_inner_iv.clearAnimation();
						bump_no_friend_bump_inner_iv.setAnimation(bump_inner_anim);
						bump_inner_anim.start();

						bump_no_friend_bump_outer_iv.clearAnimation();
						bump_no_friend_bump_outer_iv.setAnimation(bump_outer_anim);
						bump_outer_anim.start();
					}
				}, 1000);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
	}

	/**
	 * Cancels both animations and detaches them from the images. It runs whenever the grid is
	 * shown and again on destroy.
	 */
	private void CanCelAnim(){
		bump_inner_anim.cancel();
		bump_outer_anim.cancel();
		bump_no_friend_bump_outer_iv.clearAnimation();
		bump_no_friend_bump_inner_iv.clearAnimation();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		CanCelAnim();
	}
}
