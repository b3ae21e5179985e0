/*
 * Free-text editor for dislikes, returned under user_dislike.
 */
package cn.prisatro.yopper.activity.usercenter;

/**
 * 资料编辑: 不喜欢
 */
public class EditUserDisLikeActivity extends EditUserFieldActivity {

	public EditUserDisLikeActivity() {
		super("不喜欢", "user_dislike", false);
	}
}
