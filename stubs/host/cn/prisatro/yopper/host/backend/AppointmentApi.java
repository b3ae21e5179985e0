// Stand-in for the Yopper backend server (part of it): appointments — venues near a place, wishes, publishing, detail,
// sign-ups and their rules, the chosen partner, comments, lists, chat attempts, date invitations and their state in the chat,
// daily match, business areas.
package cn.prisatro.yopper.host.backend;

import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

public final class AppointmentApi {
    private AppointmentApi() {}

    /** A venue (restaurant, cinema, gym ...): rating 0-50, cost per person. */
    public static final class Place {
        public final int id, type, rating, cost;
        public final String city, district, area, name, address;
        public final double lat, lng;

        Place(int id, int type, String city, String district, String area, String name, double lat, double lng) {
            this.id = id; this.type = type; this.city = city; this.district = district; this.area = area; this.name = name;
            this.lat = lat; this.lng = lng;
            address = city + district + area + (area.endsWith("路") ? "" : "路") + (id * 7 % 300 + 1) + "号";
            rating = id * 7 % 6 * 10;
            cost = 40 + id * 37 % 120;
        }
    }

    /** A published date. status: 0 cancelled, 1 open, 2 partner chosen, 3 expired (computed), 4 in review, 5 removed. */
    public static final class Appointment {
        public final int id, ownerId;
        public int activityType, costType, sexRequired, availableTime, status = 1, pageView;
        public boolean videoRequired;
        public String city, endTime;
        public double lat, lng;
        public JsonObject shop, movie, walkADog, sports;
        /** candidate id -> join time, in sign-up order */
        public final Map<Integer, String> candidates = Collections.synchronizedMap(new LinkedHashMap<>());
        public Integer targetUserId;
        public Map<String, Object> ownerComment, targetComment;

        Appointment(int id, int ownerId) { this.id = id; this.ownerId = ownerId; }

        /** The status with a passed end time counted as expired. */
        public int status() { return (status == 1 || status == 2) && millis(endTime) < System.currentTimeMillis() ? 3 : status; }

        boolean party(int userId) { return userId == ownerId || Integer.valueOf(userId).equals(targetUserId); }
    }

    /** The appointment area's state, kept in the Store. */
    public static final class Data {
        public final List<Place> places = new ArrayList<>();
        public final Map<Integer, Appointment> appointments = new ConcurrentHashMap<>();
        /** user id -> latest dating wish */
        public final Map<Integer, Map<String, Object>> wishes = new ConcurrentHashMap<>();
        public final Set<Integer> videoVerified = ConcurrentHashMap.newKeySet(), headImgInReview = ConcurrentHashMap.newKeySet();
        /** user id -> the ids that user has blocked */
        public final Map<Integer, Set<Integer>> blacklist = new ConcurrentHashMap<>();
        public final List<Map<String, Object>> invitations = new CopyOnWriteArrayList<>();
        final AtomicInteger nextId = new AtomicInteger(1);

        Data() {
            // city, district, area, lat, lng (BD-09)
            Object[][] areas = {{"上海", "黄浦区", "人民广场", 31.2397, 121.4818}, {"上海", "黄浦区", "新天地", 31.2256, 121.4810},
                    {"上海", "黄浦区", "外滩", 31.2459, 121.4970}, {"上海", "静安区", "静安寺", 31.2297, 121.4523},
                    {"上海", "静安区", "南京西路", 31.2362, 121.4625}, {"上海", "徐汇区", "徐家汇", 31.2016, 121.4434},
                    {"上海", "浦东新区", "陆家嘴", 31.2457, 121.5063}, {"北京", "朝阳区", "三里屯", 39.9397, 116.4611},
                    {"北京", "东城区", "王府井", 39.9211, 116.4178}};
            Object[][] kinds = {{51, "川菜馆"}, {51, "火锅店"}, {51, "日料"}, {51, "西餐厅"}, {100027, "咖啡馆"}, {100028, "酒吧"},
                    {100042, "KTV"}, {100041, "影城"}, {47, "健身房"}, {100039, "宠物公园"}};
            int id = 1;
            for (Object[] a : areas) {
                for (Object[] k : kinds) {
                    double d = id % 5 * 0.0013;
                    places.add(new Place(id++, (int) k[0], (String) a[0], (String) a[1], (String) a[2], a[2] + (String) k[1],
                            (double) a[3] + d, (double) a[4] - d));
                }
            }
        }

        /** Seeds an open meal appointment of that owner at the first restaurant, ending in a week. */
        public Appointment add(int ownerId) {
            Appointment a = new Appointment(nextId.getAndIncrement(), ownerId);
            Place p = places.get(0);
            a.activityType = 51;
            a.endTime = Instant.now().plus(7, ChronoUnit.DAYS).toString();
            a.shop = new com.google.gson.Gson().toJsonTree(m("name", p.name, "address", p.address, "cost", p.cost, "rating", p.rating)).getAsJsonObject();
            appointments.put(a.id, a);
            return a;
        }

        /** A date invitation: an open appointment of the inviter at the place, recorded as sent to the invitee (read: false);
         *  answers the chat message that carries it. */
        public Map<String, Object> invite(int ownerId, int inviteeId, int type, Place p, String endTime, String content) {
            Appointment a = new Appointment(nextId.getAndIncrement(), ownerId);
            a.activityType = type;
            a.endTime = endTime;
            a.city = p.city;
            a.lat = p.lat;
            a.lng = p.lng;
            JsonObject o = new com.google.gson.Gson().toJsonTree(type == 47 ? m("title", p.name, "address", p.address)
                    : type == 100039 ? m("address", p.name + " " + p.address, "img", "") : m("name", p.name, "address", p.address,
                    "cost", p.cost, "rating", p.rating, "lat", p.lat, "lng", p.lng, "img", "", "url", "/mobilesite/shop/" + p.id)).getAsJsonObject();
            if (type == 100041) a.movie = o; else if (type == 100039) a.walkADog = o; else if (type == 47) a.sports = o; else a.shop = o;
            appointments.put(a.id, a);
            invitations.add(m("dateId", a.id, "fromUserId", ownerId, "toUserId", inviteeId, "content", content, "read", false));
            return m("type", "appointment", "dateId", String.valueOf(a.id), "dateType", type, "dateContent", content);
        }

        public boolean blocked(int user, int other) { return blacklist.getOrDefault(user, Set.of()).contains(other); }

        Place place(int id) { return places.stream().filter(p -> p.id == id).findFirst().orElse(null); }
    }

    static final Map<Integer, String> TYPES = Map.of(51, "吃饭", 100027, "喝咖啡", 100028, "喝酒", 100042, "唱歌",
            100041, "看电影", 100039, "遛狗", 47, "运动");
    static final String[] FILMS = {"流浪地球", "你好，李焕英", "满江红"};
    static final String[] STATUS = {"已取消", "报名中", "已达成", "已过期", "审核中", "已下架"};

    public static void register(Backend b) {
        Store st = b.store;
        Data d = st.dating;
        b.route("GET", "/api/v2/location/nearby", r -> {
            double lat = q(r, "Lat"), lng = q(r, "Lng"), radius = q(r, "R");
            String type = r.query.get("type");
            List<Object[]> near = new ArrayList<>();
            for (Place p : d.places) {
                double km = km(lat, lng, p.lat, p.lng);
                if ((type == null || type.equals(String.valueOf(p.type))) && km <= radius) near.add(new Object[]{p, km});
            }
            near.sort(Comparator.comparingDouble(o -> (double) o[1]));
            int start = (int) q(r, "Start"), rows = (int) q(r, "Rows");
            List<Object> page = near.stream().skip(start).limit(rows).map(o -> nearPlace((Place) o[0], (double) o[1]))
                    .collect(Collectors.toList());
            return m("list", page, "total", near.size());
        });
        b.route("GET", "/api/v2/location/recomended", r -> {
            Store.User target = user(st, (int) q(r, "targetUserId"));
            double lat = q(r, "lat"), lng = q(r, "lng");
            double tLat = target.lat == 0 && target.lng == 0 ? lat : target.lat, tLng = target.lat == 0 && target.lng == 0 ? lng : target.lng;
            if (lat == 0 && lng == 0) { lat = tLat; lng = tLng; }
            double mLat = (lat + tLat) / 2, mLng = (lng + tLng) / 2;
            List<Place> near = new ArrayList<>(d.places);
            near.sort(Comparator.comparingDouble(p -> km(mLat, mLng, p.lat, p.lng)));
            near = new ArrayList<>(near.subList(0, 12));
            Collections.shuffle(near, new Random((long) q(r, "seed")));
            int start = (int) q(r, "start") % near.size();
            List<Object> out = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                Place p = near.get((start + i) % near.size());
                out.add(nearPlace(p, km(mLat, mLng, p.lat, p.lng)));
            }
            return out;
        });
        b.route("POST", "/api/v2/user/wish", r -> {
            Store.User u = r.requireUser();
            String content = r.str("content");
            Place p = d.place(r.intField("locationId", 0));
            if (content == null || content.isBlank()) throw ApiError.badRequest("InvalidContent", "求约会怎么能不说点什么呢");
            if (p == null) throw ApiError.badRequest("InvalidLocation", "请选择约会地点");
            d.wishes.put(u.id, m("datingType", r.intField("datingType", 0), "content", content, "locationId", p.id,
                    "locationName", p.name, "createTime", now()));
            return true;
        });
        b.route("GET", "/api/v2/user/(\\d+)/dating/requirements", r -> {
            Store.User u = user(st, Integer.parseInt(r.groups.get(0)));
            return m("requirements", List.of(m("name", "选择性别", "ready", u.sex > 0),
                    m("name", "填写昵称", "ready", has(u.name)), m("name", "绑定手机号", "ready", has(u.mobile))));
        });
        b.route("POST", "/api/v2/appointments", r -> {
            Store.User u = r.requireUser();
            int type = r.intField("activityType", 0);
            String part = type == 100041 ? "movie" : type == 100039 ? "walkADog" : type == 47 ? "sports" : "shop";
            if (!TYPES.containsKey(type)) throw ApiError.badRequest("InvalidActivityType", "不支持的约会类型");
            if (!r.body.has(part) || !r.body.get(part).isJsonObject()) throw ApiError.badRequest("InvalidLocation", "请选择地点");
            if (millis(r.str("endTime")) < System.currentTimeMillis()) throw ApiError.badRequest("InvalidEndTime", "约会时间已过");
            Appointment a = new Appointment(d.nextId.getAndIncrement(), u.id);
            a.activityType = type;
            a.costType = r.intField("costType", 0);
            a.sexRequired = r.intField("sexRequired", 0);
            a.availableTime = r.intField("availableTime", 0);
            a.videoRequired = Boolean.parseBoolean(r.str("videoRequired"));
            a.city = r.str("city");
            a.endTime = r.str("endTime");
            a.lat = r.doubleField("lat", 0);
            a.lng = r.doubleField("lng", 0);
            JsonObject o = r.body.getAsJsonObject(part);
            if (part.equals("shop")) a.shop = o; else if (part.equals("movie")) a.movie = o;
            else if (part.equals("sports")) a.sports = o; else a.walkADog = o;
            d.appointments.put(a.id, a);
            return detail(st, a, u, 0, 0);
        });
        b.route("GET", "/api/v2/appointments/(\\d+)", r -> {
            Store.User u = r.requireUser();
            Appointment a = appointment(d, r);
            if (u.id != a.ownerId) a.pageView++;
            return detail(st, a, u, q(r, "Lat"), q(r, "Lng"));
        });
        b.route("PUT", "/api/v2/appointments/(\\d+)/valid", r -> {
            checkJoin(st, appointment(d, r), r.requireUser());
            return true;
        });
        b.route("PUT", "/api/v2/appointments/(\\d+)/join", r -> {
            Store.User u = r.requireUser();
            Appointment a = appointment(d, r);
            if (Boolean.parseBoolean(r.str("join"))) {
                checkJoin(st, a, u);
                a.candidates.put(u.id, now());
            } else {
                if (!a.candidates.containsKey(u.id)) throw ApiError.badRequest("AppointmentNotJoined", "你还没有报名");
                if (a.party(u.id)) throw ApiError.badRequest("AppointmentAgreed", "约会已达成，不能取消报名");
                a.candidates.remove(u.id);
            }
            return true;
        });
        b.route("PUT", "/api/v2/appointments/(\\d+)/close", r -> {
            Appointment a = owned(d, r);
            if (a.status() != 1 && a.status() != 2) throw ApiError.badRequest("AppointmentClosed", "约会已" + STATUS[a.status()]);
            a.status = 0;
            return true;
        });
        b.route("GET", "/api/v2/appointments/(\\d+)/candidates", r -> {
            Appointment a = owned(d, r);
            int start = (int) q(r, "start");
            List<Integer> ids = a.candidates.keySet().stream().filter(id -> !id.equals(a.targetUserId)).collect(Collectors.toList());
            Store.User owner = st.user(a.ownerId);
            Map<String, Object> out = m("list", ids.stream().skip(start).limit(10).map(id -> candidate(st, a, owner, id))
                    .collect(Collectors.toList()));
            if (start + 10 < ids.size()) out.put("nextQuery", "/api/v2/appointments/" + a.id + "/candidates?start=" + (start + 10));
            if (a.targetUserId != null) out.put("targetUser", candidate(st, a, owner, a.targetUserId));
            return out;
        });
        b.route("PUT", "/api/v2/appointments/(\\d+)/targetUser", r -> {
            Appointment a = owned(d, r);
            int target = r.intField("targetUserId", 0);
            if (a.status() != 1) throw ApiError.badRequest("AppointmentClosed", "约会已" + STATUS[a.status()]);
            if (!a.candidates.containsKey(target)) throw ApiError.badRequest("AppointmentNotJoined", "该用户没有报名");
            a.targetUserId = target;
            a.status = 2;
            return candidate(st, a, st.user(a.ownerId), target);
        });
        b.route("PUT", "/api/v2/appointments/(\\d+)/comment", r -> {
            Store.User u = r.requireUser();
            Appointment a = appointment(d, r);
            String text = r.str("comment");
            if (a.targetUserId == null || !a.party(u.id)) throw new ApiError(403, "Forbidden", "只有约会双方可以评价");
            if ((u.id == a.ownerId ? a.ownerComment : a.targetComment) != null) throw ApiError.badRequest("AlreadyCommented", "你已评价过");
            if (text == null || text.isBlank() || text.length() > 100) throw ApiError.badRequest("InvalidComment", "评价为1-100字");
            Map<String, Object> c = m("complete", Boolean.parseBoolean(r.str("complete")), "comment", text, "createTime", now());
            if (u.id == a.ownerId) a.ownerComment = c; else a.targetComment = c;
            return c;
        });
        b.route("GET", "/api/v2/appointments/user/(\\d+)", r -> {
            Store.User viewer = r.requireUser();
            int userId = Integer.parseInt(r.groups.get(0)), start = (int) q(r, "Start"), rows = (int) q(r, "Rows");
            boolean history = "true".equals(r.query.get("IsHistory"));
            List<Appointment> all = mine(d, userId, history, false);
            Map<String, Object> out = m("list", all.stream().skip(start).limit(rows).map(a -> row(st, a, viewer))
                    .collect(Collectors.toList()));
            if (start + rows < all.size())
                out.put("nextQuery", "/api/v2/appointments/user/" + userId + "?IsHistory=" + history + "&Start=" + (start + rows) + "&Rows=" + rows);
            return out;
        });
        b.route("GET", "/api/v2/user/(\\d+)/dating", r -> {
            Store.User viewer = r.requireUser();
            int userId = Integer.parseInt(r.groups.get(0)), start = (int) q(r, "Start"), rows = (int) q(r, "Rows");
            List<Appointment> all = mine(d, userId, "true".equals(r.query.get("IsHistory")), true);
            return m("total", all.size(), "list", all.stream().skip(start).limit(rows).map(a -> {
                Map<String, Object> row = row(st, a, viewer);
                row.put("datingId", a.id);
                row.put("friend", summary(st.user(userId == a.ownerId ? a.targetUserId : a.ownerId)));
                return row;
            }).collect(Collectors.toList()));
        });
        b.route("POST", "/api/v2/chat/chatattampt", r -> attempt(st, r.requireUser(), r, null, 0));
        b.route("POST", "/api/v2/chat/datingattampt", r -> {
            JsonObject t = r.body.has("type") ? r.body.getAsJsonObject("type") : new JsonObject();
            Place p = d.place(t.has("locationId") ? t.get("locationId").getAsInt() : 0);
            if (p == null) throw ApiError.badRequest("InvalidLocation", "请选择约会地点");
            return attempt(st, r.requireUser(), r, p, t.has("datingType") ? t.get("datingType").getAsInt() : 0);
        });
        // a date invitation's state in the chat: 0 sent, 1 read by the invitee, 2 the invitee signed up, 3 agreed
        b.route("POST", "/api/v2/chat/readmsg", r -> {
            Map<String, Object> i = invitation(d, r.str("datingId"), r.intField("from", 0), r.requireUser().id);
            if (!i.get("toUserId").equals(r.requireUser().id)) throw new ApiError(403, "Forbidden", "只有被邀请者可以标记已读");
            i.put("read", true);
            return true;
        });
        b.route("GET", "/api/v2/dating/(\\d+)/chatstate", r -> {
            int me = r.requireUser().id;
            Map<String, Object> i = invitation(d, r.groups.get(0), (int) q(r, "userId"), me);
            Appointment a = d.appointments.get((Integer) i.get("dateId"));
            Object invitee = i.get("toUserId");
            int state = invitee.equals(a.targetUserId) ? 3 : a.candidates.containsKey(invitee) ? 2 : (boolean) i.get("read") ? 1 : 0;
            return m("chatState", state, "isCurrentUserLauncher", i.get("fromUserId").equals(me),
                    "dating", m("content", i.get("content"), "owner", m("userId", i.get("fromUserId"))));
        });
        b.route("GET", "/api/v2/user/(\\d+)/dailly_match", r -> {
            Store.User u = user(st, Integer.parseInt(r.groups.get(0))), t = user(st, (int) q(r, "targetUserId"));
            int score = Math.min(100, magic(u, t) + Math.floorMod(Objects.hash(u.id, t.id, OffsetDateTime.now().getDayOfYear()), 16));
            return m("perfect", score >= 95, "horoscope2", horoscope(t), "score", score);
        });
        b.route("GET", "/api/v2/bizarea/areas", r -> {
            Map<String, List<String>> out = new TreeMap<>();
            for (Place p : d.places) {
                if (!p.city.equals(r.query.get("city"))) continue;
                List<String> l = out.computeIfAbsent(p.district, k -> new ArrayList<>());
                if (!l.contains(p.area)) l.add(p.area);
            }
            return out;
        });
        b.route("GET", "/mobilesite/app/loader.html", r -> pickerPage(d, r));
        b.route("GET", "/mobilesite/shop/(\\d+)", r -> {
            Place p = d.place(Integer.parseInt(r.groups.get(0)));
            return new Backend.Page("text/html; charset=utf-8", "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + p.name
                    + "</title></head>\n<body><h1>" + p.name + "</h1>\n<p>" + p.address + " · ¥" + p.cost + "/人</p></body></html>\n");
        });
    }

    /** The venue / movie picker: one link per choice, each returning the choice as JSON (yopper://webdata?...). */
    private static Backend.Page pickerPage(Data d, Backend.Request r) {
        String type = String.valueOf(r.query.get("type"));
        StringBuilder sb = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>选择</title></head>\n<body><ul>\n");
        for (Place p : d.places) {
            if (!type.equals(String.valueOf(p.type))) continue;
            String url = "/mobilesite/shop/" + p.id;
            if (p.type != 100041) {
                link(sb, p.name, m("lat", p.lat, "lng", p.lng, "name", p.name, "cost", p.cost, "address", p.address, "img", "",
                        "url", url, "rating", p.rating));
                continue;
            }
            String dist = r.query.containsKey("lat") ? String.format(Locale.US, "%.1fkm", km(q(r, "lat"), q(r, "lng"), p.lat, p.lng)) : "";
            for (String film : FILMS) {
                link(sb, film + " · " + p.name, m("lat", String.valueOf(p.lat), "lng", String.valueOf(p.lng), "name", film,
                        "cinema", p.name, "address", p.address, "img", "", "url", url, "distance", dist));
            }
        }
        return new Backend.Page("text/html; charset=utf-8", sb.append("</ul></body></html>\n").toString());
    }

    private static void link(StringBuilder sb, String text, Map<String, Object> data) {
        sb.append("<li><a href=\"yopper://webdata?").append(URLEncoder.encode(new com.google.gson.Gson().toJson(data), StandardCharsets.UTF_8)
                .replace("+", "%20")).append("\">").append(text).append("</a></li>\n");
    }

    /** The sign-up rules, in the order the server checks them; each failure is an errCode the app branches on. */
    static void checkJoin(Store st, Appointment a, Store.User u) {
        Data d = st.dating;
        Store.User owner = st.user(a.ownerId);
        if (u.id == a.ownerId) throw ApiError.badRequest("AppointmentJoinFailure_IsOwner", "不能报名自己发布的约会");
        if (a.status() != 1) throw ApiError.badRequest("AppointmentJoinFailure_NotOpen", "约会已" + STATUS[a.status()] + "，不能报名");
        if (a.candidates.containsKey(u.id)) throw ApiError.badRequest("AppointmentJoinFailure_AlreadyJoined", "你已报名");
        if (a.sexRequired != 0 && a.sexRequired != u.sex)
            throw ApiError.badRequest("AppointmentJoinFailure_SexNotMatch", a.sexRequired == 1 ? "只有男性用户才能报名" : "只有女性用户才能报名");
        if (d.blocked(a.ownerId, u.id)) throw ApiError.badRequest("AppointmentJoinFailure_InTheirBlackList", "你已被对方拉黑，不能报名");
        if (d.blocked(u.id, a.ownerId)) throw ApiError.badRequest("AppointmentJoinFailure_InYourBlackList", "对方在你的黑名单中，请先移出黑名单");
        if (d.headImgInReview.contains(u.id)) throw ApiError.badRequest("AppointmentJoinFailure_HeadImgIsInAuditing", "头像审核中，暂时不能报名");
        if (!has(u.mobile)) throw ApiError.badRequest("AppointmentJoinFailure_MobileRequired", "报名前请先绑定手机号");
        if (a.videoRequired && !d.videoVerified.contains(u.id))
            throw ApiError.badRequest("AppointmentJoinFailure_VideoRequired", "该约会要求视频认证，请先上传认证视频");
        if (matchScore(d, u, owner).get("totalMatch") < 50)
            throw ApiError.badRequest("AppointmentJoinFailure_PPMatcheNotValid", "你和对方的匹配度不足50%，完善资料可提高匹配度");
    }

    /** Whether a chat may start: 0 refused, 1 yes, 2 upload a head image, 4 verify by video or spend P-fruit, 5 spend P-fruit.
     *  With a place ("约ta") a yes also invites the target there and sends them the invitation. */
    private static Map<String, Object> attempt(Store st, Store.User u, Backend.Request r, Place p, int type) {
        Data d = st.dating;
        Store.User t = user(st, r.intField("targetUserId", 0));
        boolean related = d.appointments.values().stream().anyMatch(a -> a.ownerId == u.id && a.candidates.containsKey(t.id)
                || a.ownerId == t.id && a.candidates.containsKey(u.id));
        if (u.id == t.id) return m("viewStatus", 0, "message", "不能和自己聊天");
        if (d.blocked(t.id, u.id) || d.blocked(u.id, t.id)) return m("viewStatus", 0, "message", "对方暂时不能和你聊天");
        if (!has(u.headImg) || d.headImgInReview.contains(u.id)) return m("viewStatus", 2, "message", "上传头像并通过审核后才能聊天");
        if (!related && !Boolean.parseBoolean(r.str("confirm")))
            return d.videoVerified.contains(u.id) ? m("viewStatus", 5, "message", "和陌生人聊天需消耗1个P果")
                    : m("viewStatus", 4, "message", "视频认证后即可聊天，也可以使用1个P果");
        Map<String, Object> chatMsg = null;
        if (p != null) {
            chatMsg = d.invite(u.id, t.id, type, p, Instant.now().plus(7, ChronoUnit.DAYS).toString(), "约你" + TYPES.getOrDefault(type, "见面") + "：" + p.name);
            st.chat.sendXmpp(u.id, t.id, new com.google.gson.Gson().toJson(chatMsg), UUID.randomUUID().toString());
        }
        return m("viewStatus", 1, "chatMsg", chatMsg);
    }

    /** The invitation of that dating id between the two users (either way). */
    private static Map<String, Object> invitation(Data d, String dateId, int user, int other) {
        for (Map<String, Object> i : d.invitations)
            if (String.valueOf(i.get("dateId")).equals(dateId) && (i.get("fromUserId").equals(user) && i.get("toUserId").equals(other)
                    || i.get("fromUserId").equals(other) && i.get("toUserId").equals(user))) return i;
        throw new ApiError(404, "DatingNotFound", "约会不存在");
    }

    private static Map<String, Object> detail(Store st, Appointment a, Store.User viewer, double lat, double lng) {
        Data d = st.dating;
        Store.User owner = st.user(a.ownerId);
        boolean isOwner = viewer.id == a.ownerId, isTarget = Integer.valueOf(viewer.id).equals(a.targetUserId);
        Map<String, Object> out = m("id", a.id, "title", title(a), "activityType", a.activityType, "endTime", a.endTime,
                "availableTime", a.availableTime, "sexRequired", a.sexRequired, "costType", a.costType, "pageView", a.pageView,
                "totalCandidates", a.candidates.size(), "status", a.status(), "videoRequired", a.videoRequired);
        Map<String, Object> o = summary(owner);
        o.put("status", verification(d, owner));
        o.put("regTime", owner.regTime);
        out.put("owner", o);
        if (a.shop != null) {
            JsonObject shop = a.shop.deepCopy();
            if (shop.has("lat") && shop.has("lng") && lat != 0)
                shop.addProperty("distance", km(lat, lng, shop.get("lat").getAsDouble(), shop.get("lng").getAsDouble()));
            out.put("shop", shop);
        }
        out.put("movie", a.movie);
        out.put("walkADog", a.walkADog);
        out.put("sports", a.sports);
        out.put("myComment", a.ownerComment);
        out.put("targetUserComment", a.targetComment);
        if (a.targetUserId != null && a.party(viewer.id)) out.put("targetUser", candidate(st, a, owner, a.targetUserId));
        if (isTarget && a.status() == 2) out.put("ownerMobile", owner.mobile);
        if (!isOwner) out.put("matchScore", matchScore(d, viewer, owner));
        out.put("visitorIsCandidate", a.candidates.containsKey(viewer.id));
        out.put("visitorIsTargetUser", isTarget);
        return out;
    }

    /** A sign-up as the owner sees it; the mobile only once that user is the chosen partner. */
    private static Map<String, Object> candidate(Store st, Appointment a, Store.User owner, int userId) {
        Store.User u = st.user(userId);
        boolean chosen = Integer.valueOf(userId).equals(a.targetUserId);
        return m("user", summary(u), "joinTime", a.candidates.get(userId), "isChoosen", chosen, "mobile", chosen ? u.mobile : null,
                "matchScore", matchScore(st.dating, u, owner));
    }

    /** A row of the user's appointment lists; commentStatus for the viewer: 0 none, 1 waiting for the comment, 2 commented. */
    private static Map<String, Object> row(Store st, Appointment a, Store.User viewer) {
        int s = a.status();
        int comment = a.targetUserId == null || !a.party(viewer.id) || (s != 2 && s != 3) ? 0
                : (viewer.id == a.ownerId ? a.ownerComment : a.targetComment) == null ? 1 : 2;
        return m("id", a.id, "owner", summary(st.user(a.ownerId)), "activityType", a.activityType, "title", title(a),
                "content", content(a), "endTime", a.endTime, "availableTime", a.availableTime, "statusText", STATUS[s],
                "commentStatus", comment);
    }

    /** The user's appointments (published or signed up), newest first; history: cancelled, expired or removed. */
    private static List<Appointment> mine(Data d, int userId, boolean history, boolean agreedOnly) {
        return d.appointments.values().stream()
                .filter(a -> a.ownerId == userId || a.candidates.containsKey(userId))
                .filter(a -> history == (a.status() == 0 || a.status() == 3 || a.status() == 5))
                .filter(a -> !agreedOnly || a.targetUserId != null && a.party(userId))
                .sorted(Comparator.comparingInt((Appointment a) -> a.id).reversed()).collect(Collectors.toList());
    }

    private static String title(Appointment a) {
        return a.sports != null && a.sports.has("title") ? a.sports.get("title").getAsString() : TYPES.get(a.activityType);
    }

    private static String content(Appointment a) {
        JsonObject o = a.shop != null ? a.shop : a.movie;
        if (o != null) return o.get("name").getAsString() + (o.has("cinema") ? " · " + o.get("cinema").getAsString() : "");
        o = a.walkADog != null ? a.walkADog : a.sports;
        return o == null || !o.has("address") ? "" : o.get("address").getAsString();
    }

    /** profile: how complete the visitor's profile is; safety: mobile and video verified; magic: horoscope match. */
    static Map<String, Integer> matchScore(Data d, Store.User u, Store.User owner) {
        int profile = (has(u.name) ? 25 : 0) + (has(u.headImg) ? 25 : 0) + (horoscope(u) > 0 ? 25 : 0) + (u.sex > 0 ? 25 : 0);
        int safety = (has(u.mobile) ? 50 : 0) + (d.videoVerified.contains(u.id) ? 50 : 0), magic = magic(u, owner);
        return Map.of("profile", profile, "safety", safety, "magic", magic, "totalMatch", (profile + safety + magic) / 3);
    }

    /** Horoscopes of the same element (fire, earth, air, water) 80, of friendly elements 65, else 40; unknown 50. */
    private static int magic(Store.User a, Store.User b) {
        int x = horoscope(a), y = horoscope(b);
        if (x == 0 || y == 0) return 50;
        int ex = (x - 1) % 4, ey = (y - 1) % 4;
        return ex == ey ? 80 : ex + ey == 2 || ex + ey == 4 ? 65 : 40;
    }

    private static int horoscope(Store.User u) {
        try { return u.horoscope == null ? 0 : (int) Double.parseDouble(u.horoscope); } catch (NumberFormatException e) { return 0; }
    }

    /** Bit 1: video verified, bit 2: mobile bound. */
    private static int verification(Data d, Store.User u) {
        return (d.videoVerified.contains(u.id) ? 2 : 0) | (has(u.mobile) ? 4 : 0);
    }

    private static boolean has(String s) { return s != null && !s.isEmpty(); }

    static Map<String, Object> summary(Store.User u) {
        return m("id", u.id, "name", u.name, "headImg", u.headImg, "sex", u.sex, "horoscope", horoscope(u));
    }

    private static Map<String, Object> nearPlace(Place p, double km) {
        return m("loc", m("id", p.id, "name", p.name, "address", p.address, "lat", p.lat, "lng", p.lng, "score", p.rating * 2),
                "distance", km);
    }

    private static Appointment appointment(Data d, Backend.Request r) {
        Appointment a = d.appointments.get(Integer.parseInt(r.groups.get(0)));
        if (a == null) throw new ApiError(404, "AppointmentNotFound", "约会不存在");
        return a;
    }

    /** The appointment, when the caller published it. */
    private static Appointment owned(Data d, Backend.Request r) {
        Appointment a = appointment(d, r);
        if (r.requireUser().id != a.ownerId) throw new ApiError(403, "Forbidden", "只有发布者可以操作");
        return a;
    }

    private static Store.User user(Store st, int id) {
        Store.User u = st.user(id);
        if (u == null) throw new ApiError(404, "UserNotFound", "用户不存在");
        return u;
    }

    private static double q(Backend.Request r, String name) {
        try { return Double.parseDouble(r.query.getOrDefault(name, "0")); }
        catch (NumberFormatException e) { throw ApiError.badRequest("BadRequest", "参数错误: " + name); }
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 12742 * Math.asin(Math.sqrt(h));
    }

    public static String now() { return OffsetDateTime.now(ZoneOffset.ofHours(8)).truncatedTo(ChronoUnit.SECONDS).toString(); }

    /** An ISO 8601 time (with Z or an offset) in milliseconds; 0 when absent or unreadable. */
    static long millis(String iso) {
        try { return iso == null ? 0 : OffsetDateTime.parse(iso).toInstant().toEpochMilli(); }
        catch (RuntimeException e) {
            try { return Instant.parse(iso).toEpochMilli(); } catch (RuntimeException e2) { return 0; }
        }
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) out.put((String) kv[i], kv[i + 1]);
        return out;
    }
}
