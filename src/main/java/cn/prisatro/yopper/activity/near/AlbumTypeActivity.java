/*
 * Lists the device's image buckets and hands the one the user taps to AlbumActivity. Loading runs
 * on a worker thread behind a progress dialog. The result goes into the static
 * ImageSelectedDto.dataList, and the thread then posts a message to mHandler, which dismisses the
 * dialog and refreshes the list on the UI thread.
 */
package cn.prisatro.yopper.activity.near;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.prisatro.yopper.MainFrameActivity;
import cn.prisatro.yopper.R;
import cn.prisatro.yopper.adapter.AlbumTypeAdapter;
import cn.prisatro.yopper.photo.AlbumHelper;
import cn.prisatro.yopper.photo.ImageBucket;
import cn.prisatro.yopper.photo.ImageItem;
import cn.prisatro.yopper.photo.ImageSelectedDto;
import cn.prisatro.yopper.utils.ActivityUtil;
import cn.prisatro.yopper.utils.DialogUtil;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 照片选择器相册选择类
 * 
 */
public class AlbumTypeActivity extends MainFrameActivity implements
		AlbumTypeAdapter.OnItemClickLitener {
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// The 0x0110 sent by getphotoData equals 272, so this case receives the worker's
			// completion message; dataList was written before that message was sent. A null or
			// empty result only adds a toast, and the list stays empty.
			case 272:
				mProgressDialog.dismiss();
				adapter.notifyDataSetChanged();
				if (ImageSelectedDto.dataList == null
						|| ImageSelectedDto.dataList.size() == 0) {
					DialogUtil.showDisCoverNetToast(AlbumTypeActivity.this,
							"无外部存储或外部存储异常未取到图片");
				}
				break;
			}
		}
	};
	private AlbumTypeAdapter adapter;
	private RecyclerView recyclerView;
	private AlbumHelper _helper;
	private ProgressDialog mProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.album_type_activity);
		initView();
		getphotoData();
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("照片");
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("照片");
		MobclickAgent.onPause(this);
	}

	/**
	 * 获取照片数据
	 * 
	 */
	private void getphotoData() {
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
		// When storage is not mounted, no dialog is shown and no load starts, so mHandler never
		// runs and dataList keeps whatever it held before.
		if (!sdCardExist) {
			DialogUtil.showDisCoverNetToast(this, "无外部存储");
		}else {
			mProgressDialog = ProgressDialog.show(this, null, "正在加载...");
			new Thread(new Runnable() {

				@Override
				public void run() {
					_helper = AlbumHelper.getHelper();
					_helper.init(getApplicationContext());
					ImageSelectedDto.dataList = _helper.getImagesBucketList(false);
					mHandler.sendEmptyMessage(0x0110);
				}
			}).start();
		}
	}

	/**
	 * 初始化界面控件
	 * 
	 */
	private void initView() {
		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);

		adapter = new AlbumTypeAdapter(this);
		recyclerView.setAdapter(adapter);
		adapter.setOnItemClickLitener(this);

		// The back button is hidden; the cancel option finishes this screen and leaves
		// ImageSelectedDto untouched.
		getBtnGoBack().setVisibility(View.INVISIBLE);

		TextView temp = gettvOption();
		temp.setVisibility(View.VISIBLE);
		temp.setText(R.string.screen_cancel);
		temp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlbumTypeActivity.this.finish();

			}
		});

		getTvTitle().setText(R.string.text_photo_tv);
	}

	@Override
	public void onItemClick(View view, int position,ImageBucket imageBucket,List<ImageItem> imageList) {
		
		// The tapped bucket's images go into the shared imageList before the jump, because
		// AlbumActivity reads them from there under code 311. This screen then finishes;
		// AlbumActivity's back button starts a new instance, which loads again.
		ImageSelectedDto.imageList=imageList;
		Bundle bundle = new Bundle();
		bundle.putInt("PHOTO_TAG",
				311);
		bundle.putString("PHOTO_TAG_NAEM", imageBucket.bucketName);
		ActivityUtil.jump(this, AlbumActivity.class, bundle, 0,
				100);
		this.finish();
	}

}
