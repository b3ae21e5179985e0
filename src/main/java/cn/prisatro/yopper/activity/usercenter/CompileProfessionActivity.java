/*
 * Shows a grid of sixteen profession buttons as one step of a profile-completion flow, then either
 * passes the choice on to the next screen for a missing field or sends the collected profile to
 * the server. onCreate reads the age, relationship, height and weight passed in by earlier steps
 * and applies them to the locally stored user profile. It then asks CompileInfoUtils which fields
 * are still empty, which decides whether this step is the last one. Tapping a profession stores
 * its label in pro_name and highlights the matching button through setSelectedBg. The header
 * option then either jumps onward with every collected value in a Bundle, or starts a
 * ProfileUserService request. On success that request shows a hint dialog, waits two seconds in
 * SuccessTimer, saves the profile locally and opens IndexActivity.
 */
package cn.prisatro.yopper.activity.usercenter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import cn.prisatro.yopper.utils.ViewsUtils;

import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;

/**
 * 编辑个人资料（职业选择）
 */
public class CompileProfessionActivity extends MainFrameActivity implements
		View.OnClickListener {
	/**
	 * Used once, in initComponent, to inflate the profession page.
	 */
	private LayoutInflater mInflater;

	/**
	 * Root of the inflated profession layout. initComponent finds every button inside it and then
	 * adds it to the frame's main layout.
	 */
	private View contextView;

	/**
	 * Names of the profile fields still empty after this step, as returned by
	 * CompileInfoUtils.whichisEmpty. gotoCompileInfo reads only its first entry and compares it
	 * with "income" and "lable".
	 */
	private ArrayList<String> compileList;

	/**
	 * One button per profession. onClick maps each button to a fixed label, and setSelectedBg
	 * gives exactly the matching button the selected background.
	 */
	private TextView edit_pro_student_tv, edit_pro_dagong_tv,
			edit_pro_siying_tv, edit_pro_xiaoshou_tv, edit_pro_gongchengshi_tv,
			edit_pro_zhiyuan_tv, edit_pro_guanli_tv, edit_pro_jingcha_tv,
			edit_pro_yisheng_tv, edit_pro_yanyuan_tv, edit_pro_mote_tv,
			edit_pro_jiaoshi_tv, edit_pro_shejishi_tv, edit_pro_guwen_tv,
			edit_pro_it_tv, edit_pro_fengtou_tv;

	/**
	 * Edit field that setSelectedBg fills with the chosen label. initComponent sets it to GONE, so
	 * the user never sees it or types into it.
	 */
	private EditText user_info_pro_et;

	private LinearLayout edit_profession_layout;

	/**
	 * Chosen profession label. It stays null until a button is tapped, and the header option will
	 * not submit or move on while it is null.
	 */
	private String pro_name = null;

	/**
	 * Created when a submit starts. Both network callbacks dismiss it, so it must exist before
	 * submitData runs.
	 */
	private Dialog loadingDiaog;

	/**
	 * Values handed over by earlier steps through the intent extras. The fields below use the same
	 * rule: null means the earlier step supplied no value, and every use checks for null before
	 * copying the value into the profile, the request or the next Bundle.
	 */
	private Integer height = null;

	private Integer emotional_type = null;
	private Integer age = null;

	/**
	 * True when no profile field is left empty after this one. It makes the header option submit
	 * instead of opening the next step, and onCreate also uses it to choose the option label.
	 */
	private boolean isend = false;

	/**
	 * Locally cached user record for userid. onCreate and SuccessTimer.onFinish write the
	 * collected values into its profile.
	 */
	private UserDto dto;

	/**
	 * Id of the logged-in user. It is used to load and save the local record and is also sent in
	 * the request bean.
	 */
	private int userid;

	private Integer weight = null;

	/**
	 * Shown after the server accepts the update and dismissed by SuccessTimer.onFinish just before
	 * leaving for the home page.
	 */
	private Dialog hintdialog;

	/**
	 * Holds the running countdown that delays the move to the home page after a successful submit.
	 */
	private SuccessTimer successtimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reports the activity start to the push SDK before any screen setup.
		PushAgent.getInstance(this).onAppStart();
		// The header and the grid are built before the option label text is chosen further down.
		initComponent();
		Bundle bundle = getIntent().getExtras();
		// The local record for this user must already exist with a profile, because getProfile()
		// is called on it below without a null check.
		userid = YPApplication.loginUser.getUserId();
		dto = DbHelperUtils.getUserDto(userid);
		// Each key is read only when present. An absent value therefore stays null instead of
		// becoming 0, which is what getInt returns for a missing key.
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

		}
		// Debug log of the handed-over weight.
		LogUtils.e("体重+" + weight);
		// The handed-over values are copied into the cached profile before the emptiness check, so
		// fields answered on earlier screens are not reported as missing again.
		if (age != null) {
			dto.getProfile().setAge(age);
		}
		if (emotional_type != null) {
			dto.getProfile().setRelationship(emotional_type);
		}
		if (height != null) {
			dto.getProfile().setHeight(height);
		}
		if (weight != null) {
			dto.getProfile().setWeight(weight);
		}
		// Puts a placeholder career into the profile so the emptiness check below does not count
		// this screen's own field. The real choice comes from pro_name when the request is built
		// and when the profile is saved.
		dto.getProfile().setCareer("学生");
		// A null or empty list means nothing else is missing: the option reads 完成 ("done") and
		// triggers submitData. Otherwise it reads 下一步 ("next") and opens the screen for the first
		// missing field. For example, a list of ["income", "lable"] gives 下一步, and the option
		// later opens CompileIncomeActivity.
		compileList = CompileInfoUtils.whichisEmpty(dto.getProfile());
		if (compileList != null && compileList.size() > 0) {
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
        // Analytics page timing under the name 完善职业. onPageStart here is paired with onPageEnd in
        // onPause, and the session calls follow the same pairing.
        MobclickAgent.onPageStart("完善职业"); 
        MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
        MobclickAgent.onPageEnd("完善职业"); 
        MobclickAgent.onPause(this);
	}
	/**
	 * 各种初始化操作
	 */
	private void initComponent() {
		// Header title 职业 ("profession"). The back button and the text option are shown, and the
		// icon option is hidden, so only the text label acts as the option.
		getTvTitle().setText("职业");
		getBtnGoBack().setVisibility(View.VISIBLE);
		getOptionLayout().setVisibility(View.VISIBLE); // 显示header导航
		getBtnOption().setVisibility(View.GONE);
		gettvOption().setVisibility(View.VISIBLE);
		getGoBackLayout().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Blocks repeated taps on the back view for 500 ms before closing the screen.
				ViewsUtils.preventViewMultipleClick(arg0, 500);
				finish();
			}
		});
		getOptionLayout().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Without a selection the user only gets a prompt to choose a profession. Nothing
				// is sent and no screen opens.
				if (pro_name == null) {
					DialogUtil.showDisCoverNetToast(
							CompileProfessionActivity.this, "请选择职业");
				} else {
					if (isend) {
						// The loading dialog is shown only while the activity is not finishing, so
						// no window opens for a closing activity. submitData is still called
						// either way.
						loadingDiaog = DialogUtil.LoadingDialog(
								CompileProfessionActivity.this, "正在提交");
						if (!CompileProfessionActivity.this.isFinishing()) {
							loadingDiaog
									.show();
						}
						submitData();
					} else {
						// gotoCompileInfo needs a non-empty list. That holds here because isend is
						// false only when onCreate found at least one missing field.
						gotoCompileInfo(compileList);
					}
				}
			}
		});

		// The layout is inflated without a parent and attached at the end of this method to the
		// frame's main layout, filling it in both dimensions.
		mInflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contextView = mInflater.inflate(
				R.layout.user_info_edit_profession_activity, null);
		edit_profession_layout = (LinearLayout) contextView
				.findViewById(R.id.edit_profession_layout);
		edit_profession_layout
				.setBackgroundResource(R.color.background_color_frame_top_blue);
		user_info_pro_et = (EditText) contextView
				.findViewById(R.id.edit_profession_et);
		// The edit field stays hidden for the whole screen; only setSelectedBg writes to it.
		user_info_pro_et.setVisibility(View.GONE);
		// All sixteen buttons use this activity as their click listener, so every tap goes to
		// onClick. Each lookup must find its id in the layout, or the setOnClickListener call
		// after it throws.
		edit_pro_student_tv = (TextView) contextView
				.findViewById(R.id.edit_profession_student_tv);
		edit_pro_student_tv.setOnClickListener(this);

		edit_pro_dagong_tv = (TextView) contextView
				.findViewById(R.id.edit_profession_dagong_tv);
		edit_pro_dagong_tv.setOnClickListener(this);
		edit_pro_siying_tv = (TextView) contextView
				.findViewById(R.id.edit_profession_siying_tv);
		edit_pro_siying_tv.setOnClickListener(this);
		edit_pro_xiaoshou_tv = (TextView) contextView
				.findViewById(R.id.edit_profession_xiaoshou_tv);
		edit_pro_xiaoshou_tv.setOnClickListener(this);
		edit_pro_gongchengshi_tv = (TextView) contextView
				.findViewById(R.id.edit_profession_gongchengshi_tv);
		edit_pro_gongchengshi_tv.setOnClickListener(this);
		edit_pro_zhiyuan_tv = (TextView) contextView
				.findViewById(R.id.edit_profession_zhiyuan_tv);
		edit_pro_zhiyuan_tv.setOnClickListener(this);
		edit_pro_guanli_tv = (TextView) contextView
				.findViewById(R.id.edit_profession_guanli_tv);
		edit_pro_guanli_tv.setOnClickListener(this);

		edit_pro_jingcha_tv = (TextView) contextView
				.findViewById(R.id.edit_profession_jingcha_tv);
		edit_pro_jingcha_tv.setOnClickListener(this);
		edit_pro_yisheng_tv = (TextView) contextView
				.findViewById(R.id.edit_profession_yisheng_tv);
		edit_pro_yisheng_tv.setOnClickListener(this);
		edit_pro_yanyuan_tv = (TextView) contextView
				.findViewById(R.id.edit_profession_yanyuan_tv);
		edit_pro_yanyuan_tv.setOnClickListener(this);
		edit_pro_mote_tv = (TextView) contextView
				.findViewById(R.id.edit_profession_mote_tv);
		edit_pro_mote_tv.setOnClickListener(this);
		edit_pro_jiaoshi_tv = (TextView) contextView
				.findViewById(R.id.edit_profession_jiaoshi_tv);
		edit_pro_jiaoshi_tv.setOnClickListener(this);
		edit_pro_shejishi_tv = (TextView) contextView
				.findViewById(R.id.edit_profession_shejishi_tv);
		edit_pro_shejishi_tv.setOnClickListener(this);
		edit_pro_guwen_tv = (TextView) contextView
				.findViewById(R.id.edit_profession_guwen_tv);
		edit_pro_guwen_tv.setOnClickListener(this);
		edit_pro_it_tv = (TextView) contextView
				.findViewById(R.id.edit_profession_It_tv);
		edit_pro_it_tv.setOnClickListener(this);
		edit_pro_fengtou_tv = (TextView) contextView
				.findViewById(R.id.edit_profession_fengtou_tv);
		edit_pro_fengtou_tv.setOnClickListener(this);

		// Adds the profession page under the header managed by the parent frame.
		getMainLayout().addView(contextView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
	}

	/**
	 * 控件监听事件
	 */
	@Override
	public void onClick(View v) {
		// Maps the tapped button to its label. Each label must match the string compared in
		// setSelectedBg exactly, or the highlight will not change. For example, tapping
		// edit_profession_mote_tv sets 模特 and highlights edit_pro_mote_tv.
		switch (v.getId()) {
		case R.id.edit_profession_student_tv:
			pro_name = "学生";

			break;
		case R.id.edit_profession_dagong_tv:
			pro_name = "打工族";

			break;
		case R.id.edit_profession_siying_tv:
			pro_name = "私营业主";

			break;
		case R.id.edit_profession_xiaoshou_tv:
			pro_name = "销售";

			break;
		case R.id.edit_profession_gongchengshi_tv:
			pro_name = "工程师";

			break;
		case R.id.edit_profession_zhiyuan_tv:
			pro_name = "公司职员";

			break;
		case R.id.edit_profession_guanli_tv:
			pro_name = "中层管理者";

			break;
		case R.id.edit_profession_jingcha_tv:
			pro_name = "警察";

			break;
		case R.id.edit_profession_yisheng_tv:
			pro_name = "医生";

			break;
		case R.id.edit_profession_yanyuan_tv:
			pro_name = "演艺人员";

			break;
		case R.id.edit_profession_mote_tv:
			pro_name = "模特";

			break;
		case R.id.edit_profession_jiaoshi_tv:
			pro_name = "教师";

			break;
		case R.id.edit_profession_shejishi_tv:
			pro_name = "设计师";

			break;
		case R.id.edit_profession_guwen_tv:
			pro_name = "投资顾问";

			break;
		case R.id.edit_profession_It_tv:
			pro_name = "互联网从业者";

			break;
		case R.id.edit_profession_fengtou_tv:
			pro_name = "风险投资人";

			break;

		default:
			break;
		}
		// Refreshes the highlight after every tap. Tapping the same button again just reapplies
		// the same state.
		setSelectedBg(pro_name);
	}

	/**
	 * 跳转到下一个待完善资料页面
	 */
	private void gotoCompileInfo(ArrayList<String> typelsit) {
		// Only the first missing field decides which screen opens next.
		String type = typelsit.get(0);
		LogUtils.e("-------------" + type);
		Bundle bundle = new Bundle();
		// Forwards every value collected so far under the same keys onCreate reads, so the next
		// screen receives them in the same form. Null values are left out rather than sent as 0.
		if (age != null) {
			bundle.putInt("user_age", age);
		}

		if (emotional_type != null) {
			bundle.putInt("user_emotional", emotional_type);
		}
		if (height != null) {
			bundle.putInt("user_height", height);
		}
		if (weight != null) {
			bundle.putInt("user_weight", weight);
		}
		// Adds this step's choice, which is never null here because the option handler checks
		// pro_name first.
		bundle.putString("user_profession", pro_name);

		// The two checks are independent. A first entry other than "income" or "lable" opens
		// nothing, and the user stays on this screen.
		if (type.equals("income")) {
			ActivityUtil.jump(CompileProfessionActivity.this,
					CompileIncomeActivity.class, bundle,
					0, 100);
		}

		if (type.equals("lable")) {
			ActivityUtil.jump(CompileProfessionActivity.this,
					CompileUserLableActivity.class, bundle,
					0, 100);
		}

	}

	// 提交数据
	private void submitData() {
		// Builds the request from the handed-over values and the chosen career. Unset values are
		// simply not written into the bean.
		ProfileUserBean userBean = new ProfileUserBean();
		userBean.setUserId(userid);
		if (age != null) {
			userBean.setAge(age);
		}
		if (emotional_type != null) {
			userBean.setRelationship(emotional_type);
		}
		if (height != null) {
			userBean.setHeight(height);
		}
		if (weight != null) {
			userBean.setWeight(weight);
		}
		userBean.setCareer(pro_name);
		// The parameters and both callbacks must be attached before enqueue starts the request.
		ProfileUserService userService = new ProfileUserService(this);

		userService.parameter(userBean);
		userService.callBack(new OnCallBackSuccessListener() {

						@Override
						public void onSuccess(RespBean respBean) {
							super.onSuccess(respBean);
							// The response is cast to the profile response type. If isResp is
							// false, only the loading dialog is dismissed: no message appears and
							// the screen does not change.
							ProfileUserRespBean userRespBean = (ProfileUserRespBean) respBean;

							loadingDiaog.dismiss();
							boolean submit = userRespBean.isResp();
							if (submit) {
								// The hint dialog and the timer start only while the activity is
								// still alive. In that case the timer finishes the flow.
								hintdialog = DialogUtil
										.createCompileInfoHintDialog(CompileProfessionActivity.this);
								if (!CompileProfessionActivity.this.isFinishing()) {
									hintdialog.show();
									// 2000 ms in total with 1000 ms ticks. onTick does nothing, so
									// this works as a plain two-second delay while the hint dialog
									// is visible.
									successtimer = new SuccessTimer(2000, 1000);
									successtimer.start();
								}

							}
						}
					}, new OnCallBackFailListener() {
						@Override
						public void onFail(RespBean respBean) {
							super.onFail(respBean);
							// On failure the loading dialog is dismissed and a network toast is
							// shown. The user can tap the option again to retry.
							loadingDiaog.dismiss();
							DialogUtil
									.showDisCoverNetToast(CompileProfessionActivity.this);
						}
					});

		// Starts the request. The screen stays responsive, and the callbacks above handle the
		// result.
		userService.enqueue();

	}

	/**
	 * Countdown used only for its end: onFinish persists the profile and leaves for the home page.
	 */
	private class SuccessTimer extends CountDownTimer {

		public SuccessTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// 跳到首页
			if (age != null) {
				// The collected values are written into the cached profile and persisted here,
				// after the server has accepted them. No other shown path calls saveBaseUser.
				dto.getProfile().setAge(age);
			}
			if (emotional_type != null) {
				dto.getProfile().setRelationship(emotional_type);
			}
			if (height != null) {
				dto.getProfile().setHeight(height);
			}
			if (weight != null) {
				dto.getProfile().setWeight(weight);
			}
			// Replaces the placeholder career written in onCreate with the user's actual choice.
			dto.getProfile().setCareer(pro_name);
			DbHelperUtils.saveBaseUser(userid,dto);
			// The dialog was created in the success callback, but it is checked for null before
			// being dismissed.
			if(hintdialog != null) {
				hintdialog.dismiss();
			}

			// Opens the home page with no extras once the profile has been saved.
			ActivityUtil.jump(CompileProfessionActivity.this,
					IndexActivity.class, null, 1, 100);
		}

		/**
		 * Intentionally empty: each one-second tick carries no work.
		 */
		@Override
		public void onTick(long millisUntilFinished) {

		}

	}

	/**
	 * Gives the button whose label equals profess_str the selected background and resets all
	 * fifteen others to normal. It then copies the label into the hidden edit field with the
	 * cursor at its end. The sixteen labels are distinct, so at most one block runs; a string that
	 * matches none leaves every button as it was. For example, 中层管理者 runs only the guanli block:
	 * edit_pro_guanli_tv becomes selected and the cursor is placed at 5.
	 */
	private void setSelectedBg(String profess_str) {
		// equals is called on profess_str, so it must be non-null. Every button registered with
		// this listener assigns a label in onClick before this call.
		if (profess_str.equals("学生")) {
			edit_pro_student_tv
					.setBackgroundResource(R.drawable.profession_selected);

			edit_pro_dagong_tv.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_siying_tv.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_xiaoshou_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_gongchengshi_tv
					.setBackgroundResource(R.drawable.profession_normal);

			edit_pro_zhiyuan_tv
					.setBackgroundResource(R.drawable.profession_normal);

			edit_pro_guanli_tv.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_jingcha_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_yisheng_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_yanyuan_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_mote_tv.setBackgroundResource(R.drawable.profession_normal);

			edit_pro_jiaoshi_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_shejishi_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_guwen_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_it_tv.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_fengtou_tv
					.setBackgroundResource(R.drawable.profession_normal);
			// Keeps the hidden field in step with the highlight. Passing the label length to
			// setSelection puts the cursor after the last character.
			user_info_pro_et.setText(profess_str);
			user_info_pro_et.setSelection(profess_str.length());
		}

		// The blocks that follow repeat the same pattern for one label each; only the button given
		// profession_selected differs. Adding a profession means a new block and a
		// profession_normal reset line in every existing block.
		if (profess_str.equals("打工族")) {
			edit_pro_student_tv.setBackgroundResource(R.drawable.profession_normal);

			edit_pro_dagong_tv
					.setBackgroundResource(R.drawable.profession_selected);
			edit_pro_siying_tv.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_xiaoshou_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_gongchengshi_tv
					.setBackgroundResource(R.drawable.profession_normal);

			edit_pro_zhiyuan_tv
					.setBackgroundResource(R.drawable.profession_normal);

			edit_pro_guanli_tv.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_jingcha_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_yisheng_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_yanyuan_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_mote_tv.setBackgroundResource(R.drawable.profession_normal);

			edit_pro_jiaoshi_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_shejishi_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_guwen_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_it_tv.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_fengtou_tv
					.setBackgroundResource(R.drawable.profession_normal);
			user_info_pro_et.setText(profess_str);
			user_info_pro_et.setSelection(profess_str.length());
		}
		if (profess_str.equals("私营业主")) {
			edit_pro_student_tv.setBackgroundResource(R.drawable.profession_normal);

			edit_pro_dagong_tv.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_siying_tv
					.setBackgroundResource(R.drawable.profession_selected);
			edit_pro_xiaoshou_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_gongchengshi_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_zhiyuan_tv
					.setBackgroundResource(R.drawable.profession_normal);

			edit_pro_guanli_tv.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_jingcha_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_yisheng_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_yanyuan_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_mote_tv.setBackgroundResource(R.drawable.profession_normal);

			edit_pro_jiaoshi_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_shejishi_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_guwen_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_it_tv.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_fengtou_tv
					.setBackgroundResource(R.drawable.profession_normal);
			user_info_pro_et.setText(profess_str);
			user_info_pro_et.setSelection(profess_str.length());

		}
		// 销售 ("sales") selects edit_pro_xiaoshou_tv; the other fifteen buttons return to normal.
		if (profess_str.equals("销售")) {
			edit_pro_student_tv.setBackgroundResource(R.drawable.profession_normal);

			edit_pro_dagong_tv.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_siying_tv.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_xiaoshou_tv
					.setBackgroundResource(R.drawable.profession_selected);
			edit_pro_gongchengshi_tv
					.setBackgroundResource(R.drawable.profession_normal);

			edit_pro_zhiyuan_tv
					.setBackgroundResource(R.drawable.profession_normal);

			edit_pro_guanli_tv.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_jingcha_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_yisheng_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_yanyuan_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_mote_tv.setBackgroundResource(R.drawable.profession_normal);

			edit_pro_jiaoshi_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_shejishi_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_guwen_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_it_tv.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_fengtou_tv
					.setBackgroundResource(R.drawable.profession_normal);

			user_info_pro_et.setText(profess_str);
			user_info_pro_et.setSelection(profess_str.length());
		}

		if (profess_str.equals("工程师")) {
			edit_pro_student_tv.setBackgroundResource(R.drawable.profession_normal);

			edit_pro_dagong_tv.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_siying_tv.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_xiaoshou_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_gongchengshi_tv
					.setBackgroundResource(R.drawable.profession_selected);

			edit_pro_zhiyuan_tv
					.setBackgroundResource(R.drawable.profession_normal);

			edit_pro_guanli_tv.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_jingcha_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_yisheng_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_yanyuan_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_mote_tv.setBackgroundResource(R.drawable.profession_normal);

			edit_pro_jiaoshi_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_shejishi_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_guwen_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_it_tv.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_fengtou_tv
					.setBackgroundResource(R.drawable.profession_normal);
			user_info_pro_et.setText(profess_str);
			user_info_pro_et.setSelection(profess_str.length());
		}

		// 公司职员 selects edit_pro_zhiyuan_tv.
		if (profess_str.equals("公司职员")) {
			edit_pro_student_tv.setBackgroundResource(R.drawable.profession_normal);

			edit_pro_dagong_tv.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_siying_tv.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_xiaoshou_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_gongchengshi_tv
					.setBackgroundResource(R.drawable.profession_normal);

			edit_pro_zhiyuan_tv
					.setBackgroundResource(R.drawable.profession_selected);

			edit_pro_guanli_tv.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_jingcha_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_yisheng_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_yanyuan_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_mote_tv.setBackgroundResource(R.drawable.profession_normal);

			edit_pro_jiaoshi_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_shejishi_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_guwen_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_it_tv.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_fengtou_tv
					.setBackgroundResource(R.drawable.profession_normal);

			user_info_pro_et.setText(profess_str);
			user_info_pro_et.setSelection(profess_str.length());
		}

		if (profess_str.equals("中层管理者")) {
			edit_pro_student_tv.setBackgroundResource(R.drawable.profession_normal);

			edit_pro_dagong_tv.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_siying_tv.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_xiaoshou_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_gongchengshi_tv
					.setBackgroundResource(R.drawable.profession_normal);

			edit_pro_zhiyuan_tv
					.setBackgroundResource(R.drawable.profession_normal);

			edit_pro_guanli_tv
					.setBackgroundResource(R.drawable.profession_selected);
			edit_pro_jingcha_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_yisheng_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_yanyuan_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_mote_tv.setBackgroundResource(R.drawable.profession_normal);

			edit_pro_jiaoshi_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_shejishi_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_guwen_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_it_tv.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_fengtou_tv
					.setBackgroundResource(R.drawable.profession_normal);

			user_info_pro_et.setText(profess_str);
			user_info_pro_et.setSelection(profess_str.length());
		}
		// 警察 selects edit_pro_jingcha_tv.
		if (profess_str.equals("警察")) {
			edit_pro_student_tv.setBackgroundResource(R.drawable.profession_normal);

			edit_pro_dagong_tv.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_siying_tv.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_xiaoshou_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_gongchengshi_tv
					.setBackgroundResource(R.drawable.profession_normal);

			edit_pro_zhiyuan_tv
					.setBackgroundResource(R.drawable.profession_normal);

			edit_pro_guanli_tv.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_jingcha_tv
					.setBackgroundResource(R.drawable.profession_selected);
			edit_pro_yisheng_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_yanyuan_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_mote_tv.setBackgroundResource(R.drawable.profession_normal);

			edit_pro_jiaoshi_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_shejishi_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_guwen_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_it_tv.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_fengtou_tv
					.setBackgroundResource(R.drawable.profession_normal);
			user_info_pro_et.setText(profess_str);
			user_info_pro_et.setSelection(profess_str.length());
		}
		if (profess_str.equals("医生")) {
			edit_pro_student_tv.setBackgroundResource(R.drawable.profession_normal);

			edit_pro_dagong_tv.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_siying_tv.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_xiaoshou_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_gongchengshi_tv
					.setBackgroundResource(R.drawable.profession_normal);

			edit_pro_zhiyuan_tv
					.setBackgroundResource(R.drawable.profession_normal);

			edit_pro_guanli_tv.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_jingcha_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_yisheng_tv
					.setBackgroundResource(R.drawable.profession_selected);
			edit_pro_yanyuan_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_mote_tv.setBackgroundResource(R.drawable.profession_normal);

			edit_pro_jiaoshi_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_shejishi_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_guwen_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_it_tv.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_fengtou_tv
					.setBackgroundResource(R.drawable.profession_normal);
			user_info_pro_et.setText(profess_str);
			user_info_pro_et.setSelection(profess_str.length());
		}
		if (profess_str.equals("演艺人员")) {
			edit_pro_student_tv.setBackgroundResource(R.drawable.profession_normal);

			edit_pro_dagong_tv.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_siying_tv.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_xiaoshou_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_gongchengshi_tv
					.setBackgroundResource(R.drawable.profession_normal);

			edit_pro_zhiyuan_tv
					.setBackgroundResource(R.drawable.profession_normal);

			edit_pro_guanli_tv.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_jingcha_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_yisheng_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_yanyuan_tv
					.setBackgroundResource(R.drawable.profession_selected);
			edit_pro_mote_tv.setBackgroundResource(R.drawable.profession_normal);

			edit_pro_jiaoshi_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_shejishi_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_guwen_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_it_tv.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_fengtou_tv
					.setBackgroundResource(R.drawable.profession_normal);
			user_info_pro_et.setText(profess_str);
			user_info_pro_et.setSelection(profess_str.length());
		}
		// 模特 selects edit_pro_mote_tv, which is the only button on a single line set to
		// profession_selected in this block.
		if (profess_str.equals("模特")) {
			edit_pro_student_tv.setBackgroundResource(R.drawable.profession_normal);

			edit_pro_dagong_tv.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_siying_tv.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_xiaoshou_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_gongchengshi_tv
					.setBackgroundResource(R.drawable.profession_normal);

			edit_pro_zhiyuan_tv
					.setBackgroundResource(R.drawable.profession_normal);

			edit_pro_guanli_tv.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_jingcha_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_yisheng_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_yanyuan_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_mote_tv.setBackgroundResource(R.drawable.profession_selected);

			edit_pro_jiaoshi_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_shejishi_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_guwen_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_it_tv.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_fengtou_tv
					.setBackgroundResource(R.drawable.profession_normal);
			user_info_pro_et.setText(profess_str);
			user_info_pro_et.setSelection(profess_str.length());
		}
		if (profess_str.equals("教师")) {
			edit_pro_student_tv.setBackgroundResource(R.drawable.profession_normal);

			edit_pro_dagong_tv.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_siying_tv.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_xiaoshou_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_gongchengshi_tv
					.setBackgroundResource(R.drawable.profession_normal);

			edit_pro_zhiyuan_tv
					.setBackgroundResource(R.drawable.profession_normal);

			edit_pro_guanli_tv.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_jingcha_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_yisheng_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_yanyuan_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_mote_tv.setBackgroundResource(R.drawable.profession_normal);

			edit_pro_jiaoshi_tv
					.setBackgroundResource(R.drawable.profession_selected);
			edit_pro_shejishi_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_guwen_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_it_tv.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_fengtou_tv
					.setBackgroundResource(R.drawable.profession_normal);

			user_info_pro_et.setText(profess_str);
			user_info_pro_et.setSelection(profess_str.length());
		}
		if (profess_str.equals("设计师")) {
			edit_pro_student_tv.setBackgroundResource(R.drawable.profession_normal);

			edit_pro_dagong_tv.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_siying_tv.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_xiaoshou_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_gongchengshi_tv
					.setBackgroundResource(R.drawable.profession_normal);

			edit_pro_zhiyuan_tv
					.setBackgroundResource(R.drawable.profession_normal);

			edit_pro_guanli_tv.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_jingcha_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_yisheng_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_yanyuan_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_mote_tv.setBackgroundResource(R.drawable.profession_normal);

			edit_pro_jiaoshi_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_shejishi_tv
					.setBackgroundResource(R.drawable.profession_selected);
			edit_pro_guwen_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_it_tv.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_fengtou_tv
					.setBackgroundResource(R.drawable.profession_normal);
			user_info_pro_et.setText(profess_str);
			user_info_pro_et.setSelection(profess_str.length());
		}
		// 投资顾问 selects edit_pro_guwen_tv.
		if (profess_str.equals("投资顾问")) {
			edit_pro_student_tv.setBackgroundResource(R.drawable.profession_normal);

			edit_pro_dagong_tv.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_siying_tv.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_xiaoshou_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_gongchengshi_tv
					.setBackgroundResource(R.drawable.profession_normal);

			edit_pro_zhiyuan_tv
					.setBackgroundResource(R.drawable.profession_normal);

			edit_pro_guanli_tv.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_jingcha_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_yisheng_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_yanyuan_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_mote_tv.setBackgroundResource(R.drawable.profession_normal);

			edit_pro_jiaoshi_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_shejishi_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_guwen_tv
					.setBackgroundResource(R.drawable.profession_selected);
			edit_pro_it_tv.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_fengtou_tv
					.setBackgroundResource(R.drawable.profession_normal);
			user_info_pro_et.setText(profess_str);
			user_info_pro_et.setSelection(profess_str.length());
		}

		// 互联网从业者 selects edit_pro_it_tv, whose layout id is edit_profession_It_tv with an
		// upper-case I.
		if (profess_str.equals("互联网从业者")) {
			edit_pro_student_tv.setBackgroundResource(R.drawable.profession_normal);

			edit_pro_dagong_tv.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_siying_tv.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_xiaoshou_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_gongchengshi_tv
					.setBackgroundResource(R.drawable.profession_normal);

			edit_pro_zhiyuan_tv
					.setBackgroundResource(R.drawable.profession_normal);

			edit_pro_guanli_tv.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_jingcha_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_yisheng_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_yanyuan_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_mote_tv.setBackgroundResource(R.drawable.profession_normal);

			edit_pro_jiaoshi_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_shejishi_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_guwen_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_it_tv.setBackgroundResource(R.drawable.profession_selected);
			edit_pro_fengtou_tv
					.setBackgroundResource(R.drawable.profession_normal);

			user_info_pro_et.setText(profess_str);
			user_info_pro_et.setSelection(profess_str.length());
		}

		// Last block: 风险投资人 selects edit_pro_fengtou_tv and resets every other button, including
		// the student button from the first block.
		if (profess_str.equals("风险投资人")) {
			edit_pro_student_tv.setBackgroundResource(R.drawable.profession_normal);

			edit_pro_dagong_tv.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_siying_tv.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_xiaoshou_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_gongchengshi_tv
					.setBackgroundResource(R.drawable.profession_normal);

			edit_pro_zhiyuan_tv
					.setBackgroundResource(R.drawable.profession_normal);

			edit_pro_guanli_tv.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_jingcha_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_yisheng_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_yanyuan_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_mote_tv.setBackgroundResource(R.drawable.profession_normal);

			edit_pro_jiaoshi_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_shejishi_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_guwen_tv
					.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_it_tv.setBackgroundResource(R.drawable.profession_normal);
			edit_pro_fengtou_tv
					.setBackgroundResource(R.drawable.profession_selected);
			user_info_pro_et.setText(profess_str);
			user_info_pro_et.setSelection(profess_str.length());
		}

	}

}
