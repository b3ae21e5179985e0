/*
 * Vibrates the device through the system Vibrator service, looked up on each call from
 * ContextUtil's shared context, either once for a number of milliseconds or following an on/off
 * pattern.
 */
package cn.prisatro.yopper.utils;

import android.app.Service;
import android.os.Vibrator;

public class VibratorUtil {

    // 手机震动 milliseconds: 震动的时长，单位是毫秒
    public static void Vibrate(long milliseconds) {
        Vibrator vib = (Vibrator) ContextUtil.getContext().getSystemService(Service.VIBRATOR_SERVICE);
        vib.vibrate(milliseconds);
    }

    // 按照pattern中的毫秒数来震动，pattern是一个长整形的数组，
    // 数组中数字的含义依次是 [静止时长，震动时长，静止时长，震动时长。。。]时长的单位是毫秒。isRepeat 为 true 时从下标 1 处开始循环，否则只震动一次。
    public static void Vibrate(long[] pattern, boolean isRepeat) {
        Vibrator vib = (Vibrator) ContextUtil.getContext().getSystemService(Service.VIBRATOR_SERVICE);
        vib.vibrate(pattern, isRepeat ? 1 : -1);
    }
}
