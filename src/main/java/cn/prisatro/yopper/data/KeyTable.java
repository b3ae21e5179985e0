package cn.prisatro.yopper.data;

/**
 * 全局开关
 */
public class KeyTable {
    /** 非 0 时发出的语音为锁定的 */
    public static int had_broken = 0;
}
