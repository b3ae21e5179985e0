package cn.prisatro.yopper.activity.usercenter.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Instant;

import cn.prisatro.yopper.activity.base.IndexActivity;
import cn.prisatro.yopper.activity.near.PublishBubblingActivity;
import cn.prisatro.yopper.activity.order.UserOrderPayActivity;
import cn.prisatro.yopper.activity.usercenter.SettingPhoneActivity;
import cn.prisatro.yopper.host.ConsoleHost;
import cn.prisatro.yopper.host.backend.ActivityStore;
import cn.prisatro.yopper.host.backend.Store;
import cn.prisatro.yopper.activity.usercenter.UserInfoEditActivity;
import cn.prisatro.yopper.ui.chat.ChatGroupActivity;
import cn.prisatro.yopper.ui.crowdfunding.CrowdFundingActivity;
import cn.prisatro.yopper.ui.crowdfunding.UserAgreementActivity;
import cn.prisatro.yopper.utils.SHA;
import cn.prisatro.yopper.utils.SharedprefUtil;

/** The activities and crowdfunding jobs, run as a user does through the console host against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesJobsTest {
    private static final String MOBILE = "13800000001";
    private ConsoleHost host;
    private ActivityStore acts;
    private ActivityStore.Activity free, shared, small;
    private Store.User me;

    @Before
    public void launchAndLogIn() {
        host = new ConsoleHost();
        host.launch();
        acts = host.backend.store().activities;
        free = acts.activity("a1");
        shared = acts.activity("a2");
        small = acts.activity("a3");
        me = host.backend.store().createUser(MOBILE);
        me.name = "小明";
        me.sex = 1;
        me.hashedPassword = SHA.encodeSHA1("secret123");
        run("type login_phone_et " + MOBILE, "type login_password_et secret123", "tap login_next_but");
    }

    @After
    public void stop() {
        host.backend.stop();
    }

    private String run(String... commands) {
        return host.run(commands);
    }

    private String open(ActivityStore.Activity a) {
        return run("start ActivitiesInfoActivity BUNDLE_KEY_WEB_URL=activity/dtails?activityId=" + a.id + " ACTIVITY_ID=" + a.id);
    }

    private String text(String id) {
        return ((TextView) host.view(id)).getText().toString();
    }

    @Test
    public void homeFrameShowsItsTabsAndTheListOpensTheDetail() {
        assertTrue(host.top() instanceof IndexActivity);
        String screen = run("screen");
        assertTrue(screen, screen.contains("\"活动\"") && screen.contains("\"动态\"") && screen.contains("\"消息\""));
        assertTrue(screen, screen.contains("密室逃脱之夜"));
        run("item activities_lv 1");
        assertTrue(host.top() instanceof ActivitiesInfoActivity);
        assertEquals(host.backend.baseUrl() + "/mobilesite/activity/dtails?activityId=a2",
                ((WebView) host.view("activities_webview")).getUrl());
        run("back", "item index_tabs 1");
        assertTrue(run("screen").contains("index_tabs"));
        assertFalse(run("screen").contains("activities_home_tl"));
    }

    @Test
    public void publishButtonOpensThePublishScreenWithinTheLimit() {
        me.headImg = "http://img.example/head.png";
        run("item activities_home_tl 1", "tap activities_home_bubbling_tv");
        assertTrue(host.top() instanceof PublishBubblingActivity);
    }

    @Test
    public void joinAFreeActivityAndTalkInItsGroupChat() {
        Store.User her = host.backend.store().createUser("13900000002");
        acts.join(free, her.id);
        run("item activities_lv 0", "tap activities_btn");
        assertTrue(run("screen").contains("请确定填写信息的真实性"));
        assertTrue(run("tap my_dialog_hint_ensure", "screen").contains("报名成功"));
        assertTrue(free.members.contains(me.id));
        run("tap my_dialog_hint_ensure");
        assertTrue(host.top() instanceof IndexActivity);
        open(free);
        run("tap activities_btn", "wait 500");
        assertTrue(host.top() instanceof ChatGroupActivity);
        assertEquals("（2）", text("chat_title_tv_number"));
        run("type chat_input_et 大家好", "tap chat_send_btn");
        String got = host.backend.store().chat.take("im:" + her.id, 3000).toString();
        assertTrue(got, got.contains("\"join\"") && got.contains("大家好"));
    }

    @Test
    public void paidActivityIsPaidOnlyWhenTheServerSaysSo() {
        open(shared);
        run("tap activities_text_btn", "tap my_dialog_hint_ensure");
        assertTrue(host.top() instanceof UserOrderPayActivity);
        assertEquals("应付金额: ¥99.0", text("order_pay_fee_tv"));
        String unpaid = run("tap order_pay_but");
        assertTrue(unpaid, unpaid.contains("toast: 订单未支付"));
        assertFalse(shared.members.contains(me.id));
        acts.markPaid(acts.orders.keySet().iterator().next());
        assertTrue(host.backend.store().chat.groups.get(shared.id).members.containsKey(me.id));
        String paid = run("tap order_pay_but");
        assertTrue(paid, paid.contains("toast: 支付成功"));
        assertFalse(host.top() instanceof UserOrderPayActivity);
    }

    @Test
    public void joinAsksToBindAPhoneThenToCompleteTheProfile() {
        me.mobile = null;
        me.name = null;
        open(free);
        run("tap activities_btn", "tap my_dialog_hint_ensure");
        assertTrue(run("screen").contains("报名活动需要先绑定手机号"));
        run("tap my_dialog_hint_ensure", "type setting_phone_et 13900000002", "tap setting_phone_code_but");
        assertTrue(host.top() instanceof SettingPhoneActivity);
        String out = run("type setting_phone_code_et " + host.backend.smsCodes().get("13900000002"), "tap setting_phone_submit_but");
        assertTrue(out, out.contains("手机号绑定成功"));
        assertEquals("13900000002", me.mobile);
        run("tap activities_btn", "tap my_dialog_hint_ensure");
        assertTrue(run("screen").contains("报名活动需要先完善个人资料"));
        run("tap my_dialog_hint_ensure");
        assertTrue(host.top() instanceof UserInfoEditActivity);
        assertEquals(me.id, host.top().getIntent().getIntExtra("userId", 0));
    }

    /** Real graphics: the share thumbnail (share_weixin_image, for an activity without a picture) must decode. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sharesAreRecordedAndLowerThePrice() {
        open(shared);
        assertEquals("¥ 99.0", text("activities_price_txt"));
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        assertTrue(run("tap option_ll", "tap setting_share_to_weixin").contains("toast: 分享成功"));
        System.setOut(console);
        assertTrue(printed.toString(), printed.toString().contains(shared.title + " " + host.backend.baseUrl() + "/mobilesite/activity/dtails?activityId=" + shared.id));
        run("tap option_ll", "tap setting_share_to_qq", "tap option_ll", "tap setting_share_to_sina_weibo", "back");
        open(shared);
        assertEquals("¥ 69.0", text("activities_price_txt"));
        assertEquals("原价 ¥99.0", text("activities_share_alert"));
        assertEquals(3, acts.shares.size());
        int[] channels = {1, 0, 2};
        for (int i = 0; i < 3; i++) {
            assertEquals(shared.id, acts.shares.get(i).objectId());
            assertEquals(channels[i], acts.shares.get(i).channel());
        }
    }

    @Test
    public void mapShowsTheAddressOfThePage() {
        open(free);
        run("link 0");
        assertTrue(host.top() instanceof MapViewActivity);
        assertEquals(free.address, text("map_view_address_tv"));
    }

    @Test
    public void crowdFundingGuideGoesOnAndRemembersItWasSeen() {
        run("start CrowdFundingGuideActivity", "tap confirm_btn");
        assertTrue(host.top() instanceof CrowdFundingActivity);
        assertFalse(SharedprefUtil.getBoolean(host.app(), me.id + "corwdfunding", true));
        run("tap crowd_funding_agreement_tv");
        assertTrue(host.top() instanceof UserAgreementActivity);
        assertEquals(host.backend.baseUrl() + "/mobilesite/newvue/useragreement", ((WebView) host.view("Web_wv")).getUrl());
    }

    @Test
    public void myCrowdFundingShowsNoDataOrOpensTheActivity() {
        run("start MyCrowdFundingActivity", "link 0");
        assertEquals("您还没有参与的众筹", text("error_no_data_tv"));
        small.members.add(me.id);
        run("start MyCrowdFundingActivity", "link 0");
        assertTrue(host.top() instanceof ActivitiesInfoActivity);
        assertEquals(small.id, host.top().getIntent().getStringExtra("ACTIVITY_ID"));
    }

    @Test
    public void statusAndMembershipSetTheButton() {
        Object[][] cases = {
                {0, false, "报名"}, {5, false, "报名"}, {3, false, "活动已取消"}, {4, false, "活动已结束"},
                {3, true, "活动已取消"}, {4, true, "打开群聊"}, {-1, false, "报名时间已截止"}, {-2, false, "报名人数已满，请去预报名"}};
        for (Object[] c : cases) {
            small.state = Math.max(0, (int) c[0]);
            small.deadline = (int) c[0] == -1 ? Instant.now().minusSeconds(60) : null;
            if ((boolean) c[1]) small.members.add(me.id); else small.members.remove(me.id);
            if ((int) c[0] == -2) {
                small.members.add(1);
                small.members.add(2);
            }
            open(small);
            assertEquals(String.valueOf(c[0]), c[2], text("activities_btn"));
            run("back");
        }
    }

    @Test
    public void aFullActivityOffersToCrowdfundANewOne() {
        small.members.add(1);
        small.members.add(2);
        open(small);
        run("tap activities_btn");
        assertTrue(run("screen").contains("当前活动人数已满"));
        run("tap my_dialog_hint_ensure");
        assertTrue(host.top() instanceof CrowdFundingActivity);
        small.members.remove(2);
        open(small);
        small.members.add(2);
        run("tap activities_btn", "tap my_dialog_hint_ensure");
        assertTrue(run("screen").contains("我要"));
        run("tap my_dialog_hint_ensure");
        assertTrue(host.top() instanceof CrowdFundingActivity);
    }

    @Test
    public void joinResultsThatOnlyTellTheUser() {
        open(small);
        small.members.add(me.id);
        assertTrue(run("tap activities_btn", "tap my_dialog_hint_ensure").contains("toast: 您已报名该活动"));
        small.members.remove(me.id);
        small.state = 3;
        assertTrue(run("tap activities_btn", "tap my_dialog_hint_ensure").contains("toast: 该活动已停止报名"));
        assertFalse(small.members.contains(me.id));
    }
}
