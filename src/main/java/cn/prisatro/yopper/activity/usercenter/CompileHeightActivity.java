/*
 * Lets the user pick a height on a vertical scale as one step of a profile-completion flow.
 * onCreate merges the age and relationship passed in by the previous step, plus a default height,
 * into the locally stored profile. It then asks CompileInfoUtils which fields are still empty,
 * which decides whether the option button moves to the next step or submits. Scrolling the scale
 * updates the height field, a text label and the height of an icon. On a successful submit a hint
 * dialog shows, and a two-second timer then saves the profile locally and jumps to IndexActivity.
 */
package cn.prisatro.yopper.activity.usercenter;

import android.app.Dialog;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.prisatro.yopper.MainFrameActivity;
import cn.prisatro.yopper.R;
import cn.prisatro.yopper.Service.Http.OnCallBackFailListener;
import cn.prisatro.yopper.Service.Http.OnCallBackSuccessListener;
import cn.prisatro.yopper.Service.Http.ProfileUser.ProfileUserBean;
import cn.prisatro.yopper.Service.Http.ProfileUser.ProfileUserRespBean;
import cn.prisatro.yopper.Service.Http.ProfileUser.ProfileUserService;
import cn.prisatro.yopper.Service.Http.RespBean;
import cn.prisatro.yopper.YPApplication;
import cn.prisatro.yopper.activity.base.IndexActivity;
import cn.prisatro.yopper.data.UserDto;
import cn.prisatro.yopper.utils.ActivityUtil;
import cn.prisatro.yopper.utils.CompileInfoUtils;
import cn.prisatro.yopper.utils.DbHelperUtils;
import cn.prisatro.yopper.utils.DialogUtil;
import cn.prisatro.yopper.utils.UnitUtil;
import cn.prisatro.yopper.utils.ViewsUtils;
import cn.prisatro.yopper.view.scale.OnScaleDrawListener;
import cn.prisatro.yopper.view.scale.OnScaleValueListener;
import cn.prisatro.yopper.view.scale.VerticalScaleView;

import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class CompileHeightActivity extends MainFrameActivity {

	/**
	 * Default height, written into the profile before the empty-field check and used unchanged
	 * unless the scale reports a new value.
	 */
	private int height = 160;
	/**
	 * Null means the previous step passed no value, so neither the profile nor the request bean
	 * gets this field.
	 */
	private Integer emotional_type = null;
	private Integer age = null;
	/**
	 * True when no profile fields remain empty; the option click then submits instead of moving
	 * on.
	 */
	private boolean isend = false;

	private ArrayList<String> compileList;
	private TextView scale_Text;
	private ImageView scale_icon, compile_height_head_iv;
	private VerticalScaleView verticalScaleView;
	private LinearLayout heiht_icon;
	private RelativeLayout relativeLayout;
	private UserDto dto;
	private int userid;
	private Dialog hintdialog;
	private Dialog loadingDiaog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.compile_height_activity);
		PushAgent.getInstance(this).onAppStart();
		// Requires loginUser to be set before this screen opens; the profile is then read from the
		// local database by user id.
		userid = YPApplication.loginUser.getUserId();
		dto = DbHelperUtils.getUserDto(userid);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			if (bundle.containsKey("user_age")) {
				age = bundle.getInt("user_age");
			}
			if (bundle.containsKey("user_emotional")) {
				emotional_type = bundle.getInt("user_emotional");
			}
		}
		// The passed values are applied before whichisEmpty runs so fields just filled in are not
		// reported as empty again.
		if (age != null) {
			dto.getProfile().setAge(age);
		}
		if (emotional_type != null) {
			dto.getProfile().setRelationship(emotional_type);
		}
		dto.getProfile().setHeight(height);

		// The first entry chooses the next screen in gotoCompileInfo; a null or empty list makes
		// this the last step.
		compileList = CompileInfoUtils.whichisEmpty(dto.getProfile());

		if (compileList != null && compileList.size() > 0) {
			gettvOption().setText("下一步");
			isend = false;
		} else {
			gettvOption().setText("完成");
			isend = true;
		}
		initView();
		setOnScaleChangeListener();
	}

	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("完善身高");
		MobclickAgent.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("完善身高");
		MobclickAgent.onPause(this);
	}

	@SuppressWarnings("deprecation")
	private void initView() {

		getTvTitle().setText("身高");
		getBtnGoBack().setVisibility(View.VISIBLE);
		getOptionLayout().setVisibility(View.VISIBLE);

		getBtnOption().setVisibility(View.GONE);
		gettvOption().setVisibility(View.VISIBLE);

		relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
		heiht_icon = (LinearLayout) findViewById(R.id.heiht_icon);
		verticalScaleView = (VerticalScaleView) findViewById(R.id.verticalScaleView);
		// The 140 to 230 range matches the 140 offset used when sizing the icon in onValueChange.
		verticalScaleView.setScaleRange(140, 230);
		verticalScaleView.setmValue(1);
		verticalScaleView.setDirection(0);
		verticalScaleView.setScaleDefault(210);
		verticalScaleView.setmScaleWidth(UnitUtil.dip2px(10, this));

		scale_Text = (TextView) findViewById(R.id.scale_Text);
		scale_icon = (ImageView) findViewById(R.id.scale_icon);
		compile_height_head_iv = (ImageView) findViewById(R.id.compile_height_head_iv);

		// Sex 1 selects the boy images; any other value selects the girl images.
		if (dto.getProfile().getSex() == 1) {
			compile_height_head_iv.setBackgroundResource(R.drawable.heiht_boy);
			scale_icon.setBackgroundResource(R.drawable.heiht_boy_buttom);
		} else {
			compile_height_head_iv.setBackgroundResource(R.drawable.heiht_girl);
			scale_icon.setBackgroundResource(R.drawable.heiht_girl_buttom);
		}

		getGoBackLayout().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				ViewsUtils.preventViewMultipleClick(view, 500);
				finish();
			}
		});

		getOptionLayout().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A new loading dialog is built on each submit click and shown only while the
				// activity is not finishing, but submitData runs either way and both callbacks
				// dismiss it.
				if (isend) {
					loadingDiaog = DialogUtil.LoadingDialog(CompileHeightActivity.this, "正在提交");
					if (!isFinishing()) {
						loadingDiaog.show();
					}
					submitData();
				} else {
					gotoCompileInfo(compileList);
				}
			}
		});

	}

	private void setOnScaleChangeListener() {
		verticalScaleView.setOnScaleDrawListener(new OnScaleDrawListener() {

			@Override
			public boolean onDrawScale(Canvas canvas, int value, int point, int direction) {

				Paint paint = new Paint();
				paint.setColor(getResources().getColor(R.color.scale_value_color));
				paint.setTextSize(UnitUtil.dip2px(22, CompileHeightActivity.this));

				Paint paintTv = new Paint();
				paintTv.setColor(getResources().getColor(R.color.scale_value_tv_color));
				paintTv.setTextSize(UnitUtil.dip2px(22, CompileHeightActivity.this));

				paint.setTypeface(Typeface.DEFAULT_BOLD);
				paintTv.setTypeface(Typeface.DEFAULT_BOLD);

				// Every tenth value gets a label and a 30dp line, every fifth a 25dp line, the
				// rest a 20dp line; for example 170 is labelled, 175 gets a medium tick and 173 a
				// short one.
				if (value % 10 == 0) {
					paint.setTypeface(Typeface.DEFAULT_BOLD);
					canvas.drawText(String.valueOf(value), UnitUtil.dip2px(31, CompileHeightActivity.this), UnitUtil.dip2px(8, CompileHeightActivity.this)
							+ point, paint);
					paint.setStrokeWidth(UnitUtil.dip2px(5, CompileHeightActivity.this));
					canvas.drawLine(0, point, UnitUtil.dip2px(30, CompileHeightActivity.this), point, paint);
				} else if (value % 5 == 0) {
					paint.setStrokeWidth(UnitUtil.dip2px(4, CompileHeightActivity.this));
					paint.setTypeface(Typeface.DEFAULT_BOLD);
					canvas.drawLine(0, point, UnitUtil.dip2px(25, CompileHeightActivity.this), point, paint);
				} else {
					paint.setStrokeWidth(UnitUtil.dip2px(3, CompileHeightActivity.this));
					paint.setTypeface(Typeface.DEFAULT);
					canvas.drawLine(0, point, UnitUtil.dip2px(20, CompileHeightActivity.this), point, paint);
				}

				return true;
			}
		});

		verticalScaleView.setOnScaleChangeListener(new OnScaleValueListener() {

			/**
			 * 在滚动时身高值发生变化则回调该方法
			 * 
			 * @param value
			 *            刷新后的身高值
			 */
			@Override
			public void onValueChange(int value) {
				// The field is kept current so both submitData and gotoCompileInfo send the latest
				// scrolled value.
				height = value;

				String val = String.valueOf(value);
				// A point goes after the first digit to show metres, so 175 becomes "1.75m"; this
				// relies on three-digit values, which the 140 to 230 range gives.
				String newString = val.substring(0, 1) + "." + val.substring(1, val.length());
				scale_Text.setText(newString + "m");

				int compile_height_head_iv_Hight = compile_height_head_iv.getHeight();
				int relativeLayoutHight = verticalScaleView.getHeight();
				LogUtils.e("-----relativeLayoutHight---" + relativeLayoutHight);
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) scale_icon.getLayoutParams();
				// heig is half the space left under the head image and he_90 is the per-centimetre
				// step; with a 1000 px scale and a 200 px head, heig is 400 and he_90 is 5, so 175
				// gives 35 * 5 + 400 = 575 px. Integer division drops remainders.
				int heig = (relativeLayoutHight - compile_height_head_iv_Hight) / 2;
				int he_90 = heig / 80;
				int value_size = value - 140;
				params.height = he_90 * value_size + heig;
				params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
				scale_icon.setLayoutParams(params);
			}

			/**
			 * 处理身高的显示文本,在给定的value值基础上*0.01
			 * 
			 * @param value
			 */
			@Override
			public String getValueText(int value) {
				// Centimetres become metres with two decimals, for example 175 gives "1.75".
				return getDecimal(value * 0.01, 2);
			}

			// Builds the pattern "0.00" for length 2 and plain "0" when length is zero or less.
			private String getDecimal(double decimal, int length) {
				String strLen = ".";
				if (length <= 0) {
					strLen = "";
				} else {
					for (int i = 0; i < length; i++) {
						strLen += "0";
					}
				}
				DecimalFormat df = new DecimalFormat("0" + strLen);
				return df.format(decimal);
			}
		});
	}

	/**
	 * 下一步
	 */
	private void gotoCompileInfo(ArrayList<String> typelsit) {
		// Only the first empty field is used; the list is non-empty here because isend is false
		// only when it has entries. A name matching none of the four checks starts no activity.
		String type = typelsit.get(0);
		Bundle bundle = new Bundle();
		if (age != null) {
			bundle.putInt("user_age", age);
		}
		if (emotional_type != null) {
			bundle.putInt("user_emotional", emotional_type);
		}
		// Age, relationship and the current height travel forward so later steps can submit them
		// together.
		bundle.putInt("user_height", height);

		if (type.equals("weight")) {
			ActivityUtil.jump(CompileHeightActivity.this, CompileWeightActivity.class, bundle, 0, 100);
		}
		if (type.equals("career")) {
			ActivityUtil.jump(CompileHeightActivity.this, CompileProfessionActivity.class, bundle, 0, 100);
		}
		if (type.equals("income")) {
			ActivityUtil.jump(CompileHeightActivity.this, CompileIncomeActivity.class, bundle, 0, 100);
		}
		if (type.equals("lable")) {
			ActivityUtil.jump(CompileHeightActivity.this, CompileUserLableActivity.class, bundle, 0, 100);
		}

	}

	/**
	 * 完成
	 */

	private void submitData() {
		// The request carries the user id, the height and whichever of age and relationship
		// arrived.
		ProfileUserBean userBean = new ProfileUserBean();
		userBean.setUserId(userid);
		if (age != null) {
			userBean.setAge(age);
		}
		if (emotional_type != null) {
			userBean.setRelationship(emotional_type);
		}
		userBean.setHeight(height);

		ProfileUserService userService = new ProfileUserService(this);
		userService.parameter(userBean);
		userService.callBack(new OnCallBackSuccessListener() {

			@Override
			public void onSuccess(RespBean respBean) {
				super.onSuccess(respBean);
				ProfileUserRespBean userRespBean = (ProfileUserRespBean) respBean;
				// loadingDiaog was assigned by the click handler just before submitData, so it is
				// set when either callback runs.
				loadingDiaog.dismiss();

				boolean submit = userRespBean.isResp();

				// A false response ends here: no dialog, no local save, and the user stays on this
				// screen.
				if (submit) {
					hintdialog = DialogUtil.createCompileInfoHintDialog(CompileHeightActivity.this);
					if (!isFinishing()) {
						hintdialog.show();
						// onTick does nothing, so the timer only delays onFinish by two seconds.
						successtimer = new SuccessTimer(2000, 1000);
						successtimer.start();
					}

				}

			}
		}, new OnCallBackFailListener() {
			@Override
			public void onFail(RespBean respBean) {

				super.onFail(respBean);
				loadingDiaog.dismiss();
				DialogUtil.showDisCoverNetToast(CompileHeightActivity.this);
			}
		});
		userService.enqueue();
	}

	private SuccessTimer successtimer;

	private class SuccessTimer extends CountDownTimer {

		public SuccessTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// The profile is saved locally only after a successful response, so the local store
			// and the server stay in step.
			if (age != null) {
				dto.getProfile().setAge(age);
			}
			if (emotional_type != null) {
				dto.getProfile().setRelationship(emotional_type);
			}
			dto.getProfile().setHeight(height);

			DbHelperUtils.saveBaseUser(userid, dto);

			if (hintdialog != null) {
				hintdialog.dismiss();
			}
			// After saving and closing the hint dialog, control leaves for IndexActivity.
			ActivityUtil.jump(CompileHeightActivity.this, IndexActivity.class, null, 1, 100);
		}

		@Override
		public void onTick(long millisUntilFinished) {
		}
	}
}
