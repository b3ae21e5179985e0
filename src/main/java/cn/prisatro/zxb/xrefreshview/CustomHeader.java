/*
 * Same centred refreshing header as CustomHeaderAnim, under another class name.
 */
package cn.prisatro.zxb.xrefreshview;

import android.content.Context;

/**
 * 刷新头部 (与 CustomHeaderAnim 相同)
 */
public class CustomHeader extends CustomHeaderAnim {

    public CustomHeader(Context context) {
        super(context);
    }
}
