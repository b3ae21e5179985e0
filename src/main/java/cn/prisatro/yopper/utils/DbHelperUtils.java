/*
 * Caches user data and per-city business-area data in YPApplication.db. Full user details are kept
 * as JSON in a LoginUserInfo row keyed by user id. saveBaseUser writes that JSON and then copies
 * name, horoscope, head image and sex into a BaseUser summary row. Readers prefer the summary and
 * fall back to the parsed JSON, and getUserDto always returns a UserDto with a non-null profile.
 * Database errors are printed and become null results.
 */
package cn.prisatro.yopper.utils;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import cn.prisatro.yopper.YPApplication;
import cn.prisatro.yopper.data.BaseUser;
import cn.prisatro.yopper.data.BiZareaDbDto;
import cn.prisatro.yopper.data.LoginUserInfo;
import cn.prisatro.yopper.data.Profile;
import cn.prisatro.yopper.data.UserDto;

/**
 * 本地缓存 (YPApplication.db): 用户详情 JSON(LoginUserInfo)、用户摘要(BaseUser)、城市商圈(BiZareaDbDto)
 */
public class DbHelperUtils {

    /** 用户详情 (resp 为 UserDto 的 JSON) */
    public static LoginUserInfo getUserInfo(int userId) {
        try {
            // Looks up the row whose id is userId; null when there is none.
            return YPApplication.db.findById(LoginUserInfo.class, userId);
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void saveUserInfo(int userId, String json) {
        // Builds a new row each time, so saveOrUpdate replaces any earlier JSON for the same id.
        LoginUserInfo info = new LoginUserInfo();
        info.setId(userId);
        info.setResp(json);
        try {
            YPApplication.db.saveOrUpdate(info);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /** 用户详情; 没有缓存时为只有空资料的 UserDto */
    public static UserDto getUserDto(int userId) {
        LoginUserInfo info = getUserInfo(userId);
        // A missing row and JSON that fails to parse both give an empty UserDto. A missing profile
        // is filled in, so callers can read it without a null check.
        UserDto dto = info == null ? null : JsonUtils.fromJson(info.getResp(), UserDto.class);
        if (dto == null) {
            dto = new UserDto();
        }
        if (dto.getProfile() == null) {
            dto.setProfile(new Profile());
        }
        return dto;
    }

    /** 保存用户详情, 并更新其摘要 */
    public static void saveBaseUser(int userId, UserDto dto) {
        // The full JSON is saved even when the profile is null; in that case only the summary
        // update is skipped.
        saveUserInfo(userId, JsonUtils.toJson(dto));
        Profile p = dto.getProfile();
        if (p == null) {
            return;
        }
        BaseUser user = getBaseUser(userId);
        // A new summary takes regTime from the profile. An existing one keeps its stored regTime
        // and refreshes only name, horoscope, head image and sex.
        if (user == null) {
            user = new BaseUser(userId, p.getName(), p.getHoroscope(), p.getHeadImg(), p.getSex(), p.getRegTime());
        } else {
            user.setName(p.getName());
            user.setHoroscope(p.getHoroscope());
            user.setHeadImg(p.getHeadImg());
            user.setSex(p.getSex());
        }
        try {
            YPApplication.db.saveOrUpdate(user);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static BaseUser getBaseUser(int userId) {
        try {
            return YPApplication.db.findById(BaseUser.class, userId);
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** 本地记录的性别 (1 男, 2 女), 未知为 0 */
    public static int getDbUserSex(int userId) {
        BaseUser user = getBaseUser(userId);
        // The summary row wins. Without one, the sex comes from the cached JSON profile, which
        // getUserDto never leaves null.
        if (user != null) {
            return user.getSex();
        }
        Profile p = getUserDto(userId).getProfile();
        return p.getSex();
    }

    /** 城市的商圈数据 (JSON) */
    public static String getBiZareaData(String city) {
        try {
            BiZareaDbDto dto = YPApplication.db.findFirst(Selector.from(BiZareaDbDto.class).where("name", "=", city));
            // Null when the city has no row or the lookup fails.
            return dto == null ? null : dto.getZareaStr();
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void saveBiZareaData(String city, String json) {
        try {
            // Deleting before saving keeps one row per city name. If the save fails after the
            // delete, the city has no cached data until the next save.
            YPApplication.db.delete(BiZareaDbDto.class, WhereBuilder.b("name", "=", city));
            YPApplication.db.save(new BiZareaDbDto(city, json));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
