/*
 * An ImageView fixed to FIT_CENTER scaling; the one-argument constructor chains to the XML one so
 * both paths set it.
 */
package cn.prisatro.yopper.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 预览大图的 ImageView (等比居中显示)
 */
public class PhotoView extends ImageView {

	public PhotoView(Context context) {
		this(context, null);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.FIT_CENTER);
	}
}
