/*
 * Loads verification-video details for the userId extra, or for the logged-in user, through
 * VedioDetailService, sending the viewer's own id as visitorId. On success it shows the
 * verification status and cover image, and for one's own verified video a visitor count that opens
 * LookVideoActivity. Failures toast the server message or a default text. The request is cancelled
 * in onDestroy.
 */
package cn.prisatro.yopper.activity.video;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.prisatro.yopper.MainFrameActivity;
import cn.prisatro.yopper.R;
import cn.prisatro.yopper.Service.Http.OnCallBackFailListener;
import cn.prisatro.yopper.Service.Http.OnCallBackSuccessListener;
import cn.prisatro.yopper.Service.Http.RespBean;
import cn.prisatro.yopper.Service.Http.VedioDetail.VedioDetailBean;
import cn.prisatro.yopper.Service.Http.VedioDetail.VedioDetailRespBean;
import cn.prisatro.yopper.Service.Http.VedioDetail.VedioDetailService;
import cn.prisatro.yopper.YPApplication;
import cn.prisatro.yopper.activity.usercenter.LookVideoActivity;
import cn.prisatro.yopper.data.VideoDetailDto;
import cn.prisatro.yopper.utils.ActivityUtil;
import cn.prisatro.yopper.utils.CheckUtil;
import cn.prisatro.yopper.utils.DialogUtil;

import com.bumptech.glide.Glide;

/**
 * 视频认证: 用户的认证视频 (看别人的视频会记为一次访问); 自己的可查看谁看过
 */
public class VideoDetailGetActivity extends MainFrameActivity {
	private VedioDetailService service;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.video_detail_get_activity);
		getTvTitle().setText("视频认证");
		final int me = YPApplication.loginUser.getUserId();
		// Falls back to the logged-in user's own id.
		final int userId = getIntent().getIntExtra("userId", me);
		findViewById(R.id.video_detail_visitors_tv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityUtil.jump(VideoDetailGetActivity.this, LookVideoActivity.class, null, 0, 100);
			}
		});
		VedioDetailBean bean = new VedioDetailBean();
		bean.setUserId(userId);
		// The visitor is always the logged-in user, including when viewing one's own video.
		bean.setVisitorId(me);
		service = new VedioDetailService(this);
		service.parameter(bean);
		service.callBack(new OnCallBackSuccessListener() {
			@Override
			public void onSuccess(RespBean respBean) {
				super.onSuccess(respBean);
				VideoDetailDto dto = ((VedioDetailRespBean) respBean).getResp();
				// A null resp leaves the layout as inflated.
				if (dto == null) {
					return;
				}
				((TextView) findViewById(R.id.video_detail_status_tv)).setText(dto.isVerified() ? "已通过视频认证" : "还没有认证视频");
				if (!CheckUtil.isEmpty(dto.getCoverImgUrl())) {
					// The cover is loaded only when a URL is present; otherwise the image view
					// keeps its layout default.
					Glide.with(VideoDetailGetActivity.this).load(dto.getCoverImgUrl()).into((ImageView) findViewById(R.id.video_detail_cover_iv));
				}
				TextView visitors = (TextView) findViewById(R.id.video_detail_visitors_tv);
				visitors.setText(dto.getVisitorCount() + "人看过你的视频");
				// The count is visible only when viewing oneself with a verified video; everyone
				// else gets it hidden.
				visitors.setVisibility(userId == me && dto.isVerified() ? View.VISIBLE : View.GONE);
			}
		}, new OnCallBackFailListener() {
			@Override
			public void onFail(RespBean respBean) {
				super.onFail(respBean);
				// An empty msg gets the default network toast instead of the server text.
				if (CheckUtil.isEmpty(respBean.getMsg())) {
					DialogUtil.showDisCoverNetToast(VideoDetailGetActivity.this);
				} else {
					DialogUtil.showDisCoverNetToast(VideoDetailGetActivity.this, respBean.getMsg());
				}
			}
		});
		service.enqueue();
	}

	@Override
	protected void onDestroy() {
		// The request is cancelled before the activity is torn down.
		service.cancel();
		super.onDestroy();
	}
}
