/*
 * Lets the user edit a single "like" text. onCreate builds the screen and fills the field from the
 * launching intent's extras. The back button and the back key both call return_name, which hands
 * the trimmed text back under the same "user_like" key, with the result code the caller supplied,
 * and then closes the screen. onResume and onPause report the page to analytics.
 */
package cn.prisatro.yopper.activity.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.prisatro.yopper.MainFrameActivity;
import cn.prisatro.yopper.R;
import cn.prisatro.yopper.utils.ViewsUtils;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

/**
 * 喜欢编辑
 */
public class EditUserLikeActivity extends MainFrameActivity {

	private LayoutInflater mInflater;
	private View contextView;
	private EditText user_info_like_et;
	/**
	 * Passed back unchanged by setResult. It stays 0 when no extras arrive, and 0 equals
	 * RESULT_CANCELED.
	 */
	private int result_code;

	private String like_str;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PushAgent.getInstance(this).onAppStart();

		// Must run before the extras are read, because it assigns the text field that setText
		// uses.
		initComponent();
		Bundle mBundle = getIntent().getExtras();
		if (mBundle != null) {
			like_str = mBundle.getString("user_like");
			user_info_like_et.setText(like_str);
			result_code = mBundle.getInt("intent_result_code");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("喜欢编辑"); // 统计页面
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("喜欢编辑");
		MobclickAgent.onPause(this);
	}

	private void initComponent() {
		getTvTitle().setText("喜欢");
		getBtnGoBack().setVisibility(View.VISIBLE);
		getOptionLayout().setVisibility(View.INVISIBLE);

		getGoBackLayout().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ViewsUtils.preventViewMultipleClick(v, 500);
				return_name();
			}
		});
		mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent; addView below attaches it so it fills the main layout.
		contextView = mInflater.inflate(R.layout.user_info_edit_dislike_activity, null);
		user_info_like_et = (EditText) contextView.findViewById(R.id.user_info_dislike_et);
		getMainLayout().addView(contextView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return_name();
		}
		// Returns true for every key, not only back, so all key events are consumed here.
		return true;
	}

	private void return_name() {
		hideSoftInputView();
		// Trimmed before returning, so "  tea " comes back as "tea".
		like_str = user_info_like_et.getText().toString().trim();
		Intent mIntent = new Intent();
		Bundle mBundle = new Bundle();
		mBundle.putString("user_like", like_str);
		mIntent.putExtras(mBundle);
		setResult(result_code, mIntent);
		finish();
	}
}
