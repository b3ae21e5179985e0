/*
 * Shows a grid of photos from which the user picks one; the result is passed back through static
 * fields of OneImageSelectedDto rather than an intent result. PHOTO_TAG 311 takes the title from
 * the bundle and refreshes the grid, while 511 loads every image bucket and shows the album with
 * the most images. Tapping a photo stores its path, width and height and finishes. Cancel and the
 * back key reset all of those fields first.
 */
package cn.prisatro.yopper.activity.usercenter;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.prisatro.yopper.MainFrameActivity;
import cn.prisatro.yopper.R;
import cn.prisatro.yopper.adapter.SelectOneAlbumAdapter;
import cn.prisatro.yopper.photo.OneAlbumHelper;
import cn.prisatro.yopper.photo.OneImageSelectedDto;
import cn.prisatro.yopper.utils.ActivityUtil;

import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;

/**
 * 照片选择区
 * 
 */
public class SelectOneAlbumActivity extends MainFrameActivity implements SelectOneAlbumAdapter.OnItemClickLitener {

	private GridView gridView;
	private SelectOneAlbumAdapter adapter;
	private RelativeLayout album_buttom_layout;
	private TextView _Title;
	private OneAlbumHelper _helper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.album_activity);
		PushAgent.getInstance(this).onAppStart();
		// 初始化组件
		initView();
		Bundle bundle = getIntent().getExtras();
		judgeFromObject(bundle);

	}

	private void judgeFromObject(Bundle bundle) {

		// Tags other than 311 and 511 leave the grid as initView set it up, with no title change
		// and no loading.
		int fromObject = bundle.getInt("PHOTO_TAG");

		switch (fromObject) {
		case 311:
			String name = bundle.getString("PHOTO_TAG_NAEM");
			_Title.setText(name);
			adapter.notifyDataSetChanged();// 刷新照片adapter
			break;
		case 511:
			photo();
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("选择相册图片"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("选择相册图片"); // 保证 onPageEnd 在onPause
													// 之前调用,因为 onPause 中会保存信息
		MobclickAgent.onPause(this);
	}

	/**
	 * 初始化组件
	 * 
	 */
	private void initView() {

		gridView = (GridView) findViewById(R.id.gridView);
		album_buttom_layout = (RelativeLayout) findViewById(R.id.album_buttom_layout);
		album_buttom_layout.setVisibility(View.GONE);
		adapter = new SelectOneAlbumAdapter(this);
		gridView.setAdapter(adapter);
		adapter.setOnItemClickLitener(this);

		_Title = getTvTitle();
		_Title.setText("选择相片");
		TextView rightTv = gettvOption();
		rightTv.setVisibility(View.VISIBLE);
		rightTv.setText("取消");

		getOptionLayout().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Resets every shared selection field, so the caller finds an empty path and a 0×0
				// size.
				OneImageSelectedDto.dataList = new ArrayList<>();
				OneImageSelectedDto.imageList = new ArrayList<>();
				OneImageSelectedDto.select_image_path = "";
				OneImageSelectedDto.select_image_w = 0;
				OneImageSelectedDto.select_image_h = 0;
				finish();
			}
		});
		getGoBackLayout().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Bundle bundle = new Bundle();
				// The top-left button opens the album type list instead of only closing this
				// screen.
				ActivityUtil.jump(SelectOneAlbumActivity.this, SelectOneAlbumTypeActivity.class, bundle, 0, 200);
				finish();

			}
		});
	}

	private void photo() {

		_helper = OneAlbumHelper.getHelper();

		_helper.init(getApplicationContext());
		OneImageSelectedDto.dataList = _helper.getImagesBucketList(false);

		int listSize = 0;

		// 选出图片最多的相册
		for (int i = 0; i < OneImageSelectedDto.dataList.size(); i++) {
			int imageListSize = OneImageSelectedDto.dataList.get(i).imageList.size();

			if (listSize < imageListSize) {
				listSize = imageListSize;
				OneImageSelectedDto.imageList = OneImageSelectedDto.dataList.get(i).imageList;
			}
		}

		adapter.notifyDataSetChanged();

	}

	@Override
	public void onItemClick(View view, String imagepath, int w, int h) {
		LogUtils.e("imagepath" + "=" + imagepath);
		// The pick is read from these static fields after this activity finishes.
		OneImageSelectedDto.select_image_path = imagepath;

		OneImageSelectedDto.select_image_w = w;

		OneImageSelectedDto.select_image_h = h;

		finish();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key performs the same reset as cancel.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			OneImageSelectedDto.dataList = new ArrayList<>();
			OneImageSelectedDto.imageList = new ArrayList<>();
			OneImageSelectedDto.select_image_path = "";
			OneImageSelectedDto.select_image_w = 0;
			OneImageSelectedDto.select_image_h = 0;
			finish();
		}
		// Returns true for every key, not only back, so no key event reaches the default handling.
		return true;

	}

}
