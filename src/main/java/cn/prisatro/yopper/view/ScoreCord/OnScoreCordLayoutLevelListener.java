package cn.prisatro.yopper.view.ScoreCord;

import android.widget.ImageView;

/**
 *  游评页面事件监听器
 *
 */
public interface OnScoreCordLayoutLevelListener {
		// 游评头像选中状态事件
		void onLevelVeryHandsomeIvSelected(ImageView imagView);

		// 游评头像非选中状态事
		void onLevelVeryHandsomeIvLoosen(ImageView imagView);

		//帅 头像选中状态事
		void onLevelHandsomeIvSelected(ImageView imagView);

		//帅 头像非选中状态事
		void onLevelHandsomeIvLoosen(ImageView imagView);

		// 普通人 头像选中状态事件
		void onLevelGeneralIvSelected(ImageView imagView);

		// 普通人 头像非选中状态事件
		void onLevelGeneralIvLoosen(ImageView imagView);

		// 伪路人 头像选中状态事件
		void onLevelClownIvSelected(ImageView imagView);

		// 伪路人 头像非选中状态事
		void onLevelClownIvLoosen(ImageView imagView);

}
