/*
 * Shows a user's profile, either the logged-in user's or the one named by the userId extra. It
 * draws the local cache first, then loads GET /api/v2/user/{userId} and saves the result. Loading
 * runs on every onResume, so returning from the edit or completion screens redraws the page.
 * show() fills the labelled rows, avatar, album grid and, for one's own incomplete profile, a
 * completion link; onClick routes to editing, completion or the verification video.
 */
package cn.prisatro.yopper.activity.usercenter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.prisatro.yopper.MainFrameActivity;
import cn.prisatro.yopper.R;
import cn.prisatro.yopper.Service.Http.RespBean;
import cn.prisatro.yopper.Service.OKHttpListener;
import cn.prisatro.yopper.Service.OKHttpUtils;
import cn.prisatro.yopper.YPApplication;
import cn.prisatro.yopper.activity.video.VideoDetailGetActivity;
import cn.prisatro.yopper.adapter.UserInfoAblumAdapter;
import cn.prisatro.yopper.data.LoginUserInfo;
import cn.prisatro.yopper.data.Profile;
import cn.prisatro.yopper.data.UserDto;
import cn.prisatro.yopper.utils.ActivityUtil;
import cn.prisatro.yopper.utils.CheckUtil;
import cn.prisatro.yopper.utils.CompileInfoUtils;
import cn.prisatro.yopper.utils.DbHelperUtils;
import cn.prisatro.yopper.utils.DialogUtil;
import cn.prisatro.yopper.utils.ImgUtils;
import cn.prisatro.yopper.utils.JsonUtils;
import cn.prisatro.yopper.view.MyGridView;

import com.bumptech.glide.Glide;

import okhttp3.Call;

/**
 * 用户资料 (GET /api/v2/user/{userId}): 自己的资料可编辑、可去完善; 都可看认证视频
 */
public class UserInfoActivity extends MainFrameActivity implements View.OnClickListener {
	private int userId;
	/**
	 * True when there is no userId extra or it equals the logged-in id; it gates the edit and
	 * completion links.
	 */
	private boolean isMe;
	private UserInfoAblumAdapter adapter;
	/**
	 * Request from the most recent onResume, cancelled in onDestroy.
	 */
	private Call call;

	/** GET /api/v2/user/{id} 的结果 */
	private static class UserDtoRespBean extends RespBean {
		private UserDto resp;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.user_info_activity);
		int me = YPApplication.loginUser.getUserId();
		// Falls back to the logged-in user's own id.
		userId = getIntent().getIntExtra("userId", me);
		isMe = userId == me;
		getTvTitle().setText("个人资料");
		adapter = new UserInfoAblumAdapter(this);
		((MyGridView) findViewById(R.id.user_info_gv_photo)).setAdapter(adapter);
		findViewById(R.id.user_info_tv_modify).setVisibility(isMe ? View.VISIBLE : View.GONE);
		findViewById(R.id.user_info_tv_modify).setOnClickListener(this);
		findViewById(R.id.user_info_tv_isprofilecomplete).setOnClickListener(this);
		findViewById(R.id.user_info_tv_video_btn).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		LoginUserInfo cached = DbHelperUtils.getUserInfo(userId);
		// The cached copy is drawn first, so the page is filled before the network answers.
		if (cached != null) {
			show(JsonUtils.fromJson(cached.getResp(), UserDto.class));
		}
		call = OKHttpUtils.get(this, "/api/v2/user/" + userId, new OKHttpListener() {
			@Override
			public void onSuccess(Object body) {
				UserDtoRespBean respBean = JsonUtils.fromJson(String.valueOf(body), UserDtoRespBean.class);
				// An unparsable body or missing resp leaves the cached view and cache untouched.
				if (respBean != null && respBean.resp != null) {
					DbHelperUtils.saveBaseUser(userId, respBean.resp);
					show(respBean.resp);
				}
			}

			@Override
			public void onFail(Object body) {
				// A null body or one with no message gets the generic network toast.
				RespBean respBean = body == null ? null : JsonUtils.fromJson(String.valueOf(body), RespBean.class);
				if (respBean == null || CheckUtil.isEmpty(respBean.getMsg())) {
					DialogUtil.showDisCoverNetToast(UserInfoActivity.this);
				} else {
					DialogUtil.showDisCoverNetToast(UserInfoActivity.this, respBean.getMsg());
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		if (call != null) {
			call.cancel();
		}
		super.onDestroy();
	}

	private void show(UserDto dto) {
		// A late callback after finishing, or a null profile, draws nothing.
		if (dto == null || dto.getProfile() == null || isFinishing()) {
			return;
		}
		Profile p = dto.getProfile();
		getTvTitle().setText(p.getName());
		if (!CheckUtil.isEmpty(p.getHeadImg())) {
			Glide.with(this).load(ImgUtils.DealImageUrl(p.getHeadImg(), 640, 640)).into((ImageView) findViewById(R.id.user_info_iv_icon));
		}
		String[] emotional = getResources().getStringArray(R.array.user_emotional);
		String[] income = getResources().getStringArray(R.array.user_income);
		text(R.id.user_info_tv_detail_name, "昵称", p.getName(), "");
		// "保密" appears only when privacy is on and an age exists; privacy with a null age passes
		// null and shows "未填写".
		text(R.id.user_info_tv_age, "年龄", p.isBirthdayPrivacy() && p.getAge() != null ? "保密" : p.getAge(), "");
		text(R.id.user_info_tv_hor, "星座", CheckUtil.ConstellationMatching(p.getHoroscope()), "");
		// The modulo keeps an out-of-range index inside the array: with 4 entries, index 5 would
		// show entry 1.
		text(R.id.user_info_tv_emotional, "情感", p.getRelationship() == null ? null : emotional[p.getRelationship() % emotional.length], "");
		text(R.id.user_info_tv_height, "身高", p.getHeight(), "cm");
		text(R.id.user_info_tv_weight, "体重", p.getWeight(), "kg");
		text(R.id.user_info_tv_profession, "职业", p.getCareer(), "");
		text(R.id.user_info_tv_income, "收入", p.getIncomeLevel() == null ? null : income[p.getIncomeLevel() % income.length], "");
		text(R.id.user_info_tv_home, "家乡", p.getHometown(), "");
		text(R.id.user_info_tv_lable, "标签", p.getTags(), "");
		text(R.id.user_info_tv_like, "喜欢", p.getLikes(), "");
		text(R.id.user_info_tv_dislike, "不喜欢", p.getDislikes(), "");
		TextView complete = (TextView) findViewById(R.id.user_info_tv_isprofilecomplete);
		complete.setText("资料完善度" + p.getCompletion() + "%，去完善");
		// The completion link appears only on one's own profile when at least one item is still
		// empty.
		complete.setVisibility(isMe && !CompileInfoUtils.whichisEmpty(p).isEmpty() ? View.VISIBLE : View.GONE);
		adapter.setData(dto.getAlbum());
		adapter.notifyDataSetChanged();
	}

	private void text(int id, String label, Object value, String unit) {
		// A value whose text is empty counts as unfilled; otherwise the unit is appended, so
		// height 170 shows "身高：170cm".
		boolean empty = value == null || CheckUtil.isEmpty(value.toString());
		((TextView) findViewById(id)).setText(label + "：" + (empty ? "未填写" : value + unit));
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		// userId goes to the edit and video screens; the completion wizard is started without
		// extras.
		bundle.putInt("userId", userId);
		switch (v.getId()) {
			case R.id.user_info_tv_modify:
				ActivityUtil.jump(this, UserInfoEditActivity.class, bundle, 0, 100);
				break;
			case R.id.user_info_tv_isprofilecomplete:
				ActivityUtil.jump(this, CompileAgeActivity.class, null, 0, 100);
				break;
			case R.id.user_info_tv_video_btn:
				ActivityUtil.jump(this, VideoDetailGetActivity.class, bundle, 0, 100);
				break;
		}
	}
}
