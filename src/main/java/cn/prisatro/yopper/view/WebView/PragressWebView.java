/*
 * A WebView subclass that only forwards the XML inflation constructor and adds no behaviour of its
 * own.
 */
package cn.prisatro.yopper.view.WebView;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 网页 (带加载进度)
 */
public class PragressWebView extends WebView {

	public PragressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
