/*
 * Search filters for nearby appointments, exposed through getters only: a position, int filters
 * for sex, sort, type, time, day offset, age range, relationship and horoscope, a start offset and
 * a city.
 */
package cn.prisatro.yopper.Service.Http.DaingsNearest;

import cn.prisatro.yopper.Service.Http.ParameterBean;

/** 附近约会搜索条件 (0 表示不限) */
public class DaingsNearestBean extends ParameterBean {
    private double lng, lat;
    /**
     * Only ageMax has a default, 99, so a fresh bean covers ages 0 to 99 while every other int
     * filter sits at 0.
     */
    private int sex, sort, type, time, daysOffset, ageMin, ageMax = 99, relationship, horoscope, start;
    private String city;

    public double getLng() { return lng; }

    public double getLat() { return lat; }

    public int getSex() { return sex; }

    public int getSort() { return sort; }

    public int getType() { return type; }

    public int getTime() { return time; }

    public int getDaysOffset() { return daysOffset; }

    public int getAgeMin() { return ageMin; }

    public int getAgeMax() { return ageMax; }

    public int getRelationship() { return relationship; }

    public int getHoroscope() { return horoscope; }

    public String getCity() { return city; }

    public int getStart() { return start; }
}
