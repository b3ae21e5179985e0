package cn.prisatro.yopper.data;

import java.io.Serializable;

/**
 * 发起聊天/约ta的结果. viewStatus: 0 不能发起(看 message), 1 可以聊天, 2 需上传头像,
 * 3 需视频认证, 4 视频认证或使用P果, 5 需消耗P果; chatMsg 为约ta发出的消息
 */
public class AttamptRespDto implements Serializable {
    /**
     * Only 0 to 5 are listed in the class comment; callers decide what other codes mean.
     */
    private int viewStatus;
    private String message;
    /**
     * Typed as Object, so callers must check its runtime type before use.
     */
    private Object chatMsg;

    public int getViewStatus() { return viewStatus; }

    public String getMessage() { return message; }

    public Object getChatMsg() { return chatMsg; }
}
