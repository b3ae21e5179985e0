/*
 * Shows the result of a successful bump: onCreate reads a BumpPoll from the intent extras, and
 * setBumpOKView fills in the friend's avatar, name, sex badge, horoscope text, message, points and
 * reward list. initView binds the views first. The circular Glide transformation and the list
 * adapter are then created, because setBumpOKView uses both. The bumpPoll field kept from onCreate
 * is reused by onClick: the confirm button closes the screen, and the share button sends WeChat a
 * link built from the logged-in user and the friend. Page timing is reported to Umeng analytics in
 * onResume and onPause.
 */
package cn.prisatro.yopper.activity.bump;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.prisatro.yopper.MainFrameActivity;
import cn.prisatro.yopper.R;
import cn.prisatro.yopper.YPApplication;
import cn.prisatro.yopper.adapter.TouchOkAdapter;
import cn.prisatro.yopper.data.BaseUser;
import cn.prisatro.yopper.data.BumpPoll;
import cn.prisatro.yopper.glide.CropCircleTransformation;
import cn.prisatro.yopper.utils.CheckUtil;
import cn.prisatro.yopper.utils.ImgUtils;
import cn.prisatro.yopper.view.MiListView;
import cn.prisatro.yopper.wxapi.WeixinUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 碰成功界面
 * 
 */
public class BumpWinActivity extends MainFrameActivity implements
		View.OnClickListener {
	private TextView affirm_tv, share_tv, name, constellation_bume, p_fruit,
			bump_ok_friend_tv;
	private ImageView bump_icon, nobumpdateIcon;
	private LinearLayout award_layout, p_fruit_layout;
	private MiListView listview;

	private TouchOkAdapter adapter;
	private List<BumpPoll.Rewards> list;
	private BumpPoll bumpPoll;

	private BitmapPool mPool;
	private CropCircleTransformation transformation;

	/**
	 * Starts true and is cleared by the first scroll to top, so only the first onResume of this
	 * instance forces the scroll view up; later resumes keep the user's scroll position.
	 */
	private boolean isStop = true;
	private ScrollView scrollView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.bump_win_activtiy);
		PushAgent.getInstance(this).onAppStart();
		initView();
		// Glide's shared bitmap pool lets the circle crop reuse bitmaps; the transformation must
		// exist before setBumpOKView loads the avatar.
		mPool = Glide.get(this).getBitmapPool();
		transformation = new CropCircleTransformation(mPool);
		initContent();
		// Read after initContent so setBumpOKView can hand the rewards to an adapter that is
		// already attached to the list; when the extra is null, the layout's default views stay as
		// they are.
		bumpPoll = (BumpPoll) getIntent().getExtras().getSerializable(
				"BumpPoll");
		if (bumpPoll != null) {
			setBumpOKView(bumpPoll);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Posted to the view's queue so the scroll runs after layout; the loop body runs at most
		// once because it clears isStop itself.
		scrollView.post(new Runnable() {
			@Override
			public void run() {
				while (isStop) {
					scrollView.fullScroll(ScrollView.FOCUS_UP);
					isStop = false;
				}
			}
		});
		MobclickAgent.onPageStart("碰成功");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("碰成功");
		MobclickAgent.onPause(this);
	}

	private void initView() {
		getTitleLayout().setVisibility(View.GONE);
		affirm_tv = (TextView) findViewById(R.id.affirm_tv);
		share_tv = (TextView) findViewById(R.id.share_tv);
		bump_icon = (ImageView) findViewById(R.id.bump_icon);
		name = (TextView) findViewById(R.id.name);
		constellation_bume = (TextView) findViewById(R.id.constellation_bume);
		p_fruit = (TextView) findViewById(R.id.p_fruit);
		bump_ok_friend_tv = (TextView) findViewById(R.id.bump_ok_friend_tv);
		p_fruit_layout = (LinearLayout) findViewById(R.id.p_fruit_layout);
		award_layout = (LinearLayout) findViewById(R.id.award_layout);
		nobumpdateIcon = (ImageView) findViewById(R.id.nobumpdateIcon);
		listview = (MiListView) findViewById(R.id.listview);
		scrollView = (ScrollView) findViewById(R.id.scrollView);

		affirm_tv.setOnClickListener(this);
		share_tv.setOnClickListener(this);
	}

	private void initContent() {
		adapter = new TouchOkAdapter(this);
		// The list starts empty; setBumpOKView later replaces it with the rewards list itself
		// rather than copying the rewards into this one.
		list = new ArrayList<BumpPoll.Rewards>();
		adapter.setDatas(list);
		listview.setAdapter(adapter);
	}

	private void setBumpOKView(BumpPoll bumpPoll) {
		String url = bumpPoll.getBumpResult().getBumpFriend().getHeadImg();
		String iconUrl = ImgUtils.DealImageUrl(url, 150, 150);
		Glide.with(this).load(iconUrl).bitmapTransform(transformation)
				.into(bump_icon);

		name.setText(bumpPoll.getBumpResult().getBumpFriend().getName());

		// Sex 1 gets the male icon and background and 2 the female ones; any other value leaves
		// the badge's layout defaults.
		switch (bumpPoll.getBumpResult().getBumpFriend().getSex()) {
		case 1:
			Drawable male_drawable = getResources().getDrawable(
					R.drawable.male_icon);
			// setCompoundDrawables draws with the drawable's own bounds, so they are set to its
			// minimum size first; without bounds the icon would not be drawn.
			male_drawable.setBounds(0, 0,
					male_drawable.getMinimumWidth(),
					male_drawable.getMinimumHeight());
			constellation_bume
					.setCompoundDrawables(male_drawable, null, null, null);
			constellation_bume.setBackgroundResource(R.drawable.male_bg);
			break;
		case 2:
			Drawable female_drawable = getResources().getDrawable(
					R.drawable.female_icon);
			female_drawable.setBounds(0, 0,
					female_drawable.getMinimumWidth(),
					female_drawable.getMinimumHeight());
			constellation_bume.setCompoundDrawables(female_drawable, null,
					null, null);
			constellation_bume.setBackgroundResource(R.drawable.femal_bg);
			break;
		default:
			break;
		}
		constellation_bume.setText(CheckUtil
				.ConstellationMatching(bumpPoll.getBumpResult().getBumpFriend()
						.getHoroscope()));

		bump_ok_friend_tv.setText(bumpPoll.getBumpResult().getMsg());

		// Zero points hides the points row; for example, 5 points shows the row with the text X5.
		if (bumpPoll.getBumpResult().getPointsGet() != 0) {
			p_fruit_layout.setVisibility(View.VISIBLE);
			p_fruit.setText("X" + bumpPoll.getBumpResult().getPointsGet());
		} else {
			p_fruit_layout.setVisibility(View.GONE);
		}
		// With at least one reward, the adapter gets that list and both the list and the award
		// header are shown; an empty list shows the no-reward image instead.
		if (bumpPoll.getBumpResult().getRewards().size() > 0) {
			adapter.setDatas(bumpPoll.getBumpResult().getRewards());
			adapter.notifyDataSetChanged();
			nobumpdateIcon.setVisibility(View.GONE);
			listview.setVisibility(View.VISIBLE);
			award_layout.setVisibility(View.VISIBLE);
		} else {
			nobumpdateIcon.setVisibility(View.VISIBLE);
			listview.setVisibility(View.GONE);
			award_layout.setVisibility(View.GONE);
		}
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.affirm_tv:
			finish();
			break;
		case R.id.share_tv:
			BaseUser baseUser = null;
			// Looks up the stored BaseUser row whose id matches the logged-in user; a DbException
			// is only printed, which leaves baseUser null and the share image URL empty.
			try {
				baseUser = YPApplication
						.getInstance()
						.db.findFirst(
								Selector.from(BaseUser.class).where(
										"id",
										" =",
										YPApplication.getInstance().loginUser
												.getUserId()));
			} catch (DbException e) {
				e.printStackTrace();
			}
			String imageUrl = "";
			if (baseUser != null) {
				imageUrl = baseUser.getHeadImg();
			}
			// The link carries the current user's id as uid and the bumped friend's id as uid2.
			String url = "http://share.example/mobilesite/wxshare?uid="
					+ YPApplication.getInstance().loginUser.getUserId()
					+ "&uid2="
					+ bumpPoll.getBumpResult().getBumpFriend().getId();

			// Nothing is sent when WeChat is not available; otherwise the same text goes as both
			// title and description, along with a bundled share bitmap.
			if (WeixinUtils.isWeixinAvailable()) {
				Bitmap bmp = BitmapFactory.decodeResource(getResources(),
						R.drawable.share_weixin_image);
				WeixinUtils
						.sendFriendTextAndPicture(
								"我刚刚认识了新“碰”友！手机碰一碰，神奇加好友，快来和我碰吧！",
								"我刚刚认识了新“碰”友！手机碰一碰，神奇加好友，快来和我碰吧！", imageUrl,
								url, bmp);
			}
			break;
		default:
			break;
		}
	}
}
