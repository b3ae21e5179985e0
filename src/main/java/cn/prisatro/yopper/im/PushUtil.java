package cn.prisatro.yopper.im;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import cn.prisatro.yopper.R;
import cn.prisatro.yopper.activity.base.IndexActivity;
import cn.prisatro.yopper.YPApplication;
import cn.prisatro.yopper.data.ChatDto;
import cn.prisatro.yopper.im.imEvent.MessageEvent;
import cn.prisatro.yopper.im.model.ImMessage;
import cn.prisatro.yopper.im.model.MessageFactory;
import cn.prisatro.yopper.utils.ChatUtils;
import cn.prisatro.yopper.utils.ContextUtil;
import cn.prisatro.yopper.utils.SharedprefUtil;

import com.tencent.TIMConversationType;
import com.tencent.TIMGroupReceiveMessageOpt;
import com.tencent.TIMMessage;

import java.util.Observable;
import java.util.Observer;

public class PushUtil implements Observer {

    private static PushUtil instance = new PushUtil();

    private static int pushNum = 0;

    private final int pushId = 1;

    private PushUtil() {
        MessageEvent.getInstance().addObserver(this);
    }

    public static PushUtil getInstance() {
        return instance;
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof MessageEvent) {
            // 收到新消息通知
            TIMMessage msg = (TIMMessage) arg;
            if (msg != null) {
                PushNotify(msg);
            }
        }
    }

    private void PushNotify(TIMMessage msg) {
        boolean isBgoud=Foreground.get().isForeground();
        if (msg != null) {

            // 应用在前台、非群聊或单聊、自己发出的消息，不提示
            if (isBgoud || (msg.getConversation().getType() != TIMConversationType.Group && msg.getConversation().getType() != TIMConversationType.C2C)
                    ||msg.isSelf()) {
                return;
            }
            // 设置为接收但不提醒的消息，不提示
            if (msg.getRecvFlag() == TIMGroupReceiveMessageOpt.ReceiveNotNotify) {
                return;
            }

            ChatDto chatdto = ChatUtils.ReceiveMsgFilter(msg);
            if (chatdto == null) {
                return;
            }

            // 设置接收群消息时,不提示

            String groupId = chatdto.getGroupId();
            boolean grouphint = SharedprefUtil.getBoolean(
                    ContextUtil.getContext(), "chatGroup_msg_remind_" + groupId, false);

            if (grouphint){
                return;
            }
            ImMessage element = MessageFactory.getMessage(msg);

            if (element != null) {
                String contentStr = element.getSummary();
                if (!TextUtils.isEmpty(contentStr)) {
                    NotificationManager mNotificationManager = (NotificationManager) YPApplication
                            .getContext().getSystemService(
                                    Context.NOTIFICATION_SERVICE);
                    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(YPApplication.getContext());
                    Intent notificationIntent = new Intent(YPApplication.getContext(),
                            IndexActivity.class);
                    notificationIntent
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    PendingIntent intent = PendingIntent.getActivity(
                            YPApplication.getContext(), 0, notificationIntent, 0);
                    mBuilder.setContentTitle("俩俩")
                            .setContentText(contentStr).setContentIntent(intent)
                            .setTicker("俩俩:" + contentStr)
                            .setWhen(System.currentTimeMillis())
                            .setDefaults(-1)
                            .setSmallIcon(R.mipmap.application_icon);
                    Notification notify = mBuilder.build();
                    notify.flags |= Notification.FLAG_AUTO_CANCEL;
                    mNotificationManager.notify(pushId, notify);
                }
            }
        }
    }

    public static void resetPushNum() {
        pushNum = 0;
    }

    public void reset() {
        NotificationManager nm = (NotificationManager) YPApplication.getContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(pushId);
    }
}
