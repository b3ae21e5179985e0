/*
 * Drives the bump and bubble features end to end: each test logs in through the console host,
 * issues text commands to the app and checks what the screens show. Other users act by calling the
 * backend over HTTP with their own session tokens, which lets a test set up bumps, bubbles, likes
 * and comments around the app. login() clears Loc's static last location by reflection, types the
 * credentials and waits for IndexActivity, so every test starts logged in with no known position.
 * The helpers are run, which joins command outputs, and until, which pumps the host until a
 * condition holds. The poll, bump and bubble helpers build backend requests.
 */
package cn.prisatro.yopper.activity.bump;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import cn.prisatro.yopper.YPApplication;
import cn.prisatro.yopper.activity.base.IndexActivity;
import cn.prisatro.yopper.activity.near.BubblingInfoActivity;
import cn.prisatro.yopper.activity.near.DiscoverBubblingFragment;
import cn.prisatro.yopper.data.BumpDataBD;
import cn.prisatro.yopper.host.ConsoleHost;
import cn.prisatro.yopper.host.backend.BumpApi;
import cn.prisatro.yopper.host.backend.Store;
import cn.prisatro.yopper.location.Loc;
import cn.prisatro.yopper.photo.ImageItem;
import cn.prisatro.yopper.photo.ImageSelectedDto;
import cn.prisatro.yopper.smack.entity.ChatDto;
import cn.prisatro.yopper.utils.SHA;

/** The bump and bubble jobs through the console host against the backend stand-in; the second user calls the backend directly. */
@RunWith(RobolectricTestRunner.class)
public class BumpJobsTest {
    /**
     * The place every bump and bubble uses; tests move a user near or far by offsetting only the
     * latitude, since the longitude is always LNG.
     */
    private static final double LAT = 39.9042, LNG = 116.4074;
    private final OkHttpClient http = new OkHttpClient();
    private ConsoleHost host;
    private Store.User me;

    @Before
    public void login() throws Exception {
        // locInfo is static and so outlives a test in the same JVM; setting it to null means only
        // an explicit "loc" command gives the app a position, which the location-error test
        // depends on.
        java.lang.reflect.Field lastLocation = Loc.class.getDeclaredField("locInfo");
        lastLocation.setAccessible(true);
        lastLocation.set(null, null);
        host = new ConsoleHost();
        host.launch();
        me = user("小明");
        // The store keeps the SHA.encodeSHA1 form of the password, while the login screen is typed
        // the plain "secret123".
        me.hashedPassword = SHA.encodeSHA1("secret123");
        run("type login_phone_et " + me.mobile, "type login_password_et secret123", "tap login_next_but");
        // Login finishes asynchronously, so the test pumps the host until IndexActivity is on top
        // before any test body runs.
        until(() -> host.top() instanceof IndexActivity);
    }

    @After
    public void stop() {
        // Runs after every test, failed ones included, so the backend never carries into the next
        // test.
        host.backend.stop();
    }

    private String run(String... commands) {
        // Outputs of all commands are joined, so a caller can look for a toast printed by any step
        // with a single contains.
        StringBuilder out = new StringBuilder();
        for (String command : commands) {
            out.append(host.exec(command));
        }
        return out.toString();
    }

    private Store.User user(String name) {
        // Mobile numbers come from the current user count, e.g. with two users stored the next is
        // "138" + 10000002 = 13810000002, so numbers stay distinct while users are only added.
        Store.User u = host.backend.store().createUser("138" + (10000000 + host.backend.store().users.size()));
        u.name = name;
        u.horoscope = "5";
        return u;
    }

    /** A call straight to the backend as the given user: the whole answer ({"resp"} or the error). */
    private JsonObject call(Store.User u, String method, String path, Object body) {
        // GET calls pass a null body, which OkHttp requires for GET; any other body is sent as
        // Gson JSON.
        RequestBody json = body == null ? null : RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body));
        // A fresh session is opened for the given user on every call, so each request carries that
        // user's own bearer token.
        Request request = new Request.Builder().url(host.backend.baseUrl() + path).method(method, json)
                .header("Authorization", "Bearer " + host.backend.store().newSession(u).authToken).build();
        // The response is closed by try-with-resources; an I/O failure becomes an AssertionError
        // so test bodies need no throws clause for it.
        try (Response response = http.newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A bump poll straight to the backend, bumping now (plus ms) at the place. */
    private JsonObject poll(Store.User u, String scene, double lat, long ms) {
        // The timestamp is converted by BumpApi.ticks from wall-clock time plus ms, so a negative
        // ms places the bump in the past, as the late user's -5000 does.
        Map<String, Object> event = Map.of("timestamp", BumpApi.ticks(System.currentTimeMillis() + ms), "lat", lat, "lng", LNG, "address", "北京东城");
        return call(u, "POST", "/api/v2/bump/poll", Map.of("sceneId", scene, "bumpEvent", event)).getAsJsonObject("resp");
    }

    private void bump(Store.User a, Store.User b) {
        // Both users poll at the same place and moment under separate random scene ids, which is
        // what the backend pairs as a bump.
        poll(a, UUID.randomUUID().toString(), LAT, 0);
        poll(b, UUID.randomUUID().toString(), LAT, 0);
    }

    private int bubble(Store.User u, String text, double lat) {
        // Returns the new bubble's id from the "resp" object, for later like, comment or delete
        // calls.
        return call(u, "POST", "/api/v2/bubble", Map.of("text", text, "lat", lat, "lng", LNG)).getAsJsonObject("resp").get("id").getAsInt();
    }

    private String text(String id) {
        return ((TextView) host.view(id)).getText().toString();
    }

    private int rows(String id) {
        return ((ViewGroup) host.view(id)).getChildCount();
    }

    /** Runs the app (its timers and slower requests too) until the condition holds. */
    private void until(BooleanSupplier condition) {
        // At most 40 rounds of host.settle; if the condition still fails, the AssertionError
        // carries the screen dump.
        for (int i = 0; i < 40; i++) {
            try {
                if (condition.getAsBoolean()) {
                    return;
                }
            } catch (IllegalArgumentException notYet) {
                // the view is not shown yet
            }
            host.settle();
        }
        throw new AssertionError(host.exec("screen"));
    }

    /**
     * Sends a DOWN at y 300 and an UP at 300 + dy 100 ms later, so a negative dy drags up and a
     * positive dy pulls down; idling the main looper 1.5 s lets the view's delayed work run.
     */
    private void swipe(View v, float dy) {
        long t = SystemClock.uptimeMillis();
        v.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        v.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 300 + dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    @Test
    public void bumpFriendsAreListedCachedAndOpenBumpOrTheProfile() {
        // With no bump friends, the bump button opens BumpStartActivity; finishing it puts
        // BumpActivity back on top.
        run("start BumpActivity", "tap bump_no_friend_bump_btn_iv");
        assertTrue(host.top() instanceof BumpStartActivity);
        host.top().finish();
        Store.User her = user("小红");
        bump(me, her);
        host.settle();
        // Two rows: row 0 opens a new bump and row 1 is the friend, as the later item taps show.
        assertEquals(2, rows("bump_recyclerview"));
        run("item bump_recyclerview 1");
        assertTrue(host.top().getClass().getName().endsWith("usercenter.UserInfoActivity"));
        assertEquals(her.id, host.top().getIntent().getIntExtra("userId", 0));
        host.top().finish();
        // With the backend stopped, reopening shows the network toast yet still lists two rows, so
        // the list comes from stored data.
        host.backend.stop();
        assertTrue(run("start BumpActivity").contains("toast: 网络不给力"));
        assertEquals(2, rows("bump_recyclerview"));
        run("item bump_recyclerview 0");
        assertTrue(host.top() instanceof BumpStartActivity);
    }

    @Test
    public void twoUsersBumpingGetEachOtherAndTheRewards() {
        Store.User her = user("小红");
        // The location is set before the screen starts; hint_ensure_btn closes the opening hint so
        // the first poll starts.
        run("loc " + LAT + " " + LNG, "start BumpStartActivity", "tap hint_ensure_btn");
        // a poll answered promptly has set the server clock's offset (the looper's clock runs on while a reply waits)
        until(() -> Math.abs(BumpStartActivity.timeT) < BumpApi.WINDOW / 2);
        String scene = UUID.randomUUID().toString();
        // Her poll waits on the backend before the app bumps; 0.001 degrees of latitude is close
        // enough to pair.
        poll(her, scene, LAT + 0.001, 0);
        run("tap collisio_course_but");
        until(() -> host.top() instanceof BumpWinActivity);
        assertEquals("小红", text("name"));
        assertEquals("你和小红成为了碰友", text("bump_ok_friend_tv"));
        assertEquals("X10", text("p_fruit"));
        assertEquals("第一次碰一碰", text("conent"));
        // Polling the same scene again with no bump event fetches her result, which must name the
        // logged-in user.
        JsonObject hers = call(her, "POST", "/api/v2/bump/poll", Map.of("sceneId", scene)).getAsJsonObject("resp");
        assertEquals(me.id, hers.getAsJsonObject("bumpResult").getAsJsonObject("bumpFriend").get("id").getAsInt());
        // System.out is captured around the share tap and restored before the asserts, since the
        // share output is printed there.
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        run("tap share_tv");
        System.setOut(console);
        assertTrue(printed.toString(), printed.toString().contains("[wechat] shared to timeline: 我刚刚认识了新“碰”友！"));
        assertTrue(printed.toString().contains("wxshare?uid=" + me.id + "&uid2=" + her.id));
        run("tap affirm_tv");
        // Confirming closes the win screen.
        assertFalse(host.top() instanceof BumpWinActivity);
    }

    @Test
    public void bumpWithoutLocationShowsTheLocationErrorAndOpensTheSettings() {
        // No "loc" command was given and login cleared the stored location, so the error layout
        // appears.
        run("start BumpStartActivity", "tap hint_ensure_btn");
        until(() -> host.view("error_location_layout").isShown());
        // The settings intent is printed in the command output, where its action name is looked
        // for.
        assertTrue(run("tap error_location_tv").contains("LOCATION_SOURCE_SETTINGS"));
    }

    @Test
    public void bumpHistoryPagesAndPullsToRefresh() {
        // Twenty-five bump friends: the first page holds 20 rows with the newest, number 24, on
        // top.
        for (int i = 0; i < 25; i++) {
            bump(me, user("碰友" + i));
        }
        run("start BumpFriendsListActivity userId=" + me.id);
        until(() -> host.view("bump_friends_list_recyclerview").isShown());
        assertEquals(20, rows("bump_friends_list_recyclerview"));
        assertEquals("碰友24", text("name_tv"));
        // Dragging up loads the next page, the remaining 5 rows, for 25 in all.
        swipe(host.view("bump_friends_list_xrefreshview"), -200);
        until(() -> rows("bump_friends_list_recyclerview") == 25);
        Store.User newest = user("新碰友");
        bump(me, newest);
        // Pulling down refreshes from the first page: 20 rows again with the friend bumped just
        // now on top.
        swipe(host.view("bump_friends_list_xrefreshview"), 200);
        until(() -> text("name_tv").equals("新碰友"));
        assertEquals(20, rows("bump_friends_list_recyclerview"));
        // The icon tapped is the first row's, so the profile opened is the newest friend's.
        run("tap icon");
        assertEquals(newest.id, host.top().getIntent().getIntExtra("userId", 0));
    }

    @Test
    public void bubbleNoticesListMarkReadAndOpenTheBubble() throws Exception {
        Store.User her = user("小红");
        int id = bubble(me, "今天天气真好", LAT);
        run("start BubbleMessageActivity");
        // Like and comment arrive through the backend while the notices screen is already open.
        call(her, "POST", "/api/v2/bubble/" + id + "/like", Map.of());
        call(her, "POST", "/api/v2/bubble/" + id + "/comment", Map.of("comment", "真的呢"));
        until(() -> run("screen").contains("赞了你的冒泡") && run("screen").contains("评论: 真的呢"));
        assertTrue(host.view("bubble_message_unread_iv").isShown());
        // Opening the first notice leads to the bubble, whose first comment line must be hers.
        run("item strange_message_listview 0");
        assertTrue(host.top() instanceof BubblingInfoActivity);
        assertEquals("小红: 真的呢", ((TextView) ((ViewGroup) host.view("bubbling_info_comments_layout")).getChildAt(0)).getText().toString());
        // Counts the local ChatDto rows whose status is 1 after the notice was opened; exactly one
        // is expected.
        assertEquals(1, YPApplication.db.findAll(com.lidroid.xutils.db.sqlite.Selector.from(ChatDto.class).where("status", "=", 1)).size());
    }

    @Test
    public void publishABubbleWithAPhotoWithinTheDailyLimit() throws Exception {
        // A five-byte file is written and later fetched from the URL the backend returns, and must
        // come back byte for byte.
        File photo = File.createTempFile("photo", ".jpg");
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3};
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(jpeg);
        }
        ImageItem item = new ImageItem();
        item.imagePath = photo.getPath();
        // The picture is put in the static selection list as if chosen in the gallery; the "(1/9)"
        // label shows the publish screen read it.
        ImageSelectedDto.okselectedList.add(item);
        run("loc " + LAT + " " + LNG, "start PublishBubblingActivity", "type publish_bubbling_text_et 第一次冒泡");
        assertEquals("添加照片 (1/9)", text("publish_bubbling_add_photo_tv"));
        assertTrue(run("tap option_layout").contains("toast: 发布成功"));
        JsonObject mine = call(me, "GET", "/api/v2/bubble/list?userId=" + me.id, null).getAsJsonObject("resp");
        JsonObject b = mine.getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("第一次冒泡", b.get("text").getAsString());
        assertEquals(1, b.getAsJsonArray("images").size());
        try (Response image = http.newCall(new Request.Builder().url(b.getAsJsonArray("images").get(0).getAsString()).build()).execute()) {
            assertArrayEquals(jpeg, image.body().bytes());
        }
        // Two more bubbles through the backend make three for the day, so reopening the publish
        // screen shows the daily-limit hint and its button closes the screen.
        bubble(me, "二", LAT);
        bubble(me, "三", LAT);
        run("start PublishBubblingActivity");
        assertEquals("每天最多发3条冒泡，明天再来吧", text("hint_msg_tv"));
        run("tap hint_ensure_btn");
        assertFalse(host.top() instanceof cn.prisatro.yopper.activity.near.PublishBubblingActivity);
    }

    @Test
    public void aBubblePostedInShanghaiShowsItsAddressInTheDetail() {
        // After publishing in Shanghai, tab 1 shows the user's own bubbles and the first one
        // opens; the address must start with the expected place and a space.
        run("loc 31.2304 121.4737", "start PublishBubblingActivity", "type publish_bubbling_text_et 外滩看夜景", "tap option_layout",
                "item activities_home_tl 1", "tap bubbling_mine_tv", "item bubbling_listview 0");
        assertTrue(text("bubbling_info_address_tv").startsWith("上海市黄浦区人民广场附近 "));
    }

    @Test
    public void discoverShowsBubblesNearbyOrMineAndOpensOne() {
        Store.User her = user("小红");
        // One bubble 0.01 degrees away and one a whole degree away; the nearby list must hold only
        // the first.
        bubble(her, "附近的冒泡", LAT + 0.01);
        bubble(user("远方"), "远处的冒泡", LAT + 1);
        run("loc " + LAT + " " + LNG);
        run("item activities_home_tl 1", "tap bubbling_nearby_tv");
        assertEquals(1, ((ListView) host.view("bubbling_listview")).getCount());
        assertEquals("附近的冒泡", text("bubbling_item_text_tv"));
        run("tap bubbling_mine_tv");
        // The logged-in user has posted nothing, so the mine tab shows its empty view.
        assertTrue(host.view("bubbling_empty_tv").isShown());
        run("tap bubbling_nearby_tv", "item bubbling_listview 0");
        assertTrue(host.top() instanceof BubblingInfoActivity);
    }

    @Test
    public void aBubbleIsLikedCommentedReportedOrDeletedByItsOwner() {
        Store.User her = user("小红");
        // Her bubble is used for like, comment and report; the user's own one for delete, which
        // shows as the option label.
        int hers = bubble(her, "她的冒泡", LAT), mine = bubble(me, "我的冒泡", LAT);
        run("start BubblingInfoActivity BUBBLING_LIST_ID=" + hers, "tap bubbling_info_like_tv");
        assertEquals("已赞 1", text("bubbling_info_like_tv"));
        assertEquals("小明 觉得很赞", text("bubbling_info_likes_tv"));
        run("type bubbling_info_comment_et 很好看", "tap bubbling_info_send_tv");
        assertEquals("小明: 很好看", ((TextView) ((ViewGroup) host.view("bubbling_info_comments_layout")).getChildAt(0)).getText().toString());
        assertTrue(run("tap option_layout", "tap select_operate_dialog_two_layout").contains("toast: 举报成功"));
        host.top().finish();
        run("start BubblingInfoActivity BUBBLING_LIST_ID=" + mine);
        assertEquals("删除", text("tv_option"));
        assertTrue(run("tap option_layout").contains("toast: 已删除"));
        // After the delete the backend answers the bubble's id with errCode NotFound.
        assertEquals("NotFound", call(me, "GET", "/api/v2/bubble/" + mine, null).get("errCode").getAsString());
    }

    @Test
    public void aGyroscopeBumpPairsOnlyWithThePollCloseInTimeAndPlace() {
        // Three waiting polls: one 0.1 degrees away, one five seconds early, and one at the same
        // time and place sent after the shake.
        Store.User far = user("远方"), late = user("迟到"), near = user("身边");
        poll(far, UUID.randomUUID().toString(), LAT + 0.1, 0);
        poll(late, UUID.randomUUID().toString(), LAT, -5000);
        SensorManager sensors = (SensorManager) host.app().getSystemService(Context.SENSOR_SERVICE);
        Sensor gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);
        shadowOf(sensors).addSensor(gyroscope);
        run("loc " + LAT + " " + LNG, "start BumpStartActivity");
        // Forty-five gyroscope readings alternate 0 and 3 on every axis (i % 2 * 3f) with
        // timestamps 0 to 44, shaking the phone to start a bump.
        for (int i = 0; i < 45; i++) {
            float turn = i % 2 * 3f;
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(gyroscope)
                    .setTimestamp(i).setValues(new float[]{turn, turn, turn}).build());
        }
        host.settle();
        // Only this poll, near in both place and time, may pair, so the win screen must name it.
        poll(near, UUID.randomUUID().toString(), LAT, 0);
        until(() -> host.top() instanceof BumpWinActivity);
        assertEquals("身边", text("name"));
    }

    @Test
    public void theClockOffsetIsTheServerTimeAtTheMiddleOfTheRoundTrip() throws Exception {
        run("loc " + LAT + " " + LNG, "start BumpStartActivity", "tap hint_ensure_btn");
        BumpStartActivity bump = (BumpStartActivity) host.top();
        // Real sleeps let the HTTP thread progress; the loop stops once the send time is recorded
        // and the reply time is still 0.
        do {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        } while (bump.hundredNanosecondTime_1 == 0 || bump.hundredNanosecondTime_2 != 0);
        long sent = bump.hundredNanosecondTime_1;
        // Waiting 600 ms of real time before handling the reply makes the round trip at least that
        // long, so half of it clearly bounds the offset.
        Thread.sleep(600);
        while (bump.hundredNanosecondTime_2 == 0) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        long halfTrip = (bump.hundredNanosecondTime_2 - sent) / 2;
        // The offset must be negative and no further below zero than half the round trip plus a
        // margin of 1,000,000 in the same units.
        assertTrue(BumpStartActivity.timeT + " vs " + halfTrip, BumpStartActivity.timeT < 0 && BumpStartActivity.timeT > -halfTrip - 1000000);
    }

    @Test
    public void publishingOverTheLimitShowsTheServersMessageAndKeepsTheText() {
        // The text is typed before three bubbles are posted through the backend, so only the
        // server knows the limit is reached; its message is toasted and the typed text stays.
        run("start PublishBubblingActivity", "type publish_bubbling_text_et 第四条");
        for (int i = 0; i < 3; i++) {
            bubble(me, "第" + i + "条", LAT);
        }
        assertTrue(run("tap option_layout").contains("toast: 每天最多发3条冒泡"));
        assertEquals("第四条", text("publish_bubbling_text_et"));
    }
}
