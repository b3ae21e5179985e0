/*
 * String helpers for checking input and formatting display text: emptiness and phone checks,
 * random codes, horoscope names, distance and visit counts, and full-width to half-width
 * conversion.
 */
package cn.prisatro.yopper.utils;

import java.util.Random;

public class CheckUtil {

    public static boolean isEmpty(String str) {
        // Whitespace-only strings and the literal text "null" also count as empty.
        return str == null || str.trim().length() == 0 || "null".equals(str);
    }

    /** 手机号: 1 开头的 11 位数字 */
    public static boolean isCellPhone(String mobile) {
        // matches must cover the whole string: 1, a digit from 3 to 9, then nine more digits.
        // 13800000000 passes, while 12800000000 and +8613800000000 fail.
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    public static String randomString(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // Each character is drawn from 36 lowercase letters and digits. A length of 0 or less
            // gives "".
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    private static final String[] CONSTELLATIONS = {"白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
            "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"};

    /** 星座序号 (1 白羊座 ... 12 双鱼座) -> 名称; 其他为空串 */
    public static String ConstellationMatching(int horoscope) {
        // The index is 1-based: 1 gives 白羊座, 12 gives 双鱼座, and 0 or 13 gives "".
        return horoscope >= 1 && horoscope <= CONSTELLATIONS.length ? CONSTELLATIONS[horoscope - 1] : "";
    }

    /** 距离 (公里) 的显示: 不足 1 公里显示米 */
    public static String getSpacingTool(double km) {
        if (km < 1) {
            // Below 1 km the value is rounded to whole metres, so 0.4567 gives "457m". From 1 km
            // up, one decimal in km with a dot, so 2.36 gives "2.4km".
            return Math.round(km * 1000) + "m";
        }
        return String.format(java.util.Locale.US, "%.1fkm", km);
    }

    /** 全角字符转半角 (长度不变) */
    public static String ToDBC(String input) {
        if (input == null) {
            return null;
        }
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // 12288 is the full-width space. Codes 65281 to 65374 move to 33 to 126 by subtracting
            // 65248, so '０' (65296) becomes '0' (48). Other characters are kept.
            if (c[i] == 12288) {
                c[i] = ' ';
            } else if (c[i] > 65280 && c[i] < 65375) {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    /** 访问数的显示: 一万起以"万"计 */
    public static String showVisit(int visit) {
        // From 10000 up, the count is shown in units of ten thousand with one decimal, so 12345
        // gives "1.2万".
        if (visit < 10000) {
            return String.valueOf(visit);
        }
        return String.format(java.util.Locale.US, "%.1f万", visit / 10000.0);
    }
}
