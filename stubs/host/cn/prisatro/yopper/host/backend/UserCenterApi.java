// Stand-in for the Yopper backend server (part of it): the user center — profiles, photo uploads, face rating, video visitors.
package cn.prisatro.yopper.host.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.stream.Collectors;

public final class UserCenterApi {
    static final int ALBUM_MAX = 8, ROWS = 20;
    static final List<String> NUMBERS = List.of("age", "relationship", "height", "weight", "incomeLevel");
    static final List<String> TEXTS = List.of("career", "tags", "likes", "dislikes", "hometown");

    private UserCenterApi() {}

    public static void register(Backend b) {
        Store st = b.store;
        b.route("GET", "/api/v2/user/(\\d+)", r -> {
            Map<String, Object> m = userJson(user(st, r.groups.get(0)));
            m.put("latestWish", st.dating.wishes.get(m.get("id")));
            return m;
        });
        b.route("PUT", "/api/v2/user/(\\d+)/profile", r -> {
            Store.User u = self(r);
            r.body.entrySet().forEach(e -> putProfile(u, e.getKey(), e.getValue()));
            return true;
        });
        b.route("POST", "/api/v2/user/headimg", r -> {
            r.requireUser();
            String url = saveFile(b, r);
            if ("true".equalsIgnoreCase(r.query.get("SaveToAlbum"))) r.user.album.add(url);
            return Map.of("headImgUrl", url);
        });
        b.route("POST", "/api/v2/user/image", r -> {
            r.requireUser();
            return saveFile(b, r);
        });
        b.route("GET", "/files/([\\w.-]+)", r -> {
            byte[] f = st.files.get(r.groups.get(0));
            if (f == null) throw new ApiError(404, "NotFound", "文件不存在");
            return f;
        });

        b.route("GET", "/api/v2/facerating/candidates/dailly", r -> {
            Store.User me = r.requireUser();
            double lat = num(r.query.get("lat")), lng = num(r.query.get("lng"));
            Set<Integer> rated = st.ratings.stream().filter(x -> x.raterId() == me.id && today(x.time()))
                    .map(Store.Rating::targetUserId).collect(Collectors.toSet());
            return st.users.values().stream().filter(u -> u.id != me.id && !rated.contains(u.id))
                    .sorted(Comparator.comparingDouble(u -> km(lat, lng, u.lat, u.lng)))
                    .limit((long) num(r.query.getOrDefault("rows", "10")))
                    .map(u -> {
                        Map<String, Object> m = brief(u);
                        m.put("userId", u.id);
                        m.put("album", u.album);
                        m.put("age", u.profile.getOrDefault("age", 0));
                        m.put("distance", km(lat, lng, u.lat, u.lng));
                        return m;
                    }).collect(Collectors.toList());
        });
        b.route("POST", "/api/v2/facerating", r -> {
            Store.User me = r.requireUser();
            int target = r.intField("targetUserId", 0), level = r.intField("level", -1);
            if (st.user(target) == null || target == me.id) throw ApiError.badRequest("InvalidTarget", "不能给该用户打分");
            if (level < 0 || level > 3) throw ApiError.badRequest("InvalidLevel", "打分等级错误");
            if (st.ratings.stream().anyMatch(x -> x.raterId() == me.id && x.targetUserId() == target && today(x.time())))
                throw ApiError.badRequest("AlreadyRated", "今天已经给TA打过分了");
            st.ratings.add(new Store.Rating(me.id, target, level, System.currentTimeMillis()));
            return Map.of("level", level, "targetUserId", target);
        });
        b.route("GET", "/api/v2/facerating/list", r -> {
            Store.User me = r.requireUser();
            boolean isToday = "true".equalsIgnoreCase(r.query.get("IsToday"));
            List<Map<String, Object>> all = new ArrayList<>();
            for (Store.Rating x : st.ratings) {
                if (x.raterId() != me.id || (isToday && !today(x.time()))) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("targetUser", brief(st.user(x.targetUserId())));
                m.put("rateTime", iso(x.time()));
                m.put("result", x.level());
                all.add(0, m);
            }
            return page(all, r, "/api/v2/facerating/list?IsToday=" + isToday + "&");
        });

        b.route("GET", "/api/v2/video/verification/user/(\\d+)", r -> {
            Store.User u = user(st, r.groups.get(0));
            int visitor = (int) num(r.query.getOrDefault("VisitorId", "0"));
            if (u.videoUrl != null && visitor != u.id && st.user(visitor) != null) u.videoVisitors.put(visitor, System.currentTimeMillis());
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userId", u.id);
            m.put("verified", u.videoUrl != null);
            m.put("videoUrl", u.videoUrl);
            m.put("coverImgUrl", u.videoCoverImg);
            m.put("visitorCount", u.videoVisitors.size());
            return m;
        });
        b.route("GET", "/api/v2/video/verification/user/(\\d+)/visitors", r -> {
            Store.User u = user(st, r.groups.get(0));
            if (r.requireUser() != u) throw new ApiError(403, "Forbidden", "只能查看自己的视频访客");
            List<Map<String, Object>> all = u.videoVisitors.entrySet().stream()
                    .sorted(Map.Entry.<Integer, Long>comparingByValue().reversed()).map(e -> {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("user", brief(st.user(e.getKey())));
                        m.put("lastVisitTime", iso(e.getValue()));
                        return m;
                    }).collect(Collectors.toList());
            return page(all, r, "/api/v2/video/verification/user/" + u.id + "/visitors?");
        });
    }

    /** A user as GET /api/v2/user/{id} shows it: the flat fields (BaseUser) plus profile, album and albumMax (UserDto). */
    static Map<String, Object> userJson(Store.User u) {
        Map<String, Object> p = brief(u);
        p.putAll(u.profile);
        long filled = (u.headImg == null ? 0 : 1) + (u.name == null ? 0 : 1)
                + u.profile.keySet().stream().filter(k -> NUMBERS.contains(k) || TEXTS.contains(k)).count();
        p.put("completion", filled * 100 / (NUMBERS.size() + TEXTS.size() + 3));
        p.put("status", u.headImg == null ? 0 : 1);
        Map<String, Object> m = brief(u);
        m.put("age", u.profile.get("age"));
        m.put("profile", p);
        m.put("album", u.album);
        m.put("albumMask", "1".repeat(u.album.size()));
        m.put("albumMax", ALBUM_MAX);
        return m;
    }

    static Map<String, Object> brief(Store.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("name", u.name);
        m.put("headImg", u.headImg);
        m.put("sex", u.sex);
        m.put("horoscope", u.horoscope == null || !u.horoscope.matches("\\d+") ? 0 : Integer.parseInt(u.horoscope));
        return m;
    }

    private static void putProfile(Store.User u, String key, JsonElement v) {
        boolean none = v == null || v.isJsonNull();
        if (key.equals("name")) {
            if (!none && !v.getAsString().isBlank()) u.name = v.getAsString();
        } else if (key.equals("headImg")) {
            if (!none) u.headImg = v.getAsString();
        } else if (key.equals("album")) {
            if (!none && v.getAsJsonArray().size() > ALBUM_MAX) throw ApiError.badRequest("AlbumFull", "相册最多" + ALBUM_MAX + "张");
            u.album.clear();
            if (!none) v.getAsJsonArray().forEach(x -> u.album.add(x.getAsString()));
        } else if (NUMBERS.contains(key) || TEXTS.contains(key) || key.equals("birthdayPrivacy")) {
            if (none) { u.profile.remove(key); return; }
            JsonPrimitive p = v.getAsJsonPrimitive();
            if (NUMBERS.contains(key) && !p.isNumber()) throw ApiError.badRequest("BadRequest", "参数错误: " + key);
            u.profile.put(key, NUMBERS.contains(key) ? (Object) p.getAsInt() : p.isBoolean() ? (Object) p.getAsBoolean() : p.getAsString());
        }
    }

    /** The user the path names; 404 when there is none. */
    private static Store.User user(Store st, String id) {
        Store.User u = st.user(Integer.parseInt(id));
        if (u == null) throw new ApiError(404, "UserNotFound", "用户不存在");
        return u;
    }

    /** The logged-in user, who must be the one the path names. */
    private static Store.User self(Backend.Request r) {
        Store.User u = r.requireUser();
        if (!r.groups.get(0).equals(String.valueOf(u.id))) throw new ApiError(403, "Forbidden", "只能修改自己的资料");
        return u;
    }

    /** Keeps the file part of a multipart upload; returns the URL it is served at. */
    static String saveFile(Backend b, Backend.Request r) {
        String body = new String(r.raw, StandardCharsets.ISO_8859_1);
        int nl = body.indexOf("\r\n"), start = body.indexOf("\r\n\r\n");
        int end = nl < 0 || start < 0 ? -1 : body.indexOf("\r\n" + body.substring(0, nl), start);
        if (end < 0) throw ApiError.badRequest("NoFile", "请选择图片");
        String name = UUID.randomUUID() + ".jpg";
        b.store.files.put(name, Arrays.copyOfRange(r.raw, start + 4, end));
        return b.baseUrl() + "/files/" + name;
    }

    /** {list, total, nextQuery}: Start/Rows from the query; nextQuery is the path of the next page (next + "Rows=..&Start=.."), null on the last. */
    private static Map<String, Object> page(List<Map<String, Object>> all, Backend.Request r, String next) {
        int start = (int) num(r.query.getOrDefault("Start", "0")), rows = (int) num(r.query.getOrDefault("Rows", "" + ROWS));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", all.subList(Math.min(start, all.size()), Math.min(start + rows, all.size())));
        m.put("total", all.size());
        m.put("nextQuery", start + rows < all.size() ? next + "Rows=" + rows + "&Start=" + (start + rows) : null);
        return m;
    }

    private static double num(String s) {
        try { return s == null || s.isEmpty() ? 0 : Double.parseDouble(s); }
        catch (NumberFormatException x) { throw ApiError.badRequest("BadRequest", "参数错误: " + s); }
    }

    private static boolean today(long time) {
        return Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()).toLocalDate().equals(LocalDate.now());
    }

    static String iso(long time) {
        return Instant.ofEpochMilli(time).truncatedTo(ChronoUnit.SECONDS).toString();
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))) / 1000.0;
    }
}
