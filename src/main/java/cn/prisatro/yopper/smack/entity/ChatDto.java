/*
 * Serializable local record of one chat message, with its id coming from EntityBase. The full
 * constructor sets every field except file_url, which only its setter fills. mid, jid, r_s_type
 * and packetid have no setters, so they keep the values they were constructed with.
 */
package cn.prisatro.yopper.smack.entity;

import java.io.Serializable;

/**
 * 一条聊天消息 (XMPP 单聊), 本地表: mid 为自己的 jid, jid 为对方, r_s_type 0 发出 1 收到,
 * status 0 未读 1 已读, send_status 0 失败 1 成功 2 发送中, file_url 为发出图片的本地文件
 */
public class ChatDto extends EntityBase implements Serializable {
    private static final long serialVersionUID = 1L;
    private String mid;
    private String jid;
    private String message;
    private long date;
    private int r_s_type;
    private int status;
    private int send_status;
    private String packetid;
    private String file_url;

    public ChatDto() {
    }

    /**
     * Argument order differs from field order because packetid comes before send_status. XXService
     * builds received messages with r_s_type 1, status 0 and send_status 1.
     */
    public ChatDto(String mid, String jid, String message, long date, int r_s_type, int status, String packetid, int send_status) {
        this.mid = mid;
        this.jid = jid;
        this.message = message;
        this.date = date;
        this.r_s_type = r_s_type;
        this.status = status;
        this.packetid = packetid;
        this.send_status = send_status;
    }

    public String getJid() {
        return jid;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getR_s_type() {
        return r_s_type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSend_status() {
        return send_status;
    }

    public void setSend_status(int send_status) {
        this.send_status = send_status;
    }

    public String getPacketid() {
        return packetid;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }
}
