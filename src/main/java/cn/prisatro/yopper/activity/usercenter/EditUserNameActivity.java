/*
 * Free-text nickname editor, returned under user_name.
 */
package cn.prisatro.yopper.activity.usercenter;

/**
 * 资料编辑: 昵称
 */
public class EditUserNameActivity extends EditUserFieldActivity {

	public EditUserNameActivity() {
		super("昵称", "user_name", false);
	}
}
