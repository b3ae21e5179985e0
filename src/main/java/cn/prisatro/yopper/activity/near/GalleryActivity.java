/*
 * Shows photos full screen, one per page, and lets the user tick or untick the current page,
 * sharing selection state with AlbumActivity through the static lists of ImageSelectedDto.
 * PHOTO_TAG_LIST 511 pages through selectedList, any other value through imageList, and
 * PHOTO_GALLERY_TAG picks the first page. _index follows the visible page and every toggle acts on
 * it, while messages to _mHandler set the tick icon or show the limit toast. The completion area
 * merges ticks into okselectedList, clears the working lists and opens PublishBubblingActivity.
 */
package cn.prisatro.yopper.activity.near;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.prisatro.yopper.MainFrameActivity;
import cn.prisatro.yopper.R;
import cn.prisatro.yopper.photo.ImageBucket;
import cn.prisatro.yopper.photo.ImageItem;
import cn.prisatro.yopper.photo.ImageSelectedDto;
import cn.prisatro.yopper.utils.ActivityUtil;
import cn.prisatro.yopper.utils.DialogUtil;
import cn.prisatro.yopper.view.viewpager.HackyViewPager;
import cn.prisatro.yopper.view.viewpager.PhotoView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 照片选择器预览类
 * 
 */
public class GalleryActivity extends MainFrameActivity implements
		View.OnClickListener {
	/**
	 * Message codes for _mHandler: the limit toast, the ticked icon and the unticked icon.
	 */
	private final int _TAB_NUMBER = 0, _TAB_SELECE = 1, _TAB_SELECE_NO = 2;
	/**
	 * Position of the visible page; toggles read it, so it must stay in step with the pager.
	 */
	private int _index = 0;
	private HackyViewPager viewPager;
	private LinearLayout frame_btnGoBack_container,
			frame_btnOption_containers;
	private ImageView frame_btnOption;
	private RelativeLayout layout;
	private TextView _numberTv;
	private List<ImageItem> list=new ArrayList<ImageItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.gallery_activity);
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.onAppStart();
		initView();
		Bundle bundle = getIntent().getExtras();
		int fromObject = bundle.getInt("PHOTO_TAG_LIST");
		if (fromObject==511) {
			// With 511, list is the same object as selectedList, so unticking here also removes
			// that page's entry from the list being paged.
			list=ImageSelectedDto.selectedList;
		}else {
			list=ImageSelectedDto.imageList;
		}
		judgeFromObject(bundle);
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("发布冒泡（预览照片）");
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("发布冒泡（预览照片）");
		MobclickAgent.onPause(this);
	}

	/**
	 * 初始化界面控件
	 * 
	 */
	private void initView() {
		viewPager = (HackyViewPager) findViewById(R.id.viewPager);
		_numberTv = (TextView) findViewById(R.id.numberTv);
		frame_btnGoBack_container = (LinearLayout) findViewById(R.id.frame_btnGoBack_container);
		frame_btnOption_containers = (LinearLayout) findViewById(R.id.frame_btnOption_containers);
		frame_btnOption = (ImageView) findViewById(R.id.frame_btnOption);
		layout = (RelativeLayout) findViewById(R.id.layout);
		
		frame_btnGoBack_container.setOnClickListener(this);
		frame_btnOption_containers.setOnClickListener(this);
		layout.setOnClickListener(this);
		getTitleLayout().setVisibility(View.GONE);
	}

	/**
	 * 判断调用对象，归于分别初始化界面
	 * 
	 */
	private void judgeFromObject(Bundle bundle) {
		// -100 marks a missing extra and maps to the first page.
		int index=bundle.getInt("PHOTO_GALLERY_TAG", -100);
		if (index==-100) {
			index=0;
		}
		//the index of the page shown first
		_index=index;
		viewPager.setAdapter(new SamplePagerAdapter());
		// The listener is added after setCurrentItem, so the first page's icon is set by the check
		// below rather than by onPageSelected.
		viewPager.setCurrentItem(index);
		viewPager.addOnPageChangeListener(new PageChageListener());
		if (ImageSelectedDto.selectedList.contains(
				list.get(index))) {
			Message message = Message.obtain(_mHandler, _TAB_SELECE);
			message.sendToTarget();
		} else {
			Message message = Message.obtain(_mHandler, _TAB_SELECE_NO);
			message.sendToTarget();
		}
		if (ImageSelectedDto.selectedList.size() == 0) {
			_numberTv.setText("");
		} else {
			_numberTv.setText(""
					+ ImageSelectedDto.selectedList.size());
		}
	}

	/**
	 * Created on the main thread; icon and toast changes are queued through it instead of being
	 * done inline.
	 */
	Handler _mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case _TAB_NUMBER:
				DialogUtil.showDisCoverNetToast(GalleryActivity.this,
						"最多只能选择9张图片");
				break;
			case _TAB_SELECE:
				frame_btnOption.setImageResource(R.drawable.album_icon_yes);
				break;
			case _TAB_SELECE_NO:
				frame_btnOption.setImageResource(R.drawable.album_icon_no);
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.frame_btnGoBack_container:
			this.finish();
			break;
		case R.id.frame_btnOption_containers:
			// Checks run in order: an over-full selection only warns, a ticked page is unticked,
			// and a new tick is allowed only while confirmed plus ticked is below maximum. With
			// maximum 9, 4 confirmed and 5 ticked, 4 + 5 = 9 is not below 9, so the toast shows
			// and the early return skips the count update.
			if (ImageSelectedDto.selectedList.size() > ImageSelectedDto.maximum) {
				Message message = Message.obtain(_mHandler, _TAB_NUMBER);
				message.sendToTarget();
			} else if (ImageSelectedDto.selectedList.contains(
					list.get(_index))) {
				ImageSelectedDto.selectedList.remove(
						list.get(_index));
				Message message = Message.obtain(_mHandler, _TAB_SELECE_NO);
				message.sendToTarget();
			} else {
				if (ImageSelectedDto.okselectedList.size()
						+ ImageSelectedDto.selectedList.size() >= ImageSelectedDto.maximum) {
					Message message = Message.obtain(_mHandler, _TAB_NUMBER);
					message.sendToTarget();
					return;
				}
				ImageSelectedDto.selectedList.add(
						list.get(_index));
				Message message = Message.obtain(_mHandler, _TAB_SELECE);
				message.sendToTarget();
			}
			if (ImageSelectedDto.selectedList.size() == 0) {
				_numberTv.setText("");
			} else {
				_numberTv
						.setText(""
								+ ImageSelectedDto.selectedList
										.size());
			}
			break;
		case R.id.layout:
			// Same commit as AlbumActivity's complete button, but this screen opens
			// PublishBubblingActivity and does not finish itself.
			ImageSelectedDto.okselectedList
					.addAll(ImageSelectedDto.selectedList);
			ImageSelectedDto.dataList = new ArrayList<ImageBucket>();
			ImageSelectedDto.imageList = new ArrayList<ImageItem>();
			ImageSelectedDto.selectedList = new ArrayList<ImageItem>();
			ActivityUtil.jump(this,
					PublishBubblingActivity.class, null, 1,
					100);
			break;
		default:
			break;
		}
	}

	/**
	 * Builds each page on demand from list.
	 */
	class SamplePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			LogUtils.e("照片数组大小"+list.size());
			return list == null ? 0 : list.size();

		}

		@Override
		public View instantiateItem(ViewGroup container, int position) {
			// Each page gets a new PhotoView added to the pager; Glide loads imagePath into it
			// without disk caching and shows error_default_icon if loading fails.
			PhotoView photoView = new PhotoView(container.getContext());
			container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			
			ImageItem imageItem = list.get(position);
			
			String imgeUrl = imageItem.imagePath;
			Glide.with(GalleryActivity.this).load(imgeUrl)
					.error(R.drawable.error_default_icon)
					.diskCacheStrategy(DiskCacheStrategy.NONE).into(photoView);
			LogUtils.e("instantiateItem-------");
			return photoView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// instantiateItem returns the view itself as the page key, so removing that object
			// removes the page.
			container.removeView((View) object);
			LogUtils.e("destroyItem-------");
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			LogUtils.e("isViewFromObject-----");
			// This identity check matches instantiateItem returning the view as its key.
			return view == object;
		}

	}

	private class PageChageListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageSelected(int arg0) {
			// Keeps _index on the visible page so the toggle in onClick acts on it, then refreshes
			// the tick icon for that page.
			_index = arg0;
			if (ImageSelectedDto.selectedList.contains(
					list.get(_index))) {
				Message message = Message.obtain(_mHandler, _TAB_SELECE);
				message.sendToTarget();
			} else {
				Message message = Message.obtain(_mHandler, _TAB_SELECE_NO);
				message.sendToTarget();
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	}
}
