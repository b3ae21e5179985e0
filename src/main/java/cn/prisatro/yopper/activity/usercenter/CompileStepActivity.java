/*
 * One step of the profile-completion wizard. It merges the values carried from earlier steps into
 * the cached profile and asks CompileInfoUtils.whichisEmpty what is still empty. A confirmed
 * choice either opens the screen for the first remaining item, forwarding every collected value,
 * or on the last step sends a ProfileUserBean. After a successful response it caches relationship
 * and tags and returns to IndexActivity. List steps advance as soon as a row is tapped; text steps
 * advance through the option button.
 */
package cn.prisatro.yopper.activity.usercenter;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import cn.prisatro.yopper.Service.Http.OnCallBackFailListener;
import cn.prisatro.yopper.Service.Http.OnCallBackSuccessListener;
import cn.prisatro.yopper.Service.Http.ProfileUser.ProfileUserBean;
import cn.prisatro.yopper.Service.Http.ProfileUser.ProfileUserRespBean;
import cn.prisatro.yopper.Service.Http.ProfileUser.ProfileUserService;
import cn.prisatro.yopper.Service.Http.RespBean;
import cn.prisatro.yopper.YPApplication;
import cn.prisatro.yopper.activity.base.IndexActivity;
import cn.prisatro.yopper.data.Profile;
import cn.prisatro.yopper.data.UserDto;
import cn.prisatro.yopper.utils.ActivityUtil;
import cn.prisatro.yopper.utils.CompileInfoUtils;
import cn.prisatro.yopper.utils.DbHelperUtils;
import cn.prisatro.yopper.utils.DialogUtil;

import java.util.ArrayList;

/**
 * 完善资料向导中的一步 (同 CompileHeightActivity 等): 带着前几步的值 (user_age, user_emotional, ...),
 * "下一步" 去下一项未填的, 最后一步 "完成" 时 PUT 资料并回首页
 */
public class CompileStepActivity extends EditUserFieldActivity {
	/**
	 * Values gathered so far, keyed like user_age or user_height; it grows with each step and is
	 * handed on whole.
	 */
	private Bundle collected;
	/**
	 * Names of items still empty, minus the one handled here; its first entry picks the next
	 * screen.
	 */
	private ArrayList<String> compileList;
	/**
	 * Cached record of the logged-in user, patched with collected values and saved after a
	 * successful update.
	 */
	private UserDto dto;

	/**
	 * Step that picks from a string-array list.
	 */
	protected CompileStepActivity(String title, String key, int options) {
		super(title, key, options);
	}

	/**
	 * Free-text step.
	 */
	protected CompileStepActivity(String title, String key) {
		super(title, key, false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Copies the extras so that later putAll calls change only this step's bundle; with no
		// extras the bundle starts empty.
		collected = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
		dto = DbHelperUtils.getUserDto(YPApplication.loginUser.getUserId());
		Profile p = dto.getProfile();
		// Carried values override the cached ones, so whichisEmpty counts them as filled; for
		// example, user_height 170 from an earlier step means height is no longer empty.
		p.setAge(num("user_age", p.getAge()));
		p.setRelationship(num("user_emotional", p.getRelationship()));
		p.setHeight(num("user_height", p.getHeight()));
		p.setWeight(num("user_weight", p.getWeight()));
		p.setCareer(collected.getString("user_profession", p.getCareer()));
		p.setIncomeLevel(num("user_income", p.getIncomeLevel()));
		compileList = CompileInfoUtils.whichisEmpty(p);
		// Drops "relationship" on the emotional step and "lable" on every other step, so that
		// entry never picks the next screen here.
		compileList.remove(key.equals("user_emotional") ? "relationship" : "lable");
		// "完成" when nothing is left, so this step sends the request itself.
		gettvOption().setText(compileList.isEmpty() ? "完成" : "下一步");
		gettvOption().setVisibility(View.VISIBLE);
		getOptionLayout().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onChosen();
			}
		});
	}

	/** 前几步带来的整数值, 没有时为 dflt */
	private Integer num(String name, Integer dflt) {
		// containsKey is needed because getInt returns 0 for a missing key, which would look like
		// a real value of 0.
		return collected.containsKey(name) ? Integer.valueOf(collected.getInt(name)) : dflt;
	}

	@Override
	protected void back() {
		// Unlike the single-field editors, a wizard step just closes on back and returns nothing
		// to the caller.
		finish();
	}

	/** 下一步或完成 */
	@Override
	protected void onChosen() {
		Bundle bundle = values();
		// With no choice, or a number that is not 1 to 3 digits, the user stays on this step.
		if (!bundle.containsKey(key)) {
			return;
		}
		// Merging before the jump means the next step, and finally the request, see every answer
		// so far.
		collected.putAll(bundle);
		if (!compileList.isEmpty()) {
			String type = compileList.get(0);
			// Any name other than the four checked ones leads to the tags step.
			Class<?> next = type.equals("height") ? CompileHeightActivity.class : type.equals("weight") ? CompileWeightActivity.class
					: type.equals("career") ? CompileProfessionActivity.class : type.equals("income") ? CompileIncomeActivity.class
					: CompileUserLableActivity.class;
			ActivityUtil.jump(this, next, collected, 0, 100);
			return;
		}
		// Last step. Age comes from the patched profile, which already holds any carried user_age;
		// every other field comes from the collected values and is null when that step was never
		// shown.
		ProfileUserBean userBean = new ProfileUserBean();
		userBean.setUserId(YPApplication.loginUser.getUserId());
		userBean.setAge(dto.getProfile().getAge());
		userBean.setRelationship(num("user_emotional", null));
		userBean.setHeight(num("user_height", null));
		userBean.setWeight(num("user_weight", null));
		userBean.setCareer(collected.getString("user_profession"));
		userBean.setIncomeLevel(num("user_income", null));
		userBean.setTags(collected.getString("user_lable"));
		ProfileUserService userService = new ProfileUserService(this);
		userService.parameter(userBean);
		userService.callBack(new OnCallBackSuccessListener() {
			@Override
			public void onSuccess(RespBean respBean) {
				super.onSuccess(respBean);
				// Only a positive resp reaches here, and only while this activity is still alive;
				// otherwise nothing is shown or saved.
				if (((ProfileUserRespBean) respBean).isResp() && !isFinishing()) {
					final Dialog hintdialog = DialogUtil.createCompileInfoHintDialog(CompileStepActivity.this);
					hintdialog.show();
					// After 2000 ms the relationship and tags are written into the cached record,
					// which already holds height, weight, career and income from onCreate, then
					// the dialog closes and IndexActivity opens.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							dto.getProfile().setRelationship(num("user_emotional", dto.getProfile().getRelationship()));
							dto.getProfile().setTags(collected.getString("user_lable", dto.getProfile().getTags()));
							DbHelperUtils.saveBaseUser(YPApplication.loginUser.getUserId(), dto);
							hintdialog.dismiss();
							ActivityUtil.jump(CompileStepActivity.this, IndexActivity.class, null, 1, 100);
						}
					}, 2000);
				}
			}
		}, new OnCallBackFailListener() {
			@Override
			public void onFail(RespBean respBean) {
				super.onFail(respBean);
				// On failure nothing is saved and the user stays on this step to try again.
				DialogUtil.showDisCoverNetToast(CompileStepActivity.this);
			}
		});
		userService.enqueue();
	}
}
