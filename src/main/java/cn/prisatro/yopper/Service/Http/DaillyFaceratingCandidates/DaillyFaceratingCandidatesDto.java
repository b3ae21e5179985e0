/*
 * Serializable profile of one face-rating candidate: user id, name, head image, sex, age,
 * horoscope, distance and a list of album strings, each with a plain getter and setter.
 */
package cn.prisatro.yopper.Service.Http.DaillyFaceratingCandidates;

import java.io.Serializable;

import java.util.List;

public class DaillyFaceratingCandidatesDto implements Serializable {
    private int userId;
    private String name;
    private String headImg;
    /**
     * sex and horoscope are int codes; this class stores them as given and does no mapping.
     */
    private int sex;
    private int age;
    private int horoscope;
    private double distance;
    /**
     * Null until setAlbum is called, so callers that iterate it should check for null first.
     */
    private List<String> album;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getHoroscope() {
        return horoscope;
    }

    public void setHoroscope(int horoscope) {
        this.horoscope = horoscope;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public List<String> getAlbum() {
        return album;
    }

    public void setAlbum(List<String> album) {
        this.album = album;
    }
}
