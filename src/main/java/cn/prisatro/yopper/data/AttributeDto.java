/*
 * Mutable bean holding the attributes that go out with one IM message. Callers fill it through the
 * setters and read it back through the getters. Nothing is checked or derived, so each field holds
 * exactly what was last set: the ints start at 0 and the Strings at null.
 */
package cn.prisatro.yopper.data;

/**
 * IM 消息的附加属性 (随消息发出): 类型、活动 id、锁定
 */
public class AttributeDto {
    private String type;
    /**
     * A primitive int, so a message that never sets it carries 0 rather than a missing value.
     */
    private int mask;
    private String dateid;
    private int counsel;
    private String lockText;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getMask() {
        return mask;
    }

    public void setMask(int mask) {
        this.mask = mask;
    }

    public String getDateid() {
        return dateid;
    }

    public void setDateid(String dateid) {
        this.dateid = dateid;
    }

    public int getCounsel() {
        return counsel;
    }

    public void setCounsel(int counsel) {
        this.counsel = counsel;
    }

    public void setLockText(String lockText) {
        this.lockText = lockText;
    }
}
