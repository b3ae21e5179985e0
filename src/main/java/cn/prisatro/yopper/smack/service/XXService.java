package cn.prisatro.yopper.smack.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import cn.prisatro.yopper.YpSettings;

/**
 * 聊天服务: 应用启动时创建, 登录聊天账号并把连接状态通知给注册的页面
 */
public class XXService extends Service {
    public static final int CONNECTED = 0;
    public static final int DISCONNECTED = -1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private IConnectionStatusCallback connectionStatusCallback;
    private boolean authenticated;

    @Override
    public void onCreate() {
        super.onCreate();
        YpSettings.xxservice = this;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void registerConnectionStatusCallback(IConnectionStatusCallback callback) {
        connectionStatusCallback = callback;
    }

    public void unRegisterConnectionStatusCallback() {
        connectionStatusCallback = null;
    }

    /** 登录聊天账号 */
    public void Login(final String account, final String password) {
        authenticated = account != null && password != null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (connectionStatusCallback != null) {
                    connectionStatusCallback.connectionStatusChanged(authenticated ? CONNECTED : DISCONNECTED, "");
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        if (YpSettings.xxservice == this) {
            YpSettings.xxservice = null;
        }
        super.onDestroy();
    }
}
