package cn.prisatro.yopper.data;

/** 约会发布者: level 1 为会员; status 位 1 视频认证, 位 2 手机认证 */
public class AppointOwner extends User {
    private int level;
    private int status;
    /**
     * Kept as the text received; it is not parsed.
     */
    private String regTime;

    public int getLevel() { return level; }

    public int getStatus() { return status; }

    public String getRegTime() { return regTime; }
}
