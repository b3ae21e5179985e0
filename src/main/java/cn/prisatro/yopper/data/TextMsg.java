/*
 * Text message whose five fields are set once in the constructor, since there are no setters. Only
 * text, dateid and mask can be read back.
 */
package cn.prisatro.yopper.data;

/**
 * 文字消息 (单聊 type "text", 群聊 type "Text"), mask 1 为锁定的消息
 */
public class TextMsg {
    private String type;
    private String text;
    private int counsel;
    private String dateid;
    private int mask;

    /**
     * Takes the values in the order type, text, counsel, dateid, mask and stores them unchecked.
     * counsel and mask are both int, so swapping them still compiles.
     */
    public TextMsg(String type, String text, int counsel, String dateid, int mask) {
        this.type = type;
        this.text = text;
        this.counsel = counsel;
        this.dateid = dateid;
        this.mask = mask;
    }

    public String getText() {
        return text;
    }

    public String getDateid() {
        return dateid;
    }

    public int getMask() {
        return mask;
    }
}
