package cn.prisatro.yopper.entity;

/**
 * 泡泡列表
 */
public class BubblingList {

    /** 位置 */
    public static class Location {
    }
}
