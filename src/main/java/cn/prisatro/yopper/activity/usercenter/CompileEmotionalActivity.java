/*
 * Relationship-status step of the profile-completion wizard, storing the chosen user_emotional
 * array index.
 */
package cn.prisatro.yopper.activity.usercenter;

import cn.prisatro.yopper.R;

/**
 * 完善个人资料之情感状况 (选中即下一步)
 */
public class CompileEmotionalActivity extends CompileStepActivity {

	public CompileEmotionalActivity() {
		super("情感状况", "user_emotional", R.array.user_emotional);
	}
}
