/*
 * One conversation row whose fields, apart from no_read_num, change only through update. update
 * treats resource 0 as a row not yet filled. The first call records all keys, the resource and the
 * stranger flag. Later calls keep those and overwrite only the last message, time, direction and
 * send status.
 */
package cn.prisatro.yopper.data;

/**
 * 会话记录 (消息列表的一行), 本地表. 单聊 (XMPP, resource 1): mid 为自己的 jid, jid 为对方;
 * 群聊 (IM, resource 3): userid 为自己, groupId、datingId 为活动群. is_strange 1 为陌生人 (对方先发来, 自己还没回复)
 */
public class MessageDto {
    private int id;
    private String mid;
    private String jid;
    private String userid;
    private String groupId;
    private String datingId;
    private int resource;
    private int is_strange;
    private String lastmessage;
    private long lasttime;
    private int s_r_type;
    private int send_status;
    /**
     * The only field with its own setter; update never touches it, so unread counts are kept apart
     * from message updates.
     */
    private int no_read_num;

    public int getId() {
        return id;
    }

    public String getJid() {
        return jid;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getDatingId() {
        return datingId;
    }

    public int getResource() {
        return resource;
    }

    public int getIs_strange() {
        return is_strange;
    }

    public String getLastmessage() {
        return lastmessage;
    }

    public long getLasttime() {
        return lasttime;
    }

    public int getS_r_type() {
        return s_r_type;
    }

    public int getNo_read_num() {
        return no_read_num;
    }

    public void setNo_read_num(int no_read_num) {
        this.no_read_num = no_read_num;
    }

    /** 写入一条消息: 新会话时记下各键, 发出的消息使会话不再是陌生人 */
    public MessageDto update(String mid, String jid, String userid, String groupId, String datingId, int resource,
                             int is_strange, String lastmessage, long lasttime, int s_r_type, int send_status) {
        // resource starts at 0, so the first update takes this branch. If the caller passes
        // resource 0, every later update takes it again and rewrites the keys.
        if (this.resource == 0) {
            this.mid = mid;
            this.jid = jid;
            this.userid = userid;
            this.groupId = groupId;
            this.datingId = datingId;
            this.resource = resource;
            this.is_strange = is_strange;
        } else if (s_r_type == 0) {
            this.is_strange = 0;
        }
        this.lastmessage = lastmessage;
        this.lasttime = lasttime;
        this.s_r_type = s_r_type;
        this.send_status = send_status;
        // Returns this so the updated row can be used in the same expression, such as a save call.
        return this;
    }
}
