/*
 * Reserves space after each item of a RecyclerView, sized by a drawable's intrinsic height.
 * Orientation 0 puts the gap on the right, and any other value puts it below. Only offsets are set
 * and nothing is drawn.
 */
package cn.prisatro.yopper.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表/网格的分隔: orientation 0 横向列表, 否则纵向; 间隔为给定图片的高度
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
	private final Drawable mDivider;
	private final int mOrientation;

	public DividerItemDecoration(Context context, int orientation, int drawableId) {
		mDivider = context.getResources().getDrawable(drawableId);
		mOrientation = orientation;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// Clamped to at least 1 px. A drawable with no intrinsic height reports -1, which becomes
		// 1.
		int size = Math.max(mDivider.getIntrinsicHeight(), 1);
		if (mOrientation == 0) {
			outRect.set(0, 0, size, 0);
		} else {
			outRect.set(0, 0, 0, size);
		}
	}
}
