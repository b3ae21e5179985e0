/*
 * Serializable record of one candidate entry: a mobile number, a nested user, a join time, a
 * chosen flag and a match score.
 */
package cn.prisatro.yopper.Service.Http.SignUpManagement;

import java.io.Serializable;

/**
 * Java serialization of this object succeeds only if SignUpManagementUser and
 * SignUpManagementMatchScore are also Serializable, since both are held in non-transient fields.
 */
public class SignUpManagementData implements Serializable {
    private String mobile;
    private SignUpManagementUser user;
    /**
     * Kept as a raw string; no date parsing or format checking happens here.
     */
    private String joinTime;
    /**
     * The getter isChoosen and setter setChoosen read and write this flag directly, with no other
     * logic.
     */
    private boolean isChoosen;
    private SignUpManagementMatchScore matchScore;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public SignUpManagementUser getUser() {
        return user;
    }

    public void setUser(SignUpManagementUser user) {
        this.user = user;
    }

    public String getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }

    public boolean isChoosen() {
        return isChoosen;
    }

    public void setChoosen(boolean choosen) {
        isChoosen = choosen;
    }

    public SignUpManagementMatchScore getMatchScore() {
        return matchScore;
    }

    public void setMatchScore(SignUpManagementMatchScore matchScore) {
        this.matchScore = matchScore;
    }
}
