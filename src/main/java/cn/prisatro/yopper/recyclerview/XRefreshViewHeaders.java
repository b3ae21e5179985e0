/*
 * A pull-to-refresh header whose onRefreshFail shows a failure text in its first child. That child
 * must be a TextView.
 */
package cn.prisatro.yopper.recyclerview;

import android.content.Context;
import android.widget.TextView;

import cn.prisatro.zxb.xrefreshview.CustomHeaderAnim;

/**
 * 下拉刷新的头部, 刷新失败时显示提示
 */
public class XRefreshViewHeaders extends CustomHeaderAnim {

    public XRefreshViewHeaders(Context context) {
        super(context);
    }

    public void onRefreshFail() {
        ((TextView) getChildAt(0)).setText("刷新失败");
    }
}
