/*
 * Reads and writes chat data in YPApplication.db. One-to-one messages are keyed by the current
 * user's "id@prisatro" address and a packet id, and group IM messages by the current user id and a
 * message id. It also keeps one conversation record per chat, per-group status rows and one-to-one
 * dating status rows. Each write first looks up a matching row and then updates it or inserts a
 * new one, so repeated calls with the same keys do not add rows. Incoming IM messages pass through
 * ReceiveMsgFilter, which turns them into group ChatDto rows with a JSON body. Database errors are
 * caught, so callers get no failure signal except the -1 from getDatingHandleStatus.
 */
package cn.prisatro.yopper.utils;

import cn.prisatro.yopper.YPApplication;
import cn.prisatro.yopper.data.AttributeDto;
import cn.prisatro.yopper.data.AudioMsg;
import cn.prisatro.yopper.data.ChatDto;
import cn.prisatro.yopper.data.GroupInfoDB;
import cn.prisatro.yopper.data.ImgMsg;
import cn.prisatro.yopper.data.LoginUser;
import cn.prisatro.yopper.data.MessageDto;
import cn.prisatro.yopper.data.TextMsg;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMImageElem;
import com.tencent.TIMMessage;
import com.tencent.TIMSoundElem;
import com.tencent.TIMTextElem;

import org.json.JSONObject;

import java.nio.charset.Charset;
import java.util.List;

/**
 * 聊天消息的本地存取: 单聊 (XMPP, smack.entity.ChatDto, jid 为 "用户id@prisatro") 与群聊 (IM, data.ChatDto),
 * 会话记录 (MessageDto), 活动群信息 (GroupInfoDB)
 */
public class ChatUtils {

    private static String me() {
        // Concatenating with "" yields a String whatever type getUserId returns, so it can be used
        // in query conditions and in the "@prisatro" address.
        return "" + LoginUser.getInstance().getUserId();
    }

    /** 消息 JSON 的 type, 不是 JSON 时为 "" */
    public static String getMsgType(String message) {
        try {
            // optString gives "" when type is absent. Text that is not JSON throws and is also
            // mapped to "", so plain bodies fall through to the text branch of getSummary.
            return new JSONObject(message).optString("type", "");
        } catch (Exception e) {
            return "";
        }
    }

    /** 消息列表里的摘要 */
    public static String getSummary(String message) {
        String type = getMsgType(message);
        // Both "img" and "Image" count as images. Any other type, including "", is parsed as a
        // TextMsg. Example: {"type":"Audio"} gives "[语音]".
        if (type.equals("img") || type.equals("Image")) {
            return "[图片]";
        } else if (type.equals("Audio")) {
            return "[语音]";
        } else if (type.equals("appointment")) {
            return "[约会]";
        } else if (type.equals("Attraction")) {
            return "[P果]";
        }
        TextMsg msg = JsonUtils.fromJson(message, TextMsg.class);
        // When parsing yields null or the text is null, the summary is "" rather than null.
        return msg == null || msg.getText() == null ? "" : msg.getText();
    }

    /** 保存或更新 (按 packetId) 一条单聊消息 */
    public static void SaveOrUpdateChatMsgToDB(String jid, String message, long date, int r_s_type, int status,
                                               String packetId, int send_status) {
        // The single-chat owner key is the current user id plus "@prisatro". saveMessageRecord,
        // setChatRecordReaded and changeSendStatus build the same key, so all of them see the same
        // rows.
        String mid = me() + "@prisatro";
        try {
            cn.prisatro.yopper.smack.entity.ChatDto dto = YPApplication.db.findFirst(Selector
                    .from(cn.prisatro.yopper.smack.entity.ChatDto.class).where("mid", "=", mid).and("packetid", "=", packetId));
            // A packet id not yet stored for this owner inserts a full row. A repeat only
            // refreshes message and send_status, and keeps the date, direction and read status
            // from the first save.
            if (dto == null) {
                YPApplication.db.save(new cn.prisatro.yopper.smack.entity.ChatDto(mid, jid, message, date, r_s_type, status,
                        packetId, send_status));
            } else {
                dto.setMessage(message);
                dto.setSend_status(send_status);
                YPApplication.db.update(dto);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /** 保存或更新 (按 msgId) 一条群消息 */
    public static void SaveOrUpdateChatMsgToDB(String targetId, String groupId, String message, long date, int sr, int status,
                                               String msgId, int msg_state, String datingId, int counsel, String timMessage) {
        try {
            // Rows are matched by owner and msgId, so the same message id updates in place. Only
            // message, msg_state and the serialized TIM message change.
            ChatDto dto = groupMsg(msgId);
            if (dto == null) {
                YPApplication.db.save(new ChatDto(me(), targetId, groupId, message, date, sr, status, msgId, msg_state,
                        datingId, counsel, timMessage));
            } else {
                dto.setMessage(message);
                dto.setMsg_state(msg_state);
                dto.setTIMMessage(timMessage);
                YPApplication.db.update(dto);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the current user's group message with this IM message id; null when there is none.
     */
    private static ChatDto groupMsg(String msgId) throws DbException {
        return YPApplication.db.findFirst(Selector.from(ChatDto.class).where("userid", "=", me()).and("msgId", "=", msgId));
    }

    /** 单聊的会话记录 */
    public static void saveMessageRecord(String message, String jid, int send_status, int s_r_type, int is_strange, long date) {
        String mid = me() + "@prisatro";
        // A single-chat conversation is identified by owner address, peer jid and resource 1. Its
        // userid, groupId and datingId are stored empty.
        record(Selector.from(MessageDto.class).where("mid", "=", mid).and("jid", "=", jid).and("resource", "=", 1),
                mid, jid, "", "", "", 1, is_strange, message, date, s_r_type, send_status);
    }

    /** 群聊的会话记录 */
    public static void saveMessageRecord(String message, String targetId, String groupId, int send_status, int s_r_type,
                                         long date, int is_strange, String datingId, String timMessage) {
        // A group conversation is matched by owner id, group id and resource 3, but not by dating
        // id. It stores an empty mid and the target id in jid.
        record(Selector.from(MessageDto.class).where("userid", "=", me()).and("groupId", "=", groupId).and("resource", "=", 3),
                "", targetId, me(), groupId, datingId, 3, is_strange, message, date, s_r_type, send_status);
    }

    private static void record(Selector selector, String mid, String jid, String userid, String groupId, String datingId,
                               int resource, int is_strange, String message, long date, int s_r_type, int send_status) {
        try {
            MessageDto dto = YPApplication.db.findFirst(selector);
            // Reuses the first matching conversation row or creates a new one, and saves the
            // object that MessageDto.update returns with the fields passed in.
            YPApplication.db.saveOrUpdate((dto == null ? new MessageDto() : dto).update(mid, jid, userid, groupId, datingId,
                    resource, is_strange, message, date, s_r_type, send_status));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /** 单聊: 与 jid 的消息全部已读 */
    public static void setChatRecordReaded(String jid) {
        try {
            // Status 0 marks an unread message. Each matching row is set to 1 and written back one
            // at a time.
            List<cn.prisatro.yopper.smack.entity.ChatDto> list = YPApplication.db.findAll(Selector
                    .from(cn.prisatro.yopper.smack.entity.ChatDto.class).where("mid", "=", me() + "@prisatro")
                    .and("jid", "=", jid).and("status", "=", 0));
            for (cn.prisatro.yopper.smack.entity.ChatDto dto : list) {
                dto.setStatus(1);
                YPApplication.db.update(dto);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /** 群聊: 该群的消息全部已读 */
    public static void setGroupChatRecordReaded(String userid, String groupId, String datingId) {
        try {
            // Uses the userid passed in rather than the current user, and also requires the dating
            // id to match. Rows of the same group under another dating id stay unread.
            List<ChatDto> list = YPApplication.db.findAll(Selector.from(ChatDto.class).where("userid", "=", userid)
                    .and("groupId", "=", groupId).and("datingId", "=", datingId).and("status", "=", 0));
            for (ChatDto dto : list) {
                dto.setStatus(1);
                YPApplication.db.update(dto);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /** 单聊消息的发送结果 */
    public static void changeSendStatus(int send_status, String packetId) {
        try {
            cn.prisatro.yopper.smack.entity.ChatDto dto = YPApplication.db.findFirst(Selector
                    .from(cn.prisatro.yopper.smack.entity.ChatDto.class).where("mid", "=", me() + "@prisatro")
                    .and("packetid", "=", packetId));
            // An unknown packet id is ignored.
            if (dto != null) {
                dto.setSend_status(send_status);
                YPApplication.db.update(dto);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /** 群消息的发送结果; 语音发出后记下服务器给的语音部分 */
    public static void changeSendStatus(int send_status, String msgId, TIMSoundElem soundElem) {
        try {
            ChatDto dto = groupMsg(msgId);
            if (dto == null) {
                return;
            }
            dto.setMsg_state(send_status);
            // The sound element is merged only into a stored body whose type is Audio; for any
            // other type only msg_state changes. The body is serialized again so the stored JSON
            // carries the element.
            if (soundElem != null && getMsgType(dto.getMessage()).equals("Audio")) {
                AudioMsg audioMsg = JsonUtils.fromJson(dto.getMessage(), AudioMsg.class);
                audioMsg.setElem(soundElem);
                dto.setMessage(JsonUtils.toJson(audioMsg));
            }
            YPApplication.db.update(dto);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /** 收到的 IM 消息转为本地的群消息; 不是本应用的消息 (没有附加属性) 为 null */
    public static ChatDto ReceiveMsgFilter(TIMMessage msg) {
        String text = null, path = null, custom = null;
        long duration = 0;
        // Scans every element. If one kind appears more than once the last one wins, and image and
        // sound write the same path.
        for (int i = 0; i < msg.getElementCount(); i++) {
            TIMElem elem = msg.getElement(i);
            switch (elem.getType()) {
                case Text:
                    text = ((TIMTextElem) elem).getText();
                    break;
                case Image:
                    path = ((TIMImageElem) elem).getPath();
                    break;
                case Sound:
                    path = ((TIMSoundElem) elem).getPath();
                    duration = ((TIMSoundElem) elem).getDuration();
                    break;
                default:
                    if (elem instanceof TIMCustomElem) {
                        // The custom element's bytes are decoded as UTF-8 JSON that holds the
                        // message attributes.
                        custom = new String(((TIMCustomElem) elem).getData(), Charset.forName("UTF-8"));
                    }
            }
        }
        AttributeDto attr = custom == null ? null : JsonUtils.fromJson(custom, AttributeDto.class);
        // A message with no custom element, or whose attributes have no type, returns null and is
        // not stored.
        if (attr == null || attr.getType() == null) {
            return null;
        }
        // Types other than Text, Image and Audio keep the custom JSON itself as the body.
        String message = custom;
        if (attr.getType().equals("Text")) {
            // The text body is rebuilt from the text element plus counsel, dateid and mask from
            // the attributes.
            message = JsonUtils.toJson(new TextMsg("Text", text, attr.getCounsel(), attr.getDateid(), attr.getMask()));
        } else if (attr.getType().equals("Image")) {
            ImgMsg img = new ImgMsg();
            img.setType("Image");
            img.setUrl(path);
            img.setMask(attr.getMask());
            img.setDateid(attr.getDateid());
            message = JsonUtils.toJson(img);
        } else if (attr.getType().equals("Audio")) {
            AudioMsg audio = new AudioMsg();
            audio.setType("Audio");
            audio.setFilepath(path);
            // The sound duration is narrowed from long to int.
            audio.setDuration((int) duration);
            audio.setMask(attr.getMask());
            audio.setDateid(attr.getDateid());
            message = JsonUtils.toJson(audio);
        }
        // Only group conversations fill groupId. The peer of any other conversation type is
        // dropped, leaving "".
        String groupId = msg.getConversation().getType() == TIMConversationType.Group ? msg.getConversation().getPeer() : "";
        // 系统提示不带活动 id: 活动群的群 id 即活动 id
        String datingId = attr.getDateid() == null ? groupId : attr.getDateid();
        // timestamp() is in seconds and is scaled to milliseconds (1000 becomes 1000000). The row
        // gets sr 1, status 0 (the unread value that setGroupChatRecordReaded later sets to 1) and
        // msg_state 1. The whole TIMMessage is kept as JSON.
        return new ChatDto(me(), msg.getSender(), groupId, message, msg.timestamp() * 1000, 1, 0, msg.getMsgId(), 1,
                datingId, attr.getCounsel(), JsonUtils.toJson(msg));
    }

    // ---- 活动群信息 ----

    private static GroupInfoDB groupInfo(String groupId, String userId) throws DbException {
        // Returns the stored row for this user and group, or a new unsaved GroupInfoDB that save()
        // will insert.
        GroupInfoDB dto = YPApplication.db.findFirst(Selector.from(GroupInfoDB.class).where("userId", "=", userId)
                .and("groupId", "=", groupId));
        return dto == null ? new GroupInfoDB(userId, groupId) : dto;
    }

    private static void save(GroupInfoDB dto) throws DbException {
        // saveOrUpdate handles both new and existing rows, so every updater below works whether or
        // not the group has been stored before.
        YPApplication.db.saveOrUpdate(dto);
    }

    public static void updateGroupInfoDbStatus(String groupId, String userId, int status) {
        try {
            GroupInfoDB dto = groupInfo(groupId, userId);
            dto.setStatus(status);
            save(dto);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void updateGroupInfoDbCanSigning(String groupId, String userId, boolean canSigning) {
        try {
            GroupInfoDB dto = groupInfo(groupId, userId);
            dto.setCanSigning(canSigning);
            save(dto);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /** 签到人数加 num */
    public static void updateGroupInfoDbSignNum(String groupId, String userId, int num) {
        try {
            GroupInfoDB dto = groupInfo(groupId, userId);
            // Adds to the stored count, and num may be negative. Example: 3 stored plus num 2
            // gives 5. A new row starts from the count that GroupInfoDB's constructor sets.
            dto.setSignNum(dto.getSignNum() + num);
            save(dto);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void updateGroupInfoDbIsSigned(String groupId, String userId, boolean signed) {
        try {
            GroupInfoDB dto = groupInfo(groupId, userId);
            dto.setSigned(signed);
            save(dto);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void updateGroupInfoDbOtherInfo(String groupId, String userId, int status, boolean canSigning,
                                                  boolean signed, boolean partner, int memberType) {
        try {
            GroupInfoDB dto = groupInfo(groupId, userId);
            // Changes several fields with a single database write.
            dto.setOtherInfo(status, canSigning, signed, partner, memberType);
            save(dto);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void updateGroupInfoDbFaceUrlAndNumGroupName(String groupId, String userId, String faceUrl, long memberNum,
                                                               String groupName) {
        try {
            GroupInfoDB dto = groupInfo(groupId, userId);
            dto.setFaceUrlAndNumGroupName(faceUrl, memberNum, groupName);
            save(dto);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /** 一对一约会的处理状态 (谁该处理、处理到哪一步) */
    public static void saveOrUpdateDatingStatusTable(String userid, String datingId, String datingInfo, int meIsActive,
                                                     int otherIsActive, int handleStatus, String publisherId) {
        try {
            DatingStatus dto = YPApplication.db.findFirst(Selector.from(DatingStatus.class).where("userid", "=", userid)
                    .and("datingId", "=", datingId));
            // userid and datingId are set only on a new row. Every other field is overwritten on
            // each call.
            if (dto == null) {
                dto = new DatingStatus();
                dto.userid = userid;
                dto.datingId = datingId;
            }
            dto.datingInfo = datingInfo;
            dto.meIsActive = meIsActive;
            dto.otherIsActive = otherIsActive;
            dto.handleStatus = handleStatus;
            dto.publisherId = publisherId;
            YPApplication.db.saveOrUpdate(dto);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /** 记下的约会处理状态, 没有时为 -1 */
    public static int getDatingHandleStatus(String userid, String datingId) {
        try {
            DatingStatus dto = YPApplication.db.findFirst(Selector.from(DatingStatus.class).where("userid", "=", userid)
                    .and("datingId", "=", datingId));
            // -1 covers both a missing row and a database error, so callers cannot tell them
            // apart.
            return dto == null ? -1 : dto.handleStatus;
        } catch (DbException e) {
            return -1;
        }
    }

    /** 约会处理状态表 */
    public static class DatingStatus {
        /**
         * Package-private fields that ChatUtils reads and writes directly. The query conditions
         * above use the field names userid and datingId.
         */
        int id;
        String userid, datingId, datingInfo, publisherId;
        int meIsActive, otherIsActive, handleStatus;
    }
}
