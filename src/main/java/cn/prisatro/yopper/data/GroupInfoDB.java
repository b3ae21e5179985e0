/*
 * Cached state for one group, created with the owner and group ids and then filled in two batches.
 * setFaceUrlAndNumGroupName fills the display details. setOtherInfo fills status, the signing
 * flags, partner and memberType. The single setters for status, canSigning, signed and signNum let
 * a later update change one value without resending the rest.
 */
package cn.prisatro.yopper.data;

/**
 * 活动群的基本信息缓存 (userId 为自己, groupId 为群)
 */
public class GroupInfoDB {
    private int id;
    private String userId;
    private String groupId;
    private String groupName;
    private String faceUrl;
    private long memberNum;
    private int status;
    private int memberType;
    private boolean canSigning;
    private boolean signed;
    private boolean partner;
    private int signNum;

    /**
     * No-argument form for code that builds an instance before filling it; every field starts at
     * 0, false or null.
     */
    public GroupInfoDB() {
    }

    /**
     * Sets only the two keys; every other field keeps its default until a batch setter or single
     * setter runs.
     */
    public GroupInfoDB(String userId, String groupId) {
        this.userId = userId;
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public long getMemberNum() {
        return memberNum;
    }

    public int getStatus() {
        return status;
    }

    public int getMemberType() {
        return memberType;
    }

    public boolean isCanSigning() {
        return canSigning;
    }

    public boolean isSigned() {
        return signed;
    }

    public boolean isPartner() {
        return partner;
    }

    public int getSignNum() {
        return signNum;
    }

    /**
     * Overwrites all three values together, so passing null for faceUrl or groupName clears that
     * value.
     */
    public void setFaceUrlAndNumGroupName(String faceUrl, long memberNum, String groupName) {
        this.faceUrl = faceUrl;
        this.memberNum = memberNum;
        this.groupName = groupName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCanSigning(boolean canSigning) {
        this.canSigning = canSigning;
    }

    public void setSigned(boolean signed) {
        this.signed = signed;
    }

    public void setSignNum(int signNum) {
        this.signNum = signNum;
    }

    /**
     * Overwrites five fields in one call. signNum is not among them, so it keeps its earlier value
     * unless setSignNum is also called.
     */
    public void setOtherInfo(int status, boolean canSigning, boolean signed, boolean partner, int memberType) {
        this.status = status;
        this.canSigning = canSigning;
        this.signed = signed;
        this.partner = partner;
        this.memberType = memberType;
    }
}
