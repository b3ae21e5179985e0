// Stand-in for Tencent IM SDK v2 (not served on Maven Central): the IM singleton. It keeps the settings and listeners it is given and
// stands in for Tencent's IM cloud by relaying through the Yopper backend stand-in (setServer, called by the host): login checks the
// user's sig, sending uploads image/voice files and posts the message, and a long-poll thread hands arriving messages and group events
// to the listeners on the main thread.
package com.tencent;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();
    private static volatile String server = "";

    private final Gson gson = new Gson();
    private final OkHttpClient http = new OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS).build();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<TIMMessageListener>();
    private TIMOfflinePushSettings offlinePushSettings;
    private TIMGroupSettings groupSettings;
    private TIMGroupAssistantListener groupAssistantListener;
    private boolean groupInfoStorage;
    private boolean recentContact = true;
    private volatile String user, sig;
    private volatile int session;

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /** The address of the IM cloud stand-in. */
    public static void setServer(String url) {
        // Bumping session stops any running poll loop and clearing user logs the user out, so a
        // new server needs a fresh login; Tencent's real SDK has no such call and always talks to
        // its own IM cloud.
        server = url;
        INSTANCE.session++;
        INSTANCE.user = null;
    }

    public void configOfflinePushSettings(TIMOfflinePushSettings settings) {
        offlinePushSettings = settings;
    }

    public void disableRecentContact() {
        // This flag, the group settings and the group-info-storage flag are only stored here and
        // change nothing this stub does, unlike the real SDK, which acts on them.
        recentContact = false;
    }

    public void enableGroupInfoStorage(boolean enable) {
        groupInfoStorage = enable;
    }

    public void setGroupAssistantListener(TIMGroupAssistantListener listener) {
        groupAssistantListener = listener;
    }

    public void initGroupSettings(TIMGroupSettings settings) {
        groupSettings = settings;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (!messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public String getLoginUser() {
        return user;
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(type, peer);
    }

    public void login(int sdkAppId, final TIMUser account, final String userSig, final TIMCallBack callback) {
        // sdkAppId is ignored here, unlike the real SDK, which sends it with the login; the new
        // session number makes an older login's poll loop stop.
        final int mine = ++session;
        new Thread(new Runnable() {
            public void run() {
                JsonObject body = new JsonObject();
                body.addProperty("identifier", account.getIdentifier());
                body.addProperty("userSig", userSig);
                try {
                    call("/api/v2/im/login", body);
                    user = account.getIdentifier();
                    sig = userSig;
                    onMain(new Runnable() {
                        public void run() {
                            callback.onSuccess();
                        }
                    });
                    poll(mine);
                } catch (final IOException e) {
                    onMain(new Runnable() {
                        public void run() {
                            callback.onError(70001, e.getMessage());
                        }
                    });
                }
            }
        }, "tim-login").start();
    }

    void send(final TIMConversation conversation, final TIMMessage msg, final TIMValueCallBack<TIMMessage> callback) {
        msg.route(conversation, user == null ? "" : user, true);
        new Thread(new Runnable() {
            public void run() {
                try {
                    if (user == null) {
                        throw new IOException("not logged in");
                    }
                    JsonObject wire = gson.toJsonTree(msg).getAsJsonObject();
                    for (JsonElement e : wire.getAsJsonArray("elems")) {
                        JsonObject elem = e.getAsJsonObject();
                        if (elem.has("path") && new File(elem.get("path").getAsString()).isFile()) {
                            elem.addProperty("path", upload(new File(elem.get("path").getAsString())));
                        }
                    }
                    JsonObject body = auth();
                    body.addProperty("type", conversation.getType().name());
                    body.addProperty("peer", conversation.getPeer());
                    body.add("msg", wire);
                    call("/api/v2/im/send", body);
                    onMain(new Runnable() {
                        public void run() {
                            callback.onSuccess(msg);
                        }
                    });
                } catch (final IOException e) {
                    onMain(new Runnable() {
                        public void run() {
                            // Here every send failure gets one of two codes: 6014 when no user is
                            // logged in, and 80001 for any other error, including upload and
                            // server errors.
                            callback.onError(user == null ? 6014 : 80001, e.getMessage());
                        }
                    });
                }
            }
        }, "tim-send").start();
    }

    private void poll(int mine) {
        while (mine == session) {
            try {
                JsonObject body = auth();
                // Each round asks the relay to hold the request for up to 20 seconds, within the
                // 60-second read timeout; a failed round waits one second and retries until
                // session changes.
                body.addProperty("wait", 20);
                JsonElement items = call("/api/v2/im/poll", body);
                if (mine != session) {
                    return;
                }
                final List<TIMMessage> msgs = new ArrayList<TIMMessage>();
                for (JsonElement item : items.getAsJsonArray()) {
                    JsonObject o = item.getAsJsonObject();
                    if (o.has("event")) {
                        final JsonObject event = o;
                        onMain(new Runnable() {
                            public void run() {
                                groupEvent(event);
                            }
                        });
                    } else {
                        msgs.add(message(o));
                    }
                }
                if (!msgs.isEmpty()) {
                    onMain(new Runnable() {
                        public void run() {
                            for (TIMMessageListener l : messageListeners) {
                                l.onNewMessages(msgs);
                            }
                        }
                    });
                }
            } catch (IOException e) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException stop) {
                    return;
                }
            }
        }
    }

    private TIMMessage message(JsonObject o) {
        JsonArray elems = o.getAsJsonObject("msg").remove("elems").getAsJsonArray();
        TIMMessage m = gson.fromJson(o.get("msg"), TIMMessage.class);
        m.elems = new ArrayList<TIMElem>();
        for (JsonElement e : elems) {
            switch (TIMElemType.valueOf(e.getAsJsonObject().get("type").getAsString())) {
                case Text: m.elems.add(gson.fromJson(e, TIMTextElem.class)); break;
                case Image: m.elems.add(gson.fromJson(e, TIMImageElem.class)); break;
                case Sound: m.elems.add(gson.fromJson(e, TIMSoundElem.class)); break;
                default: m.elems.add(gson.fromJson(e, TIMCustomElem.class));
            }
        }
        m.route(new TIMConversation(TIMConversationType.valueOf(o.get("type").getAsString()), o.get("peer").getAsString()),
                o.get("sender").getAsString(), false);
        return m;
    }

    private void groupEvent(JsonObject e) {
        if (groupAssistantListener == null) {
            return;
        }
        String event = e.get("event").getAsString(), groupId = e.get("groupId").getAsString();
        if (event.equals("join") || event.equals("quit")) {
            List<String> users = new ArrayList<String>();
            List<TIMGroupMemberInfo> members = new ArrayList<TIMGroupMemberInfo>();
            for (JsonElement u : e.getAsJsonArray("users")) {
                users.add(u.getAsString());
                JsonObject member = new JsonObject();
                member.add("user", u);
                members.add(gson.fromJson(member, TIMGroupMemberInfo.class));
            }
            if (event.equals("join")) {
                groupAssistantListener.onMemberJoin(groupId, members);
            } else {
                groupAssistantListener.onMemberQuit(groupId, users);
            }
        } else if (event.equals("delete")) {
            groupAssistantListener.onGroupDelete(groupId);
        } else {
            JsonObject info = new JsonObject();
            info.add("groupInfo", e.get("groupInfo"));
            TIMGroupCacheInfo cache = gson.fromJson(info, TIMGroupCacheInfo.class);
            if (event.equals("add")) {
                groupAssistantListener.onGroupAdd(cache);
            } else {
                groupAssistantListener.onGroupUpdate(cache);
            }
        }
    }

    private JsonObject auth() {
        JsonObject body = new JsonObject();
        body.addProperty("identifier", user);
        body.addProperty("userSig", sig);
        return body;
    }

    private String upload(File file) throws IOException {
        HttpUrl url = HttpUrl.parse(server + "/api/v2/im/file").newBuilder()
                .addQueryParameter("identifier", user).addQueryParameter("userSig", sig).build();
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file)).build();
        return execute(new Request.Builder().url(url).post(body).build()).getAsString();
    }

    private JsonElement call(String path, JsonObject body) throws IOException {
        return execute(new Request.Builder().url(server + path)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString())).build());
    }

    private JsonElement execute(Request request) throws IOException {
        Response response = http.newCall(request).execute();
        try {
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            if (!response.isSuccessful()) {
                throw new IOException(answer.has("msg") ? answer.get("msg").getAsString() : "HTTP " + response.code());
            }
            return answer.get("resp");
        } catch (RuntimeException e) {
            throw new IOException(e);
        } finally {
            response.close();
        }
    }

    private void onMain(Runnable r) {
        main.post(r);
    }
}
