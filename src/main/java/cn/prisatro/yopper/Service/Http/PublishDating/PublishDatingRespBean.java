/*
 * Parses the returned invitation into the nested PublishDatingRespDto, which has string type,
 * dateId and dateContent and an int dateType.
 */
package cn.prisatro.yopper.Service.Http.PublishDating;

import cn.prisatro.yopper.Service.Http.RespBean;

/** resp: 发出的约会邀请, 即聊天里的 appointment 消息 */
public class PublishDatingRespBean extends RespBean {
    private PublishDatingRespDto resp;

    public PublishDatingRespDto getResp() {
        return resp;
    }

    public static class PublishDatingRespDto {
        private String type;
        private String dateId;
        private int dateType;
        private String dateContent;
    }
}
