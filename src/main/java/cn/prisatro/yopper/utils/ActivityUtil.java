package cn.prisatro.yopper.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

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
        if (flag == 2) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        activity.startActivity(intent);
        if (flag != 0) {
            activity.finish();
        }
    }
}
