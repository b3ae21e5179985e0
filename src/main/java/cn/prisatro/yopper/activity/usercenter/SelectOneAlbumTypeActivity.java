/*
 * Lets the user pick a photo album. A background thread loads the image buckets into the shared
 * static OneImageSelectedDto.dataList. A main-thread Handler then hides the progress dialog and
 * refreshes the list. Tapping a bucket stores its images in OneImageSelectedDto.imageList, hands
 * over to SelectOneAlbumActivity and closes this screen. Cancel and the back key both reset every
 * shared selection field before finishing, so the next picker starts empty.
 */
package cn.prisatro.yopper.activity.usercenter;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.prisatro.yopper.MainFrameActivity;
import cn.prisatro.yopper.R;
import cn.prisatro.yopper.adapter.SelectOneAlbumTypeAdapter;
import cn.prisatro.yopper.photo.OneAlbumHelper;
import cn.prisatro.yopper.photo.OneImageBucket;
import cn.prisatro.yopper.photo.OneImageItem;
import cn.prisatro.yopper.photo.OneImageSelectedDto;
import cn.prisatro.yopper.utils.ActivityUtil;
import cn.prisatro.yopper.utils.DialogUtil;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SelectOneAlbumTypeActivity extends MainFrameActivity
		implements
			SelectOneAlbumTypeAdapter.OnItemClickLitener {

	private SelectOneAlbumTypeAdapter adapter;
	private OneAlbumHelper _helper;
	private RecyclerView recyclerView;
	private ProgressDialog mProgressDialog;

	/**
	 * Created on the main thread, so handleMessage runs there. It ignores the message code, so any
	 * message marks loading as done. If the loaded list is null or empty, it shows a toast saying
	 * no pictures were found.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mProgressDialog.dismiss();
			adapter.notifyDataSetChanged();
			if (OneImageSelectedDto.dataList == null
					|| OneImageSelectedDto.dataList.size() == 0) {
				DialogUtil.showDisCoverNetToast(SelectOneAlbumTypeActivity.this,
						"无外部存储或外部存储异常未取到图片");
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.album_type_activity);
		// Tag 511 skips this screen: the extras are forwarded unchanged, and initView and loading
		// never run.
		if (getIntent().getIntExtra("PHOTO_TAG", 0) == 511) {// 直接打开照片最多的相册
			ActivityUtil.jump(this, SelectOneAlbumActivity.class, getIntent().getExtras(), 1, 100);
			return;
		}
		initView();
		getphotoData();

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("注册上传头像或选择照片相册页");
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("注册上传头像或选择照片相册页");
		MobclickAgent.onPause(this);
	}

	private void initView() {

		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);
		adapter = new SelectOneAlbumTypeAdapter(this);
		recyclerView.setAdapter(adapter);
		adapter.setOnItemClickLitener(this);

		// The back arrow is hidden, and the option text acts as cancel instead.
		getBtnGoBack().setVisibility(View.INVISIBLE);
		TextView textView = gettvOption();
		textView.setVisibility(View.VISIBLE);
		textView.setText(R.string.screen_cancel);
		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Same reset as the back key, so leaving by either path clears the shared
				// selection.
				OneImageSelectedDto.dataList = new ArrayList<OneImageBucket>();
				OneImageSelectedDto.imageList = new ArrayList<OneImageItem>();

				OneImageSelectedDto.select_image_path = "";

				OneImageSelectedDto.select_image_w = 0;
				OneImageSelectedDto.select_image_h = 0;
				finish();
			}
		});
		getTvTitle().setText(R.string.text_photo_tv);

	}

	private void getphotoData() {
		// Without mounted storage it only shows a toast and returns, so no dialog appears and the
		// handler is never messaged.
		if (!Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			DialogUtil.showDisCoverNetToast(this, "无外部存储");
			return;
		}

		mProgressDialog = ProgressDialog.show(this, null, "正在加载...");
		new Thread(new Runnable() {
			@Override
			public void run() {
				_helper = OneAlbumHelper.getHelper();
				_helper.init(getApplicationContext());
				// The list is written to the shared static field on the worker thread before the
				// message is sent, so the handler finds it filled when it runs.
				OneImageSelectedDto.dataList = _helper.getImagesBucketList(false);
				// notify the UI thread that the bucket list is loaded
				mHandler.sendEmptyMessage(272);
			}
		}).start();
	}

	@Override
	public void onItemClick(View view, int position, OneImageBucket bucket,
			List<OneImageItem> imageList) {

		// The next activity reads the chosen images from this shared field, so it must be set
		// before the jump; the bucket name travels in the bundle with tag 311.
		OneImageSelectedDto.imageList = imageList;
		Bundle bundle = new Bundle();
		bundle.putInt("PHOTO_TAG", 311);
		bundle.putString("PHOTO_TAG_NAEM", bucket.bucketName);
		ActivityUtil.jump(SelectOneAlbumTypeActivity.this,
				SelectOneAlbumActivity.class, bundle, 0, 100);

		finish();

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			OneImageSelectedDto.dataList = new ArrayList<OneImageBucket>();
			OneImageSelectedDto.imageList = new ArrayList<OneImageItem>();

			OneImageSelectedDto.select_image_path = "";

			OneImageSelectedDto.select_image_w = 0;
			OneImageSelectedDto.select_image_h = 0;
			finish();
		}

		// Returning true consumes every key, not only back; other keys do nothing here.
		return true;
	}

}
