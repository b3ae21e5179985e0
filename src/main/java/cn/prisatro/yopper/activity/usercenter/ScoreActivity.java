/*
 * Runs a swipe-to-rate screen. Each candidate in a batch is shown as a card, and the user drags
 * the card or taps a level icon to give one of four ratings. Candidates arrive as a serializable
 * intent extra; setScoreCordLayout turns up to five of them into ScoreCordBean cards for
 * ScoreCordLayout. The layout calls back into this activity for swipes, icon highlights, album
 * taps and finished ratings. onUpdateData removes each rated candidate, saves what is left, sends
 * the rating, and collects the reply in daillyFaceratingCandidatesLevelDtos. When the layout
 * reports no cards left, setCompLeteScore_update shows a summary grid, and its button either
 * builds the next batch or closes. A one-time guide and four one-time confirm dialogs are gated by
 * the app version name, which is stored per user in shared preferences.
 */
package cn.prisatro.yopper.activity.usercenter;

import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.prisatro.yopper.MainFrameActivity;
import cn.prisatro.yopper.R;
import cn.prisatro.yopper.Service.DaillyTask.DaillyFaceratingCandidatesDBTask;
import cn.prisatro.yopper.Service.Http.DaillyFaceratingCandidates.DaillyFaceratingCandidatesDto;
import cn.prisatro.yopper.Service.Http.DaillyFaceratingCandidates.DaillyFaceratingCandidatesLevelDto;
import cn.prisatro.yopper.Service.Http.Facerating.FaceratingBean;
import cn.prisatro.yopper.Service.Http.Facerating.FaceratingRespBean;
import cn.prisatro.yopper.Service.Http.Facerating.FaceratingService;
import cn.prisatro.yopper.Service.Http.OnCallBackFailListener;
import cn.prisatro.yopper.Service.Http.OnCallBackSuccessListener;
import cn.prisatro.yopper.Service.Http.RespBean;
import cn.prisatro.yopper.YPApplication;
import cn.prisatro.yopper.data.ScoreZoomViewerDto;
import cn.prisatro.yopper.glide.CropCircleTransformation;
import cn.prisatro.yopper.glide.RoundedCornersTransformation;
import cn.prisatro.yopper.utils.ActivityUtil;
import cn.prisatro.yopper.utils.BackCallListener;
import cn.prisatro.yopper.utils.CheckUtil;
import cn.prisatro.yopper.utils.DialogUtil;
import cn.prisatro.yopper.utils.FaceTextUtils;
import cn.prisatro.yopper.utils.ImgUtils;
import cn.prisatro.yopper.utils.JsonUtils;
import cn.prisatro.yopper.utils.SharedprefUtil;
import cn.prisatro.yopper.utils.UnitUtil;
import cn.prisatro.yopper.utils.ViewsUtils;
import cn.prisatro.yopper.view.ScoreCord.OnScordCordLayoutUpdateListener;
import cn.prisatro.yopper.view.ScoreCord.OnScoreCordLayoutLevelListener;
import cn.prisatro.yopper.view.ScoreCord.OnScoreCordLayoutListener;
import cn.prisatro.yopper.view.ScoreCord.ScoreCordBean;
import cn.prisatro.yopper.view.ScoreCord.ScoreCordLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 颜值打分
 */
public class ScoreActivity extends MainFrameActivity implements
		OnScoreCordLayoutListener, OnScoreCordLayoutLevelListener,
		OnScordCordLayoutUpdateListener, View.OnClickListener {

	/**
	 * Inflater kept from onCreate so that the card, summary and guide layouts can be inflated
	 * later without fetching it again.
	 */
	private LayoutInflater inflater;
	/**
	 * Root FrameLayout of the screen. The summary layout and the guide overlay are added to it as
	 * extra children, so they draw above the card stack.
	 */
	private FrameLayout contentView;
	private TextView score_title_tv;
	private TextView score_back_tv;
	/**
	 * Custom view that owns the card stack and the drag handling, and reports back through the
	 * three listener interfaces this class implements.
	 */
	private ScoreCordLayout score_cord_layout;

	/**
	 * Reassigned for every card built in setScoreCordLayout, so after a batch is built these four
	 * fields point at the views of the last card added.
	 */
	private ImageView score_layout_level_clown_iv;
	private ImageView score_layout_level_general_iv;
	private ImageView score_layout_level_handsome_iv;
	private ImageView score_layout_level_very_handsome_iv;

	/**
	 * Candidates still to be rated. The list comes from the intent extra, and onUpdateData removes
	 * each rated entry, so it shrinks across batches.
	 */
	private List<DaillyFaceratingCandidatesDto> daillyFaceratingCandidatesDtos;

	/**
	 * Results for the current batch, one entry per rating request that returned. It is replaced
	 * with a new empty list when the user asks for another batch.
	 */
	private List<DaillyFaceratingCandidatesLevelDto> daillyFaceratingCandidatesLevelDtos = new ArrayList<DaillyFaceratingCandidatesLevelDto>();
	/**
	 * Summary screen, rebuilt from XML each time a batch finishes. The ImageViews below are its
	 * five avatar slots, each with an error marker and a level badge.
	 */
	private LinearLayout score_update_data_layout;
	private Button score_update_data_layout_but;
	private TextView score_update_data_layout_hini_more_tv;
	private TextView score_update_data_layout_hini_tv;
	private ImageView score_update_data_layout_top_lift_iv;
	private ImageView score_update_data_layout_top_lift_ereer_iv;
	private ImageView score_update_data_layout_top_lift_attribute_iv;
	private ImageView score_update_data_layout_top_right_iv;
	private ImageView score_update_data_layout_top_right_ereer_iv;
	private ImageView score_update_data_layout_top_right_attribute_iv;
	private ImageView score_update_data_layout_bottom_lift_iv;
	private ImageView score_update_data_layout_bottom_lift_ereer_iv;
	private ImageView score_update_data_layout_bottom_lift_attribute_iv;
	private ImageView score_update_data_layout_bottom_middle_iv;
	private ImageView score_update_data_layout_bottom_middle_ereer_iv;
	private ImageView score_update_data_layout_bottom_middle_attribute_iv;
	private ImageView score_update_data_layout_bottom_right_iv;
	private ImageView score_update_data_layout_bottom_right_ereer_iv;
	private ImageView score_update_data_layout_bottom_right_attribute_iv;

	private FaceratingService faceratingService;
	/**
	 * Two Glide transforms that share the app's bitmap pool: circular crops for the summary
	 * avatars and rounded corners for the album thumbnails on the cards.
	 */
	private CropCircleTransformation transformation;
	private BitmapPool mBitmapPool;
	private RoundedCornersTransformation roundedCornersTransformation;
	/**
	 * One confirm dialog per swipe direction. Each field keeps the last dialog shown so it can be
	 * dismissed before a new one is built for that direction.
	 */
	private Dialog score_cord_lift_event_dialog;
	private Dialog score_cord_right_event_dialog;
	private Dialog score_cord_top_event_dialog;
	private Dialog score_cord_bottom_event_dialog;
	/**
	 * Guide overlay shown the first time for a given app version. Its four level icons are copied
	 * and animated onto the card when the guide is closed.
	 */
	private RelativeLayout score_welocome_layout;
	private Button score_welocome_layout_but;
	private RelativeLayout score_welocome_layout_hini_layout;
	private LinearLayout score_welocome_layout_level_layout;
	private ImageView score_welocome_layout_level_clown_iv;
	private ImageView score_welocome_layout_level_general_iv;
	private ImageView score_welocome_layout_level_handsome_iv;
	private ImageView score_welocome_layout_level_very_handsome_iv;

	/**
	 * True while the guide overlay is showing. The value is passed to ScoreCordLayout, and the
	 * title back button does nothing while it is true.
	 */
	private boolean WelocomeTouchEvent = false;

	/**
	 * Builds the screen in a fixed order. Views are bound first because the card layout is needed
	 * both to set the guide flag and to build cards. The guide is added before the cards are
	 * built, and cards are built only when the extra holds at least one candidate.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflater = LayoutInflater.from(this);
		/** 创建View树 */
		contentView = (FrameLayout) inflater.inflate(R.layout.score_activity,
				null);
		setContentView(contentView);

		PushAgent.getInstance(this).onAppStart();

		// Both transforms are created once here and reused for every Glide load on this screen.
		mBitmapPool = Glide.get(this).getBitmapPool();
		transformation = new CropCircleTransformation(mBitmapPool);
		// Rounded-corner transform with a radius argument of 10 and a margin argument of 0,
		// applied to the three album thumbnails on each card.
		roundedCornersTransformation = new RoundedCornersTransformation(
				mBitmapPool, 10, 0);
		initView();
		// Reads the candidate list from the extras with no check on the extras themselves. A null
		// list is allowed here, and in that case no cards are built.
		daillyFaceratingCandidatesDtos = (List<DaillyFaceratingCandidatesDto>) getIntent()
				.getExtras().getSerializable("daillyFaceratingCandidatesDtos");

		// The guide is keyed by user id and stores a version name. It is skipped only when the
		// stored value is non-empty and equals the running versionName, so a new version shows it
		// again even to users who already saw it.
		String score_start_welocome_code = SharedprefUtil.get(ScoreActivity.this, "SCORE_START_WELCOME"
				+ YPApplication.loginUser.getUserId(), "");
		if (!TextUtils.isEmpty(score_start_welocome_code)  && TextUtils.equals(score_start_welocome_code, YPApplication.getInstance().versionName)) {

			WelocomeTouchEvent = false;
			score_cord_layout.setWelocomeTouchEvent(WelocomeTouchEvent);

		} else {

			WelocomeTouchEvent = true;

			score_cord_layout.setWelocomeTouchEvent(WelocomeTouchEvent);

			initScoreWelocomeLayout();

		}
		// The card layout is made visible only once there is data. With an empty or null list the
		// screen keeps the layout's default visibility and shows no cards.
		if (daillyFaceratingCandidatesDtos != null
				&& daillyFaceratingCandidatesDtos.size() > 0) {
			score_cord_layout.setVisibility(View.VISIBLE);

			setScoreCordLayout();
		}

	}

	/**
	 * Analytics page tracking. The page name given to onPageStart must match the one given to
	 * onPageEnd in onPause for the session to pair up.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("颜值打分");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("颜值打分");
		MobclickAgent.onPause(this);
	}

	/**
	 * 加載布局控件
	 */
	private void initView() {
		// Binds the header views and registers this activity as all three ScoreCordLayout
		// listeners. Swipe, highlight and data callbacks arrive only after this runs.
		score_title_tv = (TextView) findViewById(R.id.score_title_tv);
		score_back_tv = (TextView) findViewById(R.id.score_back_tv);
		score_cord_layout = (ScoreCordLayout) findViewById(R.id.score_cord_layout);
		score_back_tv.setOnClickListener(this);
		score_cord_layout.setOnScoreCordLayoutListener(this);
		score_cord_layout.setOnScordCordLayoutUpdateListener(this);
		score_cord_layout.setOnScoreCordLayoutLevelListener(this);

	}

	private void initScoreCordLayoutView() {

		// Removes any summary left from an earlier batch before inflating a new one, so repeated
		// rounds do not stack summary views in contentView.
		contentView.removeView(score_update_data_layout);

		score_update_data_layout = (LinearLayout) inflater.inflate(
				R.layout.score_update_data_layout, null);
		contentView.addView(score_update_data_layout);

		score_update_data_layout_but = (Button) score_update_data_layout
				.findViewById(R.id.score_update_data_layout_but);

		score_update_data_layout_hini_tv = (TextView) score_update_data_layout
				.findViewById(R.id.score_update_data_layout_hini_tv);
		score_update_data_layout_hini_more_tv = (TextView) score_update_data_layout
				.findViewById(R.id.score_update_data_layout_hini_more_tv);

		score_update_data_layout_but.setOnClickListener(this);

		score_update_data_layout_top_lift_iv = (ImageView) score_update_data_layout
				.findViewById(R.id.score_update_data_layout_top_lift_iv);
		score_update_data_layout_top_lift_ereer_iv = (ImageView) score_update_data_layout
				.findViewById(R.id.score_update_data_layout_top_lift_ereer_iv);
		score_update_data_layout_top_lift_attribute_iv = (ImageView) score_update_data_layout
				.findViewById(R.id.score_update_data_layout_top_lift_attribute_iv);

		score_update_data_layout_top_right_iv = (ImageView) score_update_data_layout
				.findViewById(R.id.score_update_data_layout_top_right_iv);
		score_update_data_layout_top_right_ereer_iv = (ImageView) score_update_data_layout
				.findViewById(R.id.score_update_data_layout_top_right_ereer_iv);
		score_update_data_layout_top_right_attribute_iv = (ImageView) score_update_data_layout
				.findViewById(R.id.score_update_data_layout_top_right_attribute_iv);

		score_update_data_layout_bottom_lift_iv = (ImageView) score_update_data_layout
				.findViewById(R.id.score_update_data_layout_bottom_lift_iv);
		score_update_data_layout_bottom_lift_ereer_iv = (ImageView) score_update_data_layout
				.findViewById(R.id.score_update_data_layout_bottom_lift_ereer_iv);
		score_update_data_layout_bottom_lift_attribute_iv = (ImageView) score_update_data_layout
				.findViewById(R.id.score_update_data_layout_bottom_lift_attribute_iv);

		score_update_data_layout_bottom_middle_iv = (ImageView) score_update_data_layout
				.findViewById(R.id.score_update_data_layout_bottom_middle_iv);
		score_update_data_layout_bottom_middle_ereer_iv = (ImageView) score_update_data_layout
				.findViewById(R.id.score_update_data_layout_bottom_middle_ereer_iv);
		score_update_data_layout_bottom_middle_attribute_iv = (ImageView) score_update_data_layout
				.findViewById(R.id.score_update_data_layout_bottom_middle_attribute_iv);

		score_update_data_layout_bottom_right_iv = (ImageView) score_update_data_layout
				.findViewById(R.id.score_update_data_layout_bottom_right_iv);
		score_update_data_layout_bottom_right_ereer_iv = (ImageView) score_update_data_layout
				.findViewById(R.id.score_update_data_layout_bottom_right_ereer_iv);
		score_update_data_layout_bottom_right_attribute_iv = (ImageView) score_update_data_layout
				.findViewById(R.id.score_update_data_layout_bottom_right_attribute_iv);

		// The summary grid shows three avatar squares per row. Each side of a square is (screen
		// width - 2*10dp - 50dp) / 3. For example, on a 1080px screen at density 3 this gives
		// (1080 - 60 - 150) / 3 = 290px.
		int size_10 = UnitUtil.dip2px(10, ScoreActivity.this);

		int size_50 = UnitUtil.dip2px(50, ScoreActivity.this);

		int wight = UnitUtil.getScreenWidthPixels(this);

		int viewWight = (wight - size_10 * 2 - size_50) / 3;

		// Each avatar and its error marker share one LayoutParams object, so the marker covers the
		// avatar exactly. Only a slot that follows another in its row gets a 10dp left gap.
		RelativeLayout.LayoutParams top_lift_iv_pa = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		top_lift_iv_pa.width = viewWight;
		top_lift_iv_pa.height = viewWight;
		top_lift_iv_pa.setMargins(0, 0, 0, 0);
		score_update_data_layout_top_lift_iv.setLayoutParams(top_lift_iv_pa);
		score_update_data_layout_top_lift_ereer_iv.setLayoutParams(top_lift_iv_pa);

		RelativeLayout.LayoutParams top_right_iv_pa = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		top_right_iv_pa.width = viewWight;
		top_right_iv_pa.height = viewWight;
		top_right_iv_pa.setMargins(size_10, 0, 0, 0);
		score_update_data_layout_top_right_iv.setLayoutParams(top_right_iv_pa);
		score_update_data_layout_top_right_ereer_iv.setLayoutParams(top_right_iv_pa);

		RelativeLayout.LayoutParams bottom_lift_iv_pa = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		bottom_lift_iv_pa.width = viewWight;
		bottom_lift_iv_pa.height = viewWight;
		bottom_lift_iv_pa.setMargins(0, 0, 0, 0);
		score_update_data_layout_bottom_lift_iv.setLayoutParams(bottom_lift_iv_pa);
		score_update_data_layout_bottom_lift_ereer_iv.setLayoutParams(bottom_lift_iv_pa);

		RelativeLayout.LayoutParams bottom_middle_iv_pa = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		bottom_middle_iv_pa.width = viewWight;
		bottom_middle_iv_pa.height = viewWight;
		bottom_middle_iv_pa.setMargins(size_10, 0, 0, 0);
		score_update_data_layout_bottom_middle_iv.setLayoutParams(bottom_middle_iv_pa);
		score_update_data_layout_bottom_middle_ereer_iv.setLayoutParams(bottom_middle_iv_pa);

		RelativeLayout.LayoutParams bottom_right_iv_pa = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		bottom_right_iv_pa.width = viewWight;
		bottom_right_iv_pa.height = viewWight;
		bottom_right_iv_pa.setMargins(size_10, 0, 0, 0);
		score_update_data_layout_bottom_right_iv.setLayoutParams(bottom_right_iv_pa);
		score_update_data_layout_bottom_right_ereer_iv.setLayoutParams(bottom_right_iv_pa);

		// Level badges are one fifth of the avatar side, inset from the avatar's bottom-right
		// corner by half their own size. With a 290px avatar the badge is 58px and the inset is
		// 29px.
		int attribute_size = viewWight / 5;

		int size_30 = attribute_size / 2;

		RelativeLayout.LayoutParams score_update_data_layout_top_lift_attribute_iv_pa = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		score_update_data_layout_top_lift_attribute_iv_pa.width = attribute_size;
		score_update_data_layout_top_lift_attribute_iv_pa.height = attribute_size;
		score_update_data_layout_top_lift_attribute_iv_pa.setMargins(0, 0, size_30, size_30);
		score_update_data_layout_top_lift_attribute_iv_pa.addRule(RelativeLayout.ALIGN_BOTTOM,
				R.id.score_update_data_layout_top_lift_iv);
		score_update_data_layout_top_lift_attribute_iv_pa.addRule(RelativeLayout.ALIGN_RIGHT,
				R.id.score_update_data_layout_top_lift_iv);
		score_update_data_layout_top_lift_attribute_iv
				.setLayoutParams(score_update_data_layout_top_lift_attribute_iv_pa);

		RelativeLayout.LayoutParams score_update_data_layout_top_right_attribute_iv_pa = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		score_update_data_layout_top_right_attribute_iv_pa.width = attribute_size;
		score_update_data_layout_top_right_attribute_iv_pa.height = attribute_size;
		score_update_data_layout_top_right_attribute_iv_pa.setMargins(0, 0, size_30, size_30);
		score_update_data_layout_top_right_attribute_iv_pa.addRule(RelativeLayout.ALIGN_BOTTOM,
				R.id.score_update_data_layout_top_right_iv);
		score_update_data_layout_top_right_attribute_iv_pa.addRule(RelativeLayout.ALIGN_RIGHT,
				R.id.score_update_data_layout_top_right_iv);
		score_update_data_layout_top_right_attribute_iv
				.setLayoutParams(score_update_data_layout_top_right_attribute_iv_pa);

		RelativeLayout.LayoutParams score_update_data_layout_bottom_lift_attribute_iv_pa = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		score_update_data_layout_bottom_lift_attribute_iv_pa.width = attribute_size;
		score_update_data_layout_bottom_lift_attribute_iv_pa.height = attribute_size;
		score_update_data_layout_bottom_lift_attribute_iv_pa.setMargins(0, 0, size_30, size_30);
		score_update_data_layout_bottom_lift_attribute_iv_pa.addRule(RelativeLayout.ALIGN_BOTTOM,
				R.id.score_update_data_layout_bottom_lift_iv);
		score_update_data_layout_bottom_lift_attribute_iv_pa.addRule(RelativeLayout.ALIGN_RIGHT,
				R.id.score_update_data_layout_bottom_lift_iv);
		score_update_data_layout_bottom_lift_attribute_iv
				.setLayoutParams(score_update_data_layout_bottom_lift_attribute_iv_pa);

		RelativeLayout.LayoutParams score_update_data_layout_bottom_middle_iv_pa = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		score_update_data_layout_bottom_middle_iv_pa.width = attribute_size;
		score_update_data_layout_bottom_middle_iv_pa.height = attribute_size;
		score_update_data_layout_bottom_middle_iv_pa.setMargins(0, 0, size_30, size_30);
		score_update_data_layout_bottom_middle_iv_pa.addRule(RelativeLayout.ALIGN_BOTTOM,
				R.id.score_update_data_layout_bottom_middle_iv);
		score_update_data_layout_bottom_middle_iv_pa.addRule(RelativeLayout.ALIGN_RIGHT,
				R.id.score_update_data_layout_bottom_middle_iv);
		score_update_data_layout_bottom_middle_attribute_iv.setLayoutParams(score_update_data_layout_bottom_middle_iv_pa);

		RelativeLayout.LayoutParams score_update_data_layout_bottom_right_attribute_iv_pa = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		score_update_data_layout_bottom_right_attribute_iv_pa.width = attribute_size;
		score_update_data_layout_bottom_right_attribute_iv_pa.height = attribute_size;
		score_update_data_layout_bottom_right_attribute_iv_pa.setMargins(0, 0, size_30, size_30);
		score_update_data_layout_bottom_right_attribute_iv_pa.addRule(RelativeLayout.ALIGN_BOTTOM,
				R.id.score_update_data_layout_bottom_right_iv);
		score_update_data_layout_bottom_right_attribute_iv_pa.addRule(RelativeLayout.ALIGN_RIGHT,
				R.id.score_update_data_layout_bottom_right_iv);
		score_update_data_layout_bottom_right_attribute_iv
				.setLayoutParams(score_update_data_layout_bottom_right_attribute_iv_pa);

	}

	private void initScoreWelocomeLayout() {

		// Inflates the guide and adds it as the last child of contentView, so it sits above the
		// card stack until it is hidden.
		score_welocome_layout = (RelativeLayout) inflater.inflate(
				R.layout.score_welocome_layout, null);
		contentView.addView(score_welocome_layout);

		score_welocome_layout_hini_layout = (RelativeLayout) score_welocome_layout
				.findViewById(R.id.score_welocome_layout_hini_layout);

		score_welocome_layout_level_layout = (LinearLayout) score_welocome_layout
				.findViewById(R.id.score_welocome_layout_level_layout);
		score_welocome_layout_level_clown_iv = (ImageView) score_welocome_layout
				.findViewById(R.id.score_welocome_layout_level_clown_iv);
		score_welocome_layout_level_general_iv = (ImageView) score_welocome_layout
				.findViewById(R.id.score_welocome_layout_level_general_iv);
		score_welocome_layout_level_handsome_iv = (ImageView) score_welocome_layout
				.findViewById(R.id.score_welocome_layout_level_handsome_iv);
		score_welocome_layout_level_very_handsome_iv = (ImageView) score_welocome_layout
				.findViewById(R.id.score_welocome_layout_level_very_handsome_iv);

		score_welocome_layout_but = (Button) score_welocome_layout
				.findViewById(R.id.score_welocome_layout_but);
		score_welocome_layout_but.setOnClickListener(this);

		int wight = UnitUtil.getScreenWidthPixels(this);

		UnitUtil.getScreenHeightPixels(this);

		int size_20 = UnitUtil.dip2px(20, this);

		// Four guide icons with a 20dp left margin each, plus 20dp to spare on the right, fill the
		// width. Each side is (width - 5*20dp) / 4. For example, on a 1080px screen at density 3
		// this gives (1080 - 300) / 4 = 195px.
		int viewWight = (wight - size_20 * 5) / 4;

		LinearLayout.LayoutParams clown_iv_params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		clown_iv_params.width = viewWight;
		clown_iv_params.height = viewWight;
		clown_iv_params.setMargins(size_20, 0, 0, 0);
		score_welocome_layout_level_clown_iv.setLayoutParams(clown_iv_params);

		LinearLayout.LayoutParams general_iv_params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		general_iv_params.width = viewWight;
		general_iv_params.height = viewWight;
		general_iv_params.setMargins(size_20, 0, 0, 0);
		score_welocome_layout_level_general_iv
				.setLayoutParams(general_iv_params);

		LinearLayout.LayoutParams handsome_iv_params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		handsome_iv_params.width = viewWight;
		handsome_iv_params.height = viewWight;
		handsome_iv_params.setMargins(size_20, 0, 0, 0);
		score_welocome_layout_level_handsome_iv
				.setLayoutParams(handsome_iv_params);

		LinearLayout.LayoutParams very_handsome_iv_params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		very_handsome_iv_params.width = viewWight;
		very_handsome_iv_params.height = viewWight;
		very_handsome_iv_params.setMargins(size_20, 0, 0, 0);
		score_welocome_layout_level_very_handsome_iv
				.setLayoutParams(very_handsome_iv_params);

	}

	/**
	 * 打分卡片
	 */
	private void setScoreCordLayout() {

		// Builds a ScoreCordBean for each candidate from the front of the list, up to five. Each
		// bean holds the card views and the sizes ScoreCordLayout needs to stack and animate the
		// cards. The whole list is handed over in one setScoreCordLayout call at the end.
		List<ScoreCordBean> score_cord_list;

		score_cord_list = new ArrayList<ScoreCordBean>();

		int width = UnitUtil.getScreenWidthPixels(this);
		int hight = UnitUtil.getScreenHeightPixels(this);

		// Writes the card offsets straight into public fields of ScoreCordLayout. The top offset
		// of 100dp also sets the card height below, which is the screen height minus twice that
		// offset.
		score_cord_layout.score_cord_layout_moment_from_top = UnitUtil.dip2px(
				100, ScoreActivity.this);
		score_cord_layout.score_cord_layout_moment_from = UnitUtil.dip2px(10,
				ScoreActivity.this);

		// Cards are 50dp narrower than the screen. On a 1080px screen at density 3 that is 1080 -
		// 150 = 930px.
		int CordLayoutWidth = width - UnitUtil.dip2px(50, ScoreActivity.this);
		int CordLayoutHight = hight - score_cord_layout.score_cord_layout_moment_from_top * 2;

		int size_10 = UnitUtil.dip2px(10, ScoreActivity.this);
		int size_15 = UnitUtil.dip2px(15, ScoreActivity.this);
		int size_20 = UnitUtil.dip2px(20, ScoreActivity.this);

		// The three album thumbnails share the card width after their horizontal margins: 10 and
		// 15dp on the first, 15dp on the second and 10dp on the third, which is 50dp in total. For
		// example, (930 - (60 + 90)) / 3 = 260px.
		int photo_album_iv_size = (CordLayoutWidth - (size_10 * 2 + size_15 * 2)) / 3;
		// The four level icons have right margins of 10, 10, 10 and 0dp, which accounts for
		// 3*10dp. A further 2*20dp is left out of the icon width. For example, (930 - (120 + 90))
		// / 4 = 180px.
		int layout_leve_layout_iv_size = (CordLayoutWidth - (size_20 * 2 + size_10 * 3)) / 4;

		if (daillyFaceratingCandidatesDtos != null
				&& daillyFaceratingCandidatesDtos.size() > 0) {

			for (int i = 0; i < daillyFaceratingCandidatesDtos.size(); i++) {

				DaillyFaceratingCandidatesDto candidatesDto = daillyFaceratingCandidatesDtos.get(i);
				// A null entry is skipped without producing a card, and the loop moves on to the
				// next index.
				if (candidatesDto != null) {

					final LinearLayout scoreCordLayout = (LinearLayout) inflater.inflate(
							R.layout.score_layout, null);

					final ImageView score_layout_head_iv = (ImageView) scoreCordLayout.findViewById(R.id.score_layout_head_iv);
					TextView score_layout_attraction_tv = (TextView) scoreCordLayout.findViewById(R.id.score_layout_attraction_tv);
					TextView score_cord_layout_user_name_tv = (TextView) scoreCordLayout.findViewById(R.id.score_cord_layout_user_name_tv);
					TextView score_cord_layout_constellation_tv = (TextView) scoreCordLayout.findViewById(R.id.score_cord_layout_constellation_tv);
					TextView score_cord_layout_age_tv = (TextView) scoreCordLayout.findViewById(R.id.score_cord_layout_age_tv);

					score_layout_level_clown_iv = (ImageView) scoreCordLayout.findViewById(R.id.score_layout_level_clown_iv);
					LinearLayout.LayoutParams level_clown_iv_params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					level_clown_iv_params.width = layout_leve_layout_iv_size;
					level_clown_iv_params.height = layout_leve_layout_iv_size;
					level_clown_iv_params.setMargins(0, size_10, size_10, size_10);
					score_layout_level_clown_iv
							.setLayoutParams(level_clown_iv_params);

					score_layout_level_general_iv = (ImageView) scoreCordLayout.findViewById(R.id.score_layout_level_general_iv);
					LinearLayout.LayoutParams level_general_iv_params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					level_general_iv_params.width = layout_leve_layout_iv_size;
					level_general_iv_params.height = layout_leve_layout_iv_size;
					level_general_iv_params.setMargins(0, size_10, size_10, size_10);
					score_layout_level_general_iv.setLayoutParams(level_general_iv_params);

					score_layout_level_handsome_iv = (ImageView) scoreCordLayout.findViewById(R.id.score_layout_level_handsome_iv);
					LinearLayout.LayoutParams level_handsomel_iv_params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					level_handsomel_iv_params.width = layout_leve_layout_iv_size;
					level_handsomel_iv_params.height = layout_leve_layout_iv_size;
					level_handsomel_iv_params.setMargins(0, size_10, size_10,
							size_10);
					score_layout_level_handsome_iv
							.setLayoutParams(level_handsomel_iv_params);

					score_layout_level_very_handsome_iv = (ImageView) scoreCordLayout
							.findViewById(R.id.score_layout_level_very_handsome_iv);
					LinearLayout.LayoutParams level_very_handsomel_iv_params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					level_very_handsomel_iv_params.width = layout_leve_layout_iv_size;
					level_very_handsomel_iv_params.height = layout_leve_layout_iv_size;
					level_very_handsomel_iv_params.setMargins(0, size_10, 0,
							size_10);
					score_layout_level_very_handsome_iv
							.setLayoutParams(level_very_handsomel_iv_params);

					final ImageView score_layout_photo_album_one_iv = (ImageView) scoreCordLayout
							.findViewById(R.id.score_layout_photo_album_one_iv);
					LinearLayout.LayoutParams photo_album_one_iv_params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					photo_album_one_iv_params.width = photo_album_iv_size;
					photo_album_one_iv_params.height = photo_album_iv_size;
					photo_album_one_iv_params.setMargins(size_10, size_10,
							size_15, size_10);
					score_layout_photo_album_one_iv.setLayoutParams(photo_album_one_iv_params);

					final ImageView score_layout_photo_album_two_iv = (ImageView) scoreCordLayout
							.findViewById(R.id.score_layout_photo_album_two_iv);
					LinearLayout.LayoutParams photo_album_two_iv_params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					photo_album_two_iv_params.width = photo_album_iv_size;
					photo_album_two_iv_params.height = photo_album_iv_size;
					photo_album_two_iv_params.setMargins(0, size_10, size_15,
							size_10);

					score_layout_photo_album_two_iv.setLayoutParams(photo_album_two_iv_params);

					final ImageView score_layout_photo_album_three_iv = (ImageView) scoreCordLayout
							.findViewById(R.id.score_layout_photo_album_three_iv);
					LinearLayout.LayoutParams photo_album_threeiv_params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					photo_album_threeiv_params.width = photo_album_iv_size;
					photo_album_threeiv_params.height = photo_album_iv_size;
					photo_album_threeiv_params.setMargins(0, size_10, size_10,
							size_10);

					score_layout_photo_album_three_iv
							.setLayoutParams(photo_album_threeiv_params);

					RelativeLayout score_layout_top_layout = (RelativeLayout) scoreCordLayout
							.findViewById(R.id.score_layout_top_layout);
					LinearLayout score_layout_level_layout = (LinearLayout) scoreCordLayout
							.findViewById(R.id.score_layout_level_layout);
					LinearLayout score_layout_photo_album_layout = (LinearLayout) scoreCordLayout
							.findViewById(R.id.score_layout_photo_album_layout);

					// The avatar is requested at 300x300 through ImgUtils and loaded with Glide
					// with no transform.
					String uresIcoUrl = ImgUtils
							.DealImageUrl(candidatesDto.getHeadImg(), 300, 300);
					Glide.with(this)
							.load(uresIcoUrl)
							.into(score_layout_head_iv);

					final List<String> score_layout_album = candidatesDto
							.getAlbum();

					// Only the first three album URLs are loaded, into the thumbnails in order,
					// and the loop breaks after the third. The count label still shows the full
					// album size, so an album of 7 shows three images and the text "7".
					if (score_layout_album != null
							&& score_layout_album.size() > 0) {
						for (int j = 0; j < score_layout_album.size(); j++) {
							String url = score_layout_album.get(j);

							String score_layout_album_img_url = ImgUtils
									.DealImageUrl(url, 150, 150);

							if (j == 0) {

								Glide.with(this)
										.load(score_layout_album_img_url)
										.bitmapTransform(
												roundedCornersTransformation)
										.into(score_layout_photo_album_one_iv);

							} else if (j == 1) {
								Glide.with(this)
										.load(score_layout_album_img_url)
										.bitmapTransform(
												roundedCornersTransformation)
										.into(score_layout_photo_album_two_iv);
							} else if (j == 2) {
								Glide.with(this)
										.load(score_layout_album_img_url)
										.bitmapTransform(
												roundedCornersTransformation)
										.into(score_layout_photo_album_three_iv);

								break;
							}

						}
						score_layout_attraction_tv.setText(""
								+ score_layout_album.size());
					} else {
						score_layout_attraction_tv.setText("0");
					}

					// Names longer than five characters are cut to five and followed by "...". For
					// example, "Alexander" becomes "Alexa...". An empty or null name shows as
					// empty text.
					String nameStr = candidatesDto.getName();

					String nameText = "";

					if (!TextUtils.isEmpty(nameStr)) {
						int nameStr_size = nameStr.length();
						if (nameStr_size > 5) {
							nameText = nameStr.substring(0, 5) + "...";
						} else {
							nameText = nameStr;
						}
					}

					score_cord_layout_user_name_tv.setText(nameText);

					String score_cord_layout_constellation_tv_str = CheckUtil
							.ConstellationMatching(candidatesDto
									.getHoroscope());
					score_cord_layout_constellation_tv
							.setText(score_cord_layout_constellation_tv_str);

					// A sex value of 1 selects one zodiac-tag background; any other value,
					// including 0 or unknown, selects the other.
					if (candidatesDto.getSex() == 1) {
						score_cord_layout_constellation_tv
								.setBackgroundResource(R.drawable.look_video_man_bg);
					} else {
						score_cord_layout_constellation_tv
								.setBackgroundResource(R.drawable.look_video_women_bg);
					}

					String location_str = CheckUtil
							.getSpacingTool(candidatesDto.getDistance());
					int age = candidatesDto.getAge();
					String agestr = "";
					// The age prefix appears only for a positive age. An age of 25 gives "25岁 | "
					// followed by the distance text, while 0 shows the distance alone.
					if (age > 0) {
						agestr = age + "岁" + " | ";
					}
					score_cord_layout_age_tv.setText(agestr + location_str);

					// The bean carries every view ScoreCordLayout animates or listens on, plus the
					// candidate itself. That candidate is what comes back in onUpdateData after a
					// rating.
					ScoreCordBean scoreCordBean = new ScoreCordBean();
					scoreCordBean.CordLinearLayout = scoreCordLayout;
					scoreCordBean.CordLayoutLevelClownIV = score_layout_level_clown_iv;
					scoreCordBean.CordLayoutLevelGeneralIV = score_layout_level_general_iv;
					scoreCordBean.CordLayoutLevelHandsomeIV = score_layout_level_handsome_iv;
					scoreCordBean.CordLayoutLevelVeryHandsomeIV = score_layout_level_very_handsome_iv;

					scoreCordBean.CordLayoutPhotoAlbumOneIV = score_layout_photo_album_one_iv;
					scoreCordBean.CordLayoutPhotoAlbumTwoIV = score_layout_photo_album_two_iv;
					scoreCordBean.CordLayoutPhotoAlbumThreeIV = score_layout_photo_album_three_iv;

					scoreCordBean.CordLayoutWidth = CordLayoutWidth;
					scoreCordBean.CordLayoutHight = CordLayoutHight;

					scoreCordBean.CordLayoutTopLayout = score_layout_top_layout;
					scoreCordBean.CordLayoutLeveLLayout = score_layout_level_layout;
					scoreCordBean.CordLayoutLevelPhotoAlbumLatout = score_layout_photo_album_layout;

					scoreCordBean.CordLayoutDaillyFaceratingCandidatesDto = candidatesDto;
					scoreCordBean.CordLayoutPhotoAlbumSize = photo_album_iv_size;
					score_cord_list.add(scoreCordBean);

					// Breaks after a card is added at list index 4 or later. A batch therefore
					// holds at most five cards, and fewer if some of the first entries are null.
					if (i >= 4) {
						break;
					}
				}
			}

		}

		// Hands the finished card list to the layout, which then owns the stacking and swipe
		// handling for this batch.
		score_cord_layout.setScoreCordLayout(score_cord_list);

	}

	/**
	 * 左滑
	 */
	@Override
	public void onScoreCordLeftEvent(final int score_cord_layout_list_size,
			final int level, final LinearLayout score_cord_top_layout,
			float fromXDelta, float toXDelta, float fromYDelta,
			float toYDelta, final String username) {

		// Left swipe. The confirm-or-animate decision is made in setScoreCordLeftEvent, using the
		// offsets and the card's level supplied by the layout.
		System.out.println("--score_cord_top_layout--");
		setScoreCordLeftEvent(score_cord_layout_list_size, level,
				score_cord_top_layout, fromXDelta, toXDelta, fromYDelta,
				toYDelta, username);

	}

	/**
	 * 右滑
	 */
	@Override
	public void onScoreCordRightEvent(final int score_cord_layout_list_size,
			final int level, final LinearLayout score_cord_top_layout,
			float fromXDelta, float toXDelta, float fromYDelta,
			float toYDelta, final String username) {

		System.out.println("--score_cord_top_layout--");

		// Right swipe, passed to setScoreCordRightEvent with the layout's parameters unchanged.
		setScoreCordRightEvent(score_cord_layout_list_size, level,
				score_cord_top_layout, fromXDelta, toXDelta, fromYDelta,
				toYDelta, username);

	}

	/**
	 * 上滑
	 */
	@Override
	public void onScoreCordTopEvent(final int score_cord_layout_list_size,
			final int level, final LinearLayout score_cord_top_layout,
			float fromXDelta, float toXDelta, float fromYDelta,
			float toYDelta, final String username) {

		// Upward swipe, passed to setScoreCordTopEvent with the layout's parameters unchanged.
		setScoreCordTopEvent(score_cord_layout_list_size, level,
				score_cord_top_layout, fromXDelta, toXDelta, fromYDelta,
				toYDelta, username);
	}

	/**
	 * 下滑
	 */
	@Override
	public void onScoreCordBottomEvent(final int score_cord_layout_list_size,
			final int level, final LinearLayout score_cord_top_layout,
			float fromXDelta, float toXDelta, float fromYDelta,
			float toYDelta, final String username) {

		System.out.println("--score_cord_top_layout--");
		// Downward swipe, passed to setScoreCordBottomEvent with the layout's parameters
		// unchanged.
		setScoreCordBottomEvent(score_cord_layout_list_size, level,
				score_cord_top_layout, fromXDelta, toXDelta, fromYDelta,
				toYDelta, username);

	}

	@Override
	public void onLevelClownImageView(int score_cord_layout_list_size,
			int level, ImageView clown_iv, LinearLayout score_cord_top_layout,
			float fromXDelta, float toXDelta, float fromYDelta,
			float toYDelta, String username) {

		System.out.println("--clown_iv--");
		// A tap on a level icon sends the card off straight away with the offsets the layout
		// supplied. Unlike a swipe, it never shows the first-time confirm dialog.
		score_cord_layout.setSlideViewAnims(score_cord_layout_list_size,
				level, score_cord_top_layout, fromXDelta, toXDelta,
				fromYDelta, toYDelta);
	}

	@Override
	public void onLevelGeneralImageView(int score_cord_layout_list_size,
			int level, ImageView general_iv,
			LinearLayout score_cord_top_layout, float fromXDelta,
			float toXDelta, float fromYDelta, float toYDelta, String username) {

		System.out.println("--general_iv--");
		// Same path as the other level-icon taps: the layout's own slide-off animation runs with
		// no dialog.
		score_cord_layout.setSlideViewAnims(score_cord_layout_list_size,
				level, score_cord_top_layout, fromXDelta, toXDelta,
				fromYDelta, toYDelta);
	}

	@Override
	public void onLevelHandsomeImageView(int score_cord_layout_list_size,
			int level, ImageView handsome_iv,
			LinearLayout score_cord_top_layout, float fromXDelta,
			float toXDelta, float fromYDelta, float toYDelta, String username) {

		System.out.println("--handsome_iv--");
		// Same path as the other level-icon taps: the layout's own slide-off animation runs with
		// no dialog.
		score_cord_layout.setSlideViewAnims(score_cord_layout_list_size,
				level, score_cord_top_layout, fromXDelta, toXDelta,
				fromYDelta, toYDelta);
	}

	@Override
	public void onLevelVeryHandsomeImageView(int score_cord_layout_list_size,
			int level, ImageView very_handsome_iv,
			LinearLayout score_cord_top_layout, float fromXDelta,
			float toXDelta, float fromYDelta, float toYDelta, String username) {

		System.out.println("--very_handsome_iv--");
		// Same path as the other level-icon taps: the layout's own slide-off animation runs with
		// no dialog.
		score_cord_layout.setSlideViewAnims(score_cord_layout_list_size,
				level, score_cord_top_layout, fromXDelta, toXDelta,
				fromYDelta, toYDelta);

	}

	/**
	 * 照片墙1
	 */
	@Override
	public void onPhotoAlbumOne(ImageView photo_album_one,
			List<String> score_layout_album) {

		System.out.println("--photo_album_one--");
		System.out.println("--size--" + score_layout_album.size());

		// Opens the zoom viewer at position 0 with the whole album list, so the user can page
		// through every photo and not only the three thumbnails. Nothing opens if the album is
		// null or empty.
		if (score_layout_album != null && score_layout_album.size() > 0) {

			ScoreZoomViewerDto dto = new ScoreZoomViewerDto();
			dto.setList(score_layout_album);
			dto.setPosition(0);

			Bundle bundle = new Bundle();
			bundle.putSerializable("SCORE_ZOOM_LIST_DTO", dto);

			ActivityUtil.jump(ScoreActivity.this,
					ScoreZoomViewersActivity.class, bundle, 0, 100);

		}

	}

	/**
	 * 照片墙2
	 */
	@Override
	public void onPhotoAlbumTwo(ImageView photo_album_two,
			List<String> score_layout_album) {

		System.out.println("--photo_album_two--");
		System.out.println("--size--" + score_layout_album.size());

		// The second thumbnail opens the viewer at index 1, and only when the album has at least
		// two entries. An empty slot therefore does not react to a tap.
		if (score_layout_album != null && score_layout_album.size() > 1) {

			ScoreZoomViewerDto dto = new ScoreZoomViewerDto();
			dto.setList(score_layout_album);
			dto.setPosition(1);
			Bundle bundle = new Bundle();
			bundle.putSerializable("SCORE_ZOOM_LIST_DTO", dto);

			ActivityUtil.jump(ScoreActivity.this,
					ScoreZoomViewersActivity.class, bundle, 0, 100);

		}

	}

	/**
	 * 照片墙3
	 */
	@Override
	public void onPhotoAlbumThree(ImageView photo_album_Three,
			List<String> score_layout_album) {

		System.out.println("--photo_album_Three--");
		System.out.println("--size--" + score_layout_album.size());
		// The third thumbnail opens the viewer at index 2, and only when the album holds three or
		// more photos.
		if (score_layout_album != null && score_layout_album.size() > 2) {

			ScoreZoomViewerDto dto = new ScoreZoomViewerDto();
			dto.setList(score_layout_album);
			dto.setPosition(2);
			Bundle bundle = new Bundle();
			bundle.putSerializable("SCORE_ZOOM_LIST_DTO", dto);

			ActivityUtil.jump(ScoreActivity.this,
					ScoreZoomViewersActivity.class, bundle, 0, 100);
			System.out.println("--dto--" + dto.toString());

		}

	}

	/**
	 * 拼写Spannable，用户名部分着色
	 * 
	 * @param dilogContextStr
	 * @param username
	 */
	private SpannableStringBuilder getSpannableStringBuilder(String dilogContextStr,String username) {
		// Finds where the user name starts in the raw sentence and colours that many characters in
		// the converted spannable. For example, "将照片滑至左侧表示 " is 10 characters, so the name "Amy"
		// is coloured over 10 to 13. SPAN_EXCLUSIVE_INCLUSIVE extends the colour to text later
		// inserted at the span's end.
		int contentSize = dilogContextStr.indexOf(username);
		int toUserNameSize = username.length();

		String contentStr = CheckUtil.ToDBC(dilogContextStr);

		SpannableString spannableString = FaceTextUtils
				.toSpannableString(ScoreActivity.this, contentStr);
		SpannableStringBuilder builder = new SpannableStringBuilder(spannableString);
		ForegroundColorSpan blackSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_color_ff7462));
		builder.setSpan(blackSpan, contentSize, contentSize + toUserNameSize, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

		return builder;
	}

	/**
	 * lift
	 */
	private void setScoreCordLeftEvent(
			final int score_cord_layout_list_size, final int level,
			final LinearLayout score_cord_top_layout, float fromXDelta,
			float toXDelta, float fromYDelta, float toYDelta,
			final String username) {

		// Left swipes mean an average-looking rating. The confirm dialog is shown until the user
		// accepts it once for the current app version, and acceptance is stored under a per-user
		// key.
		final String dilogTitleStr = "一般？";

		final String dilogContextStr = "将照片滑至左侧表示 " + username + " 长相很一般";

		final String StartCode = SharedprefUtil.get(ScoreActivity.this,
				"SCORE_START_LIFT" + YPApplication.loginUser.getUserId(), "");
		// Already confirmed for this version, so the card slides off at once with no dialog.
		if (!TextUtils.isEmpty(StartCode) && TextUtils.equals(StartCode, YPApplication.getInstance().versionName)) {

			score_cord_layout.setSlideViewAnims(score_cord_layout_list_size,
					level, score_cord_top_layout, fromXDelta, toXDelta,
					fromYDelta, toYDelta);

		} else {

			// Dismisses a dialog left from an earlier left swipe before building a new one, so
			// only one is ever attached to the window.
			if (score_cord_lift_event_dialog != null) {
				score_cord_lift_event_dialog.dismiss();
			}

			score_cord_lift_event_dialog = DialogUtil.createHintOperateDialog(
					this, dilogTitleStr, getSpannableStringBuilder(dilogContextStr,username),
					"取消", "确定", new BackCallListener() {

						@Override
						public void onEnsure(View view, Object... obj) {

							// Accepting stores the version name, so later left swipes skip the
							// dialog until the app version changes. The card then slides off as it
							// would have with no prompt.
							SharedprefUtil.save(ScoreActivity.this,
									"SCORE_START_LIFT"
											+ YPApplication.loginUser
													.getUserId(), YPApplication.getInstance().versionName);
							score_cord_lift_event_dialog.dismiss();

							score_cord_layout.setSlideViewAnims(
									score_cord_layout_list_size, level,
									score_cord_top_layout, fromXDelta,
									toXDelta, fromYDelta, toYDelta);

						}

						@Override
						public void onCancel(View view, Object... obj) {

							score_cord_lift_event_dialog.dismiss();
							// Cancelling keeps the card and animates it by the negated drag
							// offsets held in the layout's score_cord_layout_actton_move_x/y
							// fields, which moves it back toward where it started.
							score_cord_layout.setOriginAnimation(
									score_cord_top_layout,
									0,
									-score_cord_layout.score_cord_layout_actton_move_x,
									0,
									-score_cord_layout.score_cord_layout_actton_move_y);

						}
					});
			// With no outside-touch or back dismissal, the user must press one of the two buttons.
			// Otherwise the card could be left stuck part way off screen.
			score_cord_lift_event_dialog.setCanceledOnTouchOutside(false);

			score_cord_lift_event_dialog.setCancelable(false);

			// Shows the dialog only while the activity is not finishing, because showing a dialog
			// on a window that is going away can throw.
			if (!isFinishing()) {
				score_cord_lift_event_dialog.show();
			}

		}

	}

	/**
	 * right
	 */
	private void setScoreCordRightEvent(
			final int score_cord_layout_list_size, final int level,
			final LinearLayout score_cord_top_layout, float fromXDelta,
			float toXDelta, float fromYDelta, float toYDelta,
			final String username) {

		System.out.println("--score_cord_top_layout--");

		final String dilogTitleStr = "帅？";

		// Right swipes mean a good-looking rating. The flow mirrors the left-swipe handler but
		// uses its own preference key and its own dialog field.
		final String dilogContextStr = "将照片滑至右侧表示 " + username + " 长相还不错";

		final String StartCode = SharedprefUtil.get(ScoreActivity.this,
				"SCORE_START_RIGHT" + YPApplication.loginUser.getUserId(), "");

		// Same version gate as the other directions, with a separate key, so confirming one
		// direction does not skip the dialog for another.
		if (!TextUtils.isEmpty(StartCode) && TextUtils.equals(StartCode, YPApplication.getInstance().versionName)) {

			score_cord_layout.setSlideViewAnims(score_cord_layout_list_size,
					level, score_cord_top_layout, fromXDelta, toXDelta,
					fromYDelta, toYDelta);

		} else {

			if (score_cord_right_event_dialog != null) {
				score_cord_right_event_dialog.dismiss();
			}

			score_cord_right_event_dialog = DialogUtil
					.createHintOperateDialog(this, dilogTitleStr,
							getSpannableStringBuilder(dilogContextStr,username), "取消", "确定",
							new BackCallListener() {

								@Override
								public void onEnsure(View view, Object... obj) {

									// Records acceptance for right swipes under the user's key,
									// then lets the card finish its slide-off.
									SharedprefUtil
											.save(ScoreActivity.this,
													"SCORE_START_RIGHT"
															+ YPApplication.loginUser
																	.getUserId(),YPApplication.getInstance().versionName);
									score_cord_right_event_dialog.dismiss();

									score_cord_layout.setSlideViewAnims(
											score_cord_layout_list_size, level,
											score_cord_top_layout, fromXDelta,
											toXDelta, fromYDelta, toYDelta);

								}

								@Override
								public void onCancel(View view, Object... obj) {

									score_cord_right_event_dialog.dismiss();
									// Cancel returns the card by the negated last drag offset, as
									// in the other directions.
									score_cord_layout.setOriginAnimation(
											score_cord_top_layout,
											0,
											-score_cord_layout.score_cord_layout_actton_move_x,
											0,
											-score_cord_layout.score_cord_layout_actton_move_y);

								}
							});
			score_cord_right_event_dialog.setCanceledOnTouchOutside(false);

			score_cord_right_event_dialog.setCancelable(false);
			if (!isFinishing()) {
				score_cord_right_event_dialog.show();
			}

		}

	}

	/**
	 * top
	 */
	private void setScoreCordTopEvent(
			final int score_cord_layout_list_size, final int level,
			final LinearLayout score_cord_top_layout, float fromXDelta,
			float toXDelta, float fromYDelta, float toYDelta,
			final String username) {

		System.out.println("--score_cord_top_layout--");
		final String dilogTitleStr = "很帅？";

		// Upward swipes mean a very handsome rating, gated by the SCORE_START_TOP preference in
		// the same way as the other directions.
		final String dilogContextStr = "将照片滑至上方表示 " + username + " 长相很帅";

		final String StartCode = SharedprefUtil.get(ScoreActivity.this,
				"SCORE_START_TOP" + YPApplication.loginUser.getUserId(), "");

		if (!TextUtils.isEmpty(StartCode) && TextUtils.equals(StartCode, YPApplication.getInstance().versionName)) {

			score_cord_layout.setSlideViewAnims(score_cord_layout_list_size,
					level, score_cord_top_layout, fromXDelta, toXDelta,
					fromYDelta, toYDelta);

		} else {

			if (score_cord_top_event_dialog != null) {
				score_cord_top_event_dialog.dismiss();
			}

			score_cord_top_event_dialog = DialogUtil.createHintOperateDialog(
					this, dilogTitleStr, getSpannableStringBuilder(dilogContextStr,username),
					"取消", "确定", new BackCallListener() {

						@Override
						public void onEnsure(View view, Object... obj) {

							// Saves the current version name so the upward-swipe prompt stays
							// hidden until the next version.
							SharedprefUtil.save(ScoreActivity.this,
									"SCORE_START_TOP"
											+ YPApplication.loginUser
													.getUserId(), YPApplication.getInstance().versionName);
							score_cord_top_event_dialog.dismiss();

							score_cord_layout.setSlideViewAnims(
									score_cord_layout_list_size, level,
									score_cord_top_layout, fromXDelta,
									toXDelta, fromYDelta, toYDelta);

						}

						@Override
						public void onCancel(View view, Object... obj) {

							score_cord_top_event_dialog.dismiss();
							// Cancel returns the card using the layout's stored drag offsets,
							// negated.
							score_cord_layout.setOriginAnimation(
									score_cord_top_layout,
									0,
									-score_cord_layout.score_cord_layout_actton_move_x,
									0,
									-score_cord_layout.score_cord_layout_actton_move_y);

						}
					});
			score_cord_top_event_dialog.setCanceledOnTouchOutside(false);

			score_cord_top_event_dialog.setCancelable(false);
			if (!isFinishing()) {
				score_cord_top_event_dialog.show();
			}

		}

	}

	/**
	 * bottom
	 */
	private void setScoreCordBottomEvent(
			final int score_cord_layout_list_size, final int level,
			final LinearLayout score_cord_top_layout, float fromXDelta,
			float toXDelta, float fromYDelta, float toYDelta,
			final String username) {

		System.out.println("--score_cord_top_layout--");

		final String dilogTitleStr = "丑？";

		// Downward swipes mean the lowest rating, gated by the SCORE_START_BOTTOM preference.
		final String dilogContextStr = "将照片滑至下方表示 " + username + " 长相丑哭了";

		final String StartCode = SharedprefUtil.get(ScoreActivity.this,
				"SCORE_START_BOTTOM" + YPApplication.loginUser.getUserId(), "");
		if (!TextUtils.isEmpty(StartCode) && TextUtils.equals(StartCode, YPApplication.getInstance().versionName)) {

			score_cord_layout.setSlideViewAnims(score_cord_layout_list_size,
					level, score_cord_top_layout, fromXDelta, toXDelta,
					fromYDelta, toYDelta);

		} else {

			if (score_cord_bottom_event_dialog != null) {
				score_cord_bottom_event_dialog.dismiss();
			}

			score_cord_bottom_event_dialog = DialogUtil.createHintOperateDialog(
					this, dilogTitleStr, getSpannableStringBuilder(dilogContextStr,username),
					"取消", "确定", new BackCallListener() {

						@Override
						public void onEnsure(View view, Object... obj) {

							// Saves the current version name for the downward-swipe prompt, then
							// completes the slide-off.
							SharedprefUtil.save(ScoreActivity.this,
									"SCORE_START_BOTTOM"
											+ YPApplication.loginUser
													.getUserId(),YPApplication.getInstance().versionName);
							score_cord_bottom_event_dialog.dismiss();

							score_cord_layout.setSlideViewAnims(
									score_cord_layout_list_size, level,
									score_cord_top_layout, fromXDelta,
									toXDelta, fromYDelta, toYDelta);

						}

						@Override
						public void onCancel(View view, Object... obj) {
							score_cord_bottom_event_dialog.dismiss();
							// Cancel returns the card using the negated stored offsets.
							score_cord_layout.setOriginAnimation(
									score_cord_top_layout,
									0,
									-score_cord_layout.score_cord_layout_actton_move_x,
									0,
									-score_cord_layout.score_cord_layout_actton_move_y);
						}
					});
			score_cord_bottom_event_dialog.setCanceledOnTouchOutside(false);
			score_cord_bottom_event_dialog.setCancelable(false);

			if (!isFinishing()) {
				score_cord_bottom_event_dialog.show();
			}

		}

	}

	/**
	 * Called by the layout while a drag points at a level, to switch that level icon to its
	 * highlighted drawable. A null view is ignored.
	 */
	@Override
	public void onLevelClownIvSelected(ImageView imageView) {

		if (imageView != null) {
			imageView
					.setImageResource(R.drawable.score_clown_icon_selected);
		}

	}

	@Override
	public void onLevelGeneralIvSelected(ImageView imageView) {

		if (imageView != null) {
			imageView
					.setImageResource(R.drawable.score_general_icon_selected);
		}

	}

	@Override
	public void onLevelHandsomeIvSelected(ImageView imageView) {
		if (imageView != null) {
			imageView
					.setImageResource(R.drawable.score_handsome_icon_selected);
		}

	}

	@Override
	public void onLevelVeryHandsomeIvSelected(ImageView imageView) {

		if (imageView != null) {
			imageView
					.setImageResource(R.drawable.score_very_handsome_icon_selected);
		}

	}

	/**
	 * Reverses the highlight when the drag moves away from that level, restoring the plain
	 * drawable. A null view is ignored here too.
	 */
	@Override
	public void onLevelClownIvLoosen(ImageView imageView) {
		if (imageView != null) {
			imageView
					.setImageResource(R.drawable.score_clown_icon);
		}

	}

	@Override
	public void onLevelGeneralIvLoosen(ImageView imageView) {
		if (imageView != null) {
			imageView
					.setImageResource(R.drawable.score_general_icon);
		}

	}

	@Override
	public void onLevelHandsomeIvLoosen(ImageView imageView) {
		if (imageView != null) {
			imageView
					.setImageResource(R.drawable.score_handsome_icon);
		}

	}

	@Override
	public void onLevelVeryHandsomeIvLoosen(ImageView imageView) {
		if (imageView != null) {
			imageView
					.setImageResource(R.drawable.score_very_handsome_icon);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// The title back button is debounced for one second and closes the screen only when the
		// guide is not showing.
		case R.id.score_back_tv:
			ViewsUtils.preventViewMultipleClick(v, 1000);
			if(!WelocomeTouchEvent){
				finish();
			}
			break;

		case R.id.score_update_data_layout_but:

			ViewsUtils.preventViewMultipleClick(v, 1000);

			// The tag is set by setCompLeteScore_update: 0 means candidates remain and another
			// batch can be built, and 1 means the list is empty and the screen closes.
			int tag = (Integer) score_update_data_layout_but.getTag();

			if (tag == 0) {
				// Starts the next batch. Results are cleared, the summary is removed from the
				// tree, and cards are rebuilt from the front of the shrunken candidate list.
				daillyFaceratingCandidatesLevelDtos = new ArrayList<DaillyFaceratingCandidatesLevelDto>();
				score_update_data_layout.setVisibility(View.GONE);
				contentView.removeView(score_update_data_layout);
				score_cord_layout.setVisibility(View.VISIBLE);

				setScoreCordLayout();
			} else {

				finish();
			}

			break;

		case R.id.score_welocome_layout_but:

			ViewsUtils.preventViewMultipleClick(v, 1000);
			// Closing the guide stores the version name so it stays hidden until the next app
			// version. The hint panel is hidden but the guide root stays, because it hosts the
			// flying icon copies.
			SharedprefUtil.save(ScoreActivity.this, "SCORE_START_WELCOME"
					+ YPApplication.loginUser.getUserId(),
					YPApplication.getInstance().versionName);

			score_welocome_layout_hini_layout.setVisibility(View.INVISIBLE);

			// 引导图标飞向卡片上的对应位置
			setscore_layout_level_layout_clown_iv_anim();
			setscore_layout_level_layout_general_iv_anim();
			setscore_layout_level_layout_handsome_iv_anim();
			setscore_layout_level_layout_very_handsome_iv_anim();

			// Clearing the flag lets ScoreCordLayout accept card touches again and lets the title
			// back button close the screen.
			WelocomeTouchEvent = false;
			score_cord_layout.setWelocomeTouchEvent(WelocomeTouchEvent);

			break;

		default:
			break;
		}
	}

	private void setscore_layout_level_layout_clown_iv_anim() {

		// Flies a copy of the guide's clown icon onto the card's clown icon. The start point is
		// the sum of the left/top positions through the guide's nested parents. The target comes
		// from ScoreCordLayout's getters, and the difference is used as the translation.
		final ImageView view = new ImageView(ScoreActivity.this);

		int left = score_welocome_layout.getLeft()
				+ score_welocome_layout_hini_layout.getLeft()
				+ score_welocome_layout_level_layout.getLeft()
				+ score_welocome_layout_level_clown_iv.getLeft();

		int right = score_welocome_layout.getRight()
				+ score_welocome_layout_hini_layout.getRight()
				+ score_welocome_layout_level_layout.getRight()
				+ score_welocome_layout_level_clown_iv.getRight();

		int buttom = score_welocome_layout.getBottom()
				+ score_welocome_layout_hini_layout.getBottom()
				+ score_welocome_layout_level_layout.getBottom()
				+ score_welocome_layout_level_clown_iv.getBottom();

		int top = score_welocome_layout.getTop()
				+ score_welocome_layout_hini_layout.getTop()
				+ score_welocome_layout_level_layout.getTop()
				+ score_welocome_layout_level_clown_iv.getTop();

		int left_c = score_cord_layout.getLeftLevelClownIv();
		int top_c = score_cord_layout.getTopLevelClownIv();

		int toXDelta = left_c - left;
		int toYDelta = top_c - top;

		// The copy keeps the guide icon's measured size and is placed with margins inside the
		// guide layout, so it starts on top of the original icon.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.width = score_welocome_layout_level_clown_iv
				.getWidth();
		params.height = score_welocome_layout_level_clown_iv
				.getHeight();
		params.setMargins(left, top, right, buttom);

		view.setLayoutParams(params);
		score_welocome_layout.addView(view);
		view.setImageResource(R.drawable.score_clown_icon);

		TranslateAnimation translateAnimation = new TranslateAnimation(
				0, toXDelta, 0, toYDelta);
		translateAnimation.setInterpolator(new AccelerateInterpolator());
		translateAnimation.setDuration(300);

		int score_welocome_layout_level_clown_iv_wight = score_welocome_layout_level_clown_iv
				.getWidth();
		int score_welocome_layout_level_clown_iv_height = score_welocome_layout_level_clown_iv
				.getHeight();

		int score_welocome_layout_level_clown_iv_wight_c = score_cord_layout
				.getWidthLevelClownIv();
		int score_welocome_layout_level_clown_iv_height_c = score_cord_layout
				.getHeightLevelClownIv();

		// The scale ratio is card icon size over guide icon size. For example, 180px / 195px ≈
		// 0.92 shrinks the copy to match. If the guide icon has width 0, the float division gives
		// infinity rather than throwing.
		float toX = (float) score_welocome_layout_level_clown_iv_wight_c
				/ score_welocome_layout_level_clown_iv_wight;
		float toY = (float) score_welocome_layout_level_clown_iv_height_c
				/ score_welocome_layout_level_clown_iv_height;

		ScaleAnimation scaleAnimation = new ScaleAnimation(1, toX, 1,
				toY);
		scaleAnimation.setDuration(300);

		AnimationSet setAnimat = new AnimationSet(true);
		setAnimat.addAnimation(translateAnimation);
		setAnimat.addAnimation(scaleAnimation);

		// Fill-after is off, so the copy does not stay at the end position. The listener hides it
		// instead, which leaves only the real icons on the card.
		setAnimat.setFillAfter(false);

		setAnimat.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				view.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});

		view.clearAnimation();
		view.setAnimation(setAnimat);

		translateAnimation.start();

	}

	private void setscore_layout_level_layout_general_iv_anim() {

		// Same flight as the clown icon, for the general-level icon, using the card layout's
		// general-icon position and size.
		final ImageView view = new ImageView(ScoreActivity.this);

		int left = score_welocome_layout.getLeft()
				+ score_welocome_layout_hini_layout.getLeft()
				+ score_welocome_layout_level_layout.getLeft()
				+ score_welocome_layout_level_general_iv.getLeft();

		int right = score_welocome_layout.getRight()
				+ score_welocome_layout_hini_layout.getRight()
				+ score_welocome_layout_level_layout.getRight()
				+ score_welocome_layout_level_general_iv.getRight();

		int buttom = score_welocome_layout.getBottom()
				+ score_welocome_layout_hini_layout.getBottom()
				+ score_welocome_layout_level_layout.getBottom()
				+ score_welocome_layout_level_general_iv.getBottom();

		int top = score_welocome_layout.getTop()
				+ score_welocome_layout_hini_layout.getTop()
				+ score_welocome_layout_level_layout.getTop()
				+ score_welocome_layout_level_general_iv.getTop();

		int left_c = score_cord_layout.getLeftLevelGeneralIv();
		int top_c = score_cord_layout.getTopLevelGeneralIv();

		int toXDelta = left_c - left;
		int toYDelta = top_c - top;

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.width = score_welocome_layout_level_general_iv
				.getWidth();
		params.height = score_welocome_layout_level_general_iv
				.getHeight();
		// Places the copy over the guide's general icon before the animation moves it.
		params.setMargins(left, top, right, buttom);

		view.setLayoutParams(params);
		score_welocome_layout.addView(view);
		view.setImageResource(R.drawable.score_general_icon);

		TranslateAnimation translateAnimation = new TranslateAnimation(
				0, toXDelta, 0, toYDelta);
		translateAnimation.setInterpolator(new AccelerateInterpolator());
		translateAnimation.setDuration(300);

		int score_welocome_layout_level_general_iv_wight = score_welocome_layout_level_general_iv
				.getWidth();
		int score_welocome_layout_level_general_iv_height = score_welocome_layout_level_general_iv
				.getHeight();

		int score_welocome_layout_level_general_iv_wight_c = score_cord_layout
				.getWidthLevelGeneralIv();
		int score_welocome_layout_level_general_iv_height_c = score_cord_layout
				.getHeightLevelGeneralIv();

		// Scales by card-icon size over guide-icon size, so the copy lands at the card icon's
		// size.
		float toX = (float) score_welocome_layout_level_general_iv_wight_c
				/ score_welocome_layout_level_general_iv_wight;
		float toY = (float) score_welocome_layout_level_general_iv_height_c
				/ score_welocome_layout_level_general_iv_height;

		ScaleAnimation scaleAnimation = new ScaleAnimation(1, toX, 1, toY);
		scaleAnimation.setDuration(300);

		AnimationSet setAnimat = new AnimationSet(true);
		setAnimat.addAnimation(translateAnimation);
		setAnimat.addAnimation(scaleAnimation);

		setAnimat.setFillAfter(false);

		setAnimat.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				view.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		view.clearAnimation();
		view.setAnimation(setAnimat);

		translateAnimation.start();

	}

	private void setscore_layout_level_layout_handsome_iv_anim() {

		// Same flight for the handsome-level icon, aimed at the card layout's handsome icon.
		final ImageView view = new ImageView(ScoreActivity.this);

		int left = score_welocome_layout.getLeft()
				+ score_welocome_layout_hini_layout.getLeft()
				+ score_welocome_layout_level_layout.getLeft()
				+ score_welocome_layout_level_handsome_iv.getLeft();

		int right = score_welocome_layout.getRight()
				+ score_welocome_layout_hini_layout.getRight()
				+ score_welocome_layout_level_layout.getRight()
				+ score_welocome_layout_level_handsome_iv.getRight();

		int buttom = score_welocome_layout.getBottom()
				+ score_welocome_layout_hini_layout.getBottom()
				+ score_welocome_layout_level_layout.getBottom()
				+ score_welocome_layout_level_handsome_iv.getBottom();

		int top = score_welocome_layout.getTop()
				+ score_welocome_layout_hini_layout.getTop()
				+ score_welocome_layout_level_layout.getTop()
				+ score_welocome_layout_level_handsome_iv.getTop();

		int left_c = score_cord_layout.getLeftLevelHandsomeIv();
		int top_c = score_cord_layout.getTopLevelHandsomeIv();

		int toXDelta = left_c - left;
		int toYDelta = top_c - top;

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.width = score_welocome_layout_level_handsome_iv
				.getWidth();
		params.height = score_welocome_layout_level_handsome_iv
				.getHeight();
		params.setMargins(left, top, right, buttom);

		view.setLayoutParams(params);
		score_welocome_layout.addView(view);
		view.setImageResource(R.drawable.score_handsome_icon);

		TranslateAnimation translateAnimation = new TranslateAnimation(
				0, toXDelta, 0, toYDelta);
		translateAnimation.setInterpolator(new AccelerateInterpolator());
		translateAnimation.setDuration(300);

		int score_welocome_layout_level_handsome_iv_wight = score_welocome_layout_level_handsome_iv
				.getWidth();
		int score_welocome_layout_level_handsome_iv_height = score_welocome_layout_level_handsome_iv
				.getHeight();

		int score_welocome_layout_level_handsome_iv_wight_c = score_cord_layout
				.getWidthLevelHandsomeIv();
		int score_welocome_layout_level_handsome_iv_height_c = score_cord_layout
				.getHeightLevelHandsomeIv();

		// Scaling ratio for the handsome icon, computed in floating point.
		float toX = (float) score_welocome_layout_level_handsome_iv_wight_c
				/ score_welocome_layout_level_handsome_iv_wight;
		float toY = (float) score_welocome_layout_level_handsome_iv_height_c
				/ score_welocome_layout_level_handsome_iv_height;

		ScaleAnimation scaleAnimation = new ScaleAnimation(1, toX, 1, toY);
		scaleAnimation.setDuration(300);

		AnimationSet setAnimat = new AnimationSet(true);
		setAnimat.addAnimation(translateAnimation);
		setAnimat.addAnimation(scaleAnimation);

		setAnimat.setFillAfter(false);

		setAnimat.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				view.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		view.clearAnimation();
		view.setAnimation(setAnimat);

		translateAnimation.start();

	}

	private void setscore_layout_level_layout_very_handsome_iv_anim() {

		// Same flight for the very-handsome icon, aimed at the card layout's very-handsome icon.
		final ImageView view = new ImageView(ScoreActivity.this);

		int left = score_welocome_layout.getLeft()
				+ score_welocome_layout_hini_layout.getLeft()
				+ score_welocome_layout_level_layout.getLeft()
				+ score_welocome_layout_level_very_handsome_iv.getLeft();

		int right = score_welocome_layout.getRight()
				+ score_welocome_layout_hini_layout.getRight()
				+ score_welocome_layout_level_layout.getRight()
				+ score_welocome_layout_level_very_handsome_iv.getRight();

		int buttom = score_welocome_layout.getBottom()
				+ score_welocome_layout_hini_layout.getBottom()
				+ score_welocome_layout_level_layout.getBottom()
				+ score_welocome_layout_level_very_handsome_iv.getBottom();

		int top = score_welocome_layout.getTop()
				+ score_welocome_layout_hini_layout.getTop()
				+ score_welocome_layout_level_layout.getTop()
				+ score_welocome_layout_level_very_handsome_iv.getTop();

		int left_c = score_cord_layout.getLeftLevelVeryHandsomeIv();
		int top_c = score_cord_layout.getTopLevelVeryHandsomeIv();

		int toXDelta = left_c - left;
		int toYDelta = top_c - top;

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.width = score_welocome_layout_level_very_handsome_iv
				.getWidth();
		params.height = score_welocome_layout_level_very_handsome_iv
				.getHeight();
		params.setMargins(left, top, right, buttom);

		view.setLayoutParams(params);
		score_welocome_layout.addView(view);
		view.setImageResource(R.drawable.score_very_handsome_icon);

		TranslateAnimation translateAnimation = new TranslateAnimation(
				0, toXDelta, 0, toYDelta);
		translateAnimation.setInterpolator(new AccelerateInterpolator());
		translateAnimation.setDuration(300);

		int score_welocome_layout_level_very_handsome_iv_wight = score_welocome_layout_level_very_handsome_iv
				.getWidth();
		int score_welocome_layout_level_very_handsome_iv_height = score_welocome_layout_level_very_handsome_iv
				.getHeight();

		int score_welocome_layout_level_very_handsome_iv_wight_c = score_cord_layout
				.getWidthLevelVeryHandsomeIv();
		int score_welocome_layout_level_very_handsome_iv_height_c = score_cord_layout
				.getHeightLevelVeryHandsomeIv();

		// Scaling ratio for the very-handsome icon, computed in floating point.
		float toX = (float) score_welocome_layout_level_very_handsome_iv_wight_c
				/ score_welocome_layout_level_very_handsome_iv_wight;
		float toY = (float) score_welocome_layout_level_very_handsome_iv_height_c
				/ score_welocome_layout_level_very_handsome_iv_height;

		ScaleAnimation scaleAnimation = new ScaleAnimation(1, toX, 1, toY);
		scaleAnimation.setDuration(300);

		AnimationSet setAnimat = new AnimationSet(true);
		setAnimat.addAnimation(translateAnimation);
		setAnimat.addAnimation(scaleAnimation);

		setAnimat.setFillAfter(false);

		setAnimat.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				view.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		view.clearAnimation();
		view.setAnimation(setAnimat);

		translateAnimation.start();

	}

	/**
	 * 打分后更新本地候选列表并提交打分
	 */
	@Override
	public void onUpdateData(int score_cord_layout_list_size,
			final DaillyFaceratingCandidatesDto dto, final int level) {

		// Removes the rated candidate by equals and saves the remaining list for this user as
		// JSON, or an empty string when none remain. The next screen then starts from the unrated
		// candidates.
		daillyFaceratingCandidatesDtos.remove(dto);

		if (daillyFaceratingCandidatesDtos != null
				&& daillyFaceratingCandidatesDtos.size() > 0) {
			DaillyFaceratingCandidatesDBTask.getInstance().saveDataLocal(
					YPApplication.loginUser.getUserId(),
					JsonUtils.toJson(daillyFaceratingCandidatesDtos));
		} else {
			DaillyFaceratingCandidatesDBTask.getInstance().saveDataLocal(
					YPApplication.loginUser.getUserId(), "");
		}

		System.out.println("--onUpdateData--");
		// Sends the target user id and the chosen level. Each rating creates its own service
		// instance, which replaces the one held in the field.
		FaceratingBean faceratingBean = new FaceratingBean();
		faceratingBean.setTargetUserId(dto.getUserId());
		faceratingBean.setLevel(level);

		faceratingService = new FaceratingService(this);
		faceratingService.parameter(faceratingBean);
		faceratingService.callBack(new OnCallBackSuccessListener() {

			@Override
			public void onSuccess(RespBean respBean) {
				super.onSuccess(respBean);
				FaceratingRespBean faceratingRespBean = (FaceratingRespBean) respBean;
				FaceratingRespBean.FaceratingResp faceratingResp = faceratingRespBean.getResp();

				DaillyFaceratingCandidatesLevelDto levelDto = new DaillyFaceratingCandidatesLevelDto();
				// A successful reply adds a result with the server's level and a success state. It
				// is added only when the reply body is present.
				if (faceratingResp != null) {
					levelDto.setLevel(faceratingResp.getLevel());
					levelDto.setTargetUserId(faceratingResp.getTargetUserId());
					levelDto.setLevelState(true);
					levelDto.setDaillyFaceratingCandidatesDto(dto);
					daillyFaceratingCandidatesLevelDtos.add(levelDto);
				}

				System.out.println("--onUpdateData--size--"
						+ daillyFaceratingCandidatesLevelDtos.size());

				// The layout passes the count of cards still on the stack. When that count is 0,
				// this reply belongs to the last card of the batch and the summary is built.
				if (score_cord_layout_list_size == 0) {
					setCompLeteScore_update();
				}
			}
		}, new OnCallBackFailListener() {

			@Override
			public void onFail(RespBean respBean) {
				super.onFail(respBean);
				// A failed request is still recorded, as level 0 with a failure state, so the
				// summary can show its error marker for that candidate.
				DaillyFaceratingCandidatesLevelDto levelDto = new DaillyFaceratingCandidatesLevelDto();
				levelDto.setLevelState(false);
				levelDto.setLevel(0);

				levelDto.setDaillyFaceratingCandidatesDto(dto);
				daillyFaceratingCandidatesLevelDtos.add(levelDto);

				if (score_cord_layout_list_size == 0) {
					setCompLeteScore_update();
				}
			}
		});
		faceratingService.enqueue();

	}

	@Override
	public void onComplete() {
	}

	/**
	 * 数据更新页面
	 */
	private void setCompLeteScore_update() {

		// Rebuilds the summary from daillyFaceratingCandidatesLevelDtos and hides the cards. A
		// batch of 1 uses the bottom-middle slot and a batch of 3 uses the bottom row. Any other
		// count fills top-left, top-right, then the bottom row, in order, so a batch of 2 uses
		// only the top row.
		initScoreCordLayoutView();

		score_update_data_layout.setVisibility(View.VISIBLE);
		score_cord_layout.setVisibility(View.GONE);

		if (daillyFaceratingCandidatesLevelDtos != null
				&& daillyFaceratingCandidatesLevelDtos.size() > 0) {

			int daillyFaceratingCandidatesLevelDtosSize = daillyFaceratingCandidatesLevelDtos
					.size();

			System.out
					.println("-----------daillyFaceratingCandidatesLevelDtos-----------"
							+ daillyFaceratingCandidatesLevelDtosSize);

			for (int i = 0; i < daillyFaceratingCandidatesLevelDtosSize; i++) {

				DaillyFaceratingCandidatesLevelDto levelDto = daillyFaceratingCandidatesLevelDtos
						.get(i);

				String score_layout_head_img_url = ImgUtils.DealImageUrl(
						levelDto.getDaillyFaceratingCandidatesDto()
								.getHeadImg(), 150, 150);

				if (daillyFaceratingCandidatesLevelDtosSize == 1) {
					Glide.with(this).load(score_layout_head_img_url)
							.bitmapTransform(transformation)
							.into(score_update_data_layout_bottom_middle_iv);
					// The error marker covers the avatar only when the rating request failed.
					if (levelDto.isLevelState()) {
						score_update_data_layout_bottom_middle_ereer_iv
								.setVisibility(View.GONE);

					} else {
						score_update_data_layout_bottom_middle_ereer_iv
								.setVisibility(View.VISIBLE);

					}

					setScoreUpdateDataLayoutAttributeIV(
							score_update_data_layout_bottom_middle_attribute_iv,
							levelDto.getLevel());

				} else if (daillyFaceratingCandidatesLevelDtosSize == 3) {

					if (i == 0) {

						if (levelDto.isLevelState()) {
							score_update_data_layout_bottom_lift_ereer_iv
									.setVisibility(View.GONE);
						} else {
							score_update_data_layout_bottom_lift_ereer_iv
									.setVisibility(View.VISIBLE);
						}

						setScoreUpdateDataLayoutAttributeIV(
								score_update_data_layout_bottom_lift_attribute_iv,
								levelDto.getLevel());

						Glide.with(this)
								.load(score_layout_head_img_url)
								.bitmapTransform(transformation)
								.into(score_update_data_layout_bottom_lift_iv);

					} else if (i == 1) {

						if (levelDto.isLevelState()) {
							score_update_data_layout_bottom_middle_ereer_iv
									.setVisibility(View.GONE);
						} else {
							score_update_data_layout_bottom_middle_ereer_iv
									.setVisibility(View.VISIBLE);
						}

						setScoreUpdateDataLayoutAttributeIV(
								score_update_data_layout_bottom_middle_attribute_iv,
								levelDto.getLevel());

						Glide.with(this)
								.load(score_layout_head_img_url)
								.bitmapTransform(transformation)
								.into(score_update_data_layout_bottom_middle_iv);

					} else if (i == 2) {

						if (levelDto.isLevelState()) {
							score_update_data_layout_bottom_right_ereer_iv
									.setVisibility(View.GONE);
						} else {
							score_update_data_layout_bottom_right_ereer_iv
									.setVisibility(View.VISIBLE);
						}

						setScoreUpdateDataLayoutAttributeIV(
								score_update_data_layout_bottom_right_attribute_iv,
								levelDto.getLevel());

						Glide.with(this).load(score_layout_head_img_url)
								.bitmapTransform(transformation)
								.into(score_update_data_layout_bottom_right_iv);
					}

				} else
				/** 其余数量按五格排列 */
				{

					if (i == 0) {

						if (levelDto.isLevelState()) {
							score_update_data_layout_top_lift_ereer_iv
									.setVisibility(View.GONE);
						} else {
							score_update_data_layout_top_lift_ereer_iv
									.setVisibility(View.VISIBLE);
						}

						setScoreUpdateDataLayoutAttributeIV(
								score_update_data_layout_top_lift_attribute_iv,
								levelDto.getLevel());

						// In the five-slot layout, loads run only while the activity is not
						// finishing, because Glide.with on an activity that is being destroyed can
						// throw.
						if (!isFinishing()) {
							Glide.with(this)
									.load(score_layout_head_img_url)
									.bitmapTransform(transformation)
									.into(score_update_data_layout_top_lift_iv);
						}

					} else if (i == 1) {

						if (levelDto.isLevelState()) {
							score_update_data_layout_top_right_ereer_iv
									.setVisibility(View.GONE);
						} else {
							score_update_data_layout_top_right_ereer_iv
									.setVisibility(View.VISIBLE);
						}

						setScoreUpdateDataLayoutAttributeIV(
								score_update_data_layout_top_right_attribute_iv,
								levelDto.getLevel());

						if (!isFinishing()) {
							Glide.with(this)
									.load(score_layout_head_img_url)
									.bitmapTransform(transformation)
									.into(score_update_data_layout_top_right_iv);
						}

					} else if (i == 2) {

						if (levelDto.isLevelState()) {
							score_update_data_layout_bottom_lift_ereer_iv
									.setVisibility(View.GONE);
						} else {
							score_update_data_layout_bottom_lift_ereer_iv
									.setVisibility(View.VISIBLE);
						}

						setScoreUpdateDataLayoutAttributeIV(
								score_update_data_layout_bottom_lift_attribute_iv,
								levelDto.getLevel());

						if (!isFinishing()) {
							Glide.with(this)
									.load(score_layout_head_img_url)
									.bitmapTransform(transformation)
									.into(score_update_data_layout_bottom_lift_iv);
						}

					} else if (i == 3) {

						if (levelDto.isLevelState()) {
							score_update_data_layout_bottom_middle_ereer_iv
									.setVisibility(View.GONE);
						} else {
							score_update_data_layout_bottom_middle_ereer_iv
									.setVisibility(View.VISIBLE);
						}

						setScoreUpdateDataLayoutAttributeIV(
								score_update_data_layout_bottom_middle_attribute_iv,
								levelDto.getLevel());

						if (!isFinishing()) {
							Glide.with(this)
									.load(score_layout_head_img_url)
									.bitmapTransform(transformation)
									.into(score_update_data_layout_bottom_middle_iv);
						}

					} else if (i == 4) {

						if (levelDto.isLevelState()) {
							score_update_data_layout_bottom_right_ereer_iv
									.setVisibility(View.GONE);
						} else {
							score_update_data_layout_bottom_right_ereer_iv
									.setVisibility(View.VISIBLE);
						}
						setScoreUpdateDataLayoutAttributeIV(
								score_update_data_layout_bottom_right_attribute_iv,
								levelDto.getLevel());

						if (!isFinishing()) {
							Glide.with(this)
									.load(score_layout_head_img_url)
									.bitmapTransform(transformation)
									.into(score_update_data_layout_bottom_right_iv);
						}

					}

				}

				// Runs on every loop pass with the same result. If candidates remain, the button
				// gets tag 0 and offers another batch. If none remain, it gets tag 1, shows the
				// done message and closes on click.
				if (daillyFaceratingCandidatesDtos != null
						&& daillyFaceratingCandidatesDtos.size() > 0) {
					score_update_data_layout_hini_tv.setText("还不过瘾?");
					score_update_data_layout_hini_more_tv
							.setVisibility(View.GONE);
					score_update_data_layout_but.setTag(0);
					score_update_data_layout_but.setText("再来一批");
				} else {
					score_update_data_layout_hini_tv.setText("辛苦啦，今日的“颜值”已打完，休息一下吧");
					score_update_data_layout_hini_more_tv.setText("明天会有新的面孔等你来打分！");
					score_update_data_layout_hini_more_tv
							.setVisibility(View.VISIBLE);
					score_update_data_layout_but.setTag(1);
					score_update_data_layout_but.setText("好的");

				}

			}
		}

	}

	/**
	 * Maps levels 0 to 3 to the four badge drawables, from lowest to highest. Any other level
	 * leaves the badge visible with whatever image it already had.
	 */
	private void setScoreUpdateDataLayoutAttributeIV(
			ImageView attributeIV, int level) {

		attributeIV.setVisibility(View.VISIBLE);

		if (level == 0) {
			attributeIV
					.setImageResource(R.drawable.clown_icon);
		} else if (level == 1) {
			attributeIV
					.setImageResource(R.drawable.general_icon);
		} else if (level == 2) {
			attributeIV
					.setImageResource(R.drawable.handsome_icon);
		} else if (level == 3) {
			attributeIV
					.setImageResource(R.drawable.very_handsome_icon);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// super.onKeyDown runs for every key before this check. Back while the guide shows closes
		// the guide the same way as the guide button and returns false. Every other case returns
		// true.
		super.onKeyDown(keyCode, event);
		switch(keyCode) {
		case KeyEvent.KEYCODE_BACK: {
			if (WelocomeTouchEvent) {

				SharedprefUtil.save(ScoreActivity.this, "SCORE_START_WELCOME"
						+ YPApplication.loginUser.getUserId(),
						YPApplication.getInstance().versionName);

				score_welocome_layout_hini_layout.setVisibility(View.INVISIBLE);

				// 引导图标飞向卡片上的对应位置
				setscore_layout_level_layout_clown_iv_anim();
				setscore_layout_level_layout_general_iv_anim();
				setscore_layout_level_layout_handsome_iv_anim();
				setscore_layout_level_layout_very_handsome_iv_anim();

				WelocomeTouchEvent = false;
				score_cord_layout.setWelocomeTouchEvent(WelocomeTouchEvent);

				return false;
			}
			break;
		}
		}
		return true;
	}

}
