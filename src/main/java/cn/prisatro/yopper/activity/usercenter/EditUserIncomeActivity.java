/*
 * Monthly-income editor whose result is the chosen user_income array index.
 */
package cn.prisatro.yopper.activity.usercenter;

import cn.prisatro.yopper.R;

/**
 * 资料编辑: 月收入
 */
public class EditUserIncomeActivity extends EditUserFieldActivity {

	public EditUserIncomeActivity() {
		super("月收入", "user_income", R.array.user_income);
	}
}
