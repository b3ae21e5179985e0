/*
 * A LinearLayout header holding one centred TextView with a fixed refreshing message, built
 * entirely in code so it needs only a Context.
 */
package cn.prisatro.zxb.xrefreshview;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 刷新时显示的头部
 */
public class CustomHeaderAnim extends LinearLayout {

    public CustomHeaderAnim(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        TextView tv = new TextView(context);
        tv.setText("正在刷新...");
        addView(tv);
    }
}
