package cn.prisatro.yopper.data;

/**
 * 群里的系统提示 (type "Hint"), action: 30 可以发起签到, 31 签到中, 32 有人签到, 33 已确认消费, 34 活动结束
 */
public class HintMsg {
    private String type;
    private String text;
    /**
     * One of the codes 30-34 in the class comment; other values are not listed.
     */
    private int action;

    /**
     * Set to "Hint" for these messages.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getAction() {
        return action;
    }
}
