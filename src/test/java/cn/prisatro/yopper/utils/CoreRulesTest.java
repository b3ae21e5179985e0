package cn.prisatro.yopper.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.TimeZone;

import cn.prisatro.yopper.data.Profile;
import cn.prisatro.yopper.data.UserDto;
import cn.prisatro.yopper.location.Loc;

/** The shared rules the areas rest on: server times, web-callback URLs, the local user cache, the device location. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    @Test
    public void serverTimesParseAndRoundTrip() {
        long t = 1462091400000L; // 2016-05-01T08:30:00Z
        assertEquals(t, ISO8601.getTime("2016-05-01T08:30:00Z"));
        assertEquals(t + 120, ISO8601.getTime("2016-05-01T08:30:00.12Z"));
        assertEquals(t, ISO8601.getTime("2016-05-01T16:30:00+08:00"));
        assertEquals(0, ISO8601.getTime("not a time"));
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
        cal.setTimeInMillis(t);
        assertEquals("2016-05-01T08:30:00.000Z", ISO8601.fromCalendar(cal));
        assertEquals(t, ISO8601.getTime(ISO8601.encodeGB(TimeUtil.normalTimeFormat(t) + ":00")));
        assertEquals(ISO8601.getTime(TimeUtil.timeWithSettingDay(1)) - ISO8601.getTime(TimeUtil.timeWithSettingDay(0)), 86400000L);
    }

    @Test
    public void webCallbackUrlDecodesLikeJavaScript() {
        String url = "yopper://cb?data=%7B%22type%22%3A%22nodata%22%2C%22message%22%3A%22%E6%B2%A1%E6%9C%89+1%22%7D";
        assertEquals("yopper://cb?data={\"type\":\"nodata\",\"message\":\"没有+1\"}", ISO8601.decodeURIComponent(url));
        assertEquals("100%", ISO8601.decodeURIComponent("100%"));
    }

    @Test
    public void userCacheRoundTrip() {
        UserDto empty = DbHelperUtils.getUserDto(404);
        assertNotNull(empty.getProfile());
        assertNull(empty.getProfile().getAge());
        assertEquals(0, DbHelperUtils.getDbUserSex(404));

        UserDto dto = new UserDto();
        Profile p = new Profile();
        p.setName("小红");
        p.setSex(2);
        dto.setProfile(p);
        DbHelperUtils.saveUserInfo(7, JsonUtils.toJson(dto));
        dto = DbHelperUtils.getUserDto(7);
        dto.getProfile().setAge(25);
        DbHelperUtils.saveBaseUser(7, dto);
        assertEquals(Integer.valueOf(25), DbHelperUtils.getUserDto(7).getProfile().getAge());
        assertEquals("小红", DbHelperUtils.getBaseUser(7).getName());
        assertEquals(2, DbHelperUtils.getDbUserSex(7));
        assertTrue(CompileInfoUtils.isNeedCompile(7).contains("height"));
        assertFalse(CompileInfoUtils.isNeedCompile(7).contains("age"));

        DbHelperUtils.saveBiZareaData("上海", "{\"resp\":{}}");
        DbHelperUtils.saveBiZareaData("上海", "{\"resp\":{\"徐汇\":[\"徐家汇\"]}}");
        assertEquals("{\"resp\":{\"徐汇\":[\"徐家汇\"]}}", DbHelperUtils.getBiZareaData("上海"));
        assertNull(DbHelperUtils.getBiZareaData("北京"));
    }

    @Test
    public void locationArrivesFromTheSystem() {
        LocationManager manager = (LocationManager) ContextUtil.getContext().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Loc.sendLocControlMessage(true);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(31.24);
        l.setLongitude(121.47);
        shadowOf(manager).simulateLocation(l);
        assertTrue(Loc.IsLocExist());
        assertEquals(31.24, Loc.getLoc().getLoc().getLatitude(), 1e-9);
        Loc.sendLocControlMessage(false);
    }
}
