// Stand-in for the Yopper backend server (part of it): the login area — SMS codes, register, login, 3rd-party login and sign-up, tokens, password, mobile.
package cn.prisatro.yopper.host.backend;

import java.util.LinkedHashMap;
import java.util.Map;

public final class UserApi {
    private UserApi() {}

    public static void register(Backend b) {
        Store st = b.store;
        b.route("POST", "/api/v2/user/smscode", r -> Map.of("verifyCode", st.newSmsCode(mobile(r))));
        b.route("POST", "/api/v2/user/verify", r -> {
            st.checkSmsCode(r.str("mobile"), r.str("verifyCode"));
            return Map.of("available", st.userByMobile(r.str("mobile")) == null);
        });
        b.route("POST", "/api/v2/user/login", r -> {
            Store.User u = st.userByMobile(r.str("mobile"));
            String hash = r.str("hashedPassword");
            if (u == null || u.hashedPassword == null || hash == null || !u.hashedPassword.equalsIgnoreCase(hash))
                throw ApiError.badRequest("InvalidPassword", "手机号码或密码错误");
            return loginUser(st.newSession(u));
        });
        b.route("POST", "/api/v2/user/login/vcode", r -> {
            st.checkSmsCode(r.str("mobile"), r.str("verifyCode"));
            Store.User u = st.userByMobile(r.str("mobile"));
            if (u == null) throw ApiError.badRequest("InvalidAccount", "该手机号未注册");
            return loginUser(st.newSession(u));
        });
        b.route("POST", "/api/v2/user", r -> {
            String mobile = mobile(r);
            st.checkSmsCode(mobile, r.str("verifyCode"));
            Store.User u = profile(st.createUser(mobile), r);
            String hash = r.str("hashedPassword");
            if (hash != null && !hash.isEmpty()) u.hashedPassword = hash;
            return loginUser(st.newSession(u));
        });
        b.route("POST", "/api/v2/user3rd/login", r -> {
            String openId = r.str("openId"), token = r.str("token");
            Store.User u = st.userByBinding(r.intField("vendor", 0), openId);
            Map<String, Object> out = new LinkedHashMap<>();
            if (u == null) {
                out.put("errorCode", "InvalidAccount");
            } else {
                Store.Session s = st.newSession(u);
                out.put("userId", u.id);
                out.put("authToken", s.authToken);
                out.put("expiration", s.expiration);
                out.put("refreshToken", s.refreshToken);
                out.put("userSig", ChatApi.userSig(u.id));
            }
            if (openId != null) out.put("openId", openId);
            if (token != null) out.put("token", token);
            return out;
        });
        b.route("POST", "/api/v2/user3rd", r -> {
            int vendor = r.intField("vendor", 0);
            String openId = r.str("openId");
            if (openId == null || openId.isBlank()) throw ApiError.badRequest("InvalidAccount", "授权失败");
            Store.User u;
            synchronized (st) {
                if (st.userByBinding(vendor, openId) != null) throw ApiError.badRequest("AccountExists", "该账号已注册");
                u = profile(st.createUser(null), r);
                u.bindings.put(vendor, openId);
            }
            return loginUser(st.newSession(u));
        });
        b.route("POST", "/api/v2/fasthelp", r -> {
            String m = mobile(r);
            st.helpRequests.add(m);
            System.out.println("[backend] help request from " + m);
            return true;
        });
        b.route("POST", "/api/v2/user/token/refresh", r -> {
            String rt = r.str("refreshToken");
            Store.Session old = rt == null ? null : st.byRefreshToken.get(rt);
            Store.User u = old == null ? null : st.user(old.userId);
            if (u == null) throw ApiError.unauthorized();
            st.dropSession(old);
            return loginUser(st.newSession(u));
        });
        b.route("POST", "/api/v2/user/logout", r -> {
            r.requireUser();
            st.dropSession(st.byAuthToken.get(r.authToken));
            return true;
        });
        b.route("PUT", "/api/v2/user/mobile", r -> {
            Store.User u = r.requireUser();
            String mobile = mobile(r);
            st.checkSmsCode(mobile, r.str("verifyCode"));
            synchronized (st) {
                Store.User other = st.userByMobile(mobile);
                if (other != null && other != u) throw ApiError.badRequest("MobileExists", "手机号已注册");
                u.mobile = mobile;
            }
            return true;
        });
        b.route("PUT", "/api/v2/user/password", r -> {
            Store.User u = r.requireUser();
            String a = r.str("hashedNewPassword"), c = r.str("confirmHashedPassword");
            if (a == null || a.isEmpty() || !a.equals(c)) throw ApiError.badRequest("PasswordMismatch", "两次密码不一致");
            u.hashedPassword = a;
            return true;
        });
        b.route("GET", "/api/v2/version", r -> {
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("versionCode", 1);
            v.put("versionName", "1.0");
            v.put("url", "");
            v.put("description", "");
            v.put("force", false);
            return v;
        });
    }

    /** LoginUser JSON: {userId, authToken, expiration, refreshToken}. */
    public static Map<String, Object> loginUser(Store.Session s) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", s.userId);
        m.put("authToken", s.authToken);
        m.put("expiration", s.expiration);
        m.put("refreshToken", s.refreshToken);
        m.put("userSig", ChatApi.userSig(s.userId));
        return m;
    }

    /** A new user's sign-up fields as sent: name, horoscope, sex, head and album image, location. */
    private static Store.User profile(Store.User u, Backend.Request r) {
        u.name = r.str("name");
        u.horoscope = r.str("horoscope");
        u.sex = r.intField("sex", 0);
        u.headImg = r.str("headImg");
        u.albumImg = r.str("albumImg");
        u.lat = r.doubleField("lat", 0);
        u.lng = r.doubleField("lng", 0);
        return u;
    }

    private static String mobile(Backend.Request r) {
        String m = r.str("mobile");
        if (m == null || m.isBlank()) throw ApiError.badRequest("InvalidMobile", "请输入手机号码");
        return m.trim();
    }
}
