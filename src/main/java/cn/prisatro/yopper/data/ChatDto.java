/*
 * One chat message row, built either empty or complete through the twelve-argument constructor.
 * After creation, only message, status, msg_state and TIMMessage change through setters. Delivery
 * state and read state can therefore be updated on an existing row while its ids, time and
 * direction stay fixed.
 */
package cn.prisatro.yopper.data;

import java.io.Serializable;

/**
 * 一条 IM (群聊) 消息, 本地表: userid 为自己, targetId 为对方, sr 0 发出 1 收到, status 0 未读 1 已读,
 * msg_state 0 失败 1 成功 2 发送中
 */
public class ChatDto implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable across builds, as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = 1L;
    private int id;
    private String userid;
    private String targetId;
    private String groupId;
    private String message;
    /**
     * A long, so epoch-style values fit; no unit is fixed in this class.
     */
    private long timeStamp;
    private int sr;
    private int status;
    private String msgId;
    private int msg_state;
    private String datingId;
    private int counsel;
    /**
     * Capitalised field name; any mapping by field name sees it as TIMMessage exactly as spelled.
     */
    private String TIMMessage;

    public ChatDto() {
    }

    /**
     * Copies all twelve arguments in declared order without checks. sr and status are adjacent
     * ints, so passing them swapped still compiles.
     */
    public ChatDto(String userid, String targetId, String groupId, String message, long timeStamp, int sr, int status,
                   String msgId, int msg_state, String datingId, int counsel, String TIMMessage) {
        this.userid = userid;
        this.targetId = targetId;
        this.groupId = groupId;
        this.message = message;
        this.timeStamp = timeStamp;
        this.sr = sr;
        this.status = status;
        this.msgId = msgId;
        this.msg_state = msg_state;
        this.datingId = datingId;
        this.counsel = counsel;
        this.TIMMessage = TIMMessage;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public int getSr() {
        return sr;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsgId() {
        return msgId;
    }

    public int getMsg_state() {
        return msg_state;
    }

    public void setMsg_state(int msg_state) {
        this.msg_state = msg_state;
    }

    public String getDatingId() {
        return datingId;
    }

    public String getTIMMessage() {
        return TIMMessage;
    }

    public void setTIMMessage(String TIMMessage) {
        this.TIMMessage = TIMMessage;
    }
}
