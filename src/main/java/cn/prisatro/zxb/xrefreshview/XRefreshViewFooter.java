/*
 * A LinearLayout footer with one centred TextView that starts with a loading message;
 * onStateComplete only swaps it for the finished message, and nothing in this class switches it
 * back.
 */
package cn.prisatro.zxb.xrefreshview;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 列表底部的加载更多
 */
public class XRefreshViewFooter extends LinearLayout {
    private final TextView hintTv;

    public XRefreshViewFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        hintTv = new TextView(context);
        hintTv.setText("正在加载...");
        addView(hintTv);
    }

    /** 加载完成 */
    public void onStateComplete() {
        hintTv.setText("加载完成");
    }
}
