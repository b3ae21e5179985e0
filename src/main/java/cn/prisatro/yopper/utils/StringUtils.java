/*
 * Maps a null string to an empty string for display.
 */
package cn.prisatro.yopper.utils;

/**
 * 字符串显示
 */
public class StringUtils {

    /** 空值显示为空串 */
    public static String isEmpty(String str) {
        return str == null ? "" : str;
    }
}
