package cn.prisatro.yopper;

import cn.prisatro.yopper.smack.service.XXService;

/**
 * 全局设置与常量
 */
public class YpSettings {
    /** 服务器地址, 测试与控制台指向本机的服务 */
    public static String BASE_URL = "http://www.appsite.example";
    /** 网页地址 */
    public static String WEB_URL = BASE_URL + "/mobilesite/";
    /** 众筹网页的服务器地址 */
    public static String CROWD_URL = "http://www.crowdapp.example";

    public static XXService xxservice;
}
