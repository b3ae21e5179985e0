package cn.prisatro.yopper.smack.entity;

import java.io.Serializable;

/**
 * 一条聊天消息
 */
public class ChatDto implements Serializable {
    private static final long serialVersionUID = 1L;
}
