/*
 * Final wizard step: free-text, comma-separated tags under user_lable.
 */
package cn.prisatro.yopper.activity.usercenter;

/**
 * 完善个人资料之我的标签 (最后一步)
 */
public class CompileUserLableActivity extends CompileStepActivity {

	public CompileUserLableActivity() {
		super("我的标签（用逗号分隔）", "user_lable");
	}
}
