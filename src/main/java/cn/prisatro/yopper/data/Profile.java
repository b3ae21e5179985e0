/*
 * Mutable user profile bean with one plain getter and setter per field and no logic. Basic
 * identity fields use primitives, so absent values read as 0 or false. age, relationship, height,
 * weight and incomeLevel are Integer. Unboxing one of them, for example int h = p.getHeight(),
 * throws NullPointerException when it is null.
 */
package cn.prisatro.yopper.data;

import java.io.Serializable;

/**
 * 用户资料 (UserDto.profile); 未填写的数值为 null
 */
public class Profile implements Serializable {
    private int id;
    private String name;
    private String headImg;
    private int sex;
    private int horoscope;
    private String regTime;
    private Integer age;
    private Integer relationship;
    private Integer height;
    private Integer weight;
    private Integer incomeLevel;
    private String career;
    /**
     * tags, likes and dislikes are each a single String; any splitting into items happens outside
     * this class.
     */
    private String tags;
    private String likes;
    private String dislikes;
    private String hometown;
    /**
     * Primitive boolean, so missing data reads as false.
     */
    private boolean birthdayPrivacy;
    /**
     * Separate from completion; neither value is derived from the other here.
     */
    private int status;
    /**
     * Plain int with no bounds check; whatever is set is returned unchanged.
     */
    private int completion;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public int getHoroscope() {
        return horoscope;
    }

    public void setHoroscope(int horoscope) {
        this.horoscope = horoscope;
    }

    public String getRegTime() {
        return regTime;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    /**
     * Returns the boxed value as stored. Comparing two results with == compares references, so use
     * equals, or unbox after a null check.
     */
    public Integer getAge() {
        return age;
    }

    /**
     * Accepts null to clear the value; an int argument is autoboxed.
     */
    public void setAge(Integer age) {
        this.age = age;
    }

    public Integer getRelationship() {
        return relationship;
    }

    public void setRelationship(Integer relationship) {
        this.relationship = relationship;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public Integer getWeight() {
        return weight;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    /**
     * Returned as stored, with no mapping to a range or label here.
     */
    public Integer getIncomeLevel() {
        return incomeLevel;
    }

    public void setIncomeLevel(Integer incomeLevel) {
        this.incomeLevel = incomeLevel;
    }

    public String getCareer() {
        return career;
    }

    public void setCareer(String career) {
        this.career = career;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getDislikes() {
        return dislikes;
    }

    public void setDislikes(String dislikes) {
        this.dislikes = dislikes;
    }

    public String getHometown() {
        return hometown;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    public boolean isBirthdayPrivacy() {
        return birthdayPrivacy;
    }

    public void setBirthdayPrivacy(boolean birthdayPrivacy) {
        this.birthdayPrivacy = birthdayPrivacy;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCompletion() {
        return completion;
    }

    public void setCompletion(int completion) {
        this.completion = completion;
    }
}
