/*
 * Parameters for starting a chat with targetUserId; DattingAttamptBean extends it to add a dating
 * type and place.
 */
package cn.prisatro.yopper.Service.Http.ChatAttampt;

import cn.prisatro.yopper.Service.Http.ParameterBean;

/** 发起聊天: confirm 为 true 表示同意消耗P果 */
public class ChatAttamptBean extends ParameterBean {
    private int targetUserId;
    /**
     * A primitive, so an unset bean reads confirm as false.
     */
    private boolean confirm;

    public int getTargetUserId() { return targetUserId; }

    public void setTargetUserId(int targetUserId) { this.targetUserId = targetUserId; }

    public boolean isConfirm() { return confirm; }

    public void setConfirm(boolean confirm) { this.confirm = confirm; }
}
