package cn.prisatro.yopper.utils;

import java.util.Random;

public class CheckUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0 || "null".equals(str);
    }

    /** 手机号: 1 开头的 11 位数字 */
    public static boolean isCellPhone(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    public static String randomString(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }
}
