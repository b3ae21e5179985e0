/*
 * Converts between server time strings and epoch milliseconds. fromCalendar writes UTC ISO 8601
 * with milliseconds, and getTime reads ISO 8601 or local date forms, returning 0 when it cannot.
 * encodeGB chains the two and uses that 0 to fall back to its input. decodeURIComponent is
 * independent of the time methods.
 */
package cn.prisatro.yopper.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 服务器时间(ISO 8601, UTC)与本地时间的转换, 网页回调地址的解码
 */
public class ISO8601 {
    /**
     * Tried in this order because DateFormat.parse accepts a matching prefix: if the date-only
     * form came first, a string with hours and minutes would be cut down to its date.
     */
    private static final String[] LOCAL_FORMATS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /** 日历时间 -> ISO 8601 (UTC, 如 2016-05-01T08:30:00.000Z) */
    public static String fromCalendar(Calendar calendar) {
        return fromDate(calendar.getTime());
    }

    private static String fromDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    /** ISO 8601 (带 Z 或时区偏移, 可带毫秒) 或本地 "yyyy-MM-dd[ HH:mm[:ss]]" -> 毫秒; 无法解析时为 0 */
    public static long getTime(String time) {
        if (time == null || time.trim().length() == 0) {
            return 0;
        }
        String s = time.trim();
        if (s.indexOf('T') > 0) {
            // Z becomes +0000 and a colon offset such as +08:00 becomes +0800, the form that the Z
            // pattern letter parses; a string with no offset at all is then taken as UTC.
            s = s.replaceFirst("[Zz]$", "+0000").replaceFirst("([+-]\\d\\d):(\\d\\d)$", "$1$2");
            if (!s.matches(".*[+-]\\d{4}$")) {
                s = s + "+0000";
            }
            String pattern = s.contains(".") ? "yyyy-MM-dd'T'HH:mm:ss.SSSZ" : "yyyy-MM-dd'T'HH:mm:ssZ";
            if (s.contains(".")) {
                // 毫秒统一为三位
                String frac = s.replaceFirst(".*\\.(\\d+).*", "$1");
                String ms = (frac + "000").substring(0, 3);
                s = s.replaceFirst("\\.\\d+", "." + ms);
            }
            try {
                // No time zone is set on this format because the offset inside the string decides
                // it.
                return new SimpleDateFormat(pattern, Locale.US).parse(s).getTime();
            } catch (ParseException e) {
                return 0;
            }
        }
        for (String pattern : LOCAL_FORMATS) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
                // Strict parsing rejects out-of-range fields such as month 13 instead of rolling
                // them over. These forms are read in the device's default time zone.
                format.setLenient(false);
                return format.parse(s).getTime();
            } catch (ParseException e) {
                // 试下一种格式
            }
        }
        return 0;
    }

    /** 本地时间字符串 -> 发给服务器的 ISO 8601 (UTC); 无法解析时原样返回 */
    public static String encodeGB(String time) {
        long millis = getTime(time);
        // A result of 0 means the string could not be parsed, so that input goes back unchanged.
        return millis == 0 ? time : fromDate(new Date(millis));
    }

    /** 同 JavaScript 的 decodeURIComponent: "+" 保持不变 */
    public static String decodeURIComponent(String s) {
        if (s == null) {
            return null;
        }
        try {
            // Turning "+" into "%2B" first keeps it as "+" instead of URLDecoder making it a
            // space. Malformed escapes such as a lone "%" make decode throw, and the input is then
            // returned as it was.
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }
}
