package cn.prisatro.yopper.Service.Http.PublishDating;

import java.io.Serializable;

import cn.prisatro.yopper.Service.Http.RespBean;

public class PublishDatingRespBean extends RespBean {
    private PublishDatingRespDto resp;

    public PublishDatingRespDto getResp() { return resp; }

    /** 邀请: 存入聊天记录的内容 */
    public static class PublishDatingRespDto implements Serializable {
        private int id, datingType, inviterId, inviteeId;
        private String meetingDate, locationName;
    }
}
