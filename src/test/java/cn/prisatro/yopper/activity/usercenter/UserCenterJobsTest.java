package cn.prisatro.yopper.activity.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.prisatro.yopper.YPApplication;
import cn.prisatro.yopper.activity.base.IndexActivity;
import cn.prisatro.yopper.data.LoginUser;
import cn.prisatro.yopper.host.ConsoleHost;
import cn.prisatro.yopper.host.backend.Store;
import cn.prisatro.yopper.photo.ImageSelectedDto;

/** The user center jobs, run as a user does through the console host against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterJobsTest {
    ConsoleHost host;
    Store store;

    @Before
    public void launch() {
        host = new ConsoleHost();
        host.launch();
        store = host.backend.store();
    }

    @After
    public void stop() {
        host.backend.stop();
    }

    String run(String... commands) {
        StringBuilder out = new StringBuilder();
        for (String command : commands) {
            out.append(host.exec(command));
        }
        return out.toString();
    }

    /** A registered user (name, sex 1 man / 2 woman, at lat/lng). */
    Store.User user(String mobile, String name, int sex, double lat) {
        Store.User u = store.createUser(mobile);
        u.name = name;
        u.sex = sex;
        u.headImg = "http://img.example/" + mobile + ".jpg";
        u.lat = lat;
        u.lng = 116.4;
        return u;
    }

    /** Logs the user in as the login screens do (the session the backend gave). */
    void login(Store.User u) {
        LoginUser lu = new LoginUser();
        lu.setUserId(u.id);
        lu.setAuthToken(store.newSession(u).authToken);
        YPApplication.getInstance().saveUserInfo(host.app(), lu);
    }

    String screen() {
        return host.exec("screen");
    }

    @Test
    public void profileOfAnotherUserComesFromTheServer() {
        Store.User me = user("13800000001", "小明", 1, 39.9), her = user("13800000002", "小红", 2, 39.91);
        her.profile.put("height", 165);
        her.profile.put("career", "教师");
        login(me);
        run("start UserInfoActivity userId=" + her.id);
        String s = screen();
        assertTrue(s, s.contains("昵称：小红") && s.contains("身高：165cm") && s.contains("职业：教师"));
        assertFalse(s.contains("编辑资料"));
    }

    @Test
    public void editMyProfileSavesFieldsHeadAndAlbum() {
        Store.User me = user("13800000001", "小明", 1, 39.9);
        login(me);
        run("photo big 800x800", "start UserInfoActivity", "tap user_info_tv_modify");
        assertTrue(host.top() instanceof UserInfoEditActivity);
        run("tap user_info_edit_height_layout", "type user_info_dislike_et 175", "tap go_back_layout",
                "tap user_info_edit_profession_layout", "tap edit_profession_It_tv", "tap go_back_layout",
                "tap user_info_edit_emotional_layout", "item user_info_edit_options_lv 1");
        String s = screen();
        assertTrue(s, s.contains("175cm") && s.contains("互联网从业者") && s.contains("单身"));
        String out = run("tap user_info_edit_head_img_tv", "tap select_operate_dialog_two_layout", "tap relativeLayout",
                "tap head_img_compile_ok_tv");
        System.out.println(out + screen());
        out = run("item user_info_edit_album_gridview 0", "tap select_operate_dialog_two_layout", "tap relativeLayout");
        System.out.println(out + screen());
        out = run("tap user_info_edit_bottom_layout");
        System.out.println(out + screen());
        assertEquals(175, me.profile.get("height"));
        assertEquals("互联网从业者", me.profile.get("career"));
        assertEquals(1, me.album.size());
        assertTrue(me.headImg.contains("/files/"));
        assertEquals(2, store.files.size());
        run("back");
    }

    @Test
    public void multiPhotoPickerSelectsFromTheMediaStore() {
        login(user("13800000001", "小明", 1, 39.9));
        System.out.println(run("photo a 800x600", "photo tiny 200x200", "start AlbumTypeActivity") + screen() + ImageSelectedDto.dataList.size());
        run("item recyclerView 0");
        assertTrue(host.top() + "", host.top() instanceof cn.prisatro.yopper.activity.near.AlbumActivity);
        System.out.println(screen());
        run("tap relativeLayout", "tap completeTv");
        List<ImageSelectedDto> x = null;
        assertEquals(1, ImageSelectedDto.okselectedList.size());
    }

    @Test
    public void wizardFillsTheMissingFieldsStepByStep() {
        Store.User me = user("13800000001", "小明", 1, 39.9);
        login(me);
        System.out.println(run("start UserInfoActivity") + screen());
        System.out.println(run("tap user_info_tv_isprofilecomplete") + screen());
        assertTrue(host.top() instanceof CompileAgeActivity);
        String out = run("tap option_layout", "item user_info_edit_options_lv 1", "tap option_layout", "tap option_layout",
                "tap edit_profession_It_tv", "tap option_layout", "tap compile_income_ten_up_tv", "tap option_layout",
                "type user_info_dislike_et 旅行,电影", "tap option_layout");
        System.out.println(out + screen());
        assertTrue(host.top() instanceof IndexActivity);
        System.out.println(me.profile);
    }

    @Test
    public void faceRatingOfTodaysCandidates() {
        Store.User me = user("13800000001", "小明", 1, 39.9);
        Store.User a = user("13800000002", "小红", 2, 39.91), b = user("13800000003", "小兰", 2, 39.95);
        login(me);
        String out = run("loc 39.9 116.4", "start ScoreAlreadyActivity");
        System.out.println(out + screen());
        out = run("tap score_already_layout_but");
        System.out.println(out + screen());
        out = run("tap score_welocome_layout_but", "tap score_layout_level_handsome_iv");
        System.out.println(out + screen());
        out = run("tap score_layout_level_clown_iv");
        System.out.println(out + screen() + store.ratings);
        out = run("tap score_update_data_layout_but", "start ScoreHistoryActivity");
        System.out.println(out + screen());
    }

    @Test
    public void videoVisitorsAreListed() {
        Store.User me = user("13800000001", "小明", 1, 39.9), her = user("13800000002", "小红", 2, 39.91);
        me.videoUrl = "http://img.example/v.mp4";
        login(her);
        run("start VideoDetailGetActivity userId=" + me.id);
        login(me);
        String out = run("start VideoDetailGetActivity", "tap video_detail_visitors_tv");
        System.out.println(out + screen());
    }
}
