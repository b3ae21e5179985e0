// Stand-in for the Yopper backend server (part of it): activities, their sign-ups (members of the activity's chat group), orders
// and shares (in memory).
package cn.prisatro.yopper.host.backend;

import java.time.Instant;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class ActivityStore {
    public static class Activity {
        public final String id;
        public volatile String title, address, tel, img = "";
        /** In fen; sharedPrice is the price after sharing (equal to price when sharing gives nothing). */
        public volatile int price, sharedPrice, capacity;
        public volatile Instant deadline;
        /** 0: worked out from deadline and capacity; else fixed (3 cancelled, 4 ended, 5 group formed). */
        public volatile int state;
        public final Set<Integer> members = ConcurrentHashMap.newKeySet(), sharers = ConcurrentHashMap.newKeySet();

        Activity(String id) { this.id = id; }

        /** 0 open, 1 full, 2 sign-up closed, or the fixed state. */
        public int status() {
            if (state != 0) return state;
            if (deadline != null && Instant.now().isAfter(deadline)) return 2;
            return capacity > 0 && members.size() >= capacity ? 1 : 0;
        }

        public int priceFor(int userId) {
            return sharers.contains(userId) ? Math.min(price, sharedPrice) : price;
        }
    }

    public static class Order {
        public final String orderId, activityId;
        public final int userId, totalFee;
        public volatile boolean paid;

        Order(String orderId, String activityId, int userId, int totalFee) {
            this.orderId = orderId; this.activityId = activityId; this.userId = userId; this.totalFee = totalFee;
        }
    }

    public record Share(int userId, int type, String objectId, int channel) {}

    private final AtomicInteger nextId = new AtomicInteger(1);
    public final Map<String, Activity> activities = Collections.synchronizedMap(new LinkedHashMap<>());
    public final Map<String, Order> orders = new ConcurrentHashMap<>();
    public final List<Share> shares = new CopyOnWriteArrayList<>();
    private final ChatApi.Chat chat;

    ActivityStore(ChatApi.Chat chat) { this.chat = chat; }

    public Activity add(String title, String address, int price, int sharedPrice, int capacity) {
        Activity a = new Activity("a" + nextId.getAndIncrement());
        a.title = title; a.address = address; a.price = price; a.sharedPrice = sharedPrice; a.capacity = capacity;
        activities.put(a.id, a);
        return a;
    }

    public Activity activity(String id) {
        Activity a = id == null ? null : activities.get(id);
        if (a == null) throw new ApiError(404, "NotFound", "活动不存在");
        return a;
    }

    /** An unpaid order of the user for the activity (the same one until it is paid). */
    public synchronized Order order(Activity a, int userId, int fee) {
        for (Order o : orders.values())
            if (!o.paid && o.userId == userId && o.activityId.equals(a.id) && o.totalFee == fee) return o;
        Order o = new Order("-" + System.currentTimeMillis() + nextId.getAndIncrement(), a.id, userId, fee);
        orders.put(o.orderId, o);
        return o;
    }

    /** Payment confirmed: the billing stand-in never pays, so only a test's own call marks an order paid. */
    public synchronized void markPaid(String orderId) {
        Order o = orders.get(orderId);
        o.paid = true;
        join(activity(o.activityId), o.userId);
    }

    /** A sign-up: the user becomes a member of the activity and of its chat group (the group's id is the activity's). */
    public void join(Activity a, int userId) {
        a.members.add(userId);
        chat.join(a.id, a.title, userId);
    }

    /** What the signed-in members of an activity's group paid (0 for a group of no activity). */
    public int cost(String id, Set<Integer> signed) {
        Activity a = activities.get(id);
        int sum = 0;
        for (int u : signed) sum += a == null ? 0 : a.priceFor(u);
        return sum;
    }
}
