/*
 * Builds the app's dialogs and toasts: loading, two-button hints, option lists, success hints and
 * a share sheet. Each dialog builder returns its dialog without showing it, and the caller shows
 * and dismisses it. The three option dialogs share createSelectDialog, which lays out three fixed
 * rows, hides rows with empty text and reports taps through BackCall.deal. The hint dialogs pass
 * button taps to a BackCallListener when one is given, and dismiss themselves only when there is
 * none.
 */
package cn.prisatro.yopper.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import cn.prisatro.yopper.R;
import cn.prisatro.yopper.view.MyDialog;

public class DialogUtil {
    /**
     * Holds the application context, not the one passed in, so keeping it statically does not hold
     * a page alive.
     */
    private static Context context;

    /** 记下当前页面 */
    public static void setContext(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /** 加载中对话框 */
    public static Dialog LoadingDialog(Context context, String msg) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.loading_dialog_layout);
        // An empty or null msg keeps the layout's default text.
        if (!TextUtils.isEmpty(msg)) {
            ((TextView) dialog.findViewById(R.id.loading_tv)).setText(msg);
        }
        // A touch outside does not close it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /** 提示对话框: 取消文字为空时只显示确定按钮 */
    public static Dialog createHintOperateDialog(Context context, String title, CharSequence msg, String cancel, String ensure,
                                                 final BackCallListener listener) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.hint_operate_dialog_layout);
        TextView titleTv = (TextView) dialog.findViewById(R.id.hint_title_tv);
        titleTv.setText(title);
        titleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) dialog.findViewById(R.id.hint_msg_tv)).setText(msg);
        Button cancelBtn = (Button) dialog.findViewById(R.id.hint_cancel_btn);
        cancelBtn.setText(cancel);
        // An empty cancel text hides the cancel button. The ensure button is always shown.
        cancelBtn.setVisibility(TextUtils.isEmpty(cancel) ? View.GONE : View.VISIBLE);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener the dialog stays open, so the listener has to dismiss it.
                // Without one, either button simply dismisses.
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

    /** 选项对话框 (select_operate_dialog_layout): 文字为空的选项不显示, 点选项交给 back.deal(选项布局 id) */
    private static Dialog createSelectDialog(Context context, String title, final String[] items, final int cancelIndex,
                                             final BackCall back) {
        final int[] layouts = {R.id.select_operate_dialog_one_layout, R.id.select_operate_dialog_two_layout,
                R.id.select_operate_dialog_three_layout};
        final int[] texts = {R.id.select_operate_dialog_one_tv, R.id.select_operate_dialog_two_tv,
                R.id.select_operate_dialog_three_tv};
        // A one-element array lets the click listeners, created inside the constructor call, reach
        // the dialog that is still being assigned.
        final Dialog[] dialog = new Dialog[1];
        dialog[0] = new MyDialog(context, R.style.MyDialog, R.layout.select_operate_dialog_layout,
                new MyDialog.DialogEventListener() {
                    @Override
                    public void onInit(View contentView) {
                        TextView titleTv = (TextView) contentView.findViewById(R.id.select_operate_dialog_title_tv);
                        titleTv.setText(title);
                        titleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
                        // Loops over three fixed rows, so items needs at least three entries;
                        // every caller here passes exactly three.
                        for (int i = 0; i < layouts.length; i++) {
                            final int index = i;
                            View layout = contentView.findViewById(layouts[i]);
                            ((TextView) contentView.findViewById(texts[i])).setText(items[i]);
                            layout.setVisibility(TextUtils.isEmpty(items[i]) ? View.GONE : View.VISIBLE);
                            layout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The cancel row only dismisses. Any other row calls back.deal
                                    // with its layout id and leaves the dialog open; the second
                                    // row reports select_operate_dialog_two_layout. With a null
                                    // back, a tap does nothing.
                                    if (index == cancelIndex) {
                                        dialog[0].dismiss();
                                    } else if (back != null) {
                                        back.deal(layouts[index]);
                                    }
                                }
                            });
                        }
                    }
                });
        return dialog[0];
    }

    /** 拍照/相册对话框, 第三项为取消; 头像(isHead)与其他照片同样显示 */
    public static Dialog createPhotoDialog(Context context, String title, String one, String two, boolean isHead,
                                           BackCall back) {
        // The third row is the cancel text at index 2, so it only dismisses.
        return createSelectDialog(context, title, new String[]{one, two, context.getString(R.string.core_cancel)}, 2, back);
    }

    /**
     * 操作对话框
     * @param titleGone 不显示标题
     * @param twoIsCancel 第二项是"取消"(只关闭对话框)
     * @param threeGone 不显示第三项
     */
    public static Dialog createOperateDialog(Context context, String title, String one, String two, String three,
                                             boolean titleGone, boolean twoIsCancel, boolean threeGone, BackCall back) {
        // titleGone blanks the title and threeGone blanks the third item, which hides them.
        // twoIsCancel makes index 1 the cancel row; otherwise -1 means no row dismisses. Example:
        // with twoIsCancel and threeGone both true, two rows show and the second closes the
        // dialog.
        return createSelectDialog(context, titleGone ? "" : title, new String[]{one, two, threeGone ? "" : three},
                twoIsCancel ? 1 : -1, back);
    }

    /** 举报原因对话框 */
    public static Dialog createBubbleReportDialog(Context context, String title, String one, String two, String three,
                                                  BackCall back) {
        // Index -1 means no row dismisses, so all three rows report to back.
        return createSelectDialog(context, title, new String[]{one, two, three}, -1, back);
    }

    /** 成功提示 (调用者计时关闭) */
    public static Dialog createSuccessHintDialog(Context context, String msg) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.success_hint_dialog_layout);
        ((TextView) dialog.findViewById(R.id.success_hint_tv)).setText(msg);
        // A touch outside does not close it, so the caller has to end it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /** 完善资料保存成功的提示 */
    public static Dialog createCompileInfoHintDialog(Context context) {
        return createSuccessHintDialog(context, context.getString(R.string.core_compile_success));
    }

    /** 资料未完善, 不能发布约会: 确定去完善 */
    public static Dialog createNotCanPublishDatingHintDialog(Context context, List<?> requirements,
                                                             BackCallListener listener) {
        // The message is formatted with the number of missing requirements, 0 for a null list. The
        // empty title hides the title view.
        return createHintOperateDialog(context, "",
                context.getString(R.string.core_can_not_publish_dating, requirements == null ? 0 : requirements.size()),
                context.getString(R.string.core_cancel), context.getString(R.string.core_go_compile), listener);
    }

    /** 分享对话框: 点分享目标后关闭, 交给 back.deal(目标 id) */
    public static Dialog createShareDialog(Context context, final BackCall back) {
        final int[] ids = {R.id.setting_share_to_weixin_friend, R.id.setting_share_to_weixin,
                R.id.setting_share_to_sina_weibo, R.id.setting_share_to_qq, R.id.setting_share_to_qq_zone};
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.share_dialog_layout);
        // Each of the five share targets dismisses the dialog first and then passes its view id to
        // back. back is called without a null check, so it is required.
        for (final int id : ids) {
            dialog.findViewById(id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    back.deal(id);
                }
            });
        }
        return dialog;
    }
}
