/*
 * Collects the phone number for password recovery, checks it, and passes it to
 * FindPasswordVerificationCodeActivity in a Bundle under "mobile". onCreate builds the views and
 * wires the listeners, and onResume and onPause report page time to the analytics agent. onClick
 * does the validation. The next button's click guard is released in onResume and at each rejected
 * input, so the user can tap again after coming back from the next screen or after fixing the
 * number.
 */
package cn.prisatro.yopper.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.prisatro.yopper.MainFrameActivity;
import cn.prisatro.yopper.R;
import cn.prisatro.yopper.utils.ActivityUtil;
import cn.prisatro.yopper.utils.CheckUtil;
import cn.prisatro.yopper.utils.ContextUtil;
import cn.prisatro.yopper.utils.DialogUtil;
import cn.prisatro.yopper.utils.ViewsUtils;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

/**
 * 找回密码：输入手机号页面
 * 
 */
public class FindPassWordWritPhoneActivity extends MainFrameActivity implements OnClickListener, OnTouchListener{
	private LinearLayout find_password_writ_phone,backBut;
	private Button next_but_one;
	private EditText phone_edit_one;
	/**
	 * Trimmed input from the last tap on next; it is set only in onClick.
	 */
	private String mobile;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.find_password_write_phone_activity);
		PushAgent.getInstance(this).onAppStart();
		ContextUtil.init(this);
		initView();
		
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("找回密码（手机）");//统计页面
		MobclickAgent.onResume(this);//统计时长
		// Calling this with true undoes the false call made when next was tapped, so the button
		// can be used again after returning from the code screen.
		ViewsUtils.preventViewMultipleClick(next_but_one, true);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("找回密码（手机）");//保证 onPageEnd 在 onPause 之前调用
		MobclickAgent.onPause(this);//统计时长
	
	}
	
	private void initView() {
		find_password_writ_phone = (LinearLayout)findViewById(R.id.find_password_writ_phone);
		next_but_one = (Button)findViewById(R.id.next_but_one);
		phone_edit_one = (EditText)findViewById(R.id.phone_edit_one);
		
		getTvTitle().setText(R.string.page_one_register);
		getBtnGoBack().setVisibility(View.VISIBLE);
		getBtnOption().setVisibility(View.GONE);
		backBut = getGoBackLayout();
		
		next_but_one.setOnClickListener(this);
		find_password_writ_phone.setOnTouchListener(this);
		backBut.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ViewsUtils.preventViewMultipleClick(v,false);
				hideSoftInputView();
				finish();
			}
		});
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.next_but_one:
			hideSoftInputView();
			ViewsUtils.preventViewMultipleClick(v,false);
			// The input is trimmed, so a number typed as " 13800000000 " is checked and sent
			// without the spaces.
			mobile = phone_edit_one.getText().toString().trim();
			// Empty input shows no message; the guard is released and the tap is ignored.
			if (TextUtils.isEmpty(mobile)) {
				ViewsUtils.preventViewMultipleClick(v, true);
				return;
			}
			MobclickAgent.onEvent(FindPassWordWritPhoneActivity.this, "btn_reg_mobile");
			// The analytics event above counts every non-empty attempt, including ones that then
			// fail this format check.
			if (!CheckUtil.isCellPhone(mobile)) {
				DialogUtil.showDisCoverNetToast(FindPassWordWritPhoneActivity.this, "手机号码不正确");
				ViewsUtils.preventViewMultipleClick(v, true);
				return;
			}
			Bundle bundle = new Bundle();
			bundle.putString("mobile", mobile);
			ActivityUtil.jump(FindPassWordWritPhoneActivity.this, FindPasswordVerificationCodeActivity.class, bundle, 0, 100);
			
			break;
		}
		
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		hideSoftInputView();
		// Returning false leaves the touch unconsumed, so the view's other touch handling still
		// runs after the keyboard is hidden.
		return false;
	}
	
}
