package cn.prisatro.yopper.Service.Http.ChatAttampt;

import cn.prisatro.yopper.Service.Http.ParameterBean;

public class ChatAttamptBean extends ParameterBean {
    private int targetUserId;
    private boolean confirm;

    public int getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(int targetUserId) {
        this.targetUserId = targetUserId;
    }

    public boolean isConfirm() {
        return confirm;
    }

    public void setConfirm(boolean confirm) {
        this.confirm = confirm;
    }
}
