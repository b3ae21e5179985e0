/*
 * Free-text editor for comma-separated tags under user_lable.
 */
package cn.prisatro.yopper.activity.usercenter;

/**
 * 资料编辑: 我的标签（用逗号分隔）
 */
public class EditUserLableActivity extends EditUserFieldActivity {

	public EditUserLableActivity() {
		super("我的标签（用逗号分隔）", "user_lable", false);
	}
}
