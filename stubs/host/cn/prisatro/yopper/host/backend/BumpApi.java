// Stand-in for the Yopper backend server (part of it): bump (polls paired by time and place, friends, history) and bubbles
// (posts nearby or by user, likes, comments, delete, report, post limit, image upload, notices to the bubble's owner).
package cn.prisatro.yopper.host.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

public final class BumpApi {
    /** Two bumps pair when their times differ by at most this (in the app's clock unit) and their places by at most RADIUS_M. */
    public static final long WINDOW = ticks(1500);
    public static final double RADIUS_M = 1000;
    /** Bubbles a user may post per day. */
    public static final int POST_LIMIT = 3;
    public static final String NOTICE_JID = "system_bubble@prisatro";

    private record Event(Store.User user, String sceneId, long ts, double lat, double lng, String address) {}
    private record Bump(Store.User a, Store.User b, long millis, String address) {}

    private static final class Bubble {
        int id;
        Store.User user;
        String text, address;
        List<String> images;
        double lat, lng;
        long millis;
        final Set<Integer> likes = Collections.synchronizedSet(new LinkedHashSet<>());
        final List<Map<String, Object>> comments = new CopyOnWriteArrayList<>();
    }

    private final Store st;
    private final List<Event> pending = new ArrayList<>();
    private final Map<String, Map<String, Object>> results = new ConcurrentHashMap<>();
    private final List<Bump> bumps = new CopyOnWriteArrayList<>();
    private final List<Bubble> bubbles = new CopyOnWriteArrayList<>();
    private final Set<String> uploads = ConcurrentHashMap.newKeySet();
    private int nextBubbleId = 1;

    private BumpApi(Store st) { this.st = st; }

    /** The app's clock unit (TimeUtil.getCurrentNanosecondTime: ns). */
    public static long ticks(long millis) { return millis * 1_000_000L; }

    public static void register(Backend b) {
        BumpApi api = new BumpApi(b.store);
        b.route("POST", "/api/v2/bump/poll", api::poll);
        b.route("GET", "/api/v2/bump/friends/list", r -> {
            Store.User me = r.requireUser();
            List<Object> friends = new ArrayList<>();
            Set<Integer> seen = new HashSet<>();
            for (Bump x : api.bumps(me)) {
                Store.User f = x.a == me ? x.b : x.a;
                if (seen.add(f.id)) friends.add(user(f));
            }
            return Map.of("total", friends.size(), "results", page(r, friends));
        });
        b.route("GET", "/api/v2/bump/history", r -> {
            Store.User me = r.requireUser();
            String id = q(r, "userId");
            Store.User who = id == null || id.isEmpty() || id.equals("0") ? me : b.store.user(Integer.parseInt(id));
            if (who == null) throw new ApiError(404, "NotFound", "用户不存在");
            List<Object> list = new ArrayList<>();
            for (Bump x : api.bumps(who))
                list.add(Map.of("bumpFriend", user(x.a == who ? x.b : x.a), "bumpTime", iso(x.millis),
                        "displayAddress", String.valueOf(x.address)));
            return Map.of("total", list.size(), "list", page(r, list));
        });
        b.route("GET", "/api/v2/bubble/postlimit", r -> {
            boolean ok = api.postedToday(r.requireUser()) < POST_LIMIT;
            return Map.of("success", ok, "message", ok ? "" : "每天最多发" + POST_LIMIT + "条冒泡，明天再来吧");
        });
        b.route("POST", "/api/v2/bubble/image", r -> {
            r.requireUser();
            String url = UserCenterApi.saveFile(b, r);
            api.uploads.add(url);
            return url;
        });
        b.route("POST", "/api/v2/bubble", api::publish);
        b.route("GET", "/api/v2/bubble/(nearby|list)", r -> {
            Store.User me = r.requireUser();
            double lat = num(r, "Lat"), lng = num(r, "Lng"), radius = num(r, "r") * 1000;
            String uid = r.groups.get(0).equals("list") ? q(r, "userId") : null, time = q(r, "time");
            long until = time == null ? Long.MAX_VALUE : Instant.parse(time).toEpochMilli() + 999;
            Predicate<Bubble> keep = uid == null ? x -> meters(lat, lng, x.lat, x.lng) <= radius
                    : x -> String.valueOf(x.user.id).equals(uid);
            List<Object> list = new ArrayList<>();
            for (Bubble x : api.bubbles) if (x.millis <= until && keep.test(x)) list.add(0, api.json(x, me, lat, lng, false));
            return Map.of("total", list.size(), "list", page(r, list));
        });
        b.route("GET", "/api/v2/bubble/(\\d+)", r -> api.json(api.bubble(r), r.requireUser(), 0, 0, true));
        b.route("DELETE", "/api/v2/bubble/(\\d+)", r -> {
            Bubble x = api.bubble(r);
            if (x.user != r.requireUser()) throw new ApiError(403, "Forbidden", "只能删除自己的冒泡");
            return api.bubbles.remove(x);
        });
        b.route("GET", "/api/v2/bubble/(\\d+)/likes", r -> {
            r.requireUser();
            List<Object> list = new ArrayList<>();
            for (Integer id : new ArrayList<>(api.bubble(r).likes)) list.add(0, user(b.store.user(id)));
            return Map.of("total", list.size(), "list", page(r, list));
        });
        b.route("POST", "/api/v2/bubble/(\\d+)/like", r -> {
            Store.User me = r.requireUser();
            Bubble x = api.bubble(r);
            if (!x.likes.remove(me.id)) {
                x.likes.add(me.id);
                api.notice(x.user, me, x, "赞了你的冒泡");
            }
            return api.json(x, me, 0, 0, true);
        });
        b.route("POST", "/api/v2/bubble/(\\d+)/comment", r -> {
            Store.User me = r.requireUser();
            Bubble x = api.bubble(r);
            String text = r.str("comment");
            if (text == null || text.isBlank()) throw ApiError.badRequest("EmptyComment", "评论不能为空");
            Store.User to = r.str("toUserId") == null ? null : b.store.user(r.intField("toUserId", 0));
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("user", user(me));
            if (to != null) c.put("toUser", user(to));
            c.put("comment", text);
            x.comments.add(c);
            api.notice(x.user, me, x, "评论: " + text);
            if (to != null && to != x.user) api.notice(to, me, x, "回复: " + text);
            return true;
        });
        b.route("POST", "/api/v2/report", r -> {
            Store.User me = r.requireUser();
            if (r.str("id") == null || r.str("content") == null) throw ApiError.badRequest("BadRequest", "举报内容不完整");
            System.out.println("[backend] report by " + me.id + ": " + r.str("type") + " " + r.str("id") + " " + r.str("content"));
            return true;
        });
    }

    private Object poll(Backend.Request r) {
        Store.User me = r.requireUser();
        String scene = r.str("sceneId");
        if (scene == null) throw ApiError.badRequest("BadRequest", "缺少 sceneId");
        JsonElement ev = r.body.get("bumpEvent");
        synchronized (this) {
            long now = ticks(System.currentTimeMillis());
            pending.removeIf(e -> now - e.ts > 10 * WINDOW);
            if (ev != null && ev.isJsonObject() && !results.containsKey(scene)) {
                JsonObject o = ev.getAsJsonObject();
                Event e = new Event(me, scene, o.get("timestamp").getAsLong(), o.get("lat").getAsDouble(),
                        o.get("lng").getAsDouble(), o.has("address") && !o.get("address").isJsonNull() ? o.get("address").getAsString() : null);
                Event other = null;
                for (Event p : pending)
                    if (p.user != me && Math.abs(p.ts - e.ts) <= WINDOW && meters(p.lat, p.lng, e.lat, e.lng) <= RADIUS_M
                            && (other == null || Math.abs(p.ts - e.ts) < Math.abs(other.ts - e.ts))) other = p;
                if (other == null) {
                    pending.add(e);
                } else {
                    pending.remove(other);
                    pending.removeIf(p -> p.sceneId.equals(scene));
                    results.put(other.sceneId, result(other.user, me));
                    results.put(scene, result(me, other.user));
                    bumps.add(new Bump(other.user, me, System.currentTimeMillis(), e.address != null ? e.address : other.address));
                }
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("timestamp", now);
            out.put("bumpResult", results.get(scene));
            return out;
        }
    }

    /** What a user gets for bumping a friend: points for a new friend, a reward for the first bump ever. */
    private Map<String, Object> result(Store.User me, Store.User friend) {
        List<Bump> mine = bumps(me);
        boolean newFriend = mine.stream().noneMatch(x -> x.a == friend || x.b == friend);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("bumpFriend", user(friend));
        m.put("msg", newFriend ? "你和" + friend.name + "成为了碰友" : "你和" + friend.name + "又碰上了");
        m.put("pointsGet", newFriend ? 10 : 0);
        m.put("rewards", mine.isEmpty() ? List.of(Map.of("icon", "", "title", "第一次碰一碰")) : List.of());
        return m;
    }

    private Object publish(Backend.Request r) {
        Store.User me = r.requireUser();
        String text = r.str("text");
        List<String> images = new ArrayList<>();
        JsonElement imgs = r.body.get("images");
        if (imgs != null && imgs.isJsonArray()) imgs.getAsJsonArray().forEach(i -> images.add(i.getAsString()));
        if ((text == null || text.isBlank()) && images.isEmpty()) throw ApiError.badRequest("EmptyBubble", "说点什么吧");
        if (!uploads.containsAll(images)) throw ApiError.badRequest("BadImage", "图片未上传");
        synchronized (this) {
            if (postedToday(me) >= POST_LIMIT) throw ApiError.badRequest("BubbleLimit", "每天最多发" + POST_LIMIT + "条冒泡");
            Bubble x = new Bubble();
            x.id = nextBubbleId++;
            x.user = me;
            x.text = text;
            x.images = images;
            x.lat = r.doubleField("lat", 0);
            x.lng = r.doubleField("lng", 0);
            x.address = r.str("address");
            x.millis = System.currentTimeMillis();
            bubbles.add(x);
            return json(x, me, 0, 0, true);
        }
    }

    private long postedToday(Store.User u) {
        LocalDate today = LocalDate.now();
        return bubbles.stream().filter(x -> x.user == u
                && Instant.ofEpochMilli(x.millis).atZone(ZoneId.systemDefault()).toLocalDate().equals(today)).count();
    }

    private Bubble bubble(Backend.Request r) {
        int id = Integer.parseInt(r.groups.get(0));
        for (Bubble x : bubbles) if (x.id == id) return x;
        throw new ApiError(404, "NotFound", "冒泡不存在或已删除");
    }

    private List<Bump> bumps(Store.User u) {
        List<Bump> l = new ArrayList<>();
        for (Bump x : bumps) if (x.a == u || x.b == u) l.add(0, x);
        return l;
    }

    /** A notice to the bubble's owner: an XMPP message {from: NOTICE_JID, body: BubbleMsgDto JSON, packetId, date} through the chat relay. */
    private void notice(Store.User to, Store.User from, Bubble x, String content) {
        if (to == from) return;
        JsonObject m = new JsonObject();
        m.addProperty("from", NOTICE_JID);
        m.addProperty("body", new Gson().toJson(Map.of("bubbleId", x.id, "userId", from.id, "name", String.valueOf(from.name),
                "headImg", String.valueOf(from.headImg), "content", content)));
        m.addProperty("packetId", UUID.randomUUID().toString());
        m.addProperty("date", System.currentTimeMillis());
        st.chat.deliver("xmpp:" + to.id, m);
    }

    private Map<String, Object> json(Bubble x, Store.User me, double lat, double lng, boolean comments) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", x.id);
        m.put("user", user(x.user));
        m.put("text", x.text);
        m.put("images", x.images);
        m.put("address", x.address);
        m.put("distance", lat == 0 && lng == 0 ? 0 : Math.round(meters(lat, lng, x.lat, x.lng)));
        m.put("createTime", iso(x.millis));
        m.put("likeCount", x.likes.size());
        m.put("commentCount", x.comments.size());
        m.put("liked", x.likes.contains(me.id));
        if (comments) m.put("comments", x.comments);
        return m;
    }

    static Map<String, Object> user(Store.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("name", u.name);
        m.put("headImg", u.headImg);
        m.put("sex", u.sex);
        try { m.put("horoscope", u.horoscope == null ? 0 : Integer.parseInt(u.horoscope)); }
        catch (NumberFormatException e) { m.put("horoscope", 0); }
        return m;
    }

    /** A query parameter, whatever the case of its name (the app sends both "UserId" and "userId"). */
    private static String q(Backend.Request r, String name) {
        for (Map.Entry<String, String> e : r.query.entrySet()) if (e.getKey().equalsIgnoreCase(name)) return e.getValue();
        return null;
    }

    private static double num(Backend.Request r, String name) {
        String s = q(r, name);
        try { return s == null || s.isEmpty() ? 0 : Double.parseDouble(s); }
        catch (NumberFormatException e) { throw ApiError.badRequest("BadRequest", "参数错误: " + name); }
    }

    /** Rows [Start, Start + Rows) of a list (Rows 20 when absent). */
    private static List<Object> page(Backend.Request r, List<Object> all) {
        int start = (int) num(r, "start"), rows = q(r, "rows") == null ? 20 : (int) num(r, "rows");
        return all.subList(Math.min(Math.max(start, 0), all.size()), Math.min(Math.max(start, 0) + Math.max(rows, 0), all.size()));
    }

    private static String iso(long millis) { return Instant.ofEpochMilli(millis).truncatedTo(ChronoUnit.SECONDS).toString(); }

    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2), dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
