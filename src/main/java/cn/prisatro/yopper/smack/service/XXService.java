/*
 * Runs the chat connection over HTTP. Login stores the account and password, checks them on a new
 * thread and reports the result. On success that same thread long-polls for messages. Every
 * request goes through call, which adds the credentials to the JSON body and returns the resp
 * member. Sends run one after another on a single-thread executor. Send results and received
 * messages are handed to the main thread, where they are written through ChatUtils and passed to
 * the one registered callback. The instance publishes itself in YpSettings.xxservice, and the poll
 * loop runs only while that field points to it.
 */
package cn.prisatro.yopper.smack.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import cn.prisatro.yopper.YpSettings;
import cn.prisatro.yopper.event.CommonEvent;
import cn.prisatro.yopper.smack.entity.ChatDto;
import cn.prisatro.yopper.utils.ChatUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hwangjr.rxbus.RxBus;
import com.lidroid.xutils.util.LogUtils;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 聊天服务: 应用启动时创建. 登录聊天账号 (用户 id 与密码), 发送单聊消息, 收取新消息存入本地,
 * 把连接状态、发送结果与新消息通知给注册的页面
 */
public class XXService extends Service {
    /**
     * Values passed as the first argument of connectionStatusChanged.
     */
    public static final int CONNECTED = 0;
    public static final int DISCONNECTED = -1;

    /**
     * All callbacks, ChatUtils writes and RxBus posts are posted here, so they run on the main
     * thread and never on the network threads.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A 60-second read timeout bounds each request, including polls that the server holds open.
     */
    private final OkHttpClient http = new OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS).build();
    /**
     * One worker thread, so messages go out in the order sendMessage was called.
     */
    private final ExecutorService sender = Executors.newSingleThreadExecutor();
    private IConnectionStatusCallback connectionStatusCallback;
    private boolean authenticated;
    /**
     * volatile because the poll thread checks account in its loop condition while Login may change
     * it from another thread.
     */
    private volatile String account, password;

    @Override
    public void onCreate() {
        super.onCreate();
        // onBind returns null, so other code reaches the service through this static field.
        YpSettings.xxservice = this;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void registerConnectionStatusCallback(IConnectionStatusCallback callback) {
        // Holds one callback at a time, so registering replaces any earlier one.
        connectionStatusCallback = callback;
    }

    public void unRegisterConnectionStatusCallback() {
        connectionStatusCallback = null;
    }

    /** 登录聊天账号, 成功后开始收取消息 */
    public void Login(final String account, final String password) {
        this.account = account;
        this.password = password;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // resp must be a JSON boolean. A network, HTTP-status or parse failure counts
                    // as not authenticated.
                    authenticated = call("/api/v2/chat/xmpp/login", new JsonObject()).getAsBoolean();
                } catch (IOException e) {
                    authenticated = false;
                }
                // The result is reported on the main thread with an empty reason, before polling
                // starts.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (connectionStatusCallback != null) {
                            connectionStatusCallback.connectionStatusChanged(authenticated ? CONNECTED : DISCONNECTED, "");
                        }
                    }
                });
                if (authenticated) {
                    // This login thread then stays in the poll loop until it ends.
                    receive(account);
                }
            }
        }, "xmpp-" + account).start();
    }

    /** 发送一条消息 (已存入本地, 发送中), 结果写回本地并回调 ListenSendStatus */
    public void sendMessage(final String jid, final String message, final long date, final String packetId) {
        // The caller gets no result directly. The outcome arrives later through ChatUtils and
        // ListenSendStatus.
        sender.execute(new Runnable() {
            @Override
            public void run() {
                JsonObject body = new JsonObject();
                body.addProperty("to", jid);
                body.addProperty("body", message);
                body.addProperty("packetId", packetId);
                body.addProperty("date", date);
                int status;
                try {
                    call("/api/v2/chat/xmpp/send", body);
                    // Any call that completes counts as sent, whatever resp holds. 1 and 0 match
                    // send_status success and failure in ChatDto.
                    status = 1;
                } catch (IOException e) {
                    LogUtils.e("发送失败 " + e.getMessage());
                    status = 0;
                }
                final int sendStatus = status;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The local send status is updated even when no callback is registered.
                        ChatUtils.changeSendStatus(sendStatus, packetId);
                        if (connectionStatusCallback != null) {
                            connectionStatusCallback.ListenSendStatus(sendStatus, packetId);
                        }
                    }
                });
            }
        });
    }

    /** 收取消息, 直到换了账号或服务停止 */
    private void receive(String mine) {
        // Ends when Login switches to another account or this instance is no longer the published
        // service. For example, Login("a") then Login("b") stops a's loop once its current poll
        // returns.
        while (mine.equals(account) && YpSettings.xxservice == this) {
            try {
                JsonObject body = new JsonObject();
                // Each element of the returned array is one message.
                body.addProperty("wait", 20);
                for (final JsonElement e : call("/api/v2/chat/xmpp/poll", body).getAsJsonArray()) {
                    // Messages are posted in array order, so the main thread handles them in that
                    // order.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            newMessage(e.getAsJsonObject());
                        }
                    });
                }
            } catch (IOException e) {
                // After a failed poll it waits one second before retrying, so a server that is
                // down is not hit in a tight loop. An interrupt ends the loop.
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException stop) {
                    return;
                }
            }
        }
    }

    private void newMessage(JsonObject m) {
        // Each message object must have from, body, packetId and date.
        String jid = m.get("from").getAsString(), message = m.get("body").getAsString(), packetId = m.get("packetId").getAsString();
        long date = m.get("date").getAsLong();
        // Stored with the same values given to the ChatDto below: received, unread, send status 1.
        ChatUtils.SaveOrUpdateChatMsgToDB(jid, message, date, 1, 0, packetId, 1);
        if (!jid.equals("system_bubble@prisatro")) { // 冒泡通知只在冒泡通知列表里, 不是会话
            ChatUtils.saveMessageRecord(message, jid, 1, 1, 1, date);
        }
        // MessageListFragment subscribes to this tag and rebuilds its conversation list.
        RxBus.get().post("ReceiveMessageUpdateList", new CommonEvent());
        if (connectionStatusCallback != null) {
            connectionStatusCallback.ReceiveNewMsg(new ChatDto("", jid, message, date, 1, 0, packetId, 1));
        }
    }

    private JsonElement call(String path, JsonObject body) throws IOException {
        // The credentials are added to the caller's body object, so every request carries them.
        body.addProperty("account", account);
        body.addProperty("password", password);
        Request request = new Request.Builder().url(YpSettings.BASE_URL + path)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString())).build();
        // try-with-resources closes the response on every path, including the throws.
        try (Response response = http.newCall(request).execute()) {
            String text = response.body().string();
            // A non-2xx status becomes an IOException whose message is the response text.
            if (!response.isSuccessful()) {
                throw new IOException(text);
            }
            // Returns the resp member, which is null when the object has none.
            return JsonParser.parseString(text).getAsJsonObject().get("resp");
        } catch (RuntimeException e) {
            // Runtime errors while reading or parsing, such as a body that is not JSON, become
            // IOException, so callers handle one failure type.
            throw new IOException(e);
        }
    }

    @Override
    public void onDestroy() {
        // Clears the static field only if it still points here, so a newer instance stays
        // published. Clearing it also ends this instance's poll loop.
        if (YpSettings.xxservice == this) {
            YpSettings.xxservice = null;
        }
        super.onDestroy();
    }
}
