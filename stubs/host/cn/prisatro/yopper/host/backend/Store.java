// Stand-in for the Yopper backend server (part of it): the in-memory store of users, sessions (tokens) and SMS codes.
package cn.prisatro.yopper.host.backend;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class Store {
    public static class User {
        public final int id;
        public volatile String mobile, name, horoscope, headImg, albumImg;
        public final String regTime = AppointmentApi.now();
        public volatile int sex;
        public volatile double lat, lng;
        /** The SHA-1 hex the app sends, stored as sent; transient so Gson never writes it out. */
        public transient volatile String hashedPassword;
        /** 3rd-party bindings: vendor (1 WeChat, 2 QQ, 3 Weibo) → openId. */
        public final transient Map<Integer, String> bindings = new ConcurrentHashMap<>();
        /** User center: the profile fields PUT /profile sets (age, height, career, ...), the album URLs, the verification video. */
        public final Map<String, Object> profile = new ConcurrentHashMap<>();
        public final List<String> album = new CopyOnWriteArrayList<>();
        public volatile String videoUrl, videoCoverImg;
        /** Who watched the verification video: visitor id → last visit (epoch ms). */
        public final transient Map<Integer, Long> videoVisitors = new ConcurrentHashMap<>();

        User(int id) { this.id = id; }
    }

    public static class Session {
        public final int userId;
        public final String authToken = UUID.randomUUID().toString(), refreshToken = UUID.randomUUID().toString();
        public final String expiration = Instant.now().plus(30, ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS).toString();

        Session(int userId) { this.userId = userId; }
    }

    private final AtomicInteger nextId = new AtomicInteger(10001);
    private final Random random = new SecureRandom();
    public final Map<Integer, User> users = new ConcurrentHashMap<>();
    public final Map<String, Session> byAuthToken = new ConcurrentHashMap<>(), byRefreshToken = new ConcurrentHashMap<>();
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Mobiles that asked for help (POST /api/v2/fasthelp), in order. */
    public final List<String> helpRequests = new CopyOnWriteArrayList<>();
    /** Face ratings (POST /api/v2/facerating) and uploaded files (name → bytes), in order. */
    public final List<Rating> ratings = new CopyOnWriteArrayList<>();
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();

    public record Rating(int raterId, int targetUserId, int level, long time) {}
    /** Chat: mailboxes, files, groups, datings (ChatApi). */
    public final ChatApi.Chat chat = new ChatApi.Chat();
    /** Activities, sign-ups, orders and shares. */
    public final ActivityStore activities = new ActivityStore(chat);
    /** The appointments area: venues, appointments, sign-ups, wishes (AppointmentApi). */
    public final AppointmentApi.Data dating = new AppointmentApi.Data();

    public synchronized User createUser(String mobile) {
        if (userByMobile(mobile) != null) throw ApiError.badRequest("MobileExists", "手机号已注册");
        User u = new User(nextId.getAndIncrement());
        u.mobile = mobile;
        users.put(u.id, u);
        return u;
    }

    public User user(int id) { return users.get(id); }

    public User userByMobile(String mobile) {
        if (mobile == null) return null;
        for (User u : users.values()) if (mobile.equals(u.mobile)) return u;
        return null;
    }

    public User userByBinding(int vendor, String openId) {
        if (openId == null) return null;
        for (User u : users.values()) if (openId.equals(u.bindings.get(vendor))) return u;
        return null;
    }

    /** The user an auth token belongs to, or null. */
    public User userByToken(String authToken) {
        Session s = authToken == null ? null : byAuthToken.get(authToken);
        return s == null ? null : users.get(s.userId);
    }

    public Session newSession(User u) {
        Session s = new Session(u.id);
        byAuthToken.put(s.authToken, s);
        byRefreshToken.put(s.refreshToken, s);
        return s;
    }

    public void dropSession(Session s) {
        if (s == null) return;
        byAuthToken.remove(s.authToken);
        byRefreshToken.remove(s.refreshToken);
    }

    /** Makes a random 6-digit code for the mobile, keeps it as its last code and logs it. */
    public String newSmsCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(mobile, code);
        System.out.println("[backend] SMS code for " + mobile + ": " + code);
        return code;
    }

    /** Throws 400 InvalidVerifyCode unless the code is the last one sent to that mobile. */
    public void checkSmsCode(String mobile, String code) {
        if (mobile == null || code == null || !code.equals(smsCodes.get(mobile)))
            throw ApiError.badRequest("InvalidVerifyCode", "验证码错误");
    }
}
