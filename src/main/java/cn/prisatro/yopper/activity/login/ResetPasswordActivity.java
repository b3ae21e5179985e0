/*
 * Runs the set-new-password screen reached with a mobile and verification code in the intent
 * extras. Each of the two password fields has its own eye icon that toggles masking and moves the
 * cursor to the end. Submitting requires at least six characters and identical entries; both are
 * then hashed with SHA-1 and sent through ResetPassWordService. A true result or the back control
 * jumps to IndexActivity, and a failure shows the server message or a generic toast and re-enables
 * the button.
 */
package cn.prisatro.yopper.activity.login;

import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.prisatro.yopper.MainFrameActivity;
import cn.prisatro.yopper.R;
import cn.prisatro.yopper.Service.Http.OnCallBackFailListener;
import cn.prisatro.yopper.Service.Http.OnCallBackSuccessListener;
import cn.prisatro.yopper.Service.Http.ResetPassWord.ResetPassWordBean;
import cn.prisatro.yopper.Service.Http.ResetPassWord.ResetPassWordRespBean;
import cn.prisatro.yopper.Service.Http.ResetPassWord.ResetPassWordService;
import cn.prisatro.yopper.Service.Http.RespBean;
import cn.prisatro.yopper.activity.base.IndexActivity;
import cn.prisatro.yopper.utils.ActivityUtil;
import cn.prisatro.yopper.utils.DialogUtil;
import cn.prisatro.yopper.utils.SHA;
import cn.prisatro.yopper.utils.SharedprefUtil;
import cn.prisatro.yopper.utils.ViewsUtils;

import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class ResetPasswordActivity extends MainFrameActivity implements
		View.OnClickListener, View.OnTouchListener {

	private Button next_but_next;
	private String mobile;
	/**
	 * Hex digests stored just before the request and passed straight to resetPassWordHttp.
	 */
	private String hashedNewPassword;
	private String confirmHashedPassword;
	private ImageView show_password_next_yes, show_password_next;
	private EditText passwords_affirm_next_yes, passwords_affirm_next;
	private LinearLayout reset_password_layout;
	private String verifyCode;
	/**
	 * isHidden follows passwords_affirm_next and isHi_dden follows passwords_affirm_next_yes; true
	 * means masked, which matches the state initView sets.
	 */
	private boolean isHidden = true, isHi_dden = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.reset_password_activity);
		PushAgent.getInstance(this).onAppStart();
		// The launching intent must carry extras; getExtras() would return null otherwise and this
		// line would throw.
		mobile = getIntent().getExtras().getString("mobile");
		verifyCode = getIntent().getExtras().getString("verifyCode");
		SharedprefUtil.saveBoolean(this, "reconnect", true);
		initView();
	}

	private void initView() {

		reset_password_layout = (LinearLayout) findViewById(R.id.reset_password_layout);

		next_but_next = (Button) findViewById(R.id.next_but_next);
		show_password_next_yes = (ImageView) findViewById(R.id.show_password_next_yes);
		passwords_affirm_next_yes = (EditText) findViewById(R.id.passwords_affirm_next_yes);
		show_password_next = (ImageView) findViewById(R.id.show_password_next);
		passwords_affirm_next = (EditText) findViewById(R.id.passwords_affirm_next);

		next_but_next.setOnClickListener(this);
		show_password_next_yes.setOnClickListener(this);
		show_password_next.setOnClickListener(this);
		// Touching the background closes the keyboard through onTouch.
		reset_password_layout.setOnTouchListener(this);
		passwords_affirm_next
				.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
		passwords_affirm_next_yes
				.setTransformationMethod(PasswordTransformationMethod
						.getInstance());

		getTvTitle().setText(R.string.passwords);
		getBtnGoBack().setVisibility(View.VISIBLE);
		getBtnOption().setVisibility(View.GONE);
		// Back navigates to the index screen instead of finishing this activity.
		getGoBackLayout().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				ViewsUtils.preventViewMultipleClick(arg0, 1000);
				hideSoftInputView();
				ActivityUtil.jump(ResetPasswordActivity.this, IndexActivity.class, null, 2, 0);
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.show_password_next:
			// Masked fields get HideReturnsTransformationMethod to reveal text and the open-eye
			// icon; revealed fields get masked again and the closed-eye icon.
			if (isHidden) {
				passwords_affirm_next
						.setTransformationMethod(HideReturnsTransformationMethod
								.getInstance());
				show_password_next.setImageResource(R.drawable.show_password_yes);
			} else {
				passwords_affirm_next
						.setTransformationMethod(PasswordTransformationMethod
								.getInstance());
				show_password_next.setImageResource(R.drawable.show_password_no);
			}
			isHidden = !isHidden;
			passwords_affirm_next.postInvalidate();
			// 切换后将 EditText 光标置于末尾
			CharSequence charSequence = passwords_affirm_next.getText();
			if (charSequence instanceof Spannable) {
				Spannable spanText = (Spannable) charSequence;
				Selection.setSelection(spanText, charSequence.length());
			}
			break;
		case R.id.next_but_next:
			ViewsUtils.preventViewMultipleClick(v, false);
			hideSoftInputView();
			String passwords_affirm = passwords_affirm_next.getText()
					.toString().trim();
			String passwords_affirm_yes = passwords_affirm_next_yes.getText()
					.toString().trim();

			// The length is measured after trimming, so "  abc12 " counts as 5 and is rejected;
			// only this field is measured, since the equality check below forces the other to
			// match.
			if (passwords_affirm.length() < 6) {
				DialogUtil.showDisCoverNetToast(ResetPasswordActivity.this,
						"密码不能少于6位");
				ViewsUtils.preventViewMultipleClick(v, true);
				return;
			}
			if (TextUtils.equals(passwords_affirm, passwords_affirm_yes)) {
				// Both digests come from equal strings and are therefore identical; both still go
				// to the server.
				hashedNewPassword = SHA.encodeSHA1(passwords_affirm);
				confirmHashedPassword = SHA.encodeSHA1(passwords_affirm_yes);
				resetPassWordHttp(hashedNewPassword, confirmHashedPassword);
			} else {
				DialogUtil
						.showDisCoverNetToast(ResetPasswordActivity.this, "密码输入不一致");
				ViewsUtils.preventViewMultipleClick(v, true);

			}

			break;
		case R.id.show_password_next_yes:
			if (isHi_dden) {
				passwords_affirm_next_yes
						.setTransformationMethod(HideReturnsTransformationMethod
								.getInstance());
				show_password_next_yes
						.setImageResource(R.drawable.show_password_yes);
			} else {
				passwords_affirm_next_yes
						.setTransformationMethod(PasswordTransformationMethod
								.getInstance());
				show_password_next_yes
						.setImageResource(R.drawable.show_password_no);
			}
			isHi_dden = !isHi_dden;
			passwords_affirm_next_yes.postInvalidate();
			// 切换后将 EditText 光标置于末尾
			CharSequence char_Sequence = passwords_affirm_next_yes.getText();
			if (char_Sequence instanceof Spannable) {
				Spannable spanText = (Spannable) char_Sequence;
				Selection.setSelection(spanText, char_Sequence.length());
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Fills the bean with both digests, attaches the success and failure listeners in one callBack
	 * call, then enqueues.
	 */
	private void resetPassWordHttp(String hashedNewPassword,
			String confirmHashedPassword) {
		ResetPassWordBean resetPassWordBean = new ResetPassWordBean();
		resetPassWordBean.setConfirmHashedPassword(confirmHashedPassword);
		resetPassWordBean.setHashedNewPassword(hashedNewPassword);
		ResetPassWordService resetPassWordService = new  ResetPassWordService(this);
		resetPassWordService.parameter(resetPassWordBean);
		resetPassWordService.callBack(new OnCallBackSuccessListener() {	
			@Override
			public void onSuccess(RespBean respBean) {
				super.onSuccess(respBean);
				ResetPassWordRespBean mResetPassWordRespBean =	(ResetPassWordRespBean) respBean;
					boolean us=mResetPassWordRespBean.isResp();
				// Only a true result navigates away; a false one leaves the screen unchanged.
				if (us) {
				LogUtils.e("修改正确");
				ActivityUtil.jump(ResetPasswordActivity.this,IndexActivity.class, null, 2, 0);
				}
			}
		}, new OnCallBackFailListener() {	
			@Override
			public void onFail(RespBean respBean) {
				super.onFail(respBean);
				String msg= respBean.getMsg();
				// An empty server message falls back to the generic network toast; otherwise the
				// message itself is shown.
				if (TextUtils.isEmpty(msg)) {
				DialogUtil.showDisCoverNetToast(ResetPasswordActivity.this);
				}else{
				DialogUtil.showDisCoverNetToast(ResetPasswordActivity.this, msg);
				}
				// Re-enables the submit button that onClick switched off, so the user can try
				// again.
				ViewsUtils.preventViewMultipleClick(next_but_next, true);
			}
		});
		resetPassWordService.enqueue();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("重设密码");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("重设密码");
		MobclickAgent.onPause(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		hideSoftInputView();
		return false;
	}

}
