/*
 * Relationship editor whose result is the chosen user_emotional array index.
 */
package cn.prisatro.yopper.activity.usercenter;

import cn.prisatro.yopper.R;

/**
 * 资料编辑: 情感状况
 */
public class EditUserEmotionalActivity extends EditUserFieldActivity {

	public EditUserEmotionalActivity() {
		super("情感状况", "user_emotional", R.array.user_emotional);
	}
}
