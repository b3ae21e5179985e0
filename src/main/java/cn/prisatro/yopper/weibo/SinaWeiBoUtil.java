package cn.prisatro.yopper.weibo;

/**
 * 新浪微博
 */
public class SinaWeiBoUtil {
	public static final String app_id = "YOUR_WEIBO_APP_KEY";
}
