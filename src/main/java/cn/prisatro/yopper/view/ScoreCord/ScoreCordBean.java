/*
 * Plain mutable holder for one layout's size, position, alpha, displayed candidate data and its
 * child view references. It has no behaviour, so whoever fills the public fields decides when they
 * are valid.
 */
package cn.prisatro.yopper.view.ScoreCord;

import android.graphics.Rect;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.prisatro.yopper.Service.Http.DaillyFaceratingCandidates.DaillyFaceratingCandidatesDto;

/**
 *  游评页面自定义控件数据更新
 *
 */
public class ScoreCordBean {
	
	public int CordLayoutHight;																			// 控件view高度
	public int CordLayoutWidth;																		// 控件view宽度
	public int CordLayoutTop;																			// 控件view高度位置
	public float CordLayoutAlpha;																		// 控件view透明度
	/**
	 * This is the only field set at construction, so it is non-null until reassigned; every other
	 * reference starts null and every number starts at zero.
	 */
	public  Rect CordLayoutRect=new Rect();																// 控件view布局
	public DaillyFaceratingCandidatesDto CordLayoutDaillyFaceratingCandidatesDto;						// 控件view 中数据
	
	public ImageView CordLayoutPhotoAlbumOneIV;															// 控件中viewpager中第一张图片控件
	public ImageView CordLayoutPhotoAlbumTwoIV;										    				// 控件中viewpager中第二张图片控件
	public ImageView CordLayoutPhotoAlbumThreeIV;														// 控件中viewpager中第三张图片控件
	public int CordLayoutPhotoAlbumSize;																// 控件中viewpager中图片数量
	
	public RelativeLayout CordLayoutTopLayout;															// 控件中 布局
	
	public ImageView CordLayoutLevelVeryHandsomeIV;														// 游评头像
	public ImageView CordLayoutLevelHandsomeIV;															// 帅 头像
	public ImageView CordLayoutLevelGeneralIV;															// 大众  头像
	public ImageView CordLayoutLevelClownIV;															// 伪路人 头像
	public int CordLayoutPhotoAlbumWH;																	// 照片墙的 高和宽度（正方形）
	public LinearLayout CordLayoutLeveLLayout;															// 评分 布局
	public LinearLayout CordLayoutLevelPhotoAlbumLatout;												// 照片墙 布局

	public LinearLayout CordLinearLayout;

}
