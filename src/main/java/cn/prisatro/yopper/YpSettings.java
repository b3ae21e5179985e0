/*
 * Holds app-wide constants and mutable statics: server and web base URLs, Bundle and preference
 * keys, the running chat service reference and a bump-page flag. WEB_URL is computed from BASE_URL
 * once, at class initialization, so assigning BASE_URL later does not change WEB_URL.
 */
package cn.prisatro.yopper;

import cn.prisatro.yopper.smack.service.XXService;

/**
 * 全局设置与常量
 */
public class YpSettings {
    /** 服务器地址, 测试与控制台指向本机的服务 */
    public static String BASE_URL = "https://www.appsite.example";
    /** 网页地址 */
    public static String WEB_URL = BASE_URL + "/mobilesite/";
    /** 众筹网页的服务器地址 */
    public static String CROWD_URL = "https://www.crowdapp.example";
    /** 微信开放接口地址 */
    public static String WEIXIN_API_URL = "https://api.weixin.qq.com";

    /**
     * Null until assigned; ChatActivity checks for null before every use.
     */
    public static XXService xxservice;

    /** 活动 id 与来源页 (Bundle 键) */
    public static final String ACTIVITY_ID = "ACTIVITY_ID";
    public static final String ACTIVITY_FROMPAGE = "ACTIVITY_FROMPAGE";
    /** 刚发布了约会 (偏好键) */
    public static final String APPOINTMENT_PUBLISH = "APPOINTMENT_PUBLISH";
    /** 发布泡泡时是否带地址 (偏好键) */
    public static final String BUBBLING_ADDRESS_STR = "BUBBLING_ADDRESS_STR";
    /** 发布泡泡的来源 (Bundle 键) 与来源: 发现页 */
    public static final String BUBBLING_FROM_TAG_KEY = "BUBBLING_FROM_TAG_KEY";
    public static final String BUBBLING_FROM_TAG_DISCOVER = "BUBBLING_FROM_TAG_DISCOVER";
    /** 碰一碰页面是否由点击进入 */
    public static boolean isBumpOnClick = true;
}
