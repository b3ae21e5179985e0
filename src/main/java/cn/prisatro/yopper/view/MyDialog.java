/*
 * A Dialog with the given theme whose content is a layout inflated from a resource id; the
 * constructor hands the inflated root to an optional DialogEventListener so the caller can find
 * and wire its views before the dialog is shown.
 */
package cn.prisatro.yopper.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 自定义布局的对话框: 创建时把布局交给调用者初始化
 */
public class MyDialog extends Dialog {

    public interface DialogEventListener {
        void onInit(View contentView);
    }

    public MyDialog(Context context, int theme, int layout, DialogEventListener listener) {
        super(context, theme);
        View contentView = LayoutInflater.from(context).inflate(layout, null);
        setContentView(contentView);
        if (listener != null) {
            listener.onInit(contentView);
        }
    }
}
