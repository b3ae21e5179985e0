/*
 * Drives the login and registration screens end to end by sending text commands (type, tap, start,
 * item, back, screen) to a ConsoleHost, then checks the top activity, the printed output and the
 * backend's Store. Each test gets a fresh host that the @Before method launches and the @After
 * method stops through its backend. Helpers seed a registered user with a hashed password, read
 * the sms code the backend recorded for the test number, and join the output of a run of commands
 * so that assertions can search it for toasts and server messages.
 */
package cn.prisatro.yopper.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.prisatro.yopper.YPApplication;
import cn.prisatro.yopper.YpSettings;
import cn.prisatro.yopper.activity.base.IndexActivity;
import cn.prisatro.yopper.activity.base.SimpleWebViewActivity;
import cn.prisatro.yopper.activity.register.RegisterVerificationCodeActivity;
import cn.prisatro.yopper.activity.register.RegisterWriteInfoActivity;
import cn.prisatro.yopper.activity.usercenter.EditUserAgeActivity;
import cn.prisatro.yopper.host.ConsoleHost;
import cn.prisatro.yopper.host.backend.Store;
import cn.prisatro.yopper.utils.SHA;

/** The login and registration jobs, run as a user does through the console host against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    /**
     * Every test uses this one number, so user(), code() and the typed phone fields all refer to
     * the same account.
     */
    private static final String MOBILE = "13800000001";
    private ConsoleHost host;

    @Before
    public void launch() {
        // A new host per test; launch brings up the first screen, which the first test expects to
        // be LoginOrRegisterActivity.
        host = new ConsoleHost();
        host.launch();
    }

    @After
    public void stop() {
        // Also runs after a test has already stopped the backend itself, as
        // networkFailureShowsTheGenericToast does.
        host.backend.stop();
    }

    /**
     * Executes the commands in order and returns all their output joined, so a toast printed by
     * any step can be found with contains.
     */
    private String run(String... commands) {
        StringBuilder out = new StringBuilder();
        for (String command : commands) {
            out.append(host.exec(command));
        }
        return out.toString();
    }

    private Store.User user(String password) {
        // Puts the account straight into the store and sets hashedPassword to SHA.encodeSHA1 of
        // the plain text, so the login screens see a registered user without going through
        // registration.
        Store.User user = host.backend.store().createUser(MOBILE);
        user.hashedPassword = SHA.encodeSHA1(password);
        return user;
    }

    private String code() {
        // Only holds a code once a screen has asked the backend for one, such as the next tap on
        // the phone step or the obtain button.
        return host.backend.smsCodes().get(MOBILE);
    }

    @Test
    public void passwordLoginReachesHomeAndShowsServerMessageOnWrongPassword() {
        Store.User user = user("secret123");
        assertTrue(host.top() instanceof LoginOrRegisterActivity);
        // A wrong password first: the server's message must reach the screen, then hint_ensure_btn
        // dismisses that dialog before the retry with the right one.
        run("type login_phone_et " + MOBILE, "type login_password_et wrong123", "tap login_next_but");
        assertTrue(host.exec("screen").contains("手机号码或密码错误"));
        run("tap hint_ensure_btn", "type login_password_et secret123", "tap login_next_but");
        assertTrue(host.top() instanceof IndexActivity);
        // A successful login leaves the session user in the static YPApplication.loginUser and
        // sets YpSettings.xxservice.
        assertEquals(user.id, YPApplication.loginUser.getUserId());
        assertTrue(YpSettings.xxservice != null);
    }

    @Test
    public void emptyPasswordShowsTheCodesOwnHint() {
        ((Button) host.view("login_next_but")).setEnabled(true);
        assertTrue(run("type login_phone_et " + MOBILE, "tap login_next_but").contains("toast: 手机号码或密码有误"));
    }

    @Test
    public void oldLoginScreenReachesHome() {
        user("secret123");
        // Starting the older screen with from_page=0 must not show the message about the account
        // being signed in on another device.
        assertFalse(run("start LoginActivity from_page=0", "screen").contains("账号在另外一台设备登录了"));
        run("type phone_LoginActivity " + MOBILE, "type password_LoginActivity secret123",
                "tap login_yopper_but");
        assertTrue(host.top() instanceof IndexActivity);
    }

    /** Home loads her own profile: a women-only date takes her, and "立即上传" opens her profile whose rows edit. */
    @Test
    public void registerByPhoneCreatesTheUserAndLogsIn() {
        // No user was seeded, so with from_page=1 the next tap on an unknown number leads into
        // registration at the verification code step.
        run("start LoginOrRegisterActivity from_page=1", "type login_phone_et " + MOBILE, "tap login_next_but");
        assertTrue(host.top() instanceof RegisterVerificationCodeActivity);
        run("type register_verification_code_et " + code(), "tap register_verification_code_next_but");
        assertTrue(host.top() instanceof RegisterWriteInfoActivity);
        run("type register_name_et 小明", "tap register_sex_female_rb", "tap register_submit_but");
        assertTrue(host.top() instanceof IndexActivity);
        Store.User user = host.backend.store().userByMobile(MOBILE);
        assertEquals("小明", user.name);
        // Choosing the female radio button is stored as sex 2.
        assertEquals(2, user.sex);
        assertEquals(user.id, YPApplication.loginUser.getUserId());
        // A second user offers a date with sexRequired 2; the test takes that user's id to be
        // user.id + 1, which the next start passes as userId.
        host.backend.store().dating.add(host.backend.store().createUser("13800000002").id).sexRequired = 2;
        run("start UserAppointListActivity USER_APPOINT=0 userId=" + (user.id + 1), "item user_appoint_recyclerview 0");
        // Signing up is expected to succeed because the newly registered user is a woman, matching
        // sexRequired.
        assertTrue(run("tap appoint_detail_bottom_right_tv", "tap hint_ensure_btn").contains("toast: 报名成功"));
        // The left bottom button and its confirm dialog lead to her own profile editor, whose name
        // row shows the registered name.
        run("tap appoint_detail_bottom_left_tv", "tap hint_ensure_btn");
        assertEquals("小明", ((TextView) host.view("user_info_edit_name_detail_tv")).getText().toString());
        run("tap user_info_edit_age_layout");
        assertTrue(host.top() instanceof EditUserAgeActivity);
    }

    @Test
    public void thirdPartySignUpReachesHomeAndSigningInAgainGoesStraightHome() {
        // A QQ sign-up without a phone: the sex and submit taps finish registration, and the
        // resulting store user has a null mobile.
        run("tap login_qq_iv", "tap register_sex_female_rb", "tap register_submit_but");
        assertTrue(host.top() instanceof IndexActivity);
        // The store holds only this one user here, so the first value is the new account.
        Store.User user = host.backend.store().users.values().iterator().next();
        assertEquals(null, user.mobile);
        // Tapping QQ again from LoginOrRegisterActivity and from RegisterActivity must log the
        // same account straight in; the size check of 1 below shows no second user was made.
        run("start LoginOrRegisterActivity from_page=0", "tap login_qq_iv");
        assertTrue(host.top() instanceof IndexActivity);
        run("start RegisterActivity", "tap login_qq_iv");
        assertTrue(host.top() instanceof IndexActivity);
        assertEquals(1, host.backend.store().users.size());
        assertEquals(user.id, YPApplication.loginUser.getUserId());
    }

    @Test
    public void registerPhoneScreenHandsAnIntFromTagSoTheCountdownRuns() {
        run("start RegisterPhoneActivity from_tag=SelectEntryActivity", "type phone_edit_one " + MOBILE, "tap next_but_one");
        assertTrue(host.top() instanceof RegisterVerificationCodeActivity);
        // A disabled obtain button shows that the countdown started after the phone step handed
        // over from_tag.
        assertFalse(host.view("register_verification_code_to_obtain_but").isEnabled());
    }

    @Test
    public void smsCodeLoginOfAnExistingUser() {
        Store.User user = user("secret123");
        // Switching to code login, typing the number and asking for a code makes the backend
        // record one in smsCodes for code() to read.
        run("tap login_verification_code_login", "type register_verification_code_phone_et " + MOBILE,
                "tap register_verification_code_to_obtain_but");
        run("type register_verification_code_et " + code(), "tap register_verification_code_next_but");
        assertTrue(host.top() instanceof IndexActivity);
        assertEquals(user.id, YPApplication.loginUser.getUserId());
    }

    @Test
    public void wrongSmsCodeShowsTheServerMessage() {
        run("tap login_verification_code_login", "type register_verification_code_phone_et " + MOBILE,
                "tap register_verification_code_to_obtain_but");
        // Picks whichever of two fixed codes differs from the issued one, so the entered code is
        // always wrong.
        String wrong = code().equals("000000") ? "111111" : "000000";
        String out = run("type register_verification_code_et " + wrong, "tap register_verification_code_next_but");
        // The output doubles as the failure message, so a failing run prints what the screen
        // showed.
        assertTrue(out, out.contains("验证码错误"));
        assertTrue(host.top() instanceof RegisterVerificationCodeActivity);
    }

    @Test
    public void forgotPasswordSetsANewPasswordAndHelpIsRecorded() {
        Store.User user = user("old12345");
        run("start FindPassWordWritPhoneActivity", "type phone_edit_one " + MOBILE, "tap next_but_one");
        assertTrue(host.top() instanceof FindPasswordVerificationCodeActivity);
        // Asking for help on the code step records the number in helpRequests before the code is
        // used.
        assertTrue(run("tap send_seek_help_but").contains("我们会尽快核实并处理"));
        assertEquals(MOBILE, host.backend.store().helpRequests.get(0));
        run("type verification_edit " + code(), "tap next_but_Two");
        assertTrue(host.top() instanceof ResetPasswordActivity);
        // Both password fields get the same value; next_but_next saves it and logs in.
        run("type passwords_affirm_next_yes new12345", "type passwords_affirm_next new12345", "tap next_but_next");
        assertTrue(host.top() instanceof IndexActivity);
        // The expected value from SHA.encodeSHA1 must be lower case to match, since the stored
        // value is lower-cased before comparing.
        assertEquals(SHA.encodeSHA1("new12345"), user.hashedPassword.toLowerCase());
    }

    @Test
    public void thirdPartyLoginOfANewAccountGoesOnToRegisterWithTheNickname() {
        // Each row holds the tap target, the vendor number expected in the intent extra "vendor",
        // and the prefix the prefilled name must start with.
        String[][] vendors = {{"login_wechat_iv", "1", "微信用户"}, {"login_qq_iv", "2", "QQ用户"}, {"login_weibo_iv", "3", "微博用户"}};
        for (String[] vendor : vendors) {
            run("tap " + vendor[0]);
            assertTrue(host.top() instanceof RegisterWriteInfoActivity);
            assertTrue(((EditText) host.view("register_name_et")).getText().toString().startsWith(vendor[2]));
            assertEquals(Integer.parseInt(vendor[1]), host.top().getIntent().getIntExtra("vendor", 0));
            // back returns to the login screen, so each vendor starts from the same place.
            run("back");
        }
    }

    @Test
    public void userAgreementOpensTheWebPage() {
        run("start LoginOrRegisterActivity from_page=1", "tap protocol_specification_but");
        assertTrue(host.top() instanceof SimpleWebViewActivity);
        // The agreement address is built on the backend's baseUrl, so the web view URL is checked
        // against it.
        assertEquals(host.backend.baseUrl() + "/mobilesite/agreement",
                ((android.webkit.WebView) host.view("web_view")).getUrl());
    }

    @Test
    public void networkFailureShowsTheGenericToast() {
        user("secret123");
        // With the backend stopped, the login request fails, which must show the generic network
        // toast and keep the login screen on top.
        host.backend.stop();
        String out = run("type login_phone_et " + MOBILE, "type login_password_et secret123", "tap login_next_but");
        assertTrue(out, out.contains("toast: 网络不给力"));
        assertTrue(host.top() instanceof LoginOrRegisterActivity);
    }
}
