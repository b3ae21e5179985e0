/*
 * Callback that XXService invokes on the main thread for a received message, a login result and a
 * send result.
 */
package cn.prisatro.yopper.smack.service;

import cn.prisatro.yopper.smack.entity.ChatDto;

/**
 * 聊天服务的回调: 新消息、连接状态、发送状态
 */
public interface IConnectionStatusCallback {
    void ReceiveNewMsg(ChatDto chatDto);

    void connectionStatusChanged(int connectedState, String reason);

    void ListenSendStatus(int send_status, String packetId);
}
