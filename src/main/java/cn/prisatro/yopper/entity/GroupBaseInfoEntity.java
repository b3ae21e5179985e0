/*
 * Holds a status code, a member type and three flags behind getters and setters, plus a toString
 * that prints all five fields. Nothing links the fields to each other, and the setters store
 * values exactly as given.
 */
package cn.prisatro.yopper.entity;

public class GroupBaseInfoEntity {
    private int status;
    private boolean canSigning;
    private boolean isSinged;
    private boolean isPartner;
    private int memberType;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isCanSigning() {
        return canSigning;
    }

    public void setCanSigning(boolean canSigning) {
        this.canSigning = canSigning;
    }

    public boolean isSinged() {
        return isSinged;
    }

    /**
     * The parameter is named singed and the field isSinged, so the assignment needs no this
     * qualifier.
     */
    public void setSinged(boolean singed) {
        isSinged = singed;
    }

    public boolean isPartner() {
        return isPartner;
    }

    public void setPartner(boolean partner) {
        isPartner = partner;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    /**
     * Fields print in declaration order; a new instance gives GroupBaseInfoEntity{status=0,
     * canSigning=false, isSinged=false, isPartner=false, memberType=0}.
     */
    @Override
    public String toString() {
        return "GroupBaseInfoEntity{" +
                "status=" + status +
                ", canSigning=" + canSigning +
                ", isSinged=" + isSinged +
                ", isPartner=" + isPartner +
                ", memberType=" + memberType +
                '}';
    }
}
