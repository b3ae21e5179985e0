package cn.prisatro.yopper.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.prisatro.yopper.R;

public class DialogUtil {

    /** 加载中对话框 */
    public static Dialog LoadingDialog(Context context, String msg) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.loading_dialog_layout);
        if (!TextUtils.isEmpty(msg)) {
            ((TextView) dialog.findViewById(R.id.loading_tv)).setText(msg);
        }
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /** 提示对话框: 取消文字为空时只显示确定按钮 */
    public static Dialog createHintOperateDialog(Context context, String title, String msg, String cancel, String ensure,
                                                 final BackCallListener listener) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.hint_operate_dialog_layout);
        TextView titleTv = (TextView) dialog.findViewById(R.id.hint_title_tv);
        titleTv.setText(title);
        titleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) dialog.findViewById(R.id.hint_msg_tv)).setText(msg);
        Button cancelBtn = (Button) dialog.findViewById(R.id.hint_cancel_btn);
        cancelBtn.setText(cancel);
        cancelBtn.setVisibility(TextUtils.isEmpty(cancel) ? View.GONE : View.VISIBLE);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel(v);
                } else {
                    dialog.dismiss();
                }
            }
        });
        Button ensureBtn = (Button) dialog.findViewById(R.id.hint_ensure_btn);
        ensureBtn.setText(ensure);
        ensureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEnsure(v);
                } else {
                    dialog.dismiss();
                }
            }
        });
        return dialog;
    }

    /** 以给定视图为内容的对话框 */
    public static Dialog hineDialog(Context context, View view) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        return dialog;
    }

    public static void showDisCoverNetToast(Context context) {
        showDisCoverNetToast(context, "网络不给力，请稍后重试");
    }

    public static void showDisCoverNetToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showTopToast(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP, 0, 0);
        toast.show();
    }
}
