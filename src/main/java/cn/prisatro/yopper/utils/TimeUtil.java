/*
 * Formats and compares times for display, working in epoch milliseconds and the device's default
 * time zone. Calendar-day comparisons go through startOfDay and daysBetween, which count midnights
 * crossed rather than hours elapsed. Relative labels such as LivelyTimeFormat use raw elapsed time
 * instead. Server strings are read through ISO8601.getTime, and timeWithSettingDay writes
 * deadlines back in that class's UTC form.
 */
package cn.prisatro.yopper.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间的显示格式与比较
 */
public class TimeUtil {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private static String format(long time, String pattern) {
        // Builds a fresh SimpleDateFormat on each call, because instances hold parsing state and
        // must not be shared across threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    private static Calendar calendar(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return c;
    }

    /** 当天 0 点 */
    private static long startOfDay(long time) {
        Calendar c = calendar(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** 相差的自然天数 (to 比 from 晚几天) */
    private static int daysBetween(long from, long to) {
        // Rounding absorbs daylight-saving days of 23 or 25 hours, since 23/24 ≈ 0.96 still counts
        // as 1. Because only midnights count, 23:59 and 00:01 the next day also give 1.
        return (int) Math.round((startOfDay(to) - startOfDay(from)) / (double) DAY);
    }

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /** 纳秒精度的当前时间 */
    public static long getCurrentNanosecondTime() {
        // Scales milliseconds to nanoseconds and fills the last six digits with the
        // sub-millisecond part of nanoTime.
        return System.currentTimeMillis() * 1000000L + System.nanoTime() % 1000000L;
    }

    /** 服务器时间字符串 -> 毫秒 */
    public static long getFormat(String time) {
        return ISO8601.getTime(time);
    }

    public static String convertLongToDateString(long time, String pattern) {
        return format(time, pattern);
    }

    public static String getDateTime(long time, String pattern) {
        return format(time, pattern);
    }

    /** 年份 */
    public static int getDateTimeHString(long time) {
        return calendar(time).get(Calendar.YEAR);
    }

    public static String getDateFormatString(long time) {
        return format(time, "yyyy-MM-dd");
    }

    public static String getDateTimeString(long time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    public static String normalTimeFormat(long time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    public static String getTimeMMdd(long time) {
        return format(time, "MM月dd日");
    }

    public static String getHourAndMin(long time) {
        return format(time, "HH:mm");
    }

    public static String gethour_minString(long time) {
        return format(time, "HH:mm");
    }

    public static boolean isToday(long time) {
        return daysBetween(time, System.currentTimeMillis()) == 0;
    }

    /** 同一年 */
    public static boolean isDateYY(long time, long now) {
        return calendar(time).get(Calendar.YEAR) == calendar(now).get(Calendar.YEAR);
    }

    /** date 是 now 的前一天 */
    public static boolean oneDayDifference(Date date, Date now) {
        return daysBetween(date.getTime(), now.getTime()) == 1;
    }

    /** 两条消息相隔超过 5 分钟 */
    public static boolean getIntervalDays(long time, long other) {
        // Checks the gap in either order; a gap of exactly five minutes does not count.
        return Math.abs(time - other) > 5 * MINUTE;
    }

    /** 从 time 到 now 的分钟数 */
    public static int getdifMin(long time, long now) {
        // Integer division truncates, so 119 seconds gives 1.
        return (int) ((now - time) / MINUTE);
    }

    /** 今天以前的消息时间: 昨天 HH:mm / MM-dd / yyyy-MM-dd */
    public static String getDateString(long time, long now) {
        // Expects times from before today; a time from today falls through to the "MM-dd" form.
        if (daysBetween(time, now) == 1) {
            return "昨天 " + format(time, "HH:mm");
        }
        return isDateYY(time, now) ? format(time, "MM-dd") : format(time, "yyyy-MM-dd");
    }

    /** 约会截止时间: 今天 HH:mm / 明天 HH:mm / MM月dd日 HH:mm */
    public static String getDatingDateString(long time, long now) {
        // Counts from now to time, so a deadline later tomorrow gives 1 and "明天". Earlier days
        // give negative counts and the full date.
        int days = daysBetween(now, time);
        if (days == 0) {
            return "今天 " + format(time, "HH:mm");
        } else if (days == 1) {
            return "明天 " + format(time, "HH:mm");
        }
        return format(time, "MM月dd日 HH:mm");
    }

    /** 报名时间 */
    public static String getDatingTargetTimeStr(long time) {
        return LivelyTimeFormat(time);
    }

    /** 刚刚 / N分钟前 / N小时前 / N天前 / yyyy-MM-dd */
    public static String LivelyTimeFormat(long time) {
        long diff = System.currentTimeMillis() - time;
        // A future time makes diff negative and also shows "刚刚". As examples, 90 minutes gives
        // "1小时前" and 47 hours gives "1天前".
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        return format(time, "yyyy-MM-dd");
    }

    /** 约会截止时间 (ISO 8601): 今天(0)、明天(1)或 day 天后的 23:59:59 */
    public static String timeWithSettingDay(int day) {
        // Starting from midnight leaves milliseconds at 0. Day 1 becomes tomorrow at 23:59:59.000
        // local time, written out as its UTC equivalent, and add rolls over into the next month
        // when needed.
        Calendar c = calendar(startOfDay(System.currentTimeMillis()));
        c.add(Calendar.DAY_OF_MONTH, day);
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        return ISO8601.fromCalendar(c);
    }
}
