/*
 * Collects the new account password in the registration flow, using the mobile number and
 * verification code passed in the launching intent's extras. The eye icon switches the password
 * field between masked and plain text. The confirm button accepts a trimmed password of 6 to 18
 * characters, hashes it with SHA.encodeSHA1, and forwards the hash, mobile and code to
 * RegisterWriteInfoActivity. ViewsUtils.preventViewMultipleClick is passed false at the start of a
 * confirm click, and true again after each rejected input and in onResume.
 */
package cn.prisatro.yopper.activity.register;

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
import cn.prisatro.yopper.utils.ActivityUtil;
import cn.prisatro.yopper.utils.DialogUtil;
import cn.prisatro.yopper.utils.SHA;
import cn.prisatro.yopper.utils.ViewsUtils;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

/**
 * 注册页面设密码
 * 
 */

public class RegisterPassWordActivity extends MainFrameActivity implements
		View.OnClickListener, View.OnTouchListener {
	/* 确认密码按钮 */
	private Button next_but_next;
	/* 确认密码输入框 */
	private EditText passwords_affirm_next;
	/* 显示隐藏密码按钮 */
	private ImageView show_password_next;

	/**
	 * Root layout; touches on it go to onTouch, which hides the soft keyboard.
	 */
	private LinearLayout register_password;

	// 默认隐藏密码
	private boolean isHidden = true;
	/**
	 * Filled by receiveData and passed unchanged to the next page along with verifyCode.
	 */
	private String mobile;
	private String verifyCode;// 验证码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.register_password_activity);
		 PushAgent.getInstance(this).onAppStart();
		initView();
		// Expects the launching intent to carry extras with the keys mobile and verifyCode.
		receiveData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("注册（密码）");
		MobclickAgent.onResume(this);
		//针对快速点击后会触发多次点击的问题，增加时间处理
		ViewsUtils.preventViewMultipleClick(next_but_next, true);
	}




	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("注册（密码）");
		MobclickAgent.onPause(this);
	}

	/**
	 * 初始化按钮、输入框
	 */
	private void initView() {
		register_password = (LinearLayout) this.findViewById(R.id.register_password);
		next_but_next = (Button) this.findViewById(R.id.next_but_next);
		show_password_next = (ImageView) this.findViewById(R.id.show_password_next);
		passwords_affirm_next = (EditText) this.findViewById(R.id.passwords_affirm_next);

		// Starts masked, which matches the initial isHidden value of true.
		passwords_affirm_next.setTransformationMethod(PasswordTransformationMethod.getInstance());
		next_but_next.setOnClickListener(this);
		show_password_next.setOnClickListener(this);
		register_password.setOnTouchListener(this);
		getTvTitle().setText(R.string.passwords);//设置标题
		getBtnGoBack().setVisibility(View.VISIBLE);//设置返回键
		getBtnOption().setVisibility(View.GONE);//隐藏右边按钮

		getGoBackLayout().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The keyboard is hidden before finishing so it does not stay open over the
				// previous screen.
				hideSoftInputView();
				finish();
			}
		});
	}

	/**
	 * 接收手机号码以及验证码
	 */
	private void receiveData() {
		mobile = getIntent().getExtras().getString("mobile");
		verifyCode = getIntent().getExtras().getString("verifyCode");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 显示隐藏密码按钮
		case R.id.show_password_next:
			// Example: on the first tap isHidden is true, so the field shows plain text and the
			// show_password_yes icon, and then isHidden becomes false.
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
			// Switching the transformation method can move the cursor, so the caret is put back
			// after the last character and typing continues at the end.
			CharSequence charSequence = passwords_affirm_next.getText();
			if (charSequence instanceof Spannable) {
				Spannable spanText = (Spannable) charSequence;
				Selection.setSelection(spanText, charSequence.length());
			}
			break;
		// 密码确认按钮
		case R.id.next_but_next:
			// Blocks repeat taps while validating. Each rejection branch unblocks the button, but
			// the success branch leaves it blocked until onResume runs on return.
			ViewsUtils.preventViewMultipleClick(v, false);
			hideSoftInputView();
			String passwords_affirm = passwords_affirm_next.getText().toString()
					.trim();// 密码
			// Length is checked on the trimmed text, so "  abcde  " counts as 5 characters and is
			// rejected.
			if (TextUtils.isEmpty(passwords_affirm)) {
				DialogUtil.showDisCoverNetToast(this, "密码不能为空");
				ViewsUtils.preventViewMultipleClick(v, true);
			} else if (passwords_affirm.length() >= 6
					&& passwords_affirm.length() <= 18) {

				// Only the SHA-1 hash of the password leaves this page, under the key
				// hashedPassword.
				Bundle bundle = new Bundle();
				bundle.putString("mobile", mobile);
				bundle.putString("hashedPassword",
						SHA.encodeSHA1(passwords_affirm));
				bundle.putString("verifyCode", verifyCode);

				MobclickAgent.onEvent(this, "btn_reg_pwd_next");


				ActivityUtil.jump(this, RegisterWriteInfoActivity.class, bundle,
						0, 100);
			} else {
				DialogUtil.showDisCoverNetToast(this, "密码6-18个字符");
				ViewsUtils.preventViewMultipleClick(v, true);
			}

			break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		hideSoftInputView();
		// Returns false so the touch is not consumed and the layout still handles it normally.
		return false;
	}

}
