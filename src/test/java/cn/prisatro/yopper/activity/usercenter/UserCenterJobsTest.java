/*
 * Drives the app's user center screens under Robolectric through a ConsoleHost, with its
 * in-process backend store holding the server data. Before each test, launch creates a fresh host,
 * registers and logs in the user me, and clears the pickers' static selections; after each test,
 * stop shuts the backend. Each test seeds users, ratings or appointments in the store, feeds
 * console commands (start, tap, type, item, image, loc, back) through run, and then checks three
 * things: the text run returns, the activity on top, and what the store recorded. The first tests
 * walk whole jobs, and the later ones pin the rules those jobs rely on.
 */
package cn.prisatro.yopper.activity.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.prisatro.yopper.YPApplication;
import cn.prisatro.yopper.activity.base.IndexActivity;
import cn.prisatro.yopper.activity.near.AlbumActivity;
import cn.prisatro.yopper.adapter.ScoreHistorysAdapter;
import cn.prisatro.yopper.data.LoginUser;
import cn.prisatro.yopper.host.ConsoleHost;
import cn.prisatro.yopper.host.backend.Store;
import cn.prisatro.yopper.photo.ImageItem;
import cn.prisatro.yopper.photo.ImageSelectedDto;
import cn.prisatro.yopper.photo.OneImageSelectedDto;
import cn.prisatro.yopper.utils.DbHelperUtils;
import cn.prisatro.yopper.Service.Http.FaceratingList.FaceratingListDate;

/** The user center jobs, run as a user does through the console host against the backend stand-in, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterJobsTest {
    /**
     * Milliseconds in a day (24 × 60 × 60 × 1000), used to date ratings to yesterday.
     */
    private static final long DAY = 86400000L;
    private ConsoleHost host;
    private Store store;
    /**
     * The user logged in by launch; a test may log in someone else and must call login(me) again
     * to return.
     */
    private Store.User me;

    @Before
    public void launch() {
        host = new ConsoleHost();
        host.launch();
        // Users are created in this store before login, because login needs a session issued by
        // it.
        store = host.backend.store();
        me = user("13800000001", "小明", 1, 39.9);
        login(me);
        ImageSelectedDto.okselectedList.clear(); // the pickers hand their choice over in statics, which outlive a screen
        ImageSelectedDto.selectedList.clear();
        OneImageSelectedDto.select_image_path = "";
    }

    @After
    public void stop() {
        host.backend.stop();
    }

    /**
     * Gathers each command's output in order, then the output of one settle and a screen dump, so
     * the result ends with the screen as it stands after pending work. With no arguments it yields
     * only the settle output and the screen.
     */
    private String run(String... commands) {
        StringBuilder out = new StringBuilder();
        for (String command : commands) {
            out.append(host.exec(command));
        }
        return out.append(host.settle()).append(host.exec("screen")).toString();
    }

    /** A registered user (sex 1 man, 2 woman) at latitude lat. */
    private Store.User user(String mobile, String name, int sex, double lat) {
        Store.User u = store.createUser(mobile);
        u.name = name;
        u.sex = sex;
        u.lat = lat;
        // Every user shares this longitude, so distance depends only on lat; the "loc 39.9 116.4"
        // command puts the device at me's own position.
        u.lng = 116.4;
        return u;
    }

    /** Logged in as the login screens leave it (the session the backend gave). */
    private void login(Store.User u) {
        LoginUser user = new LoginUser();
        user.setUserId(u.id);
        // A fresh backend session each call, so switching users with login replaces the token
        // saved in the application.
        user.setAuthToken(store.newSession(u).authToken);
        YPApplication.getInstance().saveUserInfo(host.app(), user);
    }

    /** Lets the screens' 2 s timers run out. */
    private void waitTimers() {
        // Settles five times, for screens that finish or move on only after a delay.
        for (int i = 0; i < 5; i++) {
            host.settle();
        }
    }

    @Test
    public void profileShowsWhatTheServerHas() {
        Store.User her = user("13800000002", "小红", 2, 39.91);
        her.profile.put("height", 165);
        her.profile.put("career", "教师");
        // With a userId the screen shows another user, with no edit entry; without one it shows
        // the logged-in user, which does have it.
        String out = run("start UserInfoActivity userId=" + her.id);
        assertTrue(out, out.contains("昵称：小红") && out.contains("身高：165cm") && out.contains("职业：教师"));
        assertFalse(out.contains("编辑资料"));
        assertTrue(run("start UserInfoActivity").contains("编辑资料"));
    }

    @Test
    public void editProfileSavesFieldsHeadPhotoAndAlbum() {
        // 800x800 is large enough for the head picker, which refuses a 200x200 image (see
        // smallPhotosAreRefusedAndTheMultiPickerKeepsItsLimit).
        run("image big 800x800", "start UserInfoActivity", "tap user_info_tv_modify");
        // The height editor reuses the field id user_info_dislike_et for its input; item 1 of the
        // options list is stored as relationship 1.
        String out = run("tap user_info_edit_height_layout", "type user_info_dislike_et 175", "tap go_back_layout",
                "tap user_info_edit_profession_layout", "tap edit_profession_It_tv", "tap go_back_layout",
                "tap user_info_edit_emotional_layout", "item user_info_edit_options_lv 1");
        assertTrue(out, out.contains("175cm") && out.contains("互联网从业者") && out.contains("单身"));
        // Option two of the photo dialog opens the album picker; tapping relativeLayout picks the
        // image and leads on to the crop screen.
        run("tap user_info_edit_head_img_tv", "tap select_operate_dialog_two_layout", "tap relativeLayout");
        assertTrue(host.top() instanceof cn.prisatro.yopper.activity.register.HeadImgCompileActivity);
        run("tap head_img_compile_ok_tv", "item user_info_edit_album_gridview 0", "tap select_operate_dialog_two_layout",
                "tap relativeLayout");
        assertTrue(run("tap user_info_edit_bottom_layout").contains("保存成功!"));
        assertEquals(175, me.profile.get("height"));
        assertEquals(1, me.profile.get("relationship"));
        assertEquals("互联网从业者", me.profile.get("career"));
        assertEquals(1, me.album.size());
        assertTrue(me.headImg.startsWith(host.backend.baseUrl() + "/files/"));
        // Two uploads: the cropped head image and the one album photo.
        assertEquals(2, store.files.size());
        // Saving returns to UserInfoActivity only after a timer, hence the wait.
        waitTimers();
        assertTrue(host.top() instanceof UserInfoActivity);
    }

    @Test
    public void photoPickersChooseImagesOfTheMediaStore() {
        // The 800x600 image shows up as the Camera album with a count of (1).
        String out = run("image a 800x600", "start AlbumTypeActivity");
        assertTrue(out, out.contains("Camera") && out.contains("(1)"));
        run("item recyclerView 0", "tap relativeLayout", "tap completeTv");
        assertEquals(1, ImageSelectedDto.okselectedList.size());
        run("start SelectOneAlbumTypeActivity", "item recyclerView 0", "tap relativeLayout");
        assertTrue(OneImageSelectedDto.select_image_path.endsWith("a.jpg"));
        // The single picker also hands over the image width, 800 here.
        assertEquals(800, OneImageSelectedDto.select_image_w);
    }

    @Test
    public void wizardFillsTheMissingFieldsAndGoesHome() {
        // The profile-incomplete link starts the wizard at its age step.
        run("start UserInfoActivity", "tap user_info_tv_isprofilecomplete");
        assertTrue(host.top() instanceof CompileAgeActivity);
        // Each option_layout tap moves to the next step, and steps left alone keep their defaults,
        // which the asserts below show as age 18 and height 160. The compile_income_ten_up_tv
        // choice is stored as incomeLevel 3.
        run("tap option_layout", "item user_info_edit_options_lv 1", "tap option_layout", "tap option_layout",
                "tap edit_profession_It_tv", "tap option_layout", "tap compile_income_ten_up_tv", "tap option_layout");
        assertTrue(run("type user_info_dislike_et 旅行,电影", "tap option_layout").contains("资料已保存"));
        waitTimers();
        assertTrue(host.top() instanceof IndexActivity);
        assertEquals(18, me.profile.get("age"));
        assertEquals(1, me.profile.get("relationship"));
        assertEquals(160, me.profile.get("height"));
        assertEquals("互联网从业者", me.profile.get("career"));
        assertEquals(3, me.profile.get("incomeLevel"));
        assertEquals("旅行,电影", me.profile.get("tags"));
    }

    @Test
    public void faceRatingOfTodaysCandidatesThenHistory() {
        Store.User near = user("13800000002", "小红", 2, 39.91), far = user("13800000003", "小兰", 2, 39.95);
        // The device sits at me's position, so 小红 (lat 39.91) is the nearer candidate and 小兰
        // (39.95) the farther; the asserts expect them rated in that order.
        run("loc 39.9 116.4", "start ScoreAlreadyActivity", "tap score_already_layout_but", "tap score_welocome_layout_but");
        assertTrue(host.top() instanceof ScoreActivity);
        // Very handsome is stored as level 3 and clown as level 0.
        run("tap score_layout_level_very_handsome_iv");
        String out = run("tap score_layout_level_clown_iv");
        assertTrue(out, out.contains("今日的“颜值”已打完"));
        assertEquals(near.id, store.ratings.get(0).targetUserId());
        assertEquals(3, store.ratings.get(0).level());
        assertEquals(far.id, store.ratings.get(1).targetUserId());
        assertEquals(0, store.ratings.get(1).level());
        out = run("tap score_update_data_layout_but");
        assertTrue(out, out.contains("小红") && out.contains("很帅") && out.contains("小兰") && out.contains("丑"));
        // The output names ScoreHistoryActivity once option_layout opens it.
        assertTrue(run("tap option_layout").contains("ScoreHistoryActivity"));
    }

    @Test
    public void videoVisitorsAreListed() {
        Store.User her = user("13800000002", "小红", 2, 39.91);
        me.videoUrl = "http://video.example/me.mp4";
        // Viewing my video as her records a visit; login(me) then switches back to read the count.
        login(her);
        run("start UserInfoActivity userId=" + me.id, "tap user_info_tv_video_btn");
        login(me);
        assertTrue(run("start VideoDetailGetActivity").contains("1人看过你的视频"));
        run("tap video_detail_visitors_tv");
        waitTimers();
        String out = run();
        assertTrue(out, out.contains("有1个认证用户看过你的视频") && out.contains("小红"));
        run("item look_video_listview 0");
        // The list item opens her profile, passing her id in the userId extra.
        assertEquals(her.id, host.top().getIntent().getIntExtra("userId", 0));
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void editKeepsUntouchedFieldsAndDiscardOrFailureSaveNothing() {
        // Set beforehand to show that saving only height leaves career as the server had it.
        me.profile.put("career", "教师");
        String[] edit180 = {"tap user_info_tv_modify", "tap user_info_edit_height_layout", "type user_info_dislike_et 180",
                "tap go_back_layout"};
        run("start UserInfoActivity");
        run(edit180);
        assertTrue(run("tap user_info_edit_goback_layout").contains("放弃修改资料?"));
        // In this dialog the cancel button leaves the editor without saving, as the next two
        // asserts show.
        run("tap hint_cancel_btn");
        assertTrue(host.top() instanceof UserInfoActivity);
        assertNull(me.profile.get("height"));
        run(edit180);
        run("tap user_info_edit_bottom_layout");
        assertEquals(180, me.profile.get("height"));
        assertEquals("教师", me.profile.get("career"));
        // edit180 starts by tapping modify on UserInfoActivity, so the delayed return has to
        // finish first.
        waitTimers();
        run(edit180);
        // With the backend down the save fails: a toast appears and the editor stays open.
        host.backend.stop();
        assertTrue(run("tap user_info_edit_bottom_layout").contains("toast: 网络不给力"));
        assertTrue(host.top() instanceof UserInfoEditActivity);
    }

    @Test
    public void theBackKeyReturnsTheEditedValueAndAsksBeforeDiscarding() {
        run("start UserInfoActivity", "tap user_info_tv_modify", "tap user_info_edit_height_layout", "type user_info_dislike_et 175");
        // The first back closes the height editor and hands 175 to the editor; the second back,
        // from the editor, asks before discarding.
        assertTrue(run("back", "screen").contains("175cm"));
        assertTrue(run("back", "screen").contains("放弃修改资料?"));
    }

    @Test
    public void aProfileNotYetLoadedIgnoresTheEditorsRows() {
        // No user 99999 exists, so the profile never loads, and tapping a row must neither error
        // nor leave the editor.
        String out = run("start UserInfoEditActivity userId=99999", "tap user_info_edit_name_layout");
        assertFalse(out, out.contains("error:"));
        assertTrue(host.top() instanceof UserInfoEditActivity);
        DbHelperUtils.saveBaseUser(me.id, DbHelperUtils.getUserDto(me.id)); // as the wizard saves it before the profile loads: no album
        out = run("image big 800x800", "start UserInfoEditActivity userId=" + me.id, "item user_info_edit_album_gridview 0",
                "tap select_operate_dialog_two_layout", "tap relativeLayout");
        assertFalse(out, out.contains("error:"));
        // Only the album photo is uploaded, so exactly one file.
        assertEquals(1, store.files.size());
    }

    @Test
    public void theDateHistoryShowsItsDatesWithoutTheErrorPicture() {
        Store.User her = user("13800000002", "小红", 2, 39.91);
        // An appointment owned by me, with her both as a candidate and as the target, status 0.
        cn.prisatro.yopper.host.backend.AppointmentApi.Appointment a = store.dating.add(me.id);
        a.candidates.put(her.id, cn.prisatro.yopper.host.backend.AppointmentApi.now());
        a.targetUserId = her.id;
        a.status = 0;
        String out = run("start UserHistoryAppointListActivity", "screen");
        assertTrue(out, out.contains("user_appoint_recyclerview") && !out.contains("error_to_load"));
    }

    @Test
    public void smallPhotosAreRefusedAndTheMultiPickerKeepsItsLimit() {
        run("image tiny 200x200", "start UserInfoActivity", "tap user_info_tv_modify", "tap user_info_edit_head_img_tv",
                "tap select_operate_dialog_two_layout");
        assertTrue(run("tap relativeLayout").contains("你选择的图片尺寸过小"));
        assertTrue(host.top() instanceof UserInfoEditActivity);
        assertTrue(run("tap hint_ensure_btn", "start AlbumTypeActivity", "item recyclerView 0", "tap relativeLayout")
                .contains("你选择的图片尺寸过小"));
        // Fills the confirmed list up to maximum, so the picker is already full.
        for (int i = 0; i < ImageSelectedDto.maximum; i++) {
            ImageSelectedDto.okselectedList.add(new ImageItem());
        }
        // hint_ensure_btn closes the size warning; the next pick is then refused with a toast, and
        // nothing joins selectedList.
        assertTrue(run("tap hint_ensure_btn", "tap relativeLayout").contains("toast: 最多只能选择0张图片"));
        assertTrue(ImageSelectedDto.selectedList.isEmpty());
    }

    @Test
    public void ratingsTheServerRefusesAreMarkedAndRatedUsersLeaveTheCandidates() {
        Store.User her = user("13800000002", "小红", 2, 39.91);
        // A rating from yesterday leaves today unrated.
        store.ratings.add(new Store.Rating(me.id, her.id, 1, System.currentTimeMillis() - DAY));
        assertTrue(run("loc 39.9 116.4", "start ScoreAlreadyActivity").contains("今天还没有打分"));
        run("tap score_already_layout_but", "tap score_welocome_layout_but");
        // A rating for today, added after the candidates loaded, so the server refuses the next
        // tap on her. The error icon shows, and the store still holds only these two.
        store.ratings.add(new Store.Rating(me.id, her.id, 2, System.currentTimeMillis()));
        String out = run("tap score_layout_level_handsome_iv");
        assertTrue(out, out.contains("score_update_data_layout_bottom_middle_ereer_iv"));
        assertEquals(2, store.ratings.size());
        // She is now rated today, so no candidates remain and the screen stays on
        // ScoreAlreadyActivity.
        assertTrue(run("tap score_update_data_layout_but", "back", "start ScoreAlreadyActivity", "tap score_already_go_but")
                .contains("今日已打完"));
        assertTrue(host.top() instanceof ScoreAlreadyActivity);
    }

    @Test
    public void historyPagesByNextQueryAndGroupsByDay() {
        Store.User her = user("13800000002", "小红", 2, 39.91);
        long now = System.currentTimeMillis();
        for (int i = 0; i < 25; i++) {
            // Inserting each rating at index 0 leaves i = 24 first in the store. Level cycles 0–3.
            // i = 0 is dated now, and i = 1..24 are yesterday, one second apart.
            store.ratings.add(0, new Store.Rating(me.id, her.id, i % 4, now - (i == 0 ? 0 : DAY) - i * 1000L));
        }
        run("start ScoreHistoryActivity");
        RecyclerView list = (RecyclerView) host.view("score_histoty_recyclerView");
        List<FaceratingListDate> rows = ((ScoreHistorysAdapter) list.getAdapter()).getData();
        // The first page holds 20 of the 25 ratings; row 1 carries the yesterday grouping with id
        // 1.
        assertEquals(20, rows.size());
        assertEquals("昨天", rows.get(1).getGroupingTimedirectory());
        assertEquals(1, rows.get(1).getGroupingId());
        long t = SystemClock.uptimeMillis();
        View refresh = host.view("score_histoty_xRefreshView");
        // Down at y 400, move to 200, up at 100: an upward drag on the refresh view, which loads
        // the next page and brings the list to 25.
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_UP, 100}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, step[0], 10, step[1], 0));
        }
        waitTimers();
        assertEquals(25, ((ScoreHistorysAdapter) list.getAdapter()).getData().size());
    }

    @Test
    public void onlyOthersWatchingAVerifiedVideoCountAsVisitors() {
        Store.User her = user("13800000002", "小红", 2, 39.91);
        // She has no verified video, so viewing her records no visitor.
        assertTrue(run("start VideoDetailGetActivity userId=" + her.id).contains("还没有认证视频"));
        assertTrue(her.videoVisitors.isEmpty());
        me.videoUrl = "http://video.example/me.mp4";
        String out = run("start VideoDetailGetActivity");
        // The owner's own view is not counted as a visit.
        assertTrue(out, out.contains("0人看过你的视频"));
        assertTrue(me.videoVisitors.isEmpty());
        run("tap video_detail_visitors_tv");
        waitTimers();
        out = run();
        assertTrue(out, out.contains("暂没有人看过你的视频"));
    }
}
