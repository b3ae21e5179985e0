package cn.prisatro.yopper.view.ScoreCord;

import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

/**
 *  游评页面事件监听器
 *
 */
public interface OnScoreCordLayoutListener {

	// 游评头像选中状态事件
	void onLevelVeryHandsomeImageView(int index, int position,
			ImageView contentIvSelector, LinearLayout contentUtliEvaluateLayout,
			float cX, float cY, float wigth, float hight, String photoUrl);

	// 帅 头像选中状态事件
	void onLevelHandsomeImageView(int index, int position,
			ImageView contentIvSelector, LinearLayout contentUtliEvaluateLayout,
			float cX, float cY, float wigth, float hight, String photoUrl);

	// 普通人 头像选中状态事件
	void onLevelGeneralImageView(int index, int position,
			ImageView contentIvSelector, LinearLayout contentUtliEvaluateLayout,
			float cX, float cY, float wigth, float hight, String photoUrl);

	// 伪路人 头像选中状态事件
	void onLevelClownImageView(int index, int position,
			ImageView contentIvSelector, LinearLayout contentUtliEvaluateLayout,
			float cX, float cY, float wigth, float hight, String photoUrl);

	// 相册中第一张图片选中事件
	void onPhotoAlbumOne(ImageView contentIvSelector, List<String> photourls);

	// 相册中第二张图片选中事件
	void onPhotoAlbumTwo(ImageView contentIvSelector, List<String> photourls);

	// 相册中第三张图片选中事件
	void onPhotoAlbumThree(ImageView contentIvSelector, List<String> photourls);
	
	// CordLayout 事件向上滚动
	void onScoreCordTopEvent(int oldcontentid,int secontentid,LinearLayout view, float viewAlpha, float viewDY, float moveY, float yValue, String gestures);
	
	// CordLayout 事件向下滚动
	void onScoreCordBottomEvent(int oldcontentid,int secontentid,LinearLayout view, float viewAlpha, float viewDY, float moveY, float yValue, String gestures);
	
	// CordLayout 事件向右滚动
	void onScoreCordRightEvent(int oldcontentid,int secontentid,LinearLayout view, float viewAlpha, float viewDX, float moveX, float xValue, String gestures);
	
	// CordLayout  事件向左滚动
	void onScoreCordLeftEvent(int oldcontentid,int secontentid,LinearLayout view, float viewAlpha, float viewDX, float moveX, float xValue, String gestures);
}
