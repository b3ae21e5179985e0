/*
 * Shows a stack of rating cards: one fully opaque front card with any number of narrower, dimmer
 * cards behind it. The user dismisses the front card by dragging it past a screen edge or by
 * tapping one of its four level icons. setScoreCordLayout builds the stack from beans and animates
 * each card up from the bottom of the screen, but touch stays inert until
 * setWelocomeTouchEvent(false) is called. On release, onTouchEvent treats the gesture as a tap,
 * reports a swipe to OnScoreCordLayoutListener, slides the card out itself when no listener is
 * set, or springs it back. When a slide ends, setSlideViewAnims notifies
 * OnScordCordLayoutUpdateListener and getScoreCordLayoutTop promotes the next waiting card. The
 * front card's views, its Rect, the drag offsets and isTouchEvent are shared fields that all these
 * paths read and reset.
 */
package cn.prisatro.yopper.view.ScoreCord;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.prisatro.yopper.Service.Http.DaillyFaceratingCandidates.DaillyFaceratingCandidatesDto;
import cn.prisatro.yopper.utils.UnitUtil;

import java.util.ArrayList;
import java.util.List;

public class ScoreCordLayout extends RelativeLayout {
	/**
	 * Candidate data of the current front card; its name or album goes out with the listener
	 * events, so setScoreCordLayout must have set it before the first gesture.
	 */
	private DaillyFaceratingCandidatesDto daillyFaceratingCandidatesDto;
	/**
	 * Current front card, the only card that follows the finger; getScoreCordLayoutTop replaces it
	 * with the last waiting card each time it runs.
	 */
	public LinearLayout score_cord_top_layout;
	/**
	 * Waiting cards behind the front one, ordered back to front: index 0 is the deepest card and
	 * the last index is the next to be promoted, because setScoreCordLayout fills the list while
	 * counting i down.
	 */
	public List<ScoreCordBean> score_cord_layout_list = new ArrayList<ScoreCordBean>();
	/**
	 * Dismiss lines set in onLayout: the matching edge of the dragged front card must pass a third
	 * of the card's size beyond the screen edge. For example, width 900 on a 1080 px screen gives
	 * a left line of -300 and a right line of 1380.
	 */
	private int score_cord_top_layout_line_value_lift;
	private int score_cord_top_layout_line_value_right;
	private int score_cord_top_layout_line_value_bottom;
	private int score_cord_top_layout_line_value_top;
	/**
	 * Drag offset of the current gesture from the down point, in pixels; reset to 0 after a tap
	 * and when the spring-back or slide animation ends.
	 */
	public int score_cord_layout_actton_move_x;
	public int score_cord_layout_actton_move_y;

	/**
	 * Front card edges shifted by the drag offset; recomputed on every move and compared against
	 * the dismiss lines on release.
	 */
	private int score_cord_layout_actton_move_left;
	private int score_cord_layout_actton_move_right;
	private int score_cord_layout_actton_move_top;
	private int score_cord_layout_actton_move_bottom;

	/**
	 * Down position of the gesture; every icon and album hit test uses this point rather than the
	 * release point.
	 */
	private float score_cord_layout_actton_down_x;
	private float score_cord_layout_actton_down_y;

	/**
	 * Front card size captured in onLayout, used both for the dismiss lines and for how far a
	 * dismissed card must still travel.
	 */
	private int score_cord_top_layout_width;
	private int score_cord_top_layout_hight;

	/**
	 * Resting bounds of the front card in this view's coordinates; drag offsets are added to it,
	 * and the spring-back returns the card to it.
	 */
	private Rect score_cord_top_layout_rect = new Rect();

	private OnScoreCordLayoutListener onScoreCordLayoutListener;
	private OnScoreCordLayoutLevelListener onScoreCordLayoutLevelListener;
	private OnScordCordLayoutUpdateListener onScordCordLayoutUpdateListener;
	/**
	 * Stack geometry in pixels: the front card's top margin is 300. Each step back adds 30 to the
	 * margin, takes 30 from the width and 0.33 from the alpha, and adds 300 ms to the entry delay.
	 */
	public int score_cord_layout_moment_from_top = 300;
	public int score_cord_layout_moment_from = 30;
	public float score_cord_layout_alpha = 0.33F;
	public int score_cord_layout_access_tiem = 300;
	/**
	 * Amount the thumbnail side changes per stack step, set in setScoreCordLayout.
	 */
	public float score_cord_layout_moment_from_album_size;
	private int CordLayoutPhotoAlbumSize;

	/**
	 * Both gates must allow touch. The welcome flag starts true, so gestures are ignored until
	 * setWelocomeTouchEvent(false). isTouchEvent is cleared on release and restored only when a
	 * tap is handled or an animation ends.
	 */
	private boolean isWelocomeTouchEvent = true;
	private boolean isTouchEvent = true;

	public ScoreCordLayout(Context context) {
		super(context);
	}

	public ScoreCordLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScoreCordLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public ScoreCordLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	/**
	 * Refreshes the front card Rect and the dismiss lines after every layout pass. This is what
	 * brings the Rect up to date once a promoted card's new layout params have been applied.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (score_cord_top_layout != null) {
			score_cord_top_layout_rect.set(score_cord_top_layout.getLeft(), score_cord_top_layout.getTop(),
					score_cord_top_layout.getRight(), score_cord_top_layout.getBottom());
			score_cord_top_layout_width = score_cord_top_layout.getWidth();
			score_cord_top_layout_hight = score_cord_top_layout.getHeight();

			// The left and top lines are negative, so the card must leave the screen by a third of
			// its width or height. Screen size comes from UnitUtil rather than from this view's
			// own size.
			score_cord_top_layout_line_value_lift = -(score_cord_top_layout_width / 3);
			score_cord_top_layout_line_value_right = UnitUtil.getScreenWidthPixels(getContext()) + score_cord_top_layout_width / 3;
			score_cord_top_layout_line_value_top = -(score_cord_top_layout_hight / 3);
			score_cord_top_layout_line_value_bottom = UnitUtil.getScreenHeightPixels(getContext()) + score_cord_top_layout_hight / 3;
		}
	}

	public void setOnScoreCordLayoutListener(OnScoreCordLayoutListener onScoreCordLayoutListener) {
		this.onScoreCordLayoutListener = onScoreCordLayoutListener;
	}

	public void setOnScoreCordLayoutLevelListener(OnScoreCordLayoutLevelListener onScoreCordLayoutLevelListener) {
		this.onScoreCordLayoutLevelListener = onScoreCordLayoutLevelListener;
	}

	public void setOnScordCordLayoutUpdateListener(OnScordCordLayoutUpdateListener onScordCordLayoutUpdateListener) {
		this.onScordCordLayoutUpdateListener = onScordCordLayoutUpdateListener;
	}

	/**
	 * Passing false turns on drag and tap handling in onTouchEvent; while true, all events go to
	 * RelativeLayout's default handling.
	 */
	public void setWelocomeTouchEvent(boolean isWelocomeTouchEvent) {
		this.isWelocomeTouchEvent = isWelocomeTouchEvent;
	}

	/**
	 * Pixel values of 10 and 15 dp for the thumbnail margins. setScoreCordLayout fills them and
	 * getScoreCordLayoutTop reuses them, so setScoreCordLayout must be called first.
	 */
	int size_10, size_15;

	/**
	 * Adds every card in the list as a child and starts its entry animation; a null or empty list
	 * does nothing. Each bean must carry its layout, seven image views, three inner layouts and
	 * candidate data, and entry 0 becomes the front card. Nothing is removed or cleared first, so
	 * a second call adds to the existing stack.
	 */
	public void setScoreCordLayout(List<ScoreCordBean> scoreCordList) {
		if (scoreCordList != null && scoreCordList.size() > 0) {
			size_10 = UnitUtil.dip2px(10, getContext());
			size_15 = UnitUtil.dip2px(15, getContext());

			// Integer division happens before the float store, so 30 gives 10, and 31 would also
			// give 10.
			score_cord_layout_moment_from_album_size = score_cord_layout_moment_from / 3;
			System.out.println("scoreCordList=" + scoreCordList.size());
			int score_layout_list_size = scoreCordList.size();
			// Counting down adds the deepest card first and the front card last, so the front card
			// is drawn on top within the RelativeLayout.
			for (int i = score_layout_list_size - 1; i >= 0; i--) {
				LinearLayout score_cord_layout = scoreCordList.get(i).CordLinearLayout;
				// Per-depth values with the defaults at i = 2: top offset 60, width reduced by 60,
				// alpha 1 - 0.66 = 0.34, and thumbnail side reduced by 20. At i = 4 the alpha is
				// already -0.32.
				int layoutTop = score_cord_layout_moment_from * i;
				int width = scoreCordList.get(i).CordLayoutWidth - layoutTop;
				int height = scoreCordList.get(i).CordLayoutHight;
				float alpha = 1.0f - (score_cord_layout_alpha * i);

				int CordLayoutPhotoAlbumWH = (int) (scoreCordList.get(i).CordLayoutPhotoAlbumSize - i * score_cord_layout_moment_from_album_size);

				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.width = width;
				params.height = height;
				params.addRule(CENTER_HORIZONTAL);
				final int score_cord_layout_moment_from_top = this.score_cord_layout_moment_from_top;
				// The top margin is 300 + 30·i, so each deeper card sits lower and peeks out below
				// the one in front.
				params.setMargins(0, score_cord_layout_moment_from_top + score_cord_layout_moment_from * i, 0, 0);
				score_cord_layout.setLayoutParams(params);
				addView(score_cord_layout, params);

				LinearLayout.LayoutParams photo_album_one_iv_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

				photo_album_one_iv_params.width = CordLayoutPhotoAlbumWH;
				photo_album_one_iv_params.height = CordLayoutPhotoAlbumWH;
				// All three thumbnails share one size. Only the first has a left margin, and the
				// third has a 10 instead of a 15 right margin; getScoreCordLayoutTop repeats the
				// same margins.
				photo_album_one_iv_params.setMargins(size_10, size_10, size_15, size_10);

				scoreCordList.get(i).CordLayoutPhotoAlbumOneIV.setLayoutParams(photo_album_one_iv_params);

				LinearLayout.LayoutParams photo_album_two_iv_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

				photo_album_two_iv_params.width = CordLayoutPhotoAlbumWH;
				photo_album_two_iv_params.height = CordLayoutPhotoAlbumWH;
				photo_album_two_iv_params.setMargins(0, size_10, size_15, size_10);

				scoreCordList.get(i).CordLayoutPhotoAlbumTwoIV.setLayoutParams(photo_album_two_iv_params);

				LinearLayout.LayoutParams photo_album_threeiv_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);

				photo_album_threeiv_params.width = CordLayoutPhotoAlbumWH;
				photo_album_threeiv_params.height = CordLayoutPhotoAlbumWH;
				photo_album_threeiv_params.setMargins(0, size_10, size_10, size_10);

				scoreCordList.get(i).CordLayoutPhotoAlbumThreeIV.setLayoutParams(photo_album_threeiv_params);

				// Depth 0 becomes the front card: its views go into the top-card fields used by
				// the hit tests and listener calls, and it is not stored in the list.
				if (i == 0) {
					score_cord_top_layout = score_cord_layout;
					score_cord_top_layout_level_clown_iv = scoreCordList.get(i).CordLayoutLevelClownIV;
					score_cord_top_layout_level_general_iv = scoreCordList.get(i).CordLayoutLevelGeneralIV;
					score_cord_top_layout_level_handsome_iv = scoreCordList.get(i).CordLayoutLevelHandsomeIV;
					score_cord_top_layout_level_very_handsome_iv = scoreCordList.get(i).CordLayoutLevelVeryHandsomeIV;
					score_cord_top_layout_photo_album_one_iv = scoreCordList.get(i).CordLayoutPhotoAlbumOneIV;
					score_cord_top_layout_photo_album_two_iv = scoreCordList.get(i).CordLayoutPhotoAlbumTwoIV;
					score_cord_top_layout_photo_album_three_iv = scoreCordList.get(i).CordLayoutPhotoAlbumThreeIV;
					score_layout_top_layout = scoreCordList.get(i).CordLayoutTopLayout;
					score_layout_level_layout = scoreCordList.get(i).CordLayoutLeveLLayout;
					score_layout_photo_album_layout = scoreCordList.get(i).CordLayoutLevelPhotoAlbumLatout;
					daillyFaceratingCandidatesDto = scoreCordList.get(i).CordLayoutDaillyFaceratingCandidatesDto;
					CordLayoutPhotoAlbumSize = scoreCordList.get(i).CordLayoutPhotoAlbumSize;
				} else {
					// Waiting cards keep their unclamped alpha, current width, top offset and
					// thumbnail size, so getScoreCordLayoutTop can step them forward by fixed
					// amounts.
					ScoreCordBean score_cord_bean = new ScoreCordBean();
					score_cord_bean.CordLinearLayout = score_cord_layout;
					score_cord_bean.CordLayoutAlpha = alpha;
					score_cord_bean.CordLayoutHight = height;
					score_cord_bean.CordLayoutWidth = width;
					score_cord_bean.CordLayoutTop = layoutTop;
					score_cord_bean.CordLayoutLevelClownIV = scoreCordList.get(i).CordLayoutLevelClownIV;
					score_cord_bean.CordLayoutLevelGeneralIV = scoreCordList.get(i).CordLayoutLevelGeneralIV;
					score_cord_bean.CordLayoutLevelHandsomeIV = scoreCordList.get(i).CordLayoutLevelHandsomeIV;
					score_cord_bean.CordLayoutLevelVeryHandsomeIV = scoreCordList.get(i).CordLayoutLevelVeryHandsomeIV;
					score_cord_bean.CordLayoutPhotoAlbumOneIV = scoreCordList.get(i).CordLayoutPhotoAlbumOneIV;
					score_cord_bean.CordLayoutPhotoAlbumTwoIV = scoreCordList.get(i).CordLayoutPhotoAlbumTwoIV;
					score_cord_bean.CordLayoutPhotoAlbumThreeIV = scoreCordList.get(i).CordLayoutPhotoAlbumThreeIV;
					score_cord_bean.CordLayoutTopLayout = scoreCordList.get(i).CordLayoutTopLayout;
					score_cord_bean.CordLayoutLeveLLayout = scoreCordList.get(i).CordLayoutLeveLLayout;
					score_cord_bean.CordLayoutLevelPhotoAlbumLatout = scoreCordList.get(i).CordLayoutLevelPhotoAlbumLatout;
					score_cord_bean.CordLayoutDaillyFaceratingCandidatesDto = scoreCordList.get(i).CordLayoutDaillyFaceratingCandidatesDto;
					score_cord_bean.CordLayoutPhotoAlbumWH = CordLayoutPhotoAlbumWH;
					score_cord_bean.CordLayoutPhotoAlbumSize = scoreCordList.get(i).CordLayoutPhotoAlbumSize;
					score_cord_layout_list.add(score_cord_bean);
				}

				// The entry delay grows with depth, for example 600 ms at i = 2, so the front card
				// rises first and the deepest card last.
				int tiem = i * score_cord_layout_access_tiem;

				System.out.println("----------------------alpha=" + alpha);
				// The clamp only affects the alpha applied when the animation ends; the bean keeps
				// the negative value, which is why promotion clamps again.
				if (alpha < 0) {
					alpha = 0;
				}
				setAccessViewAnims(score_cord_layout, 0.0f, 0.0f, UnitUtil.getScreenHeightPixels(getContext()), 0.0f, tiem, alpha);
			}
		}
	}

	/**
	 * Slides a card vertically over 300 ms after the given start offset. The stack alpha is
	 * applied only when the slide ends, so during the slide the card shows whatever alpha the view
	 * already had.
	 */
	private void setAccessViewAnims(final LinearLayout view, float fromXDelta, float toXDelta, float fromYDelta, float toYDelta, long time, final float alpha) {
		TranslateAnimation animation = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
		animation.setInterpolator(new AccelerateInterpolator());
		animation.setDuration(300);
		animation.setStartOffset(time);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				view.setAlpha(alpha);
				view.clearAnimation();
				animation.cancel();
			}
		});
		view.clearAnimation();
		view.setAnimation(animation);
		animation.start();
	}

	// Moves every waiting card one step forward and makes the last one the new top card.
	private void getScoreCordLayoutTop() {
		// Each waiting card moves forward one step: width +30, top offset -30, alpha +0.33 and
		// thumbnail side +10, so a card at alpha 0.34 goes to 0.67. With no waiting cards, the
		// else branch reports completion instead.
		if (score_cord_layout_list != null && score_cord_layout_list.size() > 0) {
			int top_site = -1;
			System.out.println("score_cord_layout_list=" + score_cord_layout_list.size());
			for (int i = 0; i < score_cord_layout_list.size(); i++) {
				System.out.println("score_cord_layout_list=" + i);
				score_cord_layout_list.get(i).CordLayoutWidth = score_cord_layout_list.get(i).CordLayoutWidth + score_cord_layout_moment_from;
				score_cord_layout_list.get(i).CordLayoutHight = score_cord_layout_list.get(i).CordLayoutHight;
				score_cord_layout_list.get(i).CordLayoutTop = score_cord_layout_list.get(i).CordLayoutTop - score_cord_layout_moment_from;

				score_cord_layout_list.get(i).CordLayoutAlpha = score_cord_layout_list.get(i).CordLayoutAlpha + score_cord_layout_alpha;

				// This Rect records the card's bounds before the params set below have been laid
				// out.
				score_cord_layout_list.get(i).CordLayoutRect.set(score_cord_layout_list.get(i).CordLinearLayout.getLeft(), score_cord_layout_list.get(i).CordLinearLayout
						.getTop(), score_cord_layout_list.get(i).CordLinearLayout.getRight(), score_cord_layout_list.get(i).CordLinearLayout.getBottom());

				int CordLayoutPhotoAlbumWH = (int) (score_cord_layout_list.get(i).CordLayoutPhotoAlbumWH + score_cord_layout_moment_from_album_size);
				score_cord_layout_list.get(i).CordLayoutPhotoAlbumSize = score_cord_layout_list.get(i).CordLayoutPhotoAlbumSize;
				score_cord_layout_list.get(i).CordLayoutPhotoAlbumWH = CordLayoutPhotoAlbumWH;

				System.out.println("score_cord_layout_list.get(i).CordLayoutAlpha=" + score_cord_layout_list.get(i).CordLayoutAlpha);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.width = score_cord_layout_list.get(i).CordLayoutWidth;
				params.height = score_cord_layout_list.get(i).CordLayoutHight;
				params.addRule(CENTER_HORIZONTAL);
				final int score_cord_layout_moment_from_top = this.score_cord_layout_moment_from_top;
				// The margin is 300 plus the reduced offset, so the card one step back moves from
				// 330 to 300, the front card's margin.
				params.setMargins(0, score_cord_layout_list.get(i).CordLayoutTop + score_cord_layout_moment_from_top, 0, 0);
				score_cord_layout_list.get(i).CordLinearLayout.setLayoutParams(params);
				// Alpha stays negative only for cards that started five or more steps back (for
				// example, -0.65 becomes -0.32); those stay invisible.
				if (score_cord_layout_list.get(i).CordLayoutAlpha < 0) {
					score_cord_layout_list.get(i).CordLinearLayout.setAlpha(0.0f);
				} else {
					score_cord_layout_list.get(i).CordLinearLayout.setAlpha(score_cord_layout_list.get(i).CordLayoutAlpha);
				}

				// The last entry is the card directly behind the departed front card. It takes
				// over every top-card field, and its thumbnails return to the full
				// CordLayoutPhotoAlbumSize instead of the stepped size.
				if (i == score_cord_layout_list.size() - 1) {
					top_site = i;
					removeView(score_cord_top_layout);

					score_cord_top_layout = score_cord_layout_list.get(i).CordLinearLayout;
					score_cord_top_layout_level_clown_iv = score_cord_layout_list.get(i).CordLayoutLevelClownIV;
					score_cord_top_layout_level_general_iv = score_cord_layout_list.get(i).CordLayoutLevelGeneralIV;
					score_cord_top_layout_level_handsome_iv = score_cord_layout_list.get(i).CordLayoutLevelHandsomeIV;
					score_cord_top_layout_level_very_handsome_iv = score_cord_layout_list.get(i).CordLayoutLevelVeryHandsomeIV;
					score_cord_top_layout_photo_album_one_iv = score_cord_layout_list.get(i).CordLayoutPhotoAlbumOneIV;
					score_cord_top_layout_photo_album_two_iv = score_cord_layout_list.get(i).CordLayoutPhotoAlbumTwoIV;
					score_cord_top_layout_photo_album_three_iv = score_cord_layout_list.get(i).CordLayoutPhotoAlbumThreeIV;
					score_layout_top_layout = score_cord_layout_list.get(i).CordLayoutTopLayout;
					score_layout_level_layout = score_cord_layout_list.get(i).CordLayoutLeveLLayout;
					score_layout_photo_album_layout = score_cord_layout_list.get(i).CordLayoutLevelPhotoAlbumLatout;
					daillyFaceratingCandidatesDto = score_cord_layout_list.get(i).CordLayoutDaillyFaceratingCandidatesDto;

					LinearLayout.LayoutParams score_cord_top_layout_album_one_iv_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);

					score_cord_top_layout_album_one_iv_params.width = score_cord_layout_list.get(i).CordLayoutPhotoAlbumSize;
					score_cord_top_layout_album_one_iv_params.height = score_cord_layout_list.get(i).CordLayoutPhotoAlbumSize;
					score_cord_top_layout_album_one_iv_params.setMargins(size_10, size_10, size_15, size_10);

					score_cord_top_layout_photo_album_one_iv.setLayoutParams(score_cord_top_layout_album_one_iv_params);

					LinearLayout.LayoutParams score_cord_top_layout_album_two_iv_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);

					score_cord_top_layout_album_two_iv_params.width = score_cord_layout_list.get(i).CordLayoutPhotoAlbumSize;
					score_cord_top_layout_album_two_iv_params.height = score_cord_layout_list.get(i).CordLayoutPhotoAlbumSize;
					score_cord_top_layout_album_two_iv_params.setMargins(0, size_10, size_15, size_10);

					score_cord_top_layout_photo_album_two_iv.setLayoutParams(score_cord_top_layout_album_two_iv_params);

					LinearLayout.LayoutParams score_cord_top_layout_album_threeiv_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);

					score_cord_top_layout_album_threeiv_params.width = score_cord_layout_list.get(i).CordLayoutPhotoAlbumSize;
					score_cord_top_layout_album_threeiv_params.height = score_cord_layout_list.get(i).CordLayoutPhotoAlbumSize;
					score_cord_top_layout_album_threeiv_params.setMargins(0, size_10, size_10, size_10);

					score_cord_top_layout_photo_album_three_iv.setLayoutParams(score_cord_top_layout_album_threeiv_params);

					// Still the pre-layout position here; onLayout recomputes it once the new
					// params are laid out.
					score_cord_top_layout_rect.set(score_cord_top_layout.getLeft(), score_cord_top_layout.getTop(), score_cord_top_layout.getRight(), score_cord_top_layout
							.getBottom());
				} else {
					LinearLayout.LayoutParams photo_album_one_iv_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

					photo_album_one_iv_params.width = CordLayoutPhotoAlbumWH;
					photo_album_one_iv_params.height = CordLayoutPhotoAlbumWH;
					photo_album_one_iv_params.setMargins(size_10, size_10, size_15, size_10);

					score_cord_layout_list.get(i).CordLayoutPhotoAlbumOneIV.setLayoutParams(photo_album_one_iv_params);

					LinearLayout.LayoutParams photo_album_two_iv_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);

					photo_album_two_iv_params.width = CordLayoutPhotoAlbumWH;
					photo_album_two_iv_params.height = CordLayoutPhotoAlbumWH;
					photo_album_two_iv_params.setMargins(0, size_10, size_15, size_10);

					score_cord_layout_list.get(i).CordLayoutPhotoAlbumTwoIV.setLayoutParams(photo_album_two_iv_params);

					LinearLayout.LayoutParams photo_album_threeiv_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);

					photo_album_threeiv_params.width = CordLayoutPhotoAlbumWH;
					photo_album_threeiv_params.height = CordLayoutPhotoAlbumWH;
					photo_album_threeiv_params.setMargins(0, size_10, size_10, size_10);

					score_cord_layout_list.get(i).CordLayoutPhotoAlbumThreeIV.setLayoutParams(photo_album_threeiv_params);

				}
			}
			// The promoted card is removed after the loop so the indices stay valid during
			// iteration.
			if (top_site > -1) {
				score_cord_layout_list.remove(top_site);
			}
		} else {
			// Reached when a slide ends with no card waiting, meaning the last card has just been
			// dismissed.
			if (onScordCordLayoutUpdateListener != null) {
				onScordCordLayoutUpdateListener.onComplete();
			}
		}
	}

	/**
	 * Changes only the alpha of the next card to be promoted: 1.0 while a drag is outside the dead
	 * zone, 0.666667 when the front card springs back. Does nothing if no card is waiting.
	 */
	private void setScoreCordLayoutList(boolean isScoreCord) {
		if (score_cord_layout_list != null && score_cord_layout_list.size() > 0) {
			int list_size = score_cord_layout_list.size() - 1;
			if (isScoreCord) {
				score_cord_layout_list.get(list_size).CordLinearLayout.setAlpha(1.0f);
			} else {
				score_cord_layout_list.get(list_size).CordLinearLayout.setAlpha(0.666667F);
			}
		}
	}

	/**
	 * Handles a gesture only when both touch gates allow it. The down event must land inside the
	 * front card's Rect; otherwise false is returned and, under Android's dispatch rules, the rest
	 * of that gesture is not delivered to this view.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		if (isWelocomeTouchEvent || !isTouchEvent) {
			return super.onTouchEvent(event);
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:

			score_cord_layout_actton_down_x = event.getX();
			score_cord_layout_actton_down_y = event.getY();

			if (score_cord_layout_actton_down_x >= score_cord_top_layout_rect.left
					&& score_cord_layout_actton_down_x <= score_cord_top_layout_rect.right
					&& score_cord_layout_actton_down_y >= score_cord_top_layout_rect.top
					&& score_cord_layout_actton_down_y <= score_cord_top_layout_rect.bottom) {
				System.out.println("触摸到卡片的范围");
				setLevelIvState(true);
			} else {
				System.out.println("没有触摸到卡片的范围--没有消息");
				return false;
			}
			break;

		case MotionEvent.ACTION_MOVE:
			float nowX = event.getX();
			float nowY = event.getY();

			// Offsets are measured from the down point, not the previous move, so the card is
			// placed at its resting position plus the total drag.
			score_cord_layout_actton_move_x = (int) (nowX - score_cord_layout_actton_down_x);
			score_cord_layout_actton_move_y = (int) (nowY - score_cord_layout_actton_down_y);

			score_cord_layout_actton_move_left = score_cord_top_layout_rect.left + score_cord_layout_actton_move_x;
			score_cord_layout_actton_move_right = score_cord_top_layout_rect.right + score_cord_layout_actton_move_x;
			score_cord_layout_actton_move_top = score_cord_top_layout_rect.top + score_cord_layout_actton_move_y;
			score_cord_layout_actton_move_bottom = score_cord_top_layout_rect.bottom + score_cord_layout_actton_move_y;

			if (score_cord_top_layout != null) {

				// layout() moves the card directly without touching its layout params; the
				// spring-back later lays it back at the saved Rect.
				score_cord_top_layout.layout(score_cord_layout_actton_move_left, score_cord_layout_actton_move_top, score_cord_layout_actton_move_right,
						score_cord_layout_actton_move_bottom);

				// Only bring the next card fully forward once the drag leaves a small dead zone
				if (score_cord_layout_actton_move_x >= -30 && score_cord_layout_actton_move_x <= 30 && score_cord_layout_actton_move_y >= -30
						&& score_cord_layout_actton_move_y <= 30) {

				} else {
					setScoreCordLayoutList(true);
				}
			}

			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_CANCEL:
			// Touch is disabled on every release. The tap branch re-enables it at once, the
			// spring-back re-enables it when its animation ends, and a reported swipe leaves it
			// off until setSlideViewAnims or setOriginAnimation finishes.
			isTouchEvent = false;
			setLevelIvState(false);
			System.out.println(" onTouchEvent 表示手势被取消了");
			// Less than 3 px in both axes counts as a tap, dispatched by which icon contained the
			// down point. Each level icon passes the same level and end delta as a swipe: clown 0
			// with the bottom exit, general 1 left, handsome 2 right, very handsome 3 top.
			if (score_cord_layout_actton_move_x > -3 && score_cord_layout_actton_move_x < 3 && score_cord_layout_actton_move_y > -3
					&& score_cord_layout_actton_move_y < 3) {
				score_cord_layout_actton_move_x = 0;
				score_cord_layout_actton_move_y = 0;
				isTouchEvent = true;
				// The first argument is the number of waiting cards, not counting the front card.
				if (getScoreCordTopLayoutLevelClownIv() && onScoreCordLayoutListener != null) {
					onScoreCordLayoutListener.onLevelClownImageView(score_cord_layout_list.size(), 0, score_cord_top_layout_level_clown_iv, score_cord_top_layout, 0.0F,
							0.0F, 0.0F, UnitUtil.getScreenHeightPixels(getContext()), daillyFaceratingCandidatesDto.getName());
				}
				if (getScoreCordTopLayoutLevelGeneralIv() && onScoreCordLayoutListener != null) {
					onScoreCordLayoutListener.onLevelGeneralImageView(score_cord_layout_list.size(), 1, score_cord_top_layout_level_general_iv, score_cord_top_layout, 0.0F,
							-UnitUtil.getScreenWidthPixels(getContext()), 0.0F, 0.0F, daillyFaceratingCandidatesDto.getName());
				}
				if (getScoreCordTopLayoutLevelHandsomeIv() && onScoreCordLayoutListener != null) {
					onScoreCordLayoutListener.onLevelHandsomeImageView(score_cord_layout_list.size(), 2, score_cord_top_layout_level_handsome_iv, score_cord_top_layout,
							0.0F, UnitUtil.getScreenWidthPixels(getContext()), 0.0F, 0.0F, daillyFaceratingCandidatesDto.getName());
				}
				if (getScoreCordTopLayoutLevelVeryHandsomeIv() && onScoreCordLayoutListener != null) {
					onScoreCordLayoutListener.onLevelVeryHandsomeImageView(score_cord_layout_list.size(), 3, score_cord_top_layout_level_very_handsome_iv, score_cord_top_layout,
							0.0F, 0.0F, 0.0F, -UnitUtil.getScreenHeightPixels(getContext()), daillyFaceratingCandidatesDto.getName());
				}

				if (getScoreCordTopLayoutPhotoAlbumOneIV() && onScoreCordLayoutListener != null) {
					onScoreCordLayoutListener.onPhotoAlbumOne(score_cord_top_layout_photo_album_one_iv, daillyFaceratingCandidatesDto.getAlbum());
				}

				if (getScoreCordTopLayoutPhotoAlbumTwoIV() && onScoreCordLayoutListener != null) {
					onScoreCordLayoutListener.onPhotoAlbumTwo(score_cord_top_layout_photo_album_two_iv, daillyFaceratingCandidatesDto.getAlbum());
				}

				if (getScoreCordTopLayoutPhotoAlbumThreeIV() && onScoreCordLayoutListener != null) {
					onScoreCordLayoutListener.onPhotoAlbumThree(score_cord_top_layout_photo_album_three_iv, daillyFaceratingCandidatesDto.getAlbum());
				}

			} else if (score_cord_layout_actton_move_top <= score_cord_top_layout_line_value_top) {
				// The top exit is checked first, so a diagonal drag past both the top line and a
				// side line counts as level 3. With height 600 and a dragged top of -250, move is
				// -850, which leaves the card's bottom at -500.
				int move = score_cord_layout_actton_move_top - score_cord_top_layout_hight;
				System.out.println("1");
				// With a listener set, the swipe is only reported and this class starts no
				// animation; without one, the card slides out here.
				if (onScoreCordLayoutListener != null) {
					onScoreCordLayoutListener.onScoreCordTopEvent(score_cord_layout_list.size(), 3, score_cord_top_layout, 0, 0, 0, move,
							daillyFaceratingCandidatesDto.getName());
				} else {
					setSlideViewAnims(score_cord_layout_list.size(), 3, score_cord_top_layout, 0, 0, 0, move);
				}
			} else if (score_cord_layout_actton_move_right >= score_cord_top_layout_line_value_right) {
				System.out.println("2");
				// Right exit: move brings the card's left edge to the screen width. With screen
				// 1080, width 900 and dragged right 1400, move = 900 - 320 = 580, and the left
				// edge goes from 500 to 1080.
				int move = score_cord_top_layout_width - (score_cord_layout_actton_move_right - UnitUtil.getScreenWidthPixels(getContext()));
				if (onScoreCordLayoutListener != null) {
					onScoreCordLayoutListener.onScoreCordRightEvent(score_cord_layout_list.size(), 2, score_cord_top_layout, 0, move, 0, 0,
							daillyFaceratingCandidatesDto.getName());
				} else {
					setSlideViewAnims(score_cord_layout_list.size(), 2, score_cord_top_layout, 0, move, 0, 0);
				}
			} else if (score_cord_layout_actton_move_left <= score_cord_top_layout_line_value_lift) {
				System.out.println("3");
				// Left exit: move is the dragged left minus the width, so -350 - 900 = -1250 takes
				// the right edge from 550 to -700.
				int move = score_cord_layout_actton_move_left - score_cord_top_layout_width;
				if (onScoreCordLayoutListener != null) {
					onScoreCordLayoutListener.onScoreCordLeftEvent(score_cord_layout_list.size(), 1, score_cord_top_layout, 0, move, 0, 0,
							daillyFaceratingCandidatesDto.getName());
				} else {
					setSlideViewAnims(score_cord_layout_list.size(), 1, score_cord_top_layout, 0, move, 0, 0);
				}
			} else if (score_cord_layout_actton_move_bottom >= score_cord_top_layout_line_value_bottom) {
				System.out.println("4");
				// The bottom exit mirrors the right one: the card's top edge ends exactly at the
				// screen height.
				int move = score_cord_top_layout_hight - (score_cord_layout_actton_move_bottom - UnitUtil.getScreenHeightPixels(getContext()));
				if (onScoreCordLayoutListener != null) {
					onScoreCordLayoutListener.onScoreCordBottomEvent(score_cord_layout_list.size(), 0, score_cord_top_layout, 0, 0, 0, move,
							daillyFaceratingCandidatesDto.getName());
				} else {
					setSlideViewAnims(score_cord_layout_list.size(), 0, score_cord_top_layout, 0, 0, 0, move);
				}
			} else {
				System.out.println("5");
				System.out.println(" onTouchEvent 回到原点");
				System.out.println(" score_cord_layout_actton_move_x =" + score_cord_layout_actton_move_x);
				System.out.println(" score_cord_layout_actton_move_y =" + score_cord_layout_actton_move_y);
				// No line was crossed, so the card animates from its dragged spot back by the
				// negative drag offset.
				setOriginAnimation(score_cord_top_layout, 0, -score_cord_layout_actton_move_x, 0, -score_cord_layout_actton_move_y);
			}
			return true;
		}

		return true;
	}

	// 按下时点中的评分头像显示选中, 抬起时恢复
	private void setLevelIvState(boolean selected) {
		// Needs the level listener. Each icon whose bounds contain the down point gets the
		// Selected call on press and the Loosen call on release.
		OnScoreCordLayoutLevelListener l = onScoreCordLayoutLevelListener;
		if (l == null) {
			return;
		}
		if (getScoreCordTopLayoutLevelClownIv()) {
			if (selected) l.onLevelClownIvSelected(score_cord_top_layout_level_clown_iv); else l.onLevelClownIvLoosen(score_cord_top_layout_level_clown_iv);
		}
		if (getScoreCordTopLayoutLevelGeneralIv()) {
			if (selected) l.onLevelGeneralIvSelected(score_cord_top_layout_level_general_iv); else l.onLevelGeneralIvLoosen(score_cord_top_layout_level_general_iv);
		}
		if (getScoreCordTopLayoutLevelHandsomeIv()) {
			if (selected) l.onLevelHandsomeIvSelected(score_cord_top_layout_level_handsome_iv); else l.onLevelHandsomeIvLoosen(score_cord_top_layout_level_handsome_iv);
		}
		if (getScoreCordTopLayoutLevelVeryHandsomeIv()) {
			if (selected) l.onLevelVeryHandsomeIvSelected(score_cord_top_layout_level_very_handsome_iv); else l.onLevelVeryHandsomeIvLoosen(score_cord_top_layout_level_very_handsome_iv);
		}
	}

	/**
	 * Inner containers of the front card. The hit tests add their offsets to reach the icon
	 * positions, so they must be non-null whenever the matching icon is.
	 */
	public RelativeLayout score_layout_top_layout;
	public LinearLayout score_layout_level_layout;
	public LinearLayout score_layout_photo_album_layout;

	/**
	 * Level icons of the front card, replaced on each promotion.
	 */
	public ImageView score_cord_top_layout_level_clown_iv;

	/**
	 * Builds the icon's bounds in this view's coordinates by summing the offsets of the front
	 * card, its top layout, the level layout and the icon, which assumes that nesting. It then
	 * tests the down point inclusively on all four edges and returns false when no icon is set.
	 */
	private boolean getScoreCordTopLayoutLevelClownIv() {

		int left;
		int right;
		int top;
		int bottom;

		boolean isLeve = false;

		if (score_cord_top_layout_level_clown_iv != null) {

			left = score_cord_top_layout_rect.left + score_layout_top_layout.getLeft() + score_layout_level_layout.getLeft() + score_cord_top_layout_level_clown_iv.getLeft();
			right = left + score_cord_top_layout_level_clown_iv.getWidth();

			top = score_cord_top_layout_rect.top + score_layout_top_layout.getTop() + score_layout_level_layout.getTop() + score_cord_top_layout_level_clown_iv.getTop();

			bottom = top + score_cord_top_layout_level_clown_iv.getHeight();

			if (score_cord_layout_actton_down_x >= left && score_cord_layout_actton_down_x <= right && score_cord_layout_actton_down_y >= top
					&& score_cord_layout_actton_down_y <= bottom) {
				isLeve = true;
			}
		}

		return isLeve;

	}

	/**
	 * Left edge of the clown icon in this view's coordinates, from the same offset sum as the hit
	 * test; 0 when the icon is null.
	 */
	public int getLeftLevelClownIv() {
		return score_cord_top_layout_level_clown_iv != null ? score_cord_top_layout_rect.left + score_layout_top_layout.getLeft() + score_layout_level_layout.getLeft()
				+ score_cord_top_layout_level_clown_iv.getLeft() : 0;
	}

	/**
	 * Top edge, summed the same way from the top offsets.
	 */
	public int getTopLevelClownIv() {
		return score_cord_top_layout_level_clown_iv != null ? score_cord_top_layout_rect.top + score_layout_top_layout.getTop() + score_layout_level_layout.getTop()
				+ score_cord_top_layout_level_clown_iv.getTop() : 0;
	}

	/**
	 * Size comes straight from the icon, so it is 0 before the icon has been laid out as well as
	 * when it is null.
	 */
	public int getWidthLevelClownIv() {
		return score_cord_top_layout_level_clown_iv != null ? score_cord_top_layout_level_clown_iv.getWidth() : 0;
	}

	public int getHeightLevelClownIv() {
		return score_cord_top_layout_level_clown_iv != null ? score_cord_top_layout_level_clown_iv.getHeight() : 0;
	}

	public ImageView score_cord_top_layout_level_general_iv;

	/**
	 * Same sums as the clown getters, applied to the general icon.
	 */
	public int getLeftLevelGeneralIv() {
		return score_cord_top_layout_level_general_iv != null ? score_cord_top_layout_rect.left + score_layout_top_layout.getLeft() + score_layout_level_layout.getLeft()
				+ score_cord_top_layout_level_general_iv.getLeft() : 0;
	}

	public int getTopLevelGeneralIv() {
		return score_cord_top_layout_level_general_iv != null ? score_cord_top_layout_rect.top + score_layout_top_layout.getTop() + score_layout_level_layout.getTop()
				+ score_cord_top_layout_level_general_iv.getTop() : 0;
	}

	public int getWidthLevelGeneralIv() {
		return score_cord_top_layout_level_general_iv != null ? score_cord_top_layout_level_general_iv.getWidth() : 0;
	}

	public int getHeightLevelGeneralIv() {
		return score_cord_top_layout_level_general_iv != null ? score_cord_top_layout_level_general_iv.getHeight() : 0;
	}

	public ImageView score_cord_top_layout_level_handsome_iv;

	/**
	 * Same sums as the clown getters, applied to the handsome icon.
	 */
	public int getLeftLevelHandsomeIv() {
		return score_cord_top_layout_level_handsome_iv != null ? score_cord_top_layout_rect.left + score_layout_top_layout.getLeft() + score_layout_level_layout.getLeft()
				+ score_cord_top_layout_level_handsome_iv.getLeft() : 0;
	}

	public int getTopLevelHandsomeIv() {
		return score_cord_top_layout_level_handsome_iv != null ? score_cord_top_layout_rect.top + score_layout_top_layout.getTop() + score_layout_level_layout.getTop()
				+ score_cord_top_layout_level_handsome_iv.getTop() : 0;
	}

	public int getWidthLevelHandsomeIv() {
		return score_cord_top_layout_level_handsome_iv != null ? score_cord_top_layout_level_handsome_iv.getWidth() : 0;
	}

	public int getHeightLevelHandsomeIv() {
		return score_cord_top_layout_level_handsome_iv != null ? score_cord_top_layout_level_handsome_iv.getHeight() : 0;
	}

	public ImageView score_cord_top_layout_level_very_handsome_iv;

	/**
	 * Same sums as the clown getters, applied to the very handsome icon.
	 */
	public int getLeftLevelVeryHandsomeIv() {
		return score_cord_top_layout_level_very_handsome_iv != null ? score_cord_top_layout_rect.left + score_layout_top_layout.getLeft()
				+ score_layout_level_layout.getLeft() + score_cord_top_layout_level_very_handsome_iv.getLeft() : 0;
	}

	public int getTopLevelVeryHandsomeIv() {
		return score_cord_top_layout_level_very_handsome_iv != null ? score_cord_top_layout_rect.top + score_layout_top_layout.getTop() + score_layout_level_layout.getTop()
				+ score_cord_top_layout_level_very_handsome_iv.getTop() : 0;
	}

	public int getWidthLevelVeryHandsomeIv() {
		return score_cord_top_layout_level_very_handsome_iv != null ? score_cord_top_layout_level_very_handsome_iv.getWidth() : 0;
	}

	public int getHeightLevelVeryHandsomeIv() {
		return score_cord_top_layout_level_very_handsome_iv != null ? score_cord_top_layout_level_very_handsome_iv.getHeight() : 0;
	}

	/**
	 * Same hit test as for the clown icon, using the general icon's offsets.
	 */
	private boolean getScoreCordTopLayoutLevelGeneralIv() {

		int left;
		int right;
		int top;
		int bottom;

		boolean isLeve = false;

		if (score_cord_top_layout_level_general_iv != null) {

			left = score_cord_top_layout_rect.left + score_layout_top_layout.getLeft() + score_layout_level_layout.getLeft() + score_cord_top_layout_level_general_iv.getLeft();
			right = left + score_cord_top_layout_level_general_iv.getWidth();

			top = score_cord_top_layout_rect.top + score_layout_top_layout.getTop() + score_layout_level_layout.getTop() + score_cord_top_layout_level_general_iv.getTop();

			bottom = top + score_cord_top_layout_level_general_iv.getHeight();

			if (score_cord_layout_actton_down_x >= left && score_cord_layout_actton_down_x <= right && score_cord_layout_actton_down_y >= top
					&& score_cord_layout_actton_down_y <= bottom) {
				isLeve = true;
			}
		}

		return isLeve;
	}

	/**
	 * Same hit test as for the clown icon, using the handsome icon's offsets.
	 */
	private boolean getScoreCordTopLayoutLevelHandsomeIv() {

		int left;
		int right;
		int top;
		int bottom;

		boolean isLeve = false;

		if (score_cord_top_layout_level_handsome_iv != null) {

			left = score_cord_top_layout_rect.left + score_layout_top_layout.getLeft() + score_layout_level_layout.getLeft() + score_cord_top_layout_level_handsome_iv.getLeft();
			right = left + score_cord_top_layout_level_handsome_iv.getWidth();

			top = score_cord_top_layout_rect.top + score_layout_top_layout.getTop() + score_layout_level_layout.getTop() + score_cord_top_layout_level_handsome_iv.getTop();

			bottom = top + score_cord_top_layout_level_handsome_iv.getHeight();

			if (score_cord_layout_actton_down_x >= left && score_cord_layout_actton_down_x <= right && score_cord_layout_actton_down_y >= top
					&& score_cord_layout_actton_down_y <= bottom) {
				isLeve = true;
			}
		}

		return isLeve;
	}

	/**
	 * Same hit test as for the clown icon, using the very handsome icon's offsets.
	 */
	private boolean getScoreCordTopLayoutLevelVeryHandsomeIv() {

		int left;
		int right;
		int top;
		int bottom;

		boolean isLeve = false;

		if (score_cord_top_layout_level_very_handsome_iv != null) {

			left = score_cord_top_layout_rect.left + score_layout_top_layout.getLeft() + score_layout_level_layout.getLeft()
					+ score_cord_top_layout_level_very_handsome_iv.getLeft();
			right = left + score_cord_top_layout_level_very_handsome_iv.getWidth();

			top = score_cord_top_layout_rect.top + score_layout_top_layout.getTop() + score_layout_level_layout.getTop() + score_cord_top_layout_level_very_handsome_iv.getTop();

			bottom = top + score_cord_top_layout_level_very_handsome_iv.getHeight();

			if (score_cord_layout_actton_down_x >= left && score_cord_layout_actton_down_x <= right && score_cord_layout_actton_down_y >= top
					&& score_cord_layout_actton_down_y <= bottom) {
				isLeve = true;
			}
		}

		return isLeve;
	}

	public ImageView score_cord_top_layout_photo_album_one_iv;

	/**
	 * Album thumbnails sit directly inside the album layout, so only two offsets are added to the
	 * front card Rect before the inclusive test against the down point.
	 */
	private boolean getScoreCordTopLayoutPhotoAlbumOneIV() {

		int left;
		int right;
		int top;
		int bottom;

		boolean isPhotoAlbum = false;

		if (score_cord_top_layout_photo_album_one_iv != null) {

			left = score_cord_top_layout_rect.left + score_layout_photo_album_layout.getLeft() + score_cord_top_layout_photo_album_one_iv.getLeft();
			right = left + score_cord_top_layout_photo_album_one_iv.getWidth();

			top = score_cord_top_layout_rect.top + score_layout_photo_album_layout.getTop() + score_cord_top_layout_photo_album_one_iv.getTop();

			bottom = top + score_cord_top_layout_photo_album_one_iv.getHeight();

			if (score_cord_layout_actton_down_x >= left && score_cord_layout_actton_down_x <= right && score_cord_layout_actton_down_y >= top
					&& score_cord_layout_actton_down_y <= bottom) {
				isPhotoAlbum = true;
			}
		}

		return isPhotoAlbum;
	}

	public ImageView score_cord_top_layout_photo_album_two_iv;

	/**
	 * Same test as for the first thumbnail, using the second one's offsets.
	 */
	private boolean getScoreCordTopLayoutPhotoAlbumTwoIV() {

		int left;
		int right;
		int top;
		int bottom;

		boolean isPhotoAlbum = false;

		if (score_cord_top_layout_photo_album_two_iv != null) {

			left = score_cord_top_layout_rect.left + score_layout_photo_album_layout.getLeft() + score_cord_top_layout_photo_album_two_iv.getLeft();
			right = left + score_cord_top_layout_photo_album_two_iv.getWidth();

			top = score_cord_top_layout_rect.top + score_layout_photo_album_layout.getTop() + score_cord_top_layout_photo_album_two_iv.getTop();

			bottom = top + score_cord_top_layout_photo_album_two_iv.getHeight();

			if (score_cord_layout_actton_down_x >= left && score_cord_layout_actton_down_x <= right && score_cord_layout_actton_down_y >= top
					&& score_cord_layout_actton_down_y <= bottom) {
				isPhotoAlbum = true;
			}
		}

		return isPhotoAlbum;
	}

	public ImageView score_cord_top_layout_photo_album_three_iv;

	/**
	 * Same test as for the first thumbnail, using the third one's offsets.
	 */
	private boolean getScoreCordTopLayoutPhotoAlbumThreeIV() {

		int left;
		int right;
		int top;
		int bottom;

		boolean isPhotoAlbum = false;

		if (score_cord_top_layout_photo_album_three_iv != null) {

			left = score_cord_top_layout_rect.left + score_layout_photo_album_layout.getLeft() + score_cord_top_layout_photo_album_three_iv.getLeft();
			right = left + score_cord_top_layout_photo_album_three_iv.getWidth();

			top = score_cord_top_layout_rect.top + score_layout_photo_album_layout.getTop() + score_cord_top_layout_photo_album_three_iv.getTop();

			bottom = top + score_cord_top_layout_photo_album_three_iv.getHeight();

			if (score_cord_layout_actton_down_x >= left && score_cord_layout_actton_down_x <= right && score_cord_layout_actton_down_y >= top
					&& score_cord_layout_actton_down_y <= bottom) {
				isPhotoAlbum = true;
			}
		}

		return isPhotoAlbum;
	}

	/**
	 * Animates a dragged card from 0 to minus the drag offset over 300 ms, relative to its dragged
	 * layout. When it ends, the card is laid back at the saved Rect, the next card's alpha is
	 * lowered again, the drag offsets are cleared and touch is re-enabled.
	 */
	public void setOriginAnimation(final LinearLayout view, float fromXDelta, float toXDelta, float fromYDelta, float toYDelta) {
		TranslateAnimation animation = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
		animation.setInterpolator(new AccelerateInterpolator());
		animation.setDuration(300);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

				setScoreCordLayoutList(false);
				// A TranslateAnimation only moves the drawing, so the earlier layout() call must
				// be undone here or the card would stay where it was dropped.
				view.layout(score_cord_top_layout_rect.left, score_cord_top_layout_rect.top, score_cord_top_layout_rect.right, score_cord_top_layout_rect.bottom);
				score_cord_layout_actton_move_x = 0;
				score_cord_layout_actton_move_y = 0;
				view.clearAnimation();
				animation.cancel();
				isTouchEvent = true;
			}
		});
		view.clearAnimation();
		view.setAnimation(animation);
		animation.start();
	}

	/**
	 * Slides the given card out by the given deltas with touch disabled throughout. At the end it
	 * sends the update listener the waiting count from before promotion, the departing card's
	 * candidate data and the level, then removes the card and promotes the next one.
	 */
	public void setSlideViewAnims(final int score_cord_layout_list_size, final int level, final LinearLayout view, float fromXDelta, float toXDelta, float fromYDelta,
			float toYDelta) {
		TranslateAnimation animation = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
		animation.setInterpolator(new AccelerateInterpolator());
		animation.setDuration(300);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				score_cord_layout_actton_move_x = 0;
				score_cord_layout_actton_move_y = 0;
				animation.setFillAfter(true);
				view.setVisibility(View.GONE);
				view.clearAnimation();
				// This must run before getScoreCordLayoutTop, which replaces
				// daillyFaceratingCandidatesDto with the next card's data.
				if (onScordCordLayoutUpdateListener != null) {
					onScordCordLayoutUpdateListener.onUpdateData(score_cord_layout_list_size, daillyFaceratingCandidatesDto, level);
				}
				animation.cancel();
				removeView(view);
				getScoreCordLayoutTop();
				isTouchEvent = true;
			}
		});
		// Set before the animation starts so no new gesture can begin mid-slide.
		isTouchEvent = false;
		view.clearAnimation();
		view.setAnimation(animation);
		animation.start();
	}

}
