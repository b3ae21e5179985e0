package cn.prisatro.yopper.im;

import android.content.Context;
import android.net.Uri;

import cn.prisatro.yopper.R;

import com.tencent.TIMManager;
import com.tencent.TIMOfflinePushSettings;

public class OfflinePushUtils {

    /**
     * 初始化消息推送
     */
    public static void initPush(Context context) {
        // None of these settings apply until they are passed to configOfflinePushSettings below.
        TIMOfflinePushSettings settings = new TIMOfflinePushSettings();
        settings.setEnabled(true); //开启推送功能，设置为false为关闭推送

        //自定义C2C消息提示音，提示音放在res/raw文件中
        settings.setC2cMsgRemindSound(Uri.parse("android.resource://"+context.getPackageName()+"/"+ R.raw.chat_icebreaking_talk));
        //自定义群消息提示音，提示音放在res/raw文件中
        settings.setGroupMsgRemindSound(Uri.parse("android.resource://"+context.getPackageName()+"/"+R.raw.chat_icebreaking_talk));
        TIMManager.getInstance().configOfflinePushSettings(settings);
        TIMManager.getInstance().disableRecentContact();
    }
}
