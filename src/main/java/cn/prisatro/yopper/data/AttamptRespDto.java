package cn.prisatro.yopper.data;

/**
 * 发起聊天/约 Ta 的结果: viewStatus 0 不能, 1 成功, 2 需上传头像, 3 需视频认证, 4 可用 P 果或认证, 5 需消耗 P 果
 */
public class AttamptRespDto {
    private int viewStatus;
    private String message;
    private Object chatMsg;

    public int getViewStatus() {
        return viewStatus;
    }

    public String getMessage() {
        return message;
    }

    public Object getChatMsg() {
        return chatMsg;
    }
}
