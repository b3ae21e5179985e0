/*
 * Holds a profile update for userId. The numeric profile fields use Integer rather than int so
 * that they can be left unset as null. userId and birthdayPrivacy are primitives, so they always
 * carry a value, 0 or false by default.
 */
package cn.prisatro.yopper.Service.Http.ProfileUser;

import cn.prisatro.yopper.Service.Http.ParameterBean;

import java.util.List;

public class ProfileUserBean extends ParameterBean {
    /**
     * This is a primitive, so an unset id reads as 0, not null.
     */
    private int userId;
    /**
     * The Integer fields start as null; a caller sets only the ones it has.
     */
    private Integer age;
    private Integer relationship;
    private Integer height;
    private Integer weight;
    private Integer incomeLevel;
    private String career;
    /**
     * tags, likes and dislikes are single strings, not lists, so any separator between items is up
     * to the caller.
     */
    private String tags;
    private String name;
    /**
     * This is a primitive boolean, so it cannot be left unset and is false until set.
     */
    private boolean birthdayPrivacy;
    private String likes;
    private String dislikes;
    private String headImg;
    private String hometown;
    /**
     * album is a list, unlike the single-string fields. The setter stores the caller's own list,
     * so later changes to that list show here.
     */
    private List<String> album;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public Integer getAge() {
        return age;
    }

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isBirthdayPrivacy() {
        return birthdayPrivacy;
    }

    public void setBirthdayPrivacy(boolean birthdayPrivacy) {
        this.birthdayPrivacy = birthdayPrivacy;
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

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getHometown() {
        return hometown;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    public List<String> getAlbum() {
        return album;
    }

    public void setAlbum(List<String> album) {
        this.album = album;
    }
}
