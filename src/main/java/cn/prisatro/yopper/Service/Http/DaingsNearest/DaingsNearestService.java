/*
 * Searches appointments and caches each appointment owner's profile in the local database.
 * parameter() stores a DaingsNearestBean. enqueue() turns that bean into query parameters for a
 * GET to /api/v2/appointments/search, and onCallSucceed() walks the returned list. Several filters
 * treat 0 as unset and leave their key out of the query. For each owner, an existing LoginUserInfo
 * row has its stored JSON profile patched, and a missing owner gets a new row.
 */
package cn.prisatro.yopper.Service.Http.DaingsNearest;

import android.content.Context;

import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.Http.RespBean;
import cn.prisatro.yopper.Service.OKHttpUtils;
import cn.prisatro.yopper.YPApplication;
import cn.prisatro.yopper.data.AppointListDto;
import cn.prisatro.yopper.data.AppointmentDto;
import cn.prisatro.yopper.data.LoginUserInfo;
import cn.prisatro.yopper.data.Profile;
import cn.prisatro.yopper.data.UserDto;
import cn.prisatro.yopper.location.Loc;
import cn.prisatro.yopper.location.LocInfo;
import cn.prisatro.yopper.utils.CheckUtil;
import cn.prisatro.yopper.utils.JsonUtils;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;

import java.util.HashMap;
import java.util.List;

public class DaingsNearestService extends HttpService {

    private DaingsNearestBean nearestBean;

    public DaingsNearestService(Context context) {
        super(context);
    }

    /**
     * Lng 经度
     * Lat 纬度
     * Sex 性别 （0：无限制 1：男性 2：女性）
     * Sort 排序
     */
    @Override
    public void enqueue() {
        OutDataClass = DaingsNearestRespBean.class;
        HashMap<String, Object> dailyMatchBeanHashMap = new HashMap<String, Object>();
        dailyMatchBeanHashMap.put("Lng", nearestBean.getLng());
        dailyMatchBeanHashMap.put("Lat", nearestBean.getLat());
        // A sex of 0 leaves the Sex key out of the query; any other value, such as 2, is sent as
        // is.
        if (nearestBean.getSex() == 0) {
        } else {
            dailyMatchBeanHashMap.put("Sex", nearestBean.getSex());
        }

        // Sort and, further down, DaysOffset are always sent, even when 0.
        dailyMatchBeanHashMap.put("Sort", nearestBean.getSort());
        // Type and time follow the same rule, where 0 omits the key; type is sent under the name
        // ActivityType.
        if (nearestBean.getType() == 0) {

        } else {
            dailyMatchBeanHashMap.put("ActivityType", nearestBean.getType());
        }

        if (nearestBean.getTime() == 0) {

        } else {
            dailyMatchBeanHashMap.put("Time", nearestBean.getTime());
        }
        dailyMatchBeanHashMap.put("DaysOffset", nearestBean.getDaysOffset());


        // The age range counts as unset only when it is exactly 0 to 99. Any other pair sends both
        // bounds, so 18 and 99 sends AgeMin=18 and AgeMax=99.
        if (nearestBean.getAgeMin() == 0 && nearestBean.getAgeMax() == 99) {

        } else {
            dailyMatchBeanHashMap.put("AgeMin", nearestBean.getAgeMin());
            dailyMatchBeanHashMap.put("AgeMax", nearestBean.getAgeMax());
        }

        // Relationship and Horoscope each drop out of the query when 0.
        if (nearestBean.getRelationship() == 0) {

        } else {
            dailyMatchBeanHashMap.put("Relationship", nearestBean.getRelationship());
        }

        if (nearestBean.getHoroscope() == 0) {

        } else {
            dailyMatchBeanHashMap.put("Horoscope", nearestBean.getHoroscope());
        }
        // No City key is sent when the bean's city is empty or equals 全国; otherwise the value
        // comes from the current location, not from the bean.
        if (!CheckUtil.isEmpty(nearestBean.getCity())) {
			// 按照用户定位回来的城市城市搜索数据
			// 而不是选择的城市
            if (!nearestBean.getCity().equals("全国")) {
                // This city is used when Loc has no location or its city is empty.
                String mCity = "上海";
                LocInfo loc = Loc.getLoc();
                if (loc != null && !CheckUtil.isEmpty(loc.getCity())) {
                    mCity = loc.getCity();
                }
                dailyMatchBeanHashMap.put("City", mCity);
            }
        }

        // A start of 0 omits Start from the query.
        if (nearestBean.getStart() == 0) {

        } else {
            dailyMatchBeanHashMap.put("Start", nearestBean.getStart());
        }

        LogUtils.e("过来了=====");

        callWrap = OKHttpUtils.get(context, "/api/v2/appointments/search?", dailyMatchBeanHashMap, okHttpListener);

    }

    @Override
    public void parameter(ParameterBean iBean) {
        this.nearestBean = (DaingsNearestBean) iBean;

    }

    @Override
    protected void onCallSucceed(RespBean respBean) {
        DaingsNearestRespBean nearestRespBean = (DaingsNearestRespBean) respBean;
        AppointListDto dailys = nearestRespBean.getResp();
        // A reply without a body object leaves the database untouched.
        if (dailys == null) {
            return;
        }
        try {
            List<AppointmentDto> AppointmentDtoList = dailys.getList();

            if (AppointmentDtoList != null && AppointmentDtoList.size() > 0) {
                for (int i = 0; i < AppointmentDtoList.size(); i++) {
                    AppointmentDto appointmentDto = AppointmentDtoList.get(i);
                    // Looks up the cached row whose id equals the owner's id; every appointment
                    // needs a non-null owner here.
                    LoginUserInfo loginUserInfo = YPApplication.getInstance().db.findFirst(Selector.from(LoginUserInfo.class).where("id", " =", appointmentDto.getOwner().getId()));
                    if (loginUserInfo != null) {
                        // For an existing row, the stored JSON is parsed back into a UserDto and
                        // only name, head image, sex and horoscope are overwritten. The
                        // re-serialized JSON then replaces the old text, so other stored profile
                        // fields survive.
                        UserDto respUserDto = JsonUtils.fromJson(loginUserInfo.getResp(), UserDto.class);
                        respUserDto.getProfile().setName(appointmentDto.getOwner().getName());
                        respUserDto.getProfile().setHeadImg(appointmentDto.getOwner().getHeadImg());
                        respUserDto.getProfile().setSex(appointmentDto.getOwner().getSex());
                        respUserDto.getProfile().setHoroscope(appointmentDto.getOwner().getHoroscope());
                        String resp = JsonUtils.toJson(respUserDto);
                        loginUserInfo.setResp(resp);
                        YPApplication.getInstance().db.update(loginUserInfo);
                    } else {
                        // For a missing row, a new UserDto is built whose profile holds only the
                        // owner's id, name, head image, horoscope and sex, and it is saved under
                        // the owner's id.
                        LoginUserInfo save = new LoginUserInfo();
                        save.setId(appointmentDto.getOwner().getId());

                        UserDto save_respUserDto = new UserDto();
                        Profile save_profile = new Profile();
                        save_profile.setName(appointmentDto.getOwner().getName());
                        save_profile.setId(appointmentDto.getOwner().getId());
                        save_profile.setHeadImg(appointmentDto.getOwner().getHeadImg());
                        save_profile.setHoroscope(appointmentDto.getOwner().getHoroscope());
                        save_profile.setSex(appointmentDto.getOwner().getSex());

                        save_respUserDto.setProfile(save_profile);

                        String resp = JsonUtils.toJson(save_respUserDto);
                        save.setResp(resp);
                        YPApplication.getInstance().db.save(save);
                    }
                }
            }
        } catch (DbException e) {
            LogUtils.e("laile-------------------" + e.getMessage());
            e.printStackTrace();
        }

    }
}
