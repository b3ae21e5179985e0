/*
 * Numeric weight editor in kg, returned under user_weight.
 */
package cn.prisatro.yopper.activity.usercenter;

/**
 * 资料编辑: 体重（kg）
 */
public class EditUserWeightActivity extends EditUserFieldActivity {

	public EditUserWeightActivity() {
		super("体重（kg）", "user_weight", true);
	}
}
