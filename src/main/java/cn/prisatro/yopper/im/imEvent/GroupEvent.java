package cn.prisatro.yopper.im.imEvent;

import android.text.TextUtils;

import cn.prisatro.yopper.YPApplication;
import cn.prisatro.yopper.data.ChatDto;
import cn.prisatro.yopper.data.HintMsg;
import cn.prisatro.yopper.data.MessageDto;
import cn.prisatro.yopper.data.LoginUser;
import cn.prisatro.yopper.event.CommonEvent;
import cn.prisatro.yopper.utils.ChatUtils;
import cn.prisatro.yopper.utils.JsonUtils;

import com.hwangjr.rxbus.RxBus;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.orhanobut.logger.Logger;
import com.tencent.TIMGroupAssistantListener;
import com.tencent.TIMGroupCacheInfo;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMGroupSettings;
import com.tencent.TIMManager;

import java.util.List;
import java.util.Observable;

public class GroupEvent extends Observable implements TIMGroupAssistantListener {
    private final String TAG = "GroupInfo";
    private static GroupEvent instance = new GroupEvent();

    public enum NotifyType {
        REFRESH,
        ADD,
        DEL,
        UPDATE,
    }

    public class NotifyCmd {
        public final NotifyType type;
        public final Object data;

        NotifyCmd(NotifyType type, Object data) {
            this.type = type;
            this.data = data;
        }
    }

    private GroupEvent() {
    }

    public static GroupEvent getInstance() {
        if (instance == null) {
            synchronized (GroupEvent.class) {
                if (instance == null) {
                    instance = new GroupEvent();
                }
            }
        }
        return instance;

    }

    public void init() {
        TIMManager.getInstance().enableGroupInfoStorage(true);
        TIMManager.getInstance().setGroupAssistantListener(this);

        TIMGroupSettings timGroupSettings = new TIMGroupSettings();
        timGroupSettings.setGroupInfoOptions(timGroupSettings.new Options());
        timGroupSettings.setMemberInfoOptions(timGroupSettings.new Options());
        TIMManager.getInstance().initGroupSettings(timGroupSettings);
    }
    @Override
    public void onMemberJoin(String groupId, List<TIMGroupMemberInfo> timGroupMemberInfos) {
        Logger.e("成员加入"+groupId);
        RxBus.get().post("updateChatGroupInfo", groupId);

        if(timGroupMemberInfos!=null&&timGroupMemberInfos.size()>0){
            for(TIMGroupMemberInfo dto :timGroupMemberInfos){
                String targetId=dto.getUser();
                if(targetId.contains("@test")){
                    targetId=targetId.replace("@test","");
                }
                if(!TextUtils.equals(targetId,""+LoginUser.getInstance().getUserId())){
                    // 成员加入组
                    HintMsg msg=new HintMsg();
                    msg.setType("Hint");
                    msg.setText("加入群组");
                    String msgStr=JsonUtils.toJson(msg);
                    String msgId=groupId+targetId;
                    // 接收消息，放入数据库
                    ChatUtils.SaveOrUpdateChatMsgToDB(targetId, groupId, msgStr,System.currentTimeMillis(),1,
                            0, msgId,1,groupId,0,"");
                    ChatUtils.saveMessageRecord( msgStr,
                            targetId, groupId, 1, 1, System.currentTimeMillis(), 0, groupId,"");
                    // 更新聊天界面
                    ChatDto chatdto=new ChatDto(""+LoginUser.getInstance().getUserId()
                            ,targetId,groupId, msgStr,System.currentTimeMillis(),1,0,msgId,1,groupId,0,"");
                    RxBus.get().post("onChatReceiveMsg", new CommonEvent(chatdto));
                    RxBus.get().post("ReceiveNewMessage", new CommonEvent(chatdto));
                    RxBus.get().post("ReceiveMessageUpdateList", new CommonEvent(chatdto));
                }
            }
        }
    }

    @Override
    public void onMemberQuit(String groupId, List<String> list) {
        Logger.e("成员退出"+groupId);
        if(list!=null&&list.size()>0){
            for(String dto1 :list){
              String targetId=dto1;
                if(targetId.contains("@test")){
                    targetId=targetId.replace("@test","");
                }
                if(!TextUtils.equals(targetId,""+LoginUser.getInstance().getUserId())){
                    // 成员退出组
                    RxBus.get().post("updateChatGroupInfo", groupId);
                    // 根据userid获取群内用户信息
                    RxBus.get().post("getBaseUserInfo", targetId);
                    HintMsg msg=new HintMsg();
                    msg.setType("Hint");
                    msg.setText("退出群组");
                    String msgStr=JsonUtils.toJson(msg);
                    String msgId=groupId+targetId;
                    // 接收消息，放入数据库
                    ChatUtils.SaveOrUpdateChatMsgToDB(targetId, groupId, msgStr,System.currentTimeMillis(),1,
                            0, msgId,1,groupId,0,"");
                    ChatUtils.saveMessageRecord( msgStr,
                            targetId, groupId, 1, 1, System.currentTimeMillis(), 0, groupId,"");
                    // 更新聊天界面
                    ChatDto chatdto=new ChatDto(""+LoginUser.getInstance().getUserId()
                            ,targetId,groupId, msgStr,System.currentTimeMillis(),1,0,msgId,1,groupId,0,"");
                    RxBus.get().post("onChatReceiveMsg", new CommonEvent(chatdto));
                    RxBus.get().post("ReceiveNewMessage", new CommonEvent(chatdto));
                    RxBus.get().post("ReceiveMessageUpdateList", new CommonEvent(chatdto));
                }else {//自己被剔除
                    try {
                        List<MessageDto>  messagedtoList=YPApplication.getInstance().db.findAll(Selector.from(MessageDto.class).where("userid", " =",""+LoginUser.getInstance().getUserId())
                                .and("groupId", " =", groupId).and("resource", " =", 3));//私聊的消息
                        List<ChatDto> chatdtoList=YPApplication.getInstance().db.findAll(Selector.from(ChatDto.class).where("userid", " =",""+LoginUser.getInstance().getUserId())
                                .and("groupId", " =", groupId));//群聊的消息
                        YPApplication.getInstance().db.deleteAll(messagedtoList);
                        YPApplication.getInstance().db.deleteAll(chatdtoList);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    RxBus.get().post("onMyQuitGroupWithColse", groupId);
                }
            }
        }
    }

    @Override
    public void onMemberUpdate(String s, List<TIMGroupMemberInfo> list) {
        Logger.e("成员更新"+s);
        RxBus.get().post("updateChatGroupInfo", s);
    }

    @Override
    public void onGroupAdd(TIMGroupCacheInfo timGroupCacheInfo) {
        setChanged();
        Logger.e("加入群聊====");
        String groupID = timGroupCacheInfo.getGroupInfo().getGroupId();
        String userId=""+LoginUser.getInstance().getUserId();
        ChatUtils.updateGroupInfoDbFaceUrlAndNumGroupName(groupID,userId,timGroupCacheInfo.getGroupInfo().getFaceUrl(),timGroupCacheInfo.getGroupInfo().getMemberNum(),
                timGroupCacheInfo.getGroupInfo().getGroupName());
        notifyObservers(new NotifyCmd(NotifyType.ADD, timGroupCacheInfo));
        HintMsg msg=new HintMsg();
        msg.setType("Hint");
        msg.setText("活动开始后组织者发起签到，要与组织者面对面才可以签到成功哟");
        String msgStr=JsonUtils.toJson(msg);
        String msgId=groupID+userId;
        // 接收消息，放入数据库
        ChatUtils.SaveOrUpdateChatMsgToDB("", groupID, msgStr,System.currentTimeMillis(),1,
                0, msgId,1,groupID,0,"");
        ChatUtils.saveMessageRecord( msgStr,
                "", groupID, 1, 1, System.currentTimeMillis(), 0, groupID,"");
        // 更新聊天界面
        ChatDto chatdto=new ChatDto(""+userId
                ,"",groupID, msgStr,System.currentTimeMillis(),1,0,msgId,1,groupID,0,"");
        RxBus.get().post("onChatReceiveMsg", new CommonEvent(chatdto));
        RxBus.get().post("ReceiveNewMessage", new CommonEvent(chatdto));
        RxBus.get().post("ReceiveMessageUpdateList", new CommonEvent(chatdto));
    }

    @Override
    public void onGroupDelete(String delCacheInfoIdentify) {
        setChanged();
        notifyObservers(new NotifyCmd(NotifyType.DEL, delCacheInfoIdentify));
        Logger.e("群消息======onGroupDelete");
    }

    @Override
    public void onGroupUpdate(TIMGroupCacheInfo info) {
        String groupID = info.getGroupInfo().getGroupId();
        String userId=""+LoginUser.getInstance().getUserId();
        ChatUtils.updateGroupInfoDbFaceUrlAndNumGroupName(groupID,userId,info.getGroupInfo().getFaceUrl(),info.getGroupInfo().getMemberNum(),
                info.getGroupInfo().getGroupName());
        setChanged();
        notifyObservers(new NotifyCmd(NotifyType.UPDATE, info));
        RxBus.get().post("updateChatGroupTitle",info.getGroupInfo());
    }

    public void clear() {
        instance = null;
    }

}
