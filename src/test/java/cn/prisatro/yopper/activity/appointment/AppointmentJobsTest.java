/*
 * Robolectric tests that drive the appointment screens through ConsoleHost commands and check both
 * what the screens show and the records in the backend's Store. Each test gets a fresh host,
 * creates users directly in the Store, logs in through the login screen, then runs commands such
 * as start, tap, type, item, pull, wait and screen; exec's text output is searched for dialog text
 * and "toast:" lines. Publishing, venue picking, sign-up, choosing a partner, rating and inviting
 * are covered, as are the refusals the screens branch on.
 */
package cn.prisatro.yopper.activity.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.prisatro.yopper.activity.base.IndexActivity;
import cn.prisatro.yopper.activity.chat.ChatActivity;
import cn.prisatro.yopper.activity.usercenter.UserAppointListActivity;
import cn.prisatro.yopper.activity.usercenter.UserInfoActivity;
import cn.prisatro.yopper.activity.video.VideoDetailGetActivity;
import cn.prisatro.yopper.host.ConsoleHost;
import cn.prisatro.yopper.host.backend.AppointmentApi;
import cn.prisatro.yopper.host.backend.Store;
import cn.prisatro.yopper.utils.SHA;

/** The appointment jobs, run as a user does through the console host against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentJobsTest {
    /**
     * Mobile numbers of the acting user and the date owner; user() takes their last two digits for
     * the display name.
     */
    private static final String ME = "13800000001", OWNER = "13800000002";
    private ConsoleHost host;
    private Store st;
    /**
     * Shortcut to the Store's dating data that the tests arrange and assert on.
     */
    private AppointmentApi.Data dating;

    @Before
    public void launch() {
        // A new host for each test keeps Store state from one test out of the next; stop shuts its
        // backend down afterwards.
        host = new ConsoleHost();
        host.launch();
        st = host.backend.store();
        dating = st.dating;
    }

    @After
    public void stop() {
        host.backend.stop();
    }

    /**
     * Runs the commands in order and concatenates each exec output, so one assertion can search
     * the text produced by several steps.
     */
    private String run(String... commands) {
        StringBuilder out = new StringBuilder();
        for (String command : commands) {
            out.append(host.exec(command));
        }
        return out.toString();
    }

    /**
     * The id must name a TextView; any other view type throws ClassCastException.
     */
    private String text(String id) {
        return ((TextView) host.view(id)).getText().toString();
    }

    /** A user with a name, sex, horoscope and head image (created once). */
    private Store.User user(String mobile, int sex) {
        // An existing user is returned unchanged, so edits a test made earlier survive a second
        // call. A new user "13800000001" gets the name "用户01" from substring(9), plus the SHA-1
        // hash of the password that login types.
        Store.User u = st.userByMobile(mobile);
        if (u == null) {
            u = st.createUser(mobile);
            u.name = "用户" + mobile.substring(9);
            u.sex = sex;
            u.horoscope = "1";
            u.headImg = "http://127.0.0.1:1/h.jpg";
            u.hashedPassword = SHA.encodeSHA1("secret123");
            u.lat = 31.2335;
            u.lng = 121.4753;
        }
        return u;
    }

    /** Logs the user in through the login screen; home then loads the user's profile. */
    private Store.User login(String mobile, int sex) {
        Store.User u = user(mobile, sex);
        // The typed password is the plain text of the stored hash; "loc" then places the device at
        // the same coordinates the user record holds.
        run("start LoginOrRegisterActivity from_page=0", "type login_phone_et " + mobile, "type login_password_et secret123",
                "tap login_next_but", "loc 31.2335 121.4753");
        return u;
    }

    /** Opens the user's date list and the first date's detail, as the list does. */
    private void openDetail(Store.User owner) {
        run("start UserAppointListActivity USER_APPOINT=0 userId=" + owner.id, "item user_appoint_recyclerview 0");
    }

    /** Logs in, opens my dates, the publish button and the type, then runs the steps on the publish screen. */
    private void publish(String type, String... steps) {
        Store.User me = login(ME, 1);
        // The publisher is always ME with sex 1; the type tapped here picks which publish screen
        // the steps run on.
        run("start UserAppointListActivity USER_APPOINT=0 userId=" + me.id, "tap option_layout", "tap publish_type_" + type);
        run(steps);
    }

    private AppointmentApi.Appointment only() {
        // Asserts that exactly one date exists before returning it, so a test publishing twice
        // must clear the map in between.
        assertEquals(1, dating.appointments.size());
        return dating.appointments.values().iterator().next();
    }

    @Test
    public void wishWithAPickedVenueIsPublishedAndReturnsHome() {
        // Publishes a coffee wish with the first listed venue; after "wait 2100" the app is back
        // home and the wish, stored under the user's id, holds the typed text and the venue name.
        Store.User me = login(ME, 1);
        run("start OnDateActivity", "tap on_date_coffee_layout", "tap edit_intent_select_address_layout",
                "item select_address_recyclerview 0", "type edit_intent_edit_et 喝杯咖啡吧", "tap edit_intent_fix_appoint_layout", "wait 2100");
        assertTrue(host.top() instanceof IndexActivity);
        assertEquals("喝杯咖啡吧", dating.wishes.get(me.id).get("content"));
        assertEquals("人民广场咖啡馆", dating.wishes.get(me.id).get("locationName"));
    }

    @Test
    public void venuesComeTwentyAPageAndThePickedOneReturnsToTheWish() {
        login(ME, 1);
        run("start EditAppointmentIntentActivity appointment_intent_type=51", "tap edit_intent_select_address_layout");
        // The first page gives 21 children; pulling up and waiting loads more, so index 23 lies
        // beyond the first page, and its name must come back to the wish screen.
        assertEquals(21, ((android.view.ViewGroup) host.view("select_address_recyclerview")).getChildCount());
        run("pull select_address_xrefreshview up", "wait 1100", "item select_address_recyclerview 23");
        assertEquals("静安寺西餐厅", text("edit_intent_address_name_tv"));
    }

    @Test
    public void withoutLocationTheVenueListOffersTheLocationSettings() {
        login(ME, 1);
        android.location.LocationManager lm = (android.location.LocationManager) host.app().getSystemService("location");
        // With both providers disabled there is no location fix; tapping the error text must fire
        // the location settings action, which shows up in the exec output.
        org.robolectric.Shadows.shadowOf(lm).setProviderEnabled("gps", false);
        org.robolectric.Shadows.shadowOf(lm).setProviderEnabled("network", false);
        assertTrue(run("start SelectAppointAddressActivity appointment_intent_type=51 intent_result_code=200",
                "tap error_location_tv").contains("android.settings.LOCATION_SOURCE_SETTINGS"));
    }

    @Test
    public void mealDateIsPublishedFromMyDatesWithTheVenueFromTheWebPicker() {
        // The web picker is answered with "link 1"; the stored date must read night as
        // availableTime 3 and AA as costType 1, and with this sex-1 publisher sexRequired is 2.
        publish("eat", "tap address_tv", "link 1", "tap time_night_radiobutton", "tap money_aa_radiobutton", "tap release_but", "wait 1600");
        AppointmentApi.Appointment a = only();
        assertEquals("人民广场火锅店", a.shop.get("name").getAsString());
        assertEquals(3, a.availableTime);
        assertEquals(1, a.costType);
        assertEquals(2, a.sexRequired);
        assertTrue(host.top() instanceof UserAppointListActivity);
        assertEquals("人民广场火锅店", text("appoint_content_name_tv"));
    }

    @Test
    public void movieDateIsPublishedWithTheFilmAndCinemaFromTheWebPicker() {
        publish("movie", "tap movie_tv", "link 1", "tap release_but");
        // Film, cinema and a distance of 1.1 all come from the picker's first link.
        assertEquals("你好，李焕英", only().movie.get("name").getAsString());
        assertEquals("人民广场影城", only().movie.get("cinema").getAsString());
        assertEquals(1.1, only().movie.get("distance").getAsDouble(), 0.001);
    }

    @Test
    public void dogAndSportsDatesArePublishedWithABusinessAreaFromTheWheel() {
        publish("dog", "tap appoint_select_address_layout", "item city_zarea_lv 0", "tap appoint_dog_release_btn");
        assertEquals("徐汇区/徐家汇", only().walkADog.get("address").getAsString());
        // Clearing the dog date lets only() see the sports date alone; wheel rows 0 and 1 map to
        // different business areas.
        dating.appointments.clear();
        run("tap option_layout", "tap publish_type_sports", "tap badminton_radiobutton", "tap address_tv", "item city_zarea_lv 1",
                "tap movement_release_but");
        assertEquals("羽毛球", only().sports.get("title").getAsString());
        assertEquals("浦东新区/陆家嘴", only().sports.get("address").getAsString());
    }

    @Test
    public void theDeviceCityGivesTheBusinessAreasAndTheDateItsCity() {
        Store.User me = login(ME, 1);
        // The device moves to new coordinates after login, and both the date's city and the first
        // wheel area follow that location instead of the coordinates stored for the user.
        run("loc 39.9042 116.4074", "start UserAppointListActivity USER_APPOINT=0 userId=" + me.id, "tap option_layout",
                "tap publish_type_dog", "tap appoint_select_address_layout", "item city_zarea_lv 0", "tap appoint_dog_release_btn");
        assertEquals("北京", only().city);
        assertEquals("东城区/王府井", only().walkADog.get("address").getAsString());
    }

    @Test
    public void visitorSignsUpAfterTheCheckAndConfirmationThenCancels() {
        AppointmentApi.Appointment a = dating.add(user(OWNER, 2).id);
        Store.User me = login(ME, 1);
        openDetail(st.userByMobile(OWNER));
        // The first tap only shows the phone-number notice; hint_ensure_btn confirms, the user
        // becomes a candidate and the button turns into cancel, and a second confirmed tap removes
        // them again.
        assertTrue(run("tap appoint_detail_bottom_right_tv", "screen").contains("对方确认后,你的手机号码将显示给对方"));
        assertTrue(run("tap hint_ensure_btn").contains("toast: 报名成功"));
        assertTrue(a.candidates.containsKey(me.id));
        assertEquals("取消报名", text("appoint_detail_bottom_right_tv"));
        assertTrue(run("tap appoint_detail_bottom_right_tv", "tap hint_ensure_btn").contains("toast: 取消报名成功"));
        assertTrue(a.candidates.isEmpty());
    }

    @Test
    public void chatFirstAsksForPFruitWithAStrangerAndOpensTheChat() {
        dating.add(user(OWNER, 2).id);
        login(ME, 1);
        openDetail(st.userByMobile(OWNER));
        // ME is not in videoVerified here, so the chat button asks about spending a P fruit; the
        // test dismisses with the cancel button and still expects ChatActivity on top.
        assertTrue(run("tap appoint_detail_bottom_left_tv", "screen").contains("视频认证后即可聊天，也可以使用1个P果"));
        run("tap hint_cancel_btn");
        assertTrue(host.top() instanceof ChatActivity);
    }

    @Test
    public void ownerClosesTheDateAndAVisitorReportsIt() {
        Store.User owner = login(OWNER, 2);
        AppointmentApi.Appointment a = dating.add(owner.id);
        openDetail(owner);
        // For the owner, the menu's first entry, once confirmed, sets status 0 and the detail
        // shows the cancelled state; for a visitor the same menu leads on to the report entry.
        run("tap option_layout", "tap select_operate_dialog_one_layout", "tap hint_ensure_btn");
        assertEquals(0, a.status);
        assertEquals("约会已取消", text("appoint_detail_bottom_left_tv"));
        dating.add(owner.id);
        login(ME, 1);
        openDetail(owner);
        assertTrue(run("tap option_layout", "tap select_operate_dialog_one_layout", "tap select_operate_dialog_two_layout")
                .contains("toast: 举报成功"));
    }

    @Test
    public void ownerPagesThroughTheSignUpsAndPicksThePartner() {
        Store.User owner = login(OWNER, 2);
        AppointmentApi.Appointment a = dating.add(owner.id);
        // Twelve candidates are added; the list first counts 10 sign-ups, pulling up reaches all
        // 12, and the recycler then holds 13 children.
        for (int i = 0; i < 12; i++) {
            a.candidates.put(user("1390000000" + (char) ('a' + i), 1).id, AppointmentApi.now());
        }
        openDetail(owner);
        run("tap appoint_detail_bottom_left_tv");
        assertEquals("共有10人报名", text("sign_up_management_group_title_tv"));
        run("pull sign_up_management_xrefreshview up", "wait 1100");
        assertEquals("共有12人报名", text("sign_up_management_group_title_tv"));
        assertEquals(13, ((android.view.ViewGroup) host.view("sign_up_management_recyclerview")).getChildCount());
        // The first contact button picks the first candidate in map order; once a partner is
        // chosen the title changes and the contact button becomes invisible.
        run("tap sign_up_management_group_context_contact_but", "tap hint_ensure_btn");
        assertEquals(a.candidates.keySet().iterator().next(), a.targetUserId);
        assertEquals("已经选择", text("sign_up_management_group_title_tv"));
        assertEquals(View.INVISIBLE, host.view("sign_up_management_recyclerview").findViewById(
                cn.prisatro.yopper.R.id.sign_up_management_group_context_contact_but).getVisibility());
    }

    @Test
    public void bothSidesRateTheDateAndSeeTheComments() {
        Store.User owner = user(OWNER, 2);
        AppointmentApi.Appointment a = dating.add(owner.id);
        Store.User me = login(ME, 1);
        // A finished match is set up directly: ME is the chosen candidate and status is 2, the
        // state in which the right button opens rating.
        a.candidates.put(me.id, AppointmentApi.now());
        a.targetUserId = me.id;
        a.status = 2;
        openDetail(owner);
        // ME rates positively with a comment, stored as targetComment; the owner then sees the
        // other side's comment hint, rates negatively, and ownerComment.complete becomes false.
        run("tap appoint_detail_bottom_right_tv", "tap user_appoint_no_evaluation_rg_but_true",
                "type user_appoint_no_evaluation_et 很愉快", "tap user_appoint_no_evaluation_but");
        assertEquals("很愉快", a.targetComment.get("comment"));
        assertEquals("很愉快", text("user_appoint_already_evaluation_from_comment_tv"));
        login(OWNER, 2);
        openDetail(owner);
        run("tap appoint_detail_bottom_right_tv");
        assertEquals(View.VISIBLE, host.view("user_appoint_already_evaluation_hini_tv").getVisibility());
        run("tap user_appoint_no_evaluation_rg_but_false", "type user_appoint_no_evaluation_et 她没来", "tap user_appoint_no_evaluation_but");
        assertEquals(false, a.ownerComment.get("complete"));
        assertEquals("她没来", text("user_appoint_already_evaluation_from_comment_tv"));
        assertEquals("很愉快", text("user_appoint_already_evaluation_other_comment_tv"));
    }

    @Test
    public void dateThemPicksARecommendedPlaceAndSendsTheInvitation() {
        Store.User owner = user(OWNER, 2);
        Store.User me = login(ME, 1);
        // ME is marked video-verified; three recommended places are listed, the second is picked,
        // and the invitation goes out after the P fruit prompt is confirmed.
        dating.videoVerified.add(me.id);
        run("start DiscoverNearUserDetailActivity userId=" + owner.id + " appointment_intent_type=51");
        assertEquals(3, ((android.view.ViewGroup) host.view("near_place_layout")).getChildCount());
        assertTrue(run("item near_place_layout 1", "tap near_detail_date_layout", "screen").contains("和陌生人聊天需消耗1个P果"));
        run("tap hint_ensure_btn", "wait 2100");
        assertTrue(host.top() instanceof IndexActivity);
        assertEquals(me.id, dating.invitations.get(0).get("fromUserId"));
    }

    @Test
    public void dateThemDeliversAnInvitationThatOpensAtThePlace() {
        Store.User owner = user(OWNER, 2);
        Store.User me = login(ME, 1);
        dating.videoVerified.add(me.id);
        run("start DiscoverNearUserDetailActivity userId=" + owner.id + " appointment_intent_type=51", "item near_place_layout 1",
                "tap near_detail_date_layout", "tap hint_ensure_btn", "wait 2100");
        // The owner's chat address must receive an appointment message, and its bubble address
        // must end with the shop name the detail screen shows after the tap; the bubble text is
        // read before the tap changes screens.
        assertTrue(st.chat.take("xmpp:" + owner.id, 3000).toString().contains("appointment"));
        run("start ChatActivity userId=" + owner.id);
        String bubble = text("chat_item_appointment_address_tv");
        run("tap chat_item_appointment_layout");
        assertTrue(bubble, bubble.endsWith("：" + text("appoint_detail_shop_name_tv")));
    }

    @Test
    public void myDatesAndTheirHistoryOpenTheDetail() {
        Store.User owner = login(OWNER, 2);
        Store.User me = user(ME, 1);
        AppointmentApi.Appointment a = dating.add(owner.id);
        a.candidates.put(me.id, AppointmentApi.now());
        a.targetUserId = me.id;
        a.status = 0;
        // Status 0 marks the matched date cancelled; both the USER_APPOINT=1 list and the history
        // list open its detail.
        run("start UserAppointListActivity USER_APPOINT=1 userId=" + owner.id, "item user_appoint_recyclerview 0");
        assertEquals("约会已取消", text("appoint_detail_bottom_left_tv"));
        run("start UserHistoryAppointListActivity", "item user_appoint_recyclerview 0");
        assertTrue(host.top() instanceof AppointmentDetailActivity);
        assertEquals("人民广场川菜馆", text("appoint_detail_shop_name_tv"));
    }

    @Test
    public void signUpFailuresShowTheServerReasonTheCodeBranchesOn() {
        Store.User owner = user(OWNER, 2);
        AppointmentApi.Appointment a = dating.add(owner.id);
        Store.User me = login(ME, 1);
        openDetail(owner);
        // Each refusal is set in the Store, checked, then cleared before the next, and
        // hint_ensure_btn closes the previous dialog each time. The order is: blocked by the
        // owner, owner in my blacklist, head image under review, video required (its dialog opens
        // VideoDetailGetActivity, then back), a match under 50% after changing the horoscope and
        // clearing the name and head image, and no bound mobile. No attempt leaves a candidate.
        dating.blacklist.put(owner.id, java.util.Set.of(me.id));
        assertTrue(run("tap appoint_detail_bottom_right_tv", "screen").contains("你已被对方拉黑，不能报名"));
        dating.blacklist.clear();
        dating.blacklist.put(me.id, java.util.Set.of(owner.id));
        assertTrue(run("tap hint_ensure_btn", "tap appoint_detail_bottom_right_tv", "screen").contains("对方在你的黑名单中"));
        dating.blacklist.clear();
        dating.headImgInReview.add(me.id);
        assertTrue(run("tap hint_ensure_btn", "tap appoint_detail_bottom_right_tv").contains("toast: 头像审核中，暂时不能报名"));
        dating.headImgInReview.clear();
        a.videoRequired = true;
        assertTrue(run("tap appoint_detail_bottom_right_tv", "screen").contains("该约会要求视频认证"));
        run("tap hint_ensure_btn");
        assertTrue(host.top() instanceof VideoDetailGetActivity);
        a.videoRequired = false;
        me.horoscope = "2";
        me.name = null;
        me.headImg = null;
        assertTrue(run("back", "tap appoint_detail_bottom_right_tv", "screen").contains("匹配度不足50%"));
        me.mobile = null;
        assertTrue(run("tap hint_ensure_btn", "tap appoint_detail_bottom_right_tv").contains("toast: 报名前请先绑定手机号"));
        assertTrue(a.candidates.isEmpty());
    }

    @Test
    public void aDateForTheOtherSexIsRefusedBeforeAskingTheServer() {
        // The date asks for sex 2 and ME has sex 1, so the detail answers with a toast.
        dating.add(user(OWNER, 2).id).sexRequired = 2;
        login(ME, 1);
        openDetail(st.userByMobile(OWNER));
        assertTrue(run("tap appoint_detail_bottom_right_tv").contains("toast: 只有女性用户才能报名"));
    }

    @Test
    public void anIncompleteProfileCannotPublishAndIsSentToTheProfile() {
        Store.User me = login(ME, 1);
        // An empty name is enough to block publishing: the dialog's confirm leads to
        // UserInfoActivity, and no appointment exists under key 1.
        me.name = "";
        assertTrue(run("start UserAppointListActivity USER_APPOINT=0 userId=" + me.id, "tap option_layout", "screen")
                .contains("hint_ensure_btn"));
        run("tap hint_ensure_btn");
        assertTrue(host.top() instanceof UserInfoActivity);
        assertNull(dating.appointments.get(1));
    }

    @Test
    public void onlyTheCandidatesCanBeChosenAndOnlyOnce() {
        Store.User owner = login(OWNER, 2);
        AppointmentApi.Appointment a = dating.add(owner.id);
        Store.User me = user(ME, 1);
        a.candidates.put(me.id, AppointmentApi.now());
        openDetail(owner);
        run("tap appoint_detail_bottom_left_tv");
        // Candidates are cleared after the management screen has loaded, so the confirmed choice
        // targets someone no longer signed up; no partner is set and status is 1.
        a.candidates.clear();
        run("tap sign_up_management_group_context_contact_but", "tap hint_ensure_btn");
        assertNull(a.targetUserId);
        assertEquals(1, a.status);
    }
}
