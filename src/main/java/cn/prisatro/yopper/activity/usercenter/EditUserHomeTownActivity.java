/*
 * Free-text hometown editor, returned under user_hometown.
 */
package cn.prisatro.yopper.activity.usercenter;

/**
 * 资料编辑: 家乡
 */
public class EditUserHomeTownActivity extends EditUserFieldActivity {

	public EditUserHomeTownActivity() {
		super("家乡", "user_hometown", false);
	}
}
