// Stand-in for the Yopper backend server (part of it): activities (list, status, sign-up, orders), shares, the bubble post limit
// and the activity and crowdfunding web pages, whose links (and the activity page's redirect on load) are the pages' callbacks
// (http://localhost/return?data=<json>).
package cn.prisatro.yopper.host.backend;

import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.*;

public final class ActivitiesApi {
    private ActivitiesApi() {}

    public static void register(Backend b) {
        Store st = b.store;
        ActivityStore as = st.activities;
        // the activities the operator has published
        as.add("周末徒步·香山", "北京市海淀区香山公园", 0, 0, 20).tel = "01062591155";
        as.add("密室逃脱之夜", "北京市朝阳区三里屯太古里", 9900, 6900, 6);
        as.add("观影会·星际穿越", "北京市东城区王府井影院", 4500, 4500, 2);
        // the bubble post limit's own route is BumpApi's (registered first, so it answers once both are in); until then this one does
        b.route("GET", "/api/v2/activities", r -> {
            int start = Integer.parseInt(r.query.getOrDefault("start", "0")), rows = Integer.parseInt(r.query.getOrDefault("rows", "20"));
            List<Map<String, Object>> out = new ArrayList<>();
            List<ActivityStore.Activity> all;
            synchronized (as.activities) { all = new ArrayList<>(as.activities.values()); }
            for (ActivityStore.Activity a : all.subList(Math.min(start, all.size()), Math.min(start + rows, all.size())))
                out.add(Map.of("activityId", a.id, "title", a.title, "address", a.address, "price", a.price));
            return out;
        });
        b.route("GET", "/api/v2/activities/([^/]+)/status", r -> {
            Store.User u = r.requireUser();
            ActivityStore.Activity a = as.activity(r.groups.get(0));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("free", a.price == 0);
            m.put("price", a.price);
            m.put("sharedPrice", a.sharedPrice);
            m.put("joinStatus", a.members.contains(u.id) ? 1 : 0);
            m.put("activityStatus", a.status());
            m.put("shareStatus", a.sharedPrice >= a.price ? 0 : a.sharers.contains(u.id) ? 2 : 1);
            return m;
        });
        b.route("PUT", "/api/v2/activities/([^/]+)/join", r -> {
            Store.User u = r.requireUser();
            ActivityStore.Activity a = as.activity(r.groups.get(0));
            synchronized (as) {
                int status = a.status(), fee = a.priceFor(u.id);
                if (u.mobile == null || u.mobile.isEmpty()) return signUp(1, "报名活动需要先绑定手机号", null);
                if (u.name == null || u.name.isEmpty() || u.sex == 0) return signUp(2, "报名活动需要先完善个人资料", null);
                if (a.members.contains(u.id)) return signUp(3, "您已报名该活动", null);
                if (status == 2 || status == 3 || status == 4) return signUp(5, "该活动已停止报名", null);
                if (status == 1) return signUp(4, "当前活动人数已满，我们可以为您发起新的活动，去看看你想要什么活动吧", null);
                if (fee == 0) {
                    as.join(a, u.id);
                    return signUp(0, "报名成功", null);
                }
                return signUp(0, "创建报名订单成功", as.order(a, u.id, fee).orderId);
            }
        });
        b.route("GET", "/api/v2/order/([^/]+)", r -> {
            Store.User u = r.requireUser();
            ActivityStore.Order o = as.orders.get(r.groups.get(0));
            if (o == null || o.userId != u.id) throw new ApiError(404, "NotFound", "订单不存在");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("orderId", o.orderId);
            m.put("productName", as.activity(o.activityId).title);
            m.put("totalFee", o.totalFee);
            m.put("paid", o.paid);
            return m;
        });
        b.route("POST", "/api/v2/share", r -> {
            Store.User u = r.requireUser();
            String id = r.str("businessObjectId");
            ActivityStore.Activity a = id == null ? null : as.activities.get(id);
            if (a == null) return Map.of("result", 1, "msg", "分享的活动不存在");
            as.shares.add(new ActivityStore.Share(u.id, r.intField("businessObjectType", 0), id, r.intField("shareChannel", 0)));
            a.sharers.add(u.id);
            return Map.of("result", 0, "msg", "分享成功");
        });
        b.route("GET", "/mobilesite/activity/dtails", r -> {
            ActivityStore.Activity a = as.activity(r.query.get("activityId"));
            JsonObject data = new JsonObject();
            data.addProperty("link", "activity/dtails?activityId=" + a.id);
            data.addProperty("title", a.title);
            data.addProperty("content", a.title + "，" + a.address);
            data.addProperty("img", a.img);
            JsonObject map = new JsonObject();
            map.addProperty("address", a.address);
            return page(a.title, "<p>地点: " + esc(a.address) + "</p><p>费用: " + a.price / 100.0 + " 元，已报名 " + a.members.size()
                    + (a.capacity > 0 ? "/" + a.capacity : "") + " 人</p>\n"
                    // the page's script sends its share info as it loads: a redirect to the detail callback
                    + "<meta http-equiv=\"refresh\" content=\"0; url=" + esc(callback("detail", data)) + "\">\n"
                    + link(callback("map", map), "查看地图") + (a.tel == null ? "" : link("tel:" + a.tel, "联系电话")));
        });
        b.route("GET", "/mobilesite/newvue/mycrowdfunding", r -> {
            Store.User u = st.userByToken(r.query.get("token"));
            if (u == null || !String.valueOf(u.id).equals(r.query.get("userId"))) return page("我的众筹", "<p>请重新登录</p>");
            StringBuilder body = new StringBuilder();
            synchronized (as.activities) {
                for (ActivityStore.Activity a : as.activities.values()) {
                    if (!a.members.contains(u.id)) continue;
                    JsonObject data = new JsonObject();
                    data.addProperty("activityId", a.id);
                    body.append(link(callback("mycrowdfunding", data), a.title));
                }
            }
            if (body.length() == 0) {
                JsonObject data = new JsonObject();
                data.addProperty("message", "您还没有参与的众筹");
                body.append(link(callback("nodata", data), "暂无众筹"));
            }
            return page("我的众筹", body.toString());
        });
        b.route("GET", "/mobilesite/newvue/crowdfunding", r -> page("发起众筹",
                "<p>选择您想要的活动，人数凑齐即可成行。</p>"));
        b.route("GET", "/mobilesite/newvue/useragreement", r -> page("众筹用户协议",
                "<p>发起或参与众筹即表示您同意：众筹在截止时间前未达到人数时，已付款项原路退回。</p>"));
    }

    private static Map<String, Object> signUp(int result, String msg, String orderId) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("result", result);
        m.put("msg", msg);
        if (orderId != null) m.put("orderId", orderId);
        return m;
    }

    private static String callback(String type, JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.add("data", data);
        return "http://localhost/return?data=" + URLEncoder.encode(o.toString(), StandardCharsets.UTF_8).replace("+", "%20");
    }

    private static String link(String href, String text) {
        return "<p><a href=\"" + esc(href) + "\">" + esc(text) + "</a></p>\n";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Backend.Page page(String title, String body) {
        return new Backend.Page("text/html; charset=utf-8", "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + esc(title)
                + "</title></head>\n<body><h1>" + esc(title) + "</h1>\n" + body + "</body></html>\n");
    }
}
