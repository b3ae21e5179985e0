/*
 * Extends UserInfoIDBean with eight boolean flags: album, bubble, bump, forDating, wish,
 * verification, appointment and faceRating. Each one is false until its setter runs, and there are
 * no getters, so nothing in this class reads them back.
 */
package cn.prisatro.yopper.Service.Http.UserInfo;

import cn.prisatro.yopper.Service.Http.UserInfoID.UserInfoIDBean;

/** 用户信息: 各项为 true 时一并返回 */
public class UserInfoBean extends UserInfoIDBean {
    private boolean album, bubble, bump, forDating, wish, verification, appointment, faceRating;

    public void setAlbum(boolean album) { this.album = album; }

    public void setBubble(boolean bubble) { this.bubble = bubble; }

    public void setBump(boolean bump) { this.bump = bump; }

    public void setForDating(boolean forDating) { this.forDating = forDating; }

    public void setWish(boolean wish) { this.wish = wish; }

    public void setVerification(boolean verification) { this.verification = verification; }

    public void setAppointment(boolean appointment) { this.appointment = appointment; }

    public void setFaceRating(boolean faceRating) { this.faceRating = faceRating; }
}
