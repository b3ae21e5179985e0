/*
 * Numeric height editor in cm, returned under user_height.
 */
package cn.prisatro.yopper.activity.usercenter;

/**
 * 资料编辑: 身高（cm）
 */
public class EditUserHeightActivity extends EditUserFieldActivity {

	public EditUserHeightActivity() {
		super("身高（cm）", "user_height", true);
	}
}
