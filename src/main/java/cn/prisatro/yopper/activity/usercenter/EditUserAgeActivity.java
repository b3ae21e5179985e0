/*
 * Numeric age editor with a privacy checkbox whose state comes in and goes back under
 * user_age_visibility.
 */
package cn.prisatro.yopper.activity.usercenter;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import cn.prisatro.yopper.R;

/**
 * 资料编辑: 年龄, 可选择保密 (user_age_visibility)
 */
public class EditUserAgeActivity extends EditUserFieldActivity {
	private CheckBox privacy;

	public EditUserAgeActivity() {
		super("年龄", "user_age", true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		privacy = (CheckBox) findViewById(R.id.user_info_edit_privacy_cb);
		privacy.setVisibility(View.VISIBLE);
		// The checkbox starts unchecked when the caller sends no user_age_visibility flag.
		privacy.setChecked(getIntent().getBooleanExtra("user_age_visibility", false));
	}

	@Override
	protected Bundle values() {
		Bundle bundle = super.values();
		// The flag is always added, but back() returns the bundle only when a valid user_age is
		// present, so the flag is never sent alone.
		bundle.putBoolean("user_age_visibility", privacy.isChecked());
		return bundle;
	}
}
