/*
 * Drives the chat features through the console host while a second user, created before each test,
 * acts through the backend's ChatApi.Chat. Her messages are injected with sendXmpp, sendIm or
 * deliver, and group changes with join, quit, dissolve and hint; what the app sends is read back
 * with take on channels named "xmpp:<id>" and "im:<id>". Most tests call login() first, but the
 * registration and image-viewer tests run without it. until() waits in 100 ms host steps and fails
 * with the screen dump, and stop() finishes every activity top down before the backend stops.
 */
package cn.prisatro.yopper.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.view.MotionEvent;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.TIMManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.prisatro.yopper.YPApplication;
import cn.prisatro.yopper.activity.base.IndexActivity;
import cn.prisatro.yopper.activity.login.RegisterActivity;
import cn.prisatro.yopper.activity.register.RegisterVerificationCodeActivity;
import cn.prisatro.yopper.data.MessageDto;
import cn.prisatro.yopper.host.ConsoleHost;
import cn.prisatro.yopper.host.backend.ChatApi;
import cn.prisatro.yopper.host.backend.Store;
import cn.prisatro.yopper.smack.entity.ChatDto;
import cn.prisatro.yopper.ui.chat.ChatGroupActivity;
import cn.prisatro.yopper.ui.chat.ChatGroupInfoActivity;
import cn.prisatro.yopper.ui.chat.NoSignActivity;
import cn.prisatro.yopper.utils.SHA;
import cn.prisatro.yopper.utils.SharedprefUtil;
import cn.prisatro.yopper.view.RecordButton;

import com.lidroid.xutils.db.sqlite.Selector;

/** The chat jobs, run as a user does through the console host, a second user acting through the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    private ConsoleHost host;
    private ChatApi.Chat chat;
    private Store.User me, her;

    @Before
    public void launch() {
        host = new ConsoleHost();
        host.launch();
        // The chat state shared with the backend, through which the tests send as her and read
        // what the app delivered.
        chat = host.backend.store().chat;
        her = user("13900000002", "小红");
    }

    @After
    public void stop() {
        // Activities are finished from the top of the stack down, and the 100 ms wait lets their
        // teardown run before the backend stops.
        for (int i = host.stack.size() - 1; i >= 0; i--) {
            host.stack.get(i).get().finish();
        }
        host.exec("wait 100");
        host.backend.stop();
    }

    private Store.User user(String mobile, String name) {
        Store.User u = host.backend.store().createUser(mobile);
        u.name = name;
        // Every user gets the same password, so any of them can log in with "secret123".
        u.hashedPassword = SHA.encodeSHA1("secret123");
        return u;
    }

    /** Logs in as 小明 (password) and waits for the chat and IM connections. */
    private void login() {
        me = user("13800000001", "小明");
        run("type login_phone_et 13800000001", "type login_password_et secret123", "tap login_next_but");
        // Login counts as done only once the IM side reports a logged-in user; tab 1 is the
        // message list that tests then read.
        until(() -> TIMManager.getInstance().getLoginUser() != null);
        run("item index_tabs 1");
    }

    private String run(String... commands) {
        StringBuilder out = new StringBuilder();
        for (String command : commands) {
            out.append(host.exec(command));
        }
        return out.toString();
    }

    private void until(BooleanSupplier done) {
        // Up to 60 waits of 100 ms; the final assert evaluates the condition again and shows the
        // screen dump if it fails.
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            host.exec("wait 100");
        }
        assertTrue("timed out:\n" + host.exec("screen"), done.getAsBoolean());
    }

    private boolean shows(String text) {
        // Tests match both texts and view ids in the screen dump, in the form id TextView "text"
        // that later checks rely on.
        return host.exec("screen").contains(text);
    }

    private String text(String id) {
        return ((TextView) host.view(id)).getText().toString();
    }

    /** Waits until 小红's XMPP client has received all the texts. */
    private void herXmppGets(String... texts) {
        // Each take with a 0 wait returns what has arrived so far; the text builds up across
        // rounds, so texts arriving in separate rounds still count.
        StringBuilder got = new StringBuilder();
        until(() -> {
            got.append(chat.take("xmpp:" + her.id, 0));
            for (String t : texts) if (!got.toString().contains(t)) return false;
            return true;
        });
    }

    /** A group text from 小红, as her IM sends it. */
    private void herGroupText(String groupId, String text) {
        JsonObject msg = new JsonObject();
        // The message id is built from the text, so distinct texts give distinct ids.
        msg.addProperty("msgId", "m-" + text);
        JsonArray elems = new JsonArray();
        JsonObject t = new JsonObject();
        t.addProperty("type", "Text");
        t.addProperty("text", text);
        elems.add(t);
        JsonObject custom = new JsonObject();
        custom.addProperty("type", "Custom");
        JsonArray data = new JsonArray();
        // The custom element carries, as a JSON array of UTF-8 bytes, a small JSON naming the
        // group under "dateid".
        for (byte b : ("{\"type\":\"Text\",\"dateid\":\"" + groupId + "\"}").getBytes(StandardCharsets.UTF_8)) data.add(b);
        custom.add("data", data);
        elems.add(custom);
        msg.add("elems", elems);
        chat.sendIm("" + her.id, "Group", groupId, msg);
    }

    private <T> List<T> rows(Selector selector) throws Exception {
        return YPApplication.db.findAll(selector);
    }

    // ---- jobs ----

    @Test
    public void oneToOneChatSendsTextImageAndInvitationAndShowsTheImage() throws Exception {
        login();
        // Her first message makes a stranger conversation, counted as "约你(1)".
        chat.sendXmpp(her.id, me.id, "{\"type\":\"text\",\"text\":\"周末有空吗\"}", "h-1");
        until(() -> shows("约你(1)"));
        run("tap message_dating_a_key_deal_layout", "item strange_message_listview 0");
        assertTrue(host.top() instanceof ChatActivity);
        assertEquals("小红", text("tv_title"));
        // "photo" provides a picture, which is then picked as the first list item and sent.
        run("type chat_input_et 有空呀", "tap chat_send_btn", "photo", "tap chat_photo_layout", "item list 0");
        run("loc 31.2335 121.4753", "tap chat_appoint_layout", "tap chat_appoint_select_movie_layout",
                "item select_address_recyclerview 0", "tap chat_appoint_send_invitation_layout");
        assertTrue(host.top() instanceof ChatActivity);
        // Her XMPP channel must get the text, a file URL ending in /0, and the film invitation.
        herXmppGets("有空呀", "/api/v2/chat/file/0", "约你看电影");
        run("tap chat_item_image_layout");
        assertTrue(host.top() instanceof ChatImageShowActivity);
    }

    @Test
    public void aFailedMessageIsResentFromItsRow() {
        login();
        // Messages go to the id me.id + 1, which has no user yet, so sending fails.
        run("start ChatActivity userId=" + (me.id + 1), "type chat_input_et 在吗", "tap chat_send_btn");
        until(() -> shows("chat_item_send_fail_iv"));
        // The user created now is expected to get that id, so the resend can reach her.
        Store.User late = user("13900000005", "小刚");
        run("tap chat_item_send_fail_iv", "tap my_dialog_hint_ensure");
        // take waits up to 3000 ms for the resent text.
        assertTrue(chat.take("xmpp:" + late.id, 3000).toString().contains("在吗"));
        until(() -> !shows("chat_item_send_fail_iv"));
    }

    @Test
    public void strangerMessagesCountUnreadOpenDeleteAndIgnore() throws Exception {
        login();
        Store.User third = user("13900000003", "小刚");
        chat.sendXmpp(her.id, me.id, "{\"type\":\"text\",\"text\":\"你好\"}", "h-1");
        chat.sendXmpp(her.id, me.id, "{\"type\":\"text\",\"text\":\"在吗\"}", "h-2");
        chat.sendXmpp(third.id, me.id, "{\"type\":\"text\",\"text\":\"约吗\"}", "t-1");
        // Two stranger conversations holding three unread messages in all.
        until(() -> shows("约你(2) 未读3"));
        run("tap message_dating_a_key_deal_layout");
        assertEquals("约你(2)", text("tv_title"));
        // Per-row counts of 2 and 1 appear in the dump.
        assertTrue(host.exec("screen"), shows("\"2\"") && shows("\"1\""));
        // The option and its confirm mark everything read, so no row shows a count of 1.
        run("tap option_layout", "tap hint_ensure_btn");
        assertFalse(host.exec("screen"), shows("strange_message_item_num_tv TextView \"1\""));
        android.widget.ListView list = (android.widget.ListView) host.view("strange_message_listview");
        // The long-click listener is called directly for row 0, then the first dialog option
        // deletes that conversation, leaving one.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        run("tap select_operate_dialog_one_layout");
        assertEquals("约你(1)", text("tv_title"));
        run("item strange_message_listview 0");
        assertTrue(host.top() instanceof ChatActivity);
    }

    @Test
    public void groupChatExchangesMessagesSignsInAndEnds() throws Exception {
        login();
        run("loc 31.2304 121.4737");
        // Both members join before the list is checked, so the group shows with two members.
        chat.join("g1", "周末爬山", me.id);
        chat.join("g1", "周末爬山", her.id);
        until(() -> shows("周末爬山"));
        run("item message_listview 0");
        assertTrue(host.top() instanceof ChatGroupActivity);
        until(() -> text("chat_title_tv_number").contains("2"));
        run("type chat_input_et 大家好", "tap chat_send_btn");
        // Her IM channel must receive the user's group text.
        assertTrue(chat.take("im:" + her.id, 3000).toString().contains("大家好"));
        herGroupText("g1", "我到山脚了");
        until(() -> shows("我到山脚了"));
        run("tap chat_sound_iv");
        RecordButton record = (RecordButton) host.view("chat_sound_record_btn");
        // The record button is pressed, the file at its save path is filled with a few bytes as if
        // recorded, and released after 2 s; her IM must then get an element of type Sound.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        try (FileOutputStream mic = new FileOutputStream(record.getSavePath())) {
            mic.write(new byte[]{'#', '!', 'A', 'M', 'R', '\n', 0, 0});
        }
        run("wait 2000");
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        run("wait 1500");
        StringBuilder heard = new StringBuilder();
        until(() -> heard.append(chat.take("im:" + her.id, 0)).toString().contains("\"Sound\""));
        // The organiser starts sign-in; marking her signed and sending hint code 32 makes the app
        // show her sign-in line.
        run("tap chat_group_manage_start_sign_tv", "tap hint_ensure_btn");
        until(() -> shows("签到进行中"));
        ChatApi.Group g = chat.groups.get("g1");
        g.signed.add(her.id);
        chat.hint(g, "小红签到成功", 32);
        until(() -> shows("小红签到成功"));
        // The third option ends the activity, after which the backend group's status must be 4 and
        // the sign-in banner gone.
        run("tap chat_option_layout", "tap select_operate_dialog_three_layout", "tap hint_ensure_btn");
        until(() -> g.status == 4 && shows("活动已结束"));
        assertFalse(shows("签到进行中"));
    }

    @Test
    public void groupInfoListsMembersMutesAndShowsWhoHasNotSignedIn() {
        login();
        chat.join("g1", "周末爬山", me.id);
        chat.join("g1", "周末爬山", her.id);
        // GROUP_ID and DATINGS_ID both name g1; the first dialog option opens the group info.
        run("start ChatGroupActivity GROUP_ID=g1 DATINGS_ID=g1", "tap chat_option_layout", "tap select_operate_dialog_one_layout");
        assertTrue(host.top() instanceof ChatGroupInfoActivity);
        until(() -> shows("小明(组织者)") && shows("小红"));
        assertEquals("群组信息(2)", text("base_title_tv"));
        run("tap chatGroupInfo_sb");
        // Muting is stored as the boolean preference keyed by the group id.
        assertTrue(SharedprefUtil.getBoolean(host.app(), "chatGroup_msg_remind_g1", false));
        run("tap chatGroupInfo_rl_no_sign");
        assertTrue(host.top() instanceof NoSignActivity);
        until(() -> text("base_title_tv").equals("未签到(1)") && shows("以下成员还没有签到"));
    }

    /**
     * Conversations are listed newest first, so the private chat opened last sits above the group.
     */
    @Test
    public void messageListShowsEachConversationNewestFirstAndOpensIt() throws Exception {
        login();
        chat.join("g1", "周末爬山", me.id);
        until(() -> shows("周末爬山"));
        run("start ChatActivity userId=" + her.id, "type chat_input_et 你好", "tap chat_send_btn", "back");
        until(() -> shows("小红"));
        assertTrue(host.exec("screen").indexOf("小红") < host.exec("screen").indexOf("周末爬山"));
        run("item message_listview 1");
        assertTrue(host.top() instanceof ChatGroupActivity);
        run("back", "item message_listview 0");
        assertTrue(host.top() instanceof ChatActivity);
    }

    @Test
    public void anInvitationFromTheChatOpensItsAppointmentAtThePlace() {
        login();
        // With a Shanghai position, an eating invitation at the first suggested place shows that
        // place's name in the chat row.
        run("start ChatActivity userId=" + her.id, "loc 31.2335 121.4753", "tap chat_appoint_layout", "tap chat_appoint_select_eat_layout",
                "item select_address_recyclerview 0", "tap chat_appoint_send_invitation_layout");
        assertTrue(text("chat_item_appointment_address_tv").contains("人民广场川菜馆"));
        run("tap chat_item_appointment_layout");
        assertTrue(host.top() instanceof cn.prisatro.yopper.activity.appointment.AppointmentDetailActivity);
        assertEquals("人民广场川菜馆", text("appoint_detail_shop_name_tv"));
    }

    @Test
    public void anInvitationInTheMessageListShowsItsStateAndIsMarkedReadWhenOpened() {
        login();
        run("start ChatActivity userId=" + her.id, "type chat_input_et 你好", "tap chat_send_btn", "back");
        // The invitation built by the backend is sent as her XMPP body; the list shows it unread
        // until opened.
        java.util.Map<String, Object> invitation = host.backend.store().dating.invite(her.id, me.id, 51,
                host.backend.store().dating.places.get(0), "2099-01-01T12:00:00Z", "约你吃饭");
        chat.sendXmpp(her.id, me.id, new com.google.gson.Gson().toJson(invitation), "h-1");
        until(() -> shows("[约会] 未读"));
        run("item message_listview 0");
        // Opening the conversation must mark the first invitation read on the backend, and the
        // list then says read.
        until(() -> host.backend.store().dating.invitations.get(0).get("read").equals(true));
        run("back");
        until(() -> shows("[约会] 已读"));
    }

    @Test
    public void registrationOnTheNewerStackSendsTheCodeOrLogsInToTheImAndSetsUpPush() throws Exception {
        run("start RegisterActivity", "type login_phone_et 13800000009", "tap login_next_but");
        until(() -> host.top() instanceof RegisterVerificationCodeActivity);
        // The backend records a code sent to the number typed on the newer registration screen.
        assertTrue(host.backend.smsCodes().containsKey("13800000009"));
        // Her account is bound under key 2 to the open id the login listener is then handed, so
        // finishing that login logs in as her, IM included.
        her.bindings.put(2, "QQ-OPENID");
        run("start RegisterActivity");
        ((RegisterActivity) host.top()).LoginiUiListener.onComplete(new JSONObject("{\"openid\":\"QQ-OPENID\",\"access_token\":\"t\"}"));
        until(() -> host.top() instanceof IndexActivity && ("" + her.id).equals(TIMManager.getInstance().getLoginUser()));
        chat.join("g9", "读书会", her.id);
        // Joining a group after that login must store exactly one MessageDto row.
        until(() -> count(MessageDto.class) == 1);
    }

    private long count(Class<?> table) {
        try {
            // The checked exception from count is wrapped so the helper can be used inside until's
            // lambdas.
            return YPApplication.db.count(Selector.from(table));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void aGroupMessageInTheBackgroundIsNotifiedUnlessTheGroupIsMuted() {
        login();
        chat.join("g1", "周末爬山", me.id);
        chat.join("g1", "周末爬山", her.id);
        until(() -> shows("周末爬山"));
        NotificationManager nm = (NotificationManager) host.app().getSystemService(Context.NOTIFICATION_SERVICE);
        herGroupText("g1", "先到的等一下");
        // The group text is stored (three rows in all) without a notification while the app is in
        // front.
        until(() -> count(cn.prisatro.yopper.data.ChatDto.class) == 3);
        assertEquals(0, shadowOf(nm).size());
        // In the background the next group text must raise exactly one notification carrying that
        // text.
        run("background");
        herGroupText("g1", "集合啦");
        until(() -> shadowOf(nm).size() == 1);
        assertEquals("集合啦", shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentText());
        nm.cancelAll();
        // Once the group's mute preference is set, a further text is stored (five rows) but raises
        // no notification.
        SharedprefUtil.saveBoolean(host.app(), "chatGroup_msg_remind_g1", true);
        herGroupText("g1", "人呢");
        until(() -> count(cn.prisatro.yopper.data.ChatDto.class) == 5);
        assertEquals(0, shadowOf(nm).size());
    }

    @Test
    public void theImageViewerShowsThePicture() {
        run("photo");
        // "photo" leaves a file in the app's pictures directory, which the viewer opens by file
        // URL.
        java.io.File photo = host.app().getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES).listFiles()[0];
        run("start ChatImageShowActivity chat_image_url=file://" + photo);
        until(() -> !shows("chat_image_show_default_iv"));
        assertTrue(((android.widget.ImageView) host.view("chat_image_show_iv")).getDrawable() != null);
    }

    @Test
    public void theStrangerListKeepsUpdatingAfterBackFromAChat() {
        login();
        chat.sendXmpp(her.id, me.id, "{\"type\":\"text\",\"text\":\"你好\"}", "h-1");
        until(() -> shows("约你(1)"));
        // After opening a stranger chat and going back, a later message must still appear in the
        // list.
        run("tap message_dating_a_key_deal_layout", "item strange_message_listview 0", "back");
        chat.sendXmpp(her.id, me.id, "{\"type\":\"text\",\"text\":\"在吗\"}", "h-2");
        until(() -> shows("在吗"));
    }

    @Test
    public void groupInfoOpensTheActivityDetail() {
        login();
        run("start ChatGroupInfoActivity GROUP_ID=a2 ACTIVITY_ID=a2", "tap chatGroupInfo_rl_activity_details");
        assertTrue(host.top() instanceof cn.prisatro.yopper.activity.usercenter.activities.ActivitiesInfoActivity);
        // The activity id passed in the extras appears in the detail screen's dump.
        assertTrue(shows("activityId=a2"));
    }

    // ---- rules ----

    @Test
    public void aResentGroupMessageKeepsItsOneRowAndIsDelivered() throws Exception {
        login();
        // Group g2 does not exist yet, so the send fails and shows the failure mark.
        run("start ChatGroupActivity GROUP_ID=g2 DATINGS_ID=g2", "type chat_input_et 先到", "tap chat_send_btn");
        until(() -> shows("chat_item_send_fail_iv"));
        chat.join("g2", "读书会", me.id);
        chat.join("g2", "读书会", her.id);
        run("tap chat_item_send_fail_iv", "tap my_dialog_hint_ensure");
        until(() -> !shows("chat_item_send_fail_iv"));
        // After joining and resending there must be exactly one sent row (sr 0), with msg_state 1,
        // and her IM gets the text.
        List<cn.prisatro.yopper.data.ChatDto> sent = rows(Selector.from(cn.prisatro.yopper.data.ChatDto.class).where("sr", "=", 0));
        assertEquals(1, sent.size());
        assertEquals(1, sent.get(0).getMsg_state());
        assertTrue(chat.take("im:" + her.id, 3000).toString().contains("先到"));
    }

    @Test
    public void unreadCountsCoverWhatArrivedUntilTheConversationIsOpened() {
        login();
        run("start ChatActivity userId=" + her.id, "type chat_input_et 你好", "tap chat_send_btn", "back");
        chat.sendXmpp(her.id, me.id, "{\"type\":\"text\",\"text\":\"一\"}", "h-1");
        chat.sendXmpp(her.id, me.id, "{\"type\":\"text\",\"text\":\"二\"}", "h-2");
        // Her two messages give the row a count of 2, while the stranger heading reads 0.
        until(() -> shows("strange_message_item_num_tv TextView \"2\""));
        assertTrue(shows("约你(0)"));
        // Opening the conversation and going back clears the count.
        run("item message_listview 0", "back");
        assertFalse(shows("strange_message_item_num_tv"));
        chat.join("g1", "周末爬山", me.id);
        chat.join("g1", "周末爬山", her.id);
        herGroupText("g1", "有人吗");
        until(() -> shows("有人吗"));
        // After her group text the badge reads 3, and opening the group and going back clears it.
        assertTrue(shows("strange_message_item_num_tv TextView \"3\""));
        run("start ChatGroupActivity GROUP_ID=g1 DATINGS_ID=g1", "back");
        assertFalse(shows("strange_message_item_num_tv"));
    }

    @Test
    public void chatRowsAreOrderedByTimeWhateverOrderTheyArriveIn() {
        login();
        long now = System.currentTimeMillis();
        // Two packets arrive newest first with dates one minute apart; the chat must list them by
        // date, earlier above later.
        for (Object[] m : new Object[][]{{"后来的", now}, {"先前的", now - 60000}}) {
            JsonObject x = new JsonObject();
            x.addProperty("from", her.id + "@prisatro");
            x.addProperty("body", "{\"type\":\"text\",\"text\":\"" + m[0] + "\"}");
            x.addProperty("packetId", "p-" + m[0]);
            x.addProperty("date", (Long) m[1]);
            chat.deliver("xmpp:" + me.id, x);
        }
        until(() -> shows("约你(1)"));
        run("tap message_dating_a_key_deal_layout", "item strange_message_listview 0");
        String screen = host.exec("screen");
        assertTrue(screen, screen.indexOf("先前的") < screen.indexOf("后来的"));
    }

    @Test
    public void aParticipantSignsInOnlyNearTheOrganiser() {
        login();
        chat.join("g1", "周末爬山", her.id);
        chat.join("g1", "周末爬山", me.id);
        ChatApi.Group g = chat.groups.get("g1");
        // Status 6 with the organiser's position set; the first location is too far to sign in,
        // the second is near enough.
        g.status = 6;
        g.lat = 31.2363;
        g.lng = 121.4802;
        run("loc 31.30 121.50", "start ChatGroupActivity GROUP_ID=g1 DATINGS_ID=g1");
        until(() -> shows("chat_group_joiner_sign_tv TextView \"签到\""));
        assertTrue(run("tap chat_group_joiner_sign_tv").contains("toast: 不在签到范围"));
        run("loc 31.2304 121.4737");
        assertTrue(run("tap chat_group_joiner_sign_tv").contains("toast: 签到成功"));
        assertEquals("已签到", text("chat_group_joiner_sign_tv"));
        assertTrue(g.signed.contains(me.id));
    }

    @Test
    public void theExpenseIsWhatTheSignedInMembersPayForTheActivity() {
        login();
        chat.join("a2", "密室逃脱之夜", me.id);
        chat.join("a2", "密室逃脱之夜", her.id);
        ChatApi.Group g = chat.groups.get("a2");
        // A partner group at status 6 with her signed in gives one signed member and the total the
        // backend reports.
        g.partner = true;
        g.status = 6;
        g.signed.add(her.id);
        run("start ChatGroupActivity GROUP_ID=a2 DATINGS_ID=a2", "tap chat_option_layout", "tap select_operate_dialog_two_layout");
        until(() -> shows("当前活动签到人数1人，共消费金额99.0元"));
    }

    @Test
    public void leavingOrDissolvingTheGroupClosesItsChat() throws Exception {
        login();
        chat.join("g1", "周末爬山", me.id);
        chat.join("g1", "周末爬山", her.id);
        run("start ChatGroupActivity GROUP_ID=g1 DATINGS_ID=g1");
        // Being removed shows a notice, clears every stored chat row and returns to IndexActivity;
        // dissolving g2 shows its own notice.
        chat.quit("g1", me.id);
        until(() -> shows("您已被移除该活动的群组"));
        assertEquals(0, rows(Selector.from(cn.prisatro.yopper.data.ChatDto.class)).size());
        run("tap hint_ensure_btn");
        assertTrue(host.top() instanceof IndexActivity);
        chat.join("g2", "读书会", me.id);
        run("start ChatGroupActivity GROUP_ID=g2 DATINGS_ID=g2");
        chat.dissolve("g2");
        until(() -> shows("群组已解散"));
    }
}
