/*
 * Sets up process-wide state in onCreate and exposes it statically: the application instance, a
 * DbUtils database and the logged-in user restored from shared preferences as JSON. saveUserInfo
 * updates the static loginUser and its stored copy together, so OKHttpUtils headers and the next
 * launch see the same user. Other classes read these statics directly, so they are meaningful only
 * after onCreate has run.
 */
package cn.prisatro.yopper;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.lidroid.xutils.DbUtils;

import cn.prisatro.yopper.data.LoginUser;
import cn.prisatro.yopper.im.Foreground;
import cn.prisatro.yopper.location.Loc;
import cn.prisatro.yopper.smack.service.XXService;
import cn.prisatro.yopper.utils.ContextUtil;
import cn.prisatro.yopper.utils.JsonUtils;
import cn.prisatro.yopper.utils.SharedprefUtil;
import cn.prisatro.yopper.wxapi.WeixinUtils;

/**
 * 应用: 保存登录用户、本地数据库, 启动聊天服务
 */
public class YPApplication extends Application {
    private static final String LOGIN_USER = "login_user";
    private static YPApplication instance;
    /**
     * IndexActivity treats null, or a null token, as logged out.
     */
    public static LoginUser loginUser;
    public static DbUtils db;
    public String versionName = "";

    public static YPApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so any later getInstance or getContext call returns this object.
        instance = this;
        ContextUtil.init(this);
        Foreground.init(this);
        db = DbUtils.create(this);
        try {
            // If the lookup fails, versionName keeps its empty default.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Restored before the chat service starts and before any activity runs.
        loginUser = JsonUtils.fromJson(SharedprefUtil.get(this, LOGIN_USER, ""), LoginUser.class);
        WeixinUtils.initWeixin(this);
        WeixinUtils.regWeixin();
        startService(new Intent(this, XXService.class));
        Loc.follow();
    }

    public void saveUserInfo(Context context, LoginUser user) {
        loginUser = user;
        // A null user stores an empty string, clearing the saved login.
        SharedprefUtil.save(context, LOGIN_USER, user == null ? "" : JsonUtils.toJson(user));
    }
}
