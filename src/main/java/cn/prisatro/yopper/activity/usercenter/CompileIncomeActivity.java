/*
 * Lets the user pick one of seven income brackets as one step of a profile-completion flow.
 * onCreate reads the fields gathered on earlier steps from the intent extras and merges them into
 * the cached UserDto. It then asks CompileInfoUtils which profile fields are still empty, and the
 * answer decides whether the option button says "next step" (下一步) or "done" (完成). On "next step"
 * every collected value, plus the income, is forwarded to the label screen. On "done" submitData
 * posts the profile through ProfileUserService, shows a hint dialog, and SuccessTimer saves the
 * merged profile to the local database and jumps to IndexActivity after two seconds.
 */
package cn.prisatro.yopper.activity.usercenter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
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
import cn.prisatro.yopper.utils.CheckUtil;
import cn.prisatro.yopper.utils.CompileInfoUtils;
import cn.prisatro.yopper.utils.DbHelperUtils;
import cn.prisatro.yopper.utils.DialogUtil;
import cn.prisatro.yopper.utils.ViewsUtils;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;

/**
 * Registers itself as the click listener for the seven bracket TextViews; the title-bar buttons
 * use their own anonymous listeners.
 */
public class CompileIncomeActivity extends MainFrameActivity implements
		OnClickListener {

	private View contextView;
	private Dialog dialog;
	private LayoutInflater mInflater;
	/**
	 * Names of the profile fields that are still empty after merging; only its first entry is
	 * used, to choose the next screen.
	 */
	private ArrayList<String> compileList;
	private int userid;
	private UserDto dto;
	/**
	 * Stays null until a bracket is tapped, which the option button checks. It then holds 0 to 6
	 * in the order of the layout's bracket views.
	 */
	private Integer incometype = null;
	private TextView compile_income_three_down_tv, compile_income_three_up_tv,
			compile_income_five_up_tv, compile_income_ten_up_tv,
			compile_income_twoten_up_tv, compile_income_fiveten_up_tv,
			compile_income_baomi_tv;

	/**
	 * Values carried from earlier steps. A null Integer or an empty pro_name means the value was
	 * not supplied, and every copy step skips it.
	 */
	private String pro_name = "";
	private Integer height = null;
	private Integer emotional_type = null;
	private Integer age = null;
	/**
	 * True when no other field is missing, so the option button submits instead of forwarding.
	 */
	private boolean isend = false;
	private Integer weight = null;
	private Dialog loadingDiaog;
	private Dialog hintdialog;

	/**
	 * Created only after a successful submit; its onFinish does the local save and navigation.
	 */
	private SuccessTimer successtimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Umeng push start hook, called on every creation of this page.
		PushAgent.getInstance(this).onAppStart();
		initComponent();
		Bundle bundle = getIntent().getExtras();
		// Requires a logged-in user; the id keys both the local DTO lookup and the submitted bean.
		userid = YPApplication.loginUser.getUserId();
		// The DTO is dereferenced below with no null check, so a stored record must exist for this
		// user.
		dto = DbHelperUtils.getUserDto(userid);
		// Extras are optional; a missing key leaves the field null or empty, so it is treated as
		// not supplied.
		if (bundle != null) {
			if (bundle.containsKey("user_age")) {
				age = bundle.getInt("user_age");
			}
			if (bundle.containsKey("user_emotional")) {
				emotional_type = bundle.getInt("user_emotional");
			}
			if (bundle.containsKey("user_height")) {
				height = bundle.getInt("user_height");
			}
			if (bundle.containsKey("user_weight")) {
				weight = bundle.getInt("user_weight");
			}
			if (bundle.containsKey("user_profession")) {
				pro_name = bundle.getString("user_profession");
			}
		}
		
		// The carried values are applied to the in-memory profile so that whichisEmpty counts them
		// as filled. Nothing reaches the database until SuccessTimer.onFinish.
		if (age != null)
			dto.getProfile().setAge(age);
		if (emotional_type != null)
			dto.getProfile().setRelationship(emotional_type);
		if (height != null)
			dto.getProfile().setHeight(height);
		if (weight != null)
			dto.getProfile().setWeight(weight);
		if (!CheckUtil.isEmpty(pro_name))
			dto.getProfile().setCareer(pro_name);
		// income is being filled on this page, so it must not count as missing
		dto.getProfile().setIncomeLevel(0);
		compileList = CompileInfoUtils.whichisEmpty(dto.getProfile());
		// A null or empty list both mean nothing else is missing. For example, an empty list leads
		// to "done" and isend = true.
		if (null != compileList && compileList.size() > 0) {
			gettvOption().setText("下一步");
			isend = false;
		} else {
			gettvOption().setText("完成");
			isend = true;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The page name must match the one given to onPageEnd in onPause, so the page's analytics
		// events pair up.
		MobclickAgent.onPageStart("完善收入"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("完善收入");
		MobclickAgent.onPause(this);
	}

	private void initComponent() {
		getTvTitle().setText("收入");
		getBtnGoBack().setVisibility(View.VISIBLE);

		getOptionLayout().setVisibility(View.VISIBLE);
		getBtnOption().setVisibility(View.GONE);
		gettvOption().setVisibility(View.VISIBLE);
		// Back closes this page after blocking repeat taps on the view for 500 ms.
		getGoBackLayout().setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ViewsUtils.preventViewMultipleClick(v, 500);
				finish();
			}
		});

		getOptionLayout().setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Blocks both submitting and forwarding until a bracket is chosen, which keeps
				// incometype non-null for the code below.
				if (incometype == null) {
					DialogUtil.showDisCoverNetToast(CompileIncomeActivity.this,
							"请选择收入");
					return;
				}

				if (isend) {

					// The loading dialog must exist before submitData, because both callbacks
					// dismiss it. It is only shown while the activity is not finishing.
					loadingDiaog = DialogUtil.LoadingDialog(
							CompileIncomeActivity.this, "正在提交");
					if (!isFinishing()) {
						loadingDiaog.show();
					}
					submitData();
				} else {
					// compileList is non-empty here, because isend is false only when the list had
					// entries.
					gotoCompileInfo(compileList);
				}

			}
		});

		// Inflates the bracket layout and wires each bracket to this activity's onClick.
		mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contextView = mInflater.inflate(
				R.layout.user_info_compile_income_activity, null);

		compile_income_three_down_tv = (TextView) contextView
				.findViewById(R.id.compile_income_three_down_tv);
		compile_income_three_down_tv.setOnClickListener(this);
		compile_income_three_up_tv = (TextView) contextView
				.findViewById(R.id.compile_income_three_up_tv);
		compile_income_three_up_tv.setOnClickListener(this);
		compile_income_five_up_tv = (TextView) contextView
				.findViewById(R.id.compile_income_five_up_tv);
		compile_income_five_up_tv.setOnClickListener(this);
		compile_income_ten_up_tv = (TextView) contextView
				.findViewById(R.id.compile_income_ten_up_tv);
		compile_income_ten_up_tv.setOnClickListener(this);
		compile_income_twoten_up_tv = (TextView) contextView
				.findViewById(R.id.compile_income_twoten_up_tv);
		compile_income_twoten_up_tv.setOnClickListener(this);
		compile_income_fiveten_up_tv = (TextView) contextView
				.findViewById(R.id.compile_income_fiveten_up_tv);
		compile_income_fiveten_up_tv.setOnClickListener(this);
		compile_income_baomi_tv = (TextView) contextView
				.findViewById(R.id.compile_income_baomi_tv);
		compile_income_baomi_tv.setOnClickListener(this);

		// Places the page body inside the container provided by MainFrameActivity.
		getMainLayout().addView(contextView, LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
	}

	@Override
	public void onClick(View v) {
		// Maps each bracket view to its code: the first view is 0 and the seventh is 6. An unknown
		// id leaves the previous choice unchanged.
		switch (v.getId()) {
		case R.id.compile_income_three_down_tv:
			incometype = 0;
			break;
		case R.id.compile_income_three_up_tv:
			incometype = 1;
			break;
		case R.id.compile_income_five_up_tv:
			incometype = 2;
			break;
		case R.id.compile_income_ten_up_tv:
			incometype = 3;
			break;
		case R.id.compile_income_twoten_up_tv:
			incometype = 4;
			break;
		case R.id.compile_income_fiveten_up_tv:
			incometype = 5;
			break;
		case R.id.compile_income_baomi_tv:
			incometype = 6;
			break;

		default:
			break;
		}
		// Redraws the highlight for the chosen code.
		setSelectedBg(incometype);
	}

	/**
	 * Marks exactly one bracket with the selected background and resets the other six. A code
	 * outside 0 to 6 changes nothing.
	 */
	private void setSelectedBg(int income_type) {
		switch (income_type) {
		case 0:
			compile_income_three_down_tv
					.setBackgroundResource(R.drawable.profession_selected);
			compile_income_three_up_tv
					.setBackgroundResource(R.drawable.profession_normal);
			compile_income_five_up_tv
					.setBackgroundResource(R.drawable.profession_normal);
			compile_income_ten_up_tv
					.setBackgroundResource(R.drawable.profession_normal);
			compile_income_twoten_up_tv
					.setBackgroundResource(R.drawable.profession_normal);
			compile_income_fiveten_up_tv
					.setBackgroundResource(R.drawable.profession_normal);
			compile_income_baomi_tv
					.setBackgroundResource(R.drawable.profession_normal);
			break;
		case 1:
			compile_income_three_down_tv
					.setBackgroundResource(R.drawable.profession_normal);
			compile_income_three_up_tv
					.setBackgroundResource(R.drawable.profession_selected);
			compile_income_five_up_tv
					.setBackgroundResource(R.drawable.profession_normal);
			compile_income_ten_up_tv
					.setBackgroundResource(R.drawable.profession_normal);
			compile_income_twoten_up_tv
					.setBackgroundResource(R.drawable.profession_normal);
			compile_income_fiveten_up_tv
					.setBackgroundResource(R.drawable.profession_normal);
			compile_income_baomi_tv
					.setBackgroundResource(R.drawable.profession_normal);
			break;
		case 2:
			compile_income_three_down_tv
					.setBackgroundResource(R.drawable.profession_normal);
			compile_income_three_up_tv
					.setBackgroundResource(R.drawable.profession_normal);
			compile_income_five_up_tv
					.setBackgroundResource(R.drawable.profession_selected);
			compile_income_ten_up_tv
					.setBackgroundResource(R.drawable.profession_normal);
			compile_income_twoten_up_tv
					.setBackgroundResource(R.drawable.profession_normal);
			compile_income_fiveten_up_tv
					.setBackgroundResource(R.drawable.profession_normal);
			compile_income_baomi_tv
					.setBackgroundResource(R.drawable.profession_normal);
			break;
		case 3:
			compile_income_three_down_tv
					.setBackgroundResource(R.drawable.profession_normal);
			compile_income_three_up_tv
					.setBackgroundResource(R.drawable.profession_normal);
			compile_income_five_up_tv
					.setBackgroundResource(R.drawable.profession_normal);
			compile_income_ten_up_tv
					.setBackgroundResource(R.drawable.profession_selected);
			compile_income_twoten_up_tv
					.setBackgroundResource(R.drawable.profession_normal);
			compile_income_fiveten_up_tv
					.setBackgroundResource(R.drawable.profession_normal);
			compile_income_baomi_tv
					.setBackgroundResource(R.drawable.profession_normal);
			break;
		case 4:
			compile_income_three_down_tv
					.setBackgroundResource(R.drawable.profession_normal);
			compile_income_three_up_tv
					.setBackgroundResource(R.drawable.profession_normal);
			compile_income_five_up_tv
					.setBackgroundResource(R.drawable.profession_normal);
			compile_income_ten_up_tv
					.setBackgroundResource(R.drawable.profession_normal);
			compile_income_twoten_up_tv
					.setBackgroundResource(R.drawable.profession_selected);
			compile_income_fiveten_up_tv
					.setBackgroundResource(R.drawable.profession_normal);
			compile_income_baomi_tv
					.setBackgroundResource(R.drawable.profession_normal);
			break;
		case 5:
			compile_income_three_down_tv
					.setBackgroundResource(R.drawable.profession_normal);
			compile_income_three_up_tv
					.setBackgroundResource(R.drawable.profession_normal);
			compile_income_five_up_tv
					.setBackgroundResource(R.drawable.profession_normal);
			compile_income_ten_up_tv
					.setBackgroundResource(R.drawable.profession_normal);
			compile_income_twoten_up_tv
					.setBackgroundResource(R.drawable.profession_normal);
			compile_income_fiveten_up_tv
					.setBackgroundResource(R.drawable.profession_selected);
			compile_income_baomi_tv
					.setBackgroundResource(R.drawable.profession_normal);
			break;
		case 6:
			compile_income_three_down_tv
					.setBackgroundResource(R.drawable.profession_normal);
			compile_income_three_up_tv
					.setBackgroundResource(R.drawable.profession_normal);
			compile_income_five_up_tv
					.setBackgroundResource(R.drawable.profession_normal);
			compile_income_ten_up_tv
					.setBackgroundResource(R.drawable.profession_normal);
			compile_income_twoten_up_tv
					.setBackgroundResource(R.drawable.profession_normal);
			compile_income_fiveten_up_tv
					.setBackgroundResource(R.drawable.profession_normal);
			compile_income_baomi_tv
					.setBackgroundResource(R.drawable.profession_selected);
			break;
		default:
			break;
		}
	}

	private void gotoCompileInfo(ArrayList<String> typelsit) {

		// Only the first missing field decides the next screen. Only "lable" leads anywhere; any
		// other value leaves the user on this page.
		final String type = typelsit.get(0);

		// Rebuilds the same extras this page received, so the next step can keep forwarding or
		// submitting them.
		Bundle bundle = new Bundle();
		if (age != null)
			bundle.putInt("user_age", age);
		if (emotional_type != null)
			bundle.putInt("user_emotional", emotional_type);
		if (height != null)
			bundle.putInt("user_height", height);
		if (weight != null)
			bundle.putInt("user_weight", weight);
		if (!CheckUtil.isEmpty(pro_name))
			bundle.putString("user_profession", pro_name);
		// Safe to unbox, because the option click guard rejects a null incometype.
		bundle.putInt("user_income", incometype);

		if (type.equals("lable")) {
			ActivityUtil.jump(this, CompileUserLableActivity.class, bundle, 0,
					100);
		}

	}

	private void submitData() {

		// The bean carries only the fields that were supplied, plus the chosen income level.
		ProfileUserBean userBean = new ProfileUserBean();

		userBean.setUserId(userid);

		if (age != null)
			userBean.setAge(age);
		if (emotional_type != null)
			userBean.setRelationship(emotional_type);
		if (height != null)
			userBean.setHeight(height);
		if (weight != null)
			userBean.setWeight(weight);
		if (!CheckUtil.isEmpty(pro_name))
			userBean.setCareer(pro_name);
		userBean.setIncomeLevel(incometype);

		ProfileUserService userService = new ProfileUserService(this);
		userService.parameter(userBean);
		userService.callBack(new OnCallBackSuccessListener() {

			@Override
			public void onSuccess(RespBean respBean) {
				super.onSuccess(respBean);
				// The response is cast to the profile-specific bean, and the loading dialog set by
				// the option click is closed.
				ProfileUserRespBean userRespBean = (ProfileUserRespBean) respBean;
				loadingDiaog.dismiss();
				boolean submit = userRespBean.isResp();
				// Only a true response leads to the hint dialog and the timer.
				if (submit) {
					hintdialog = DialogUtil
							.createCompileInfoHintDialog(CompileIncomeActivity.this);
					// The timer is started only when the dialog could be shown, so a finishing
					// activity never runs the save-and-jump step.
					if (!isFinishing()) {
						hintdialog.show();
						// Total 2000 ms with 1000 ms ticks. onTick does nothing, so the only
						// effect is onFinish about two seconds later.
						successtimer = new SuccessTimer(2000, 1000);
						successtimer.start();
					}
				}

			}
		}, new OnCallBackFailListener() {

			@Override
			public void onFail(RespBean respBean) {
				super.onFail(respBean);
				// On failure the loading dialog closes and a network toast is shown; the page
				// stays open for another attempt.
				loadingDiaog.dismiss();
				DialogUtil.showDisCoverNetToast(CompileIncomeActivity.this);
			}
		});
		// Both callbacks are registered before the request is queued.
		userService.enqueue();
	}

	/**
	 * One-shot delay that persists the submitted profile locally and leaves the flow once the hint
	 * has been visible.
	 */
	private class SuccessTimer extends CountDownTimer {

		public SuccessTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {

			// Re-applies the carried values to the same DTO that onCreate updated, so the saved
			// record matches what was submitted.
			if (age != null)
				dto.getProfile().setAge(age);
			if (emotional_type != null)
				dto.getProfile().setRelationship(emotional_type);
			if (height != null)
				dto.getProfile().setHeight(height);
			if (weight != null)
				dto.getProfile().setWeight(weight);
			if (!CheckUtil.isEmpty(pro_name))
				dto.getProfile().setCareer(pro_name);

			// Replaces the 0 placeholder set in onCreate with the real chosen bracket before
			// saving.
			dto.getProfile().setIncomeLevel(incometype);
			// The local save happens only after a successful server response, so a failed submit
			// leaves the stored profile unchanged.
			DbHelperUtils.saveBaseUser(userid, dto);
			if (hintdialog != null)
				hintdialog.dismiss();
			// Goes to the index screen with no extras.
			ActivityUtil.jump(CompileIncomeActivity.this,
					IndexActivity.class, null, 1, 100);
		}

		/**
		 * Left empty; only the end of the countdown matters.
		 */
		@Override
		public void onTick(long millisUntilFinished) {

		}

	}
}
