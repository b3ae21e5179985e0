/*
 * Composes and publishes a bubble, first asking BubbleLimitService whether publishing is allowed
 * and closing the screen when it is not. Selected photos live in the static
 * ImageSelectedDto.okselectedList, filled by the album screens and redrawn on every onResume.
 * Publishing uploads the photos one at a time through chained callbacks, collecting the returned
 * URLs in order, and only then sends text, URLs and the current location. finish clears the shared
 * selection and stops location updates, so each exit through finish leaves no photos for the next
 * compose.
 */
package cn.prisatro.yopper.activity.near;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.prisatro.yopper.MainFrameActivity;
import cn.prisatro.yopper.R;
import cn.prisatro.yopper.Service.Http.BubbleLimit.BubbleLimitRespBean;
import cn.prisatro.yopper.Service.Http.BubbleLimit.BubbleLimitService;
import cn.prisatro.yopper.Service.Http.OnCallBackFailListener;
import cn.prisatro.yopper.Service.Http.OnCallBackSuccessListener;
import cn.prisatro.yopper.Service.Http.PublishBubbling.PublishBubblingBean;
import cn.prisatro.yopper.Service.Http.PublishBubbling.PublishBubblingService;
import cn.prisatro.yopper.Service.Http.RespBean;
import cn.prisatro.yopper.Service.Http.UploadingBubbleImage.UploadingBubbleImageBean;
import cn.prisatro.yopper.Service.Http.UploadingBubbleImage.UploadingBubbleImageRespBean;
import cn.prisatro.yopper.Service.Http.UploadingBubbleImage.UploadingBubbleImageService;
import cn.prisatro.yopper.location.Loc;
import cn.prisatro.yopper.location.LocInfo;
import cn.prisatro.yopper.photo.ImageItem;
import cn.prisatro.yopper.photo.ImageSelectedDto;
import cn.prisatro.yopper.utils.ActivityUtil;
import cn.prisatro.yopper.utils.DialogUtil;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 发冒泡: 文字与相册选的照片(ImageSelectedDto.okselectedList), 照片逐张上传后连同位置一起发布; 进入时先查每日发布上限
 */
public class PublishBubblingActivity extends MainFrameActivity implements View.OnClickListener {
	private EditText textEt;
	private LinearLayout photosLayout;
	private TextView addPhotoTv;
	/**
	 * Shown for the whole upload-and-publish chain and dismissed on its success or on any failure.
	 */
	private Dialog loadingDialog;

	private OnCallBackFailListener failListener = new OnCallBackFailListener() {
		@Override
		public void onFail(RespBean bean) {
			super.onFail(bean);
			// A failed upload or publish stops the chain here; the remaining photos are not sent.
			loadingDialog.dismiss();
			DialogUtil.showDisCoverNetToast(PublishBubblingActivity.this,
					TextUtils.isEmpty(bean.getMsg()) ? "网络不给力，请稍后重试" : bean.getMsg());
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.publish_bubbling_activity);
		getTvTitle().setText("发冒泡");
		// The title-bar option acts as the publish button and falls to the else branch of onClick.
		gettvOption().setVisibility(View.VISIBLE);
		gettvOption().setText(R.string.bubble_publish);
		getOptionLayout().setOnClickListener(this);
		textEt = (EditText) findViewById(R.id.publish_bubbling_text_et);
		photosLayout = (LinearLayout) findViewById(R.id.publish_bubbling_photos_layout);
		addPhotoTv = (TextView) findViewById(R.id.publish_bubbling_add_photo_tv);
		addPhotoTv.setOnClickListener(this);
		loadingDialog = DialogUtil.LoadingDialog(this, null);
		// Location updates start now so a fix can exist by publish time; finish stops them.
		Loc.sendLocControlMessage(true);
		checkLimit();
	}

	/** 今天已达发布上限时提示并关闭 */
	private void checkLimit() {
		BubbleLimitService service = new BubbleLimitService(this);
		// Only a success listener is passed for this check.
		service.callBack(new OnCallBackSuccessListener() {
			@Override
			public void onSuccess(RespBean respBean) {
				super.onSuccess(respBean);
				BubbleLimitRespBean.Limit limit = ((BubbleLimitRespBean) respBean).getResp();
				// A null or successful limit lets the user go on; otherwise the server message is
				// shown and dismissing the dialog closes the screen.
				if (limit != null && !limit.isSuccess()) {
					final Dialog dialog = DialogUtil.createHintOperateDialog(PublishBubblingActivity.this, "", limit.getMessage(), "", "确定", null);
					dialog.setOnDismissListener(new Dialog.OnDismissListener() {
						@Override
						public void onDismiss(android.content.DialogInterface d) {
							finish();
						}
					});
					dialog.show();
				}
			}
		});
		service.enqueue();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilt on each resume because the album screen may have changed the shared selection
		// meanwhile.
		photosLayout.removeAllViews();
		for (ImageItem item : ImageSelectedDto.okselectedList) {
			ImageView iv = new ImageView(this);
			// Each selected photo is shown as a 160 by 160 pixel preview.
			photosLayout.addView(iv, new LinearLayout.LayoutParams(160, 160));
			Glide.with(this).load(item.imagePath).into(iv);
		}
		// Shows the count against the maximum, e.g. 3 of 9 reads "(3/9)".
		addPhotoTv.setText(getString(R.string.bubble_add_photo) + " (" + ImageSelectedDto.okselectedList.size() + "/"
				+ ImageSelectedDto.maximum + ")");
	}

	@Override
	public void onClick(View v) {
		if (v == addPhotoTv) {
			// At the maximum the add button does nothing.
			if (ImageSelectedDto.okselectedList.size() < ImageSelectedDto.maximum) {
				ActivityUtil.jump(this, AlbumTypeActivity.class, null, 0, 100);
			}
		} else {
			loadingDialog.show();
			// Starts the upload chain at the first photo with an empty URL list.
			upload(0, new ArrayList<String>());
		}
	}

	/** 逐张上传已选照片, 全部上传后发布 */
	private void upload(final int index, final List<String> urls) {
		// Base case: once every photo is uploaded, or at once when none were selected, the
		// collected URLs go to publish.
		if (index == ImageSelectedDto.okselectedList.size()) {
			publish(urls);
			return;
		}
		UploadingBubbleImageBean bean = new UploadingBubbleImageBean();
		bean.setFilePath(ImageSelectedDto.okselectedList.get(index).imagePath);
		UploadingBubbleImageService service = new UploadingBubbleImageService(this);
		service.parameter(bean);
		service.callBack(new OnCallBackSuccessListener() {
			@Override
			public void onSuccess(RespBean respBean) {
				super.onSuccess(respBean);
				// The URL is appended before recursing, so URLs keep the selection order; with 3
				// photos the chain uploads index 0, 1, 2 and publishes at 3.
				urls.add(((UploadingBubbleImageRespBean) respBean).getResp());
				upload(index + 1, urls);
			}
		}, failListener);
		service.enqueue();
	}

	private void publish(List<String> urls) {
		PublishBubblingBean bean = new PublishBubblingBean();
		bean.setText(textEt.getText().toString());
		bean.setImages(urls);
		LocInfo loc = Loc.getLoc();
		// Coordinates and address are sent only when a fix exists; otherwise the bubble goes out
		// without them.
		if (loc != null && loc.getLoc() != null) {
			bean.setLat(loc.getLoc().getLatitude());
			bean.setLng(loc.getLoc().getLongitude());
			bean.setAddress(loc.getInfo());
		}
		PublishBubblingService service = new PublishBubblingService(this);
		service.parameter(bean);
		service.callBack(new OnCallBackSuccessListener() {
			@Override
			public void onSuccess(RespBean respBean) {
				super.onSuccess(respBean);
				loadingDialog.dismiss();
				DialogUtil.showDisCoverNetToast(PublishBubblingActivity.this, "发布成功");
				finish();
			}
		}, failListener);
		service.enqueue();
	}

	@Override
	public void finish() {
		// Clearing the static selection here keeps photos from this compose out of the next one.
		ImageSelectedDto.okselectedList.clear();
		Loc.sendLocControlMessage(false);
		super.finish();
	}
}
