/*
 * Shows a grid of device photos and lets the user tick them, keeping all picking state in the
 * static lists of ImageSelectedDto rather than in the activity. The launching extras choose the
 * source: code 311 shows a bucket that AlbumTypeActivity has already placed in imageList, and code
 * 411 loads every bucket and shows the largest. Ticks go into selectedList, capped by maximum
 * minus what okselectedList already holds. Completing appends selectedList to okselectedList and
 * clears the other lists, while cancelling clears them without appending.
 */
package cn.prisatro.yopper.activity.near;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import cn.prisatro.yopper.MainFrameActivity;
import cn.prisatro.yopper.R;
import cn.prisatro.yopper.adapter.AlbumAdapter;
import cn.prisatro.yopper.photo.AlbumHelper;
import cn.prisatro.yopper.photo.ImageBucket;
import cn.prisatro.yopper.photo.ImageItem;
import cn.prisatro.yopper.photo.ImageSelectedDto;
import cn.prisatro.yopper.utils.ActivityUtil;
import cn.prisatro.yopper.utils.BackCallListener;
import cn.prisatro.yopper.utils.DialogUtil;

import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;

/**
 * 照片选择界面类
 * 
 *          PHOTO_TAG:Bundle Key AlbumTypeActivity 跳转带过来的数据KEY ,
 * 
 */
public class AlbumActivity extends MainFrameActivity implements
		View.OnClickListener, AlbumAdapter.OnItemClickLitener {
	private final int _TAB_NUMBER = 0;
	private GridView gridView;
	private AlbumAdapter adapter;
	private TextView _browseTv, _completeTv, _numberTv, _Title;

	private AlbumHelper _helper;
	private Dialog imgdialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.album_activity);
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.onAppStart();
		initView();
		Bundle bundle = getIntent().getExtras();
		judgeFromObject(bundle);
	}

	/**
	 * 判断调用对象，归于分别初始化界面
	 * 
	 */

	private void judgeFromObject(Bundle bundle) {
		// A missing PHOTO_TAG reads as 0 and falls to the default branch, leaving the title and
		// grid as initView set them.
		int fromObject = bundle.getInt("PHOTO_TAG");
		switch (fromObject) {
		// 从相册界面类 过来的用户
		case 311:
			// 311 comes from AlbumTypeActivity.onItemClick, which has already stored the bucket's
			// images in ImageSelectedDto.imageList, so only the title, the bucket name, needs
			// setting here.
			String name=bundle.getString("PHOTO_TAG_NAEM");
			_Title.setText(name);
			adapter.notifyDataSetChanged();
			break;
		case 411:
			photo();
			break;
		default:
			break;
		}
	}

	/**
	 * 每次创建，恢复，显示界面调用时候会走此函数
	 * 
	 */

	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("选择相册图片");
		MobclickAgent.onResume(this);
		// selectedList is static and is also edited by GalleryActivity, so the count is recomputed
		// on every resume; an empty selection shows a blank label instead of 0.
		if (ImageSelectedDto.selectedList.size() == 0) {
			_numberTv.setText("");
		} else {
			_numberTv
					.setText("" + ImageSelectedDto.selectedList.size());
		}
		adapter.notifyDataSetChanged();
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("选择相册图片");
		MobclickAgent.onPause(this);
	}

	/**
	 * 初始化界面控件
	 * 
	 */
	private void initView() {

		gridView = (GridView) findViewById(R.id.gridView);

		_browseTv = (TextView) findViewById(R.id.browseTv);
		_completeTv = (TextView) findViewById(R.id.completeTv);
		_numberTv = (TextView) findViewById(R.id.numberTv);
		_browseTv.setOnClickListener(this);
		_completeTv.setOnClickListener(this);
	

		adapter = new AlbumAdapter(this);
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
				// Cancel drops the bucket data and this visit's ticks but leaves okselectedList,
				// so images confirmed earlier stay chosen; it returns the same result code 7 as
				// completing.
				ImageSelectedDto.dataList = new ArrayList<ImageBucket>();
				ImageSelectedDto.imageList = new ArrayList<ImageItem>();
				ImageSelectedDto.selectedList = new ArrayList<ImageItem>();
				AlbumActivity.this.setResult(7);
				AlbumActivity.this.finish();

			}
		});
		getGoBackLayout().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Going back reopens the bucket list and finishes this screen; selectedList is not
				// cleared, so ticks survive picking another bucket.
				Bundle bundle = new Bundle();
				ActivityUtil.jump(AlbumActivity.this,
						AlbumTypeActivity.class, bundle, 0,
						200);
				AlbumActivity.this.finish();
			}
		});

	}

	private void photo() {
		// Runs on the main thread, unlike the threaded load in AlbumTypeActivity.
		_helper = AlbumHelper.getHelper();
		_helper.init(getApplicationContext());
		ImageSelectedDto.dataList = _helper.getImagesBucketList(false);
		int listSize = 0;
		// 获得最大的照片集合
		for (int i = 0; i < ImageSelectedDto.dataList.size(); i++) {
			int dataListstSize = ImageSelectedDto.dataList.get(i).imageList.size();
			// The strict comparison keeps the first bucket on ties; if there are no buckets or all
			// are empty, imageList keeps its previous value.
			if (listSize < dataListstSize) {
				listSize = dataListstSize;
				ImageSelectedDto.imageList = ImageSelectedDto.dataList.get(i).imageList;
			}
		}
		adapter.notifyDataSetChanged();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {


		case R.id.completeTv:
			// Confirmed ticks accumulate in okselectedList across visits, and that total limits
			// later ticks; the other three lists are reset so the next visit starts fresh.
			ImageSelectedDto.okselectedList
					.addAll(ImageSelectedDto.selectedList);
			ImageSelectedDto.dataList = new ArrayList<ImageBucket>();
			ImageSelectedDto.imageList = new ArrayList<ImageItem>();
			ImageSelectedDto.selectedList = new ArrayList<ImageItem>();
			setResult(7);
			finish();
			break;

		default:
			break;
		}

	}
	/**
	 * Created with the activity on the main thread, so posted toasts run on the UI thread. The
	 * number shown is the remaining quota: maximum 9 with 3 confirmed gives 6.
	 */
	Handler _mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case _TAB_NUMBER:
				DialogUtil.showDisCoverNetToast(
						AlbumActivity.this,
						"最多只能选择"
								+ (ImageSelectedDto.maximum - ImageSelectedDto.okselectedList
										.size()) + "张图片");
				break;
			default:
				break;
			}
		}
	};
	@Override
	public void onItemClick(View view, int position) {
		
	}
	@Override
	public void onIsSelectedItemClick(View view,int position,boolean isSelected,ImageItem imageItem) {
		
		// Checks run in order: an over-full selection only warns, an already ticked item is
		// unticked, a full quota warns, and otherwise the item is added. With a quota of 6 and 6
		// ticked, a new image is refused but a ticked one can still be removed.
		if (ImageSelectedDto.selectedList.size()>ImageSelectedDto.maximum-ImageSelectedDto.okselectedList.size()) {
			Message message = Message.obtain(_mHandler, _TAB_NUMBER);
			message.sendToTarget();
		}else if (ImageSelectedDto.selectedList.contains(imageItem)) {
			ImageSelectedDto.selectedList
					.remove(imageItem);
			if (ImageSelectedDto.selectedList.size() == 0) {
				_numberTv
						.setText("");
			} else {
				_numberTv
						.setText(""
								+ ImageSelectedDto.selectedList
										.size());
			}
			adapter.notifyDataSetChanged();
		}else if (ImageSelectedDto.selectedList.size() >= ImageSelectedDto.maximum-ImageSelectedDto.okselectedList.size()) {
			Message message = Message.obtain(_mHandler, _TAB_NUMBER);
			message.sendToTarget();
		}else {
			//当图片长和宽都小于300 时  不必加入数组中
			if (imageItem.h<300&&imageItem.w<300) {
				// Only images under 300 on both sides are refused, so 250x400 is accepted and
				// 250x250 is not; the dialog is not shown while the activity is finishing.
				imgdialog = DialogUtil.createHintOperateDialog(this, "",
						"你选择的图片尺寸过小", "", "确认",imgbackCallListener);
				if (!this.isFinishing()) {
					imgdialog.show();
				}
				
				return;
			}
			
			LogUtils.e("W="+imageItem.w+"====H="+imageItem.h);
			ImageSelectedDto.selectedList.add(imageItem);
			if (ImageSelectedDto.selectedList.size() == 0) {
				_numberTv
						.setText("");
			} else {
				_numberTv
						.setText(""
								+ ImageSelectedDto.selectedList
										.size());
			}
			adapter.notifyDataSetChanged();
		}
	}
	/**
	 * Both buttons only close the size warning, guarded by the same finishing check as show.
	 */
	private BackCallListener imgbackCallListener = new BackCallListener() {

		@Override
		public void onEnsure(View v, Object... Objs) {
			if (!AlbumActivity.this.isFinishing()) {
				imgdialog.dismiss();
			}
		}

		@Override
		public void onCancel(View v, Object... Objs) {
			if (!AlbumActivity.this.isFinishing()) {
				imgdialog.dismiss();
			}

		}
	};
}
