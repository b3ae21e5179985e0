/*
 * Full-screen pager over the image URLs in the ScoreZoomViewerDto passed as SCORE_ZOOM_LIST_DTO,
 * opened at the DTO's position. Each page is a PhotoView built when the pager asks for it, filled
 * by Glide from a 640x640 URL made by ImgUtils.DealImageUrl, and removed when the pager destroys
 * it. A text view shows the one-based "current/total" counter and follows every page change.
 */
package cn.prisatro.yopper.activity.usercenter;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.prisatro.yopper.MainFrameActivity;
import cn.prisatro.yopper.R;
import cn.prisatro.yopper.data.ScoreZoomViewerDto;
import cn.prisatro.yopper.utils.ImgUtils;
import cn.prisatro.yopper.view.viewpager.HackyViewPager;
import cn.prisatro.yopper.view.viewpager.PhotoView;

import com.bumptech.glide.Glide;

/**
 * 打分卡片上的相册大图 (SCORE_ZOOM_LIST_DTO: 图片列表与当前位置)
 */
public class ScoreZoomViewersActivity extends MainFrameActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.score_zoom_viewers_activity);
		// The adapter and the counter both read this DTO for the whole life of the screen, so the
		// extra is required.
		final ScoreZoomViewerDto dto = (ScoreZoomViewerDto) getIntent().getSerializableExtra("SCORE_ZOOM_LIST_DTO");
		final TextView index = (TextView) findViewById(R.id.score_zoom_index_tv);
		HackyViewPager viewPager = (HackyViewPager) findViewById(R.id.score_zoom_viewpager);
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return dto.getList().size();
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				PhotoView photoView = new PhotoView(container.getContext());
				// The PhotoView itself is returned as the page key, which is what isViewFromObject
				// compares against.
				container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				Glide.with(ScoreZoomViewersActivity.this).load(ImgUtils.DealImageUrl(dto.getList().get(position), 640, 640)).into(photoView);
				return photoView;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}
		});
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Converts to one-based: position 0 of 5 shows "1/5".
				index.setText((position + 1) + "/" + dto.getList().size());
			}
		});
		// Setting the starting page does not dispatch onPageSelected when it equals the current
		// item, such as 0, so the counter is also set directly; position 2 of 5 shows "3/5".
		viewPager.setCurrentItem(dto.getPosition());
		index.setText((dto.getPosition() + 1) + "/" + dto.getList().size());
	}
}
