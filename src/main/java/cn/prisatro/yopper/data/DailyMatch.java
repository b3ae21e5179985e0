/*
 * Read-only daily match result with three fields and no setters, so values come only from
 * deserialization or reflection.
 */
package cn.prisatro.yopper.data;

import java.io.Serializable;

/** 今日匹配: 对方星座 horoscope2, 分数 0-100, perfect 为天作之合 */
public class DailyMatch implements Serializable {
    private boolean perfect;
    private int horoscope2;
    private int score;

    public boolean isPerfect() { return perfect; }

    public int getHoroscope2() { return horoscope2; }

    public int getScore() { return score; }
}
