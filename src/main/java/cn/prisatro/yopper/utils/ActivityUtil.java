/*
 * Starts activities with optional extras. The flag decides what happens to the caller: 0 keeps it,
 * any other value finishes it, and 2 also clears the task. A Context overload falls back to a new
 * task when no Activity is available.
 */
package cn.prisatro.yopper.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.prisatro.yopper.activity.base.SimpleWebViewActivity;

public class ActivityUtil {

    /**
     * 跳转页面
     * @param flag 0 保留当前页, 1 关闭当前页, 2 清空任务栈后打开
     * @param anim 动画类型
     */
    public static void jump(Activity activity, Class<?> cls, Bundle bundle, int flag, int anim) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Flag 2 makes the target the only activity in a fresh task; the caller is then also
        // finished by the check below.
        if (flag == 2) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        activity.startActivity(intent);
        // Flags 1 and 2 finish the caller, and so does any other nonzero value.
        if (flag != 0) {
            activity.finish();
        }
    }

    /** 同 jump, 带进入与退出动画 */
    public static void jump(Activity activity, Class<?> cls, Bundle bundle, int flag, int enterAnim, int exitAnim) {
        jump(activity, cls, bundle, flag, 0);
        // Runs right after the start, and after the finish when the flag asks for one, so the
        // given animations apply to this transition.
        activity.overridePendingTransition(enterAnim, exitAnim);
    }

    /** 从非页面(适配器等)跳转: 是页面时同上, 否则在新任务中打开 */
    public static void jump(Context context, Class<?> cls, Bundle bundle, int flag, int anim) {
        // An Activity context keeps the flag handling. Any other context ignores flag and needs
        // FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (context instanceof Activity) {
            jump((Activity) context, cls, bundle, flag, anim);
            return;
        }
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** 打开页面并等待结果 (flag、anim 同 jump) */
    public static void jumpForResult(Activity activity, Class<?> cls, Bundle bundle, int requestCode, int flag, int anim) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
        if (flag != 0) {
            activity.finish();
        }
    }

    /** 在应用内网页打开地址 */
    public static void jumpToWeb(Activity activity, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_WEB_URL", url);
        // Passes the url under "BUNDLE_KEY_WEB_URL" and keeps the current page open (flag 0).
        jump(activity, SimpleWebViewActivity.class, bundle, 0, 0);
    }
}
