// Stand-in for the Yopper backend server (part of it): chat. It is also the stand-in of the two chat servers: the XMPP server
// (XXService's connection) and Tencent's IM cloud (the TIM stand-in's relay). Messages are stored per recipient and long-polled;
// it keeps chat images, answers chat attempts, sends dating invitations and runs the group of an activity (members, sign-in,
// expense, end), telling the members through IM hint messages and group events.
package cn.prisatro.yopper.host.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ChatApi {
    /**
     * The secret is made anew at each start, so a user's sig changes only on restart and never
     * expires otherwise, unlike a Tencent IM UserSig, which carries its own expiry time.
     */
    private static final String SECRET = UUID.randomUUID().toString();
    private static final Map<Integer, String> DATING_TYPES = Map.of(51, "吃饭", 100027, "喝下午茶", 100028, "去酒吧",
            100041, "看电影", 100039, "遛宠物", 47, "健身", 100042, "唱KTV");

    private ChatApi() {}

    /** The IM sig of a user (what the app logs in to the IM with). */
    public static String userSig(int userId) { return hex("SHA-256", SECRET + userId); }

    /** An activity's chat group: members (userId → memberType 1 organiser, 2 participant), status 5 may start sign-in,
     *  6 signing, 7 expense confirmed, 4 ended. */
    public static final class Group {
        public final String id;
        public volatile String name;
        public volatile int status = 5;
        public volatile boolean canSigning = true, partner;
        public volatile double lat, lng;
        public final Map<Integer, Integer> members = new ConcurrentHashMap<>();
        public final Set<Integer> signed = ConcurrentHashMap.newKeySet();

        Group(String id, String name) { this.id = id; this.name = name; }
    }

    /** Chat state: mailboxes ("xmpp:<id>", "im:<id>"), files, groups. */
    public static final class Chat {
        private final Map<String, List<JsonObject>> boxes = new HashMap<>();
        public final List<byte[]> files = new CopyOnWriteArrayList<>();
        public final Map<String, Group> groups = new ConcurrentHashMap<>();

        public synchronized void deliver(String box, JsonObject item) {
            boxes.computeIfAbsent(box, k -> new ArrayList<>()).add(item);
            notifyAll();
        }

        /** Takes what waits in a mailbox, waiting up to waitMs for something to come. */
        public synchronized List<JsonObject> take(String box, long waitMs) {
            long end = System.currentTimeMillis() + waitMs;
            try {
                for (long left = waitMs; boxes.getOrDefault(box, List.of()).isEmpty() && left > 0; left = end - System.currentTimeMillis())
                    wait(left);
            } catch (InterruptedException stopping) {
                return List.of();
            }
            List<JsonObject> out = boxes.remove(box);
            return out == null ? List.of() : out;
        }

        /** An XMPP message from one user to another (JIDs "<id>@prisatro"). */
        public void sendXmpp(int from, int to, String body, String packetId) {
            JsonObject m = new JsonObject();
            m.addProperty("from", from + "@prisatro");
            m.addProperty("body", body);
            m.addProperty("packetId", packetId);
            m.addProperty("date", System.currentTimeMillis());
            deliver("xmpp:" + to, m);
        }

        /** An IM message (its JSON as the TIM stand-in sends it) to a user (C2C) or to the other members of a group. */
        public void sendIm(String sender, String type, String peer, JsonObject msg) {
            Group g = type.equals("Group") ? groups.get(peer) : null;
            if (type.equals("Group") && (g == null || (!sender.equals("admin") && !g.members.containsKey(Integer.parseInt(sender)))))
                throw ApiError.badRequest("NotGroupMember", "不是群成员");
            msg.addProperty("time", Instant.now().getEpochSecond());
            Collection<Integer> to = g == null ? List.of(Integer.parseInt(peer)) : g.members.keySet();
            for (int u : to) {
                if (String.valueOf(u).equals(sender)) continue;
                JsonObject item = new JsonObject();
                item.addProperty("sender", sender);
                item.addProperty("type", type);
                item.addProperty("peer", g == null ? sender : peer);
                item.add("msg", msg);
                deliver("im:" + u, item);
            }
        }

        /** A hint from the system to a group: {type:"Hint", text, action} in a custom part. */
        public void hint(Group g, String text, int action) {
            JsonObject data = new JsonObject();
            data.addProperty("type", "Hint");
            data.addProperty("text", text);
            data.addProperty("action", action);
            JsonArray bytes = new JsonArray();
            for (byte b : data.toString().getBytes(StandardCharsets.UTF_8)) bytes.add(b);
            JsonObject elem = new JsonObject();
            elem.addProperty("type", "Custom");
            elem.add("data", bytes);
            JsonObject msg = new JsonObject();
            msg.addProperty("msgId", UUID.randomUUID().toString());
            msg.add("elems", new JsonArray());
            msg.getAsJsonArray("elems").add(elem);
            sendIm("admin", "Group", g.id, msg);
        }

        /** Adds a user to a group (creating it with them as organiser) and tells the members. */
        public synchronized Group join(String id, String name, int user) {
            Group g = groups.computeIfAbsent(id, k -> new Group(k, name));
            if (g.members.containsKey(user)) return g;
            g.members.put(user, g.members.isEmpty() ? 1 : 2);
            event(g, "add", List.of(user), null);
            event(g, "join", others(g, user), user);
            event(g, "update", others(g, user), null);
            return g;
        }

        /** Removes a user from a group and tells the members (and them). */
        public synchronized void quit(String id, int user) {
            Group g = groups.get(id);
            if (g == null || g.members.remove(user) == null) return;
            List<Integer> told = new ArrayList<>(g.members.keySet());
            told.add(user);
            event(g, "quit", told, user);
            event(g, "update", others(g, user), null);
        }

        /** Dissolves a group. */
        public synchronized void dissolve(String id) {
            Group g = groups.remove(id);
            if (g != null) event(g, "delete", new ArrayList<>(g.members.keySet()), null);
        }

        private static List<Integer> others(Group g, int user) {
            List<Integer> out = new ArrayList<>(g.members.keySet());
            out.remove(Integer.valueOf(user));
            return out;
        }

        private void event(Group g, String event, List<Integer> to, Integer user) {
            JsonObject e = new JsonObject();
            e.addProperty("event", event);
            e.addProperty("groupId", g.id);
            JsonArray users = new JsonArray();
            if (user != null) users.add(String.valueOf(user));
            e.add("users", users);
            JsonObject info = new JsonObject();
            info.addProperty("groupId", g.id);
            info.addProperty("groupName", g.name);
            info.addProperty("faceUrl", "");
            info.addProperty("memberNum", g.members.size());
            e.add("groupInfo", info);
            for (int u : to) deliver("im:" + u, e);
        }
    }

    public static void register(Backend b) {
        Store st = b.store;
        Chat chat = st.chat;
        // XMPP server: every call carries the account (user id) and password (MD5 of one of the user's auth tokens)
        b.route("POST", "/api/v2/chat/xmpp/login", r -> xmppUser(st, r) > 0);
        b.route("POST", "/api/v2/chat/xmpp/send", r -> {
            int me = xmppUser(st, r);
            String to = r.str("to");
            int target = to == null || !to.contains("@") ? 0 : Integer.parseInt(to.substring(0, to.indexOf('@')));
            if (st.user(target) == null) throw ApiError.badRequest("InvalidJid", "用户不存在");
            chat.sendXmpp(me, target, r.str("body"), r.str("packetId"));
            return true;
        });
        b.route("POST", "/api/v2/chat/xmpp/poll", r -> chat.take("xmpp:" + xmppUser(st, r), r.intField("wait", 0) * 1000L));
        // Tencent IM cloud: identifier and userSig on every call
        b.route("GET", "/api/v2/im/usersig", r -> userSig(r.requireUser().id));
        b.route("POST", "/api/v2/im/login", r -> imUser(st, r.str("identifier"), r.str("userSig")) > 0);
        b.route("POST", "/api/v2/im/send", r -> {
            chat.sendIm(String.valueOf(imUser(st, r.str("identifier"), r.str("userSig"))), r.str("type"), r.str("peer"),
                    r.body.getAsJsonObject("msg"));
            return true;
        });
        b.route("POST", "/api/v2/im/poll", r -> chat.take("im:" + imUser(st, r.str("identifier"), r.str("userSig")),
                r.intField("wait", 0) * 1000L));
        b.route("POST", "/api/v2/im/file", r -> {
            imUser(st, r.query.get("identifier"), r.query.get("userSig"));
            return file(b, chat, r);
        });
        // chat images, files, attempts, users, datings
        b.route("POST", "/api/v2/chat/image", r -> {
            r.requireUser();
            return file(b, chat, r);
        });
        b.route("GET", "/api/v2/chat/file/(\\d+)", r -> {
            int i = Integer.parseInt(r.groups.get(0));
            if (i >= chat.files.size()) throw new ApiError(404, "NotFound", "文件不存在");
            return chat.files.get(i);
        });
        b.route("POST", "/api/v2/activity/dating", r -> {
            Store.User me = r.requireUser(), invitee = st.user(r.intField("inviteeId", 0));
            String type = DATING_TYPES.get(r.intField("datingType", 0)), date = r.str("meetingDate");
            if (invitee == null || invitee == me) throw ApiError.badRequest("InvalidInvitee", "不能邀请该用户");
            AppointmentApi.Place p = st.dating.place(r.intField("locationId", 0));
            if (type == null || p == null) throw ApiError.badRequest("InvalidDating", "请选择约会主题和地点");
            Instant when = Instant.parse(date);
            if (when.isBefore(Instant.now())) throw ApiError.badRequest("InvalidDate", "约会时间已过");
            return st.dating.invite(me.id, invitee.id, r.intField("datingType", 0), p, date, "约你" + type + " " + p.name + " "
                    + DateTimeFormatter.ofPattern("MM-dd HH:mm").withZone(ZoneId.systemDefault()).format(when));
        });
        // the chat group of an activity
        b.route("POST", "/api/v2/chatgroup/([^/]+)/join", r -> {
            Group g = chat.join(r.groups.get(0), r.str("name") == null ? r.groups.get(0) : r.str("name"), r.requireUser().id);
            if (g.members.size() == 1) g.partner = "true".equals(r.str("partner"));
            return true;
        });
        // a member leaves; the organiser dissolves the group
        b.route("POST", "/api/v2/chatgroup/([^/]+)/quit", r -> {
            chat.quit(r.groups.get(0), member(group(chat, r), r));
            return true;
        });
        b.route("POST", "/api/v2/chatgroup/([^/]+)/dissolve", r -> {
            Group g = group(chat, r);
            if (g.members.get(member(g, r)) != 1) throw ApiError.badRequest("NotOrganizer", "只有组织者可以解散群组");
            chat.dissolve(g.id);
            return true;
        });
        b.route("GET", "/api/v2/chatgroup/([^/]+)", r -> {
            Group g = group(chat, r);
            int me = member(g, r);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("status", g.status);
            m.put("canSigning", g.canSigning);
            m.put("isSinged", g.signed.contains(me));
            m.put("isPartner", g.partner);
            m.put("memberType", g.members.get(me));
            return m;
        });
        b.route("POST", "/api/v2/chatgroup/([^/]+)/sign/start", r -> {
            Group g = group(chat, r);
            if (g.members.get(member(g, r)) != 1) throw ApiError.badRequest("NotOrganizer", "只有组织者可以发起签到");
            if (g.status != 5 || !g.canSigning) throw ApiError.badRequest("CannotSign", "现在不能发起签到");
            g.lat = r.doubleField("lat", 0);
            g.lng = r.doubleField("lng", 0);
            g.status = 6;
            g.canSigning = false;
            chat.hint(g, "组织者发起了签到", 31);
            return "";
        });
        b.route("POST", "/api/v2/chatgroup/([^/]+)/sign", r -> {
            Group g = group(chat, r);
            int me = member(g, r);
            if (g.status != 6) throw ApiError.badRequest("NotSigning", "签到还没有开始");
            if (g.signed.contains(me)) throw ApiError.badRequest("AlreadySinged", "已经签到");
            if (meters(g.lat, g.lng, r.doubleField("lat", 0), r.doubleField("lng", 0)) > 500)
                throw ApiError.badRequest("NotInRange", "不在签到范围");
            g.signed.add(me);
            chat.hint(g, st.user(me).name + "签到成功", 32);
            return "";
        });
        b.route("GET", "/api/v2/chatgroup/([^/]+)/expense", r -> {
            Group g = group(chat, r);
            member(g, r);
            if (g.status == 7) throw ApiError.badRequest("AlreadyExpened", "已经确认消费");
            return Map.of("attendanceCount", g.signed.size(), "avaiableCost", st.activities.cost(g.id, g.signed));
        });
        b.route("POST", "/api/v2/chatgroup/([^/]+)/expense", r -> {
            Group g = group(chat, r);
            if (g.members.get(member(g, r)) != 1 || g.status != 6 || g.signed.isEmpty())
                throw ApiError.badRequest("CannotExpense", "不能确认消费");
            g.status = 7;
            chat.hint(g, "组织者已确认消费", 33);
            return true;
        });
        b.route("POST", "/api/v2/chatgroup/([^/]+)/close", r -> {
            Group g = group(chat, r);
            if (g.members.get(member(g, r)) != 1 || g.status != (g.partner ? 7 : 6))
                throw ApiError.badRequest("CannotClose", "现在不能结束活动");
            g.status = 4;
            chat.hint(g, "活动已结束", 34);
            return true;
        });
        b.route("GET", "/api/v2/chatgroup/([^/]+)/(participators|nosign)", r -> {
            Group g = group(chat, r);
            member(g, r);
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map.Entry<Integer, Integer> m : new TreeMap<>(g.members).entrySet()) {
                if (r.groups.get(1).equals("nosign") && (m.getValue() == 1 || g.signed.contains(m.getKey()))) continue;
                Store.User u = st.user(m.getKey());
                all.add(Map.of("id", u.id, "name", String.valueOf(u.name), "avatar", u.headImg == null ? "" : u.headImg,
                        "organizer", m.getValue() == 1));
            }
            int start = Math.min(all.size(), Integer.parseInt(r.query.getOrDefault("start", "0")));
            int rows = Integer.parseInt(r.query.getOrDefault("rows", "100"));
            return Map.of("start", start, "rows", rows, "total", all.size(),
                    "list", all.subList(start, Math.min(all.size(), start + rows)));
        });
    }

    private static int xmppUser(Store st, Backend.Request r) {
        String account = r.str("account"), password = r.str("password");
        for (Store.Session s : st.byAuthToken.values())
            if (String.valueOf(s.userId).equals(account) && hex("MD5", s.authToken).equals(password)) return s.userId;
        throw ApiError.unauthorized();
    }

    private static int imUser(Store st, String identifier, String sig) {
        try {
            int id = Integer.parseInt(identifier);
            if (st.user(id) != null && userSig(id).equals(sig)) return id;
        } catch (NumberFormatException ignored) { }
        throw new ApiError(401, "70001", "userSig 无效");
    }

    private static Group group(Chat chat, Backend.Request r) {
        Group g = chat.groups.get(r.groups.get(0));
        if (g == null) throw new ApiError(404, "GroupNotFound", "群组不存在");
        return g;
    }

    private static int member(Group g, Backend.Request r) {
        int me = r.requireUser().id;
        if (!g.members.containsKey(me)) throw ApiError.badRequest("NotGroupMember", "不是群成员");
        return me;
    }

    /** Keeps the file part of a multipart upload; answers its URL. */
    private static String file(Backend b, Chat chat, Backend.Request r) {
        String text = new String(r.raw, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("\r\n\r\n") + 4, end = text.lastIndexOf("\r\n--");
        if (start < 4 || end < start) throw ApiError.badRequest("NoFile", "没有文件");
        chat.files.add(Arrays.copyOfRange(r.raw, start, end));
        return b.baseUrl() + "/api/v2/chat/file/" + (chat.files.size() - 1);
    }

    private static double meters(double lat1, double lng1, double lat2, double lng2) {
        double x = Math.toRadians(lng2 - lng1) * Math.cos(Math.toRadians((lat1 + lat2) / 2)), y = Math.toRadians(lat2 - lat1);
        return Math.sqrt(x * x + y * y) * 6371000;
    }

    private static String hex(String algorithm, String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance(algorithm).digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) { throw new IllegalStateException(e); }
    }
}
