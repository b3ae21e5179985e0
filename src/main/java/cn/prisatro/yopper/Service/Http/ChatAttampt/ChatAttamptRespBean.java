/*
 * Response whose resp is an AttamptRespDto; DattingAttamptRespBean reuses it unchanged.
 */
package cn.prisatro.yopper.Service.Http.ChatAttampt;

import cn.prisatro.yopper.Service.Http.RespBean;
import cn.prisatro.yopper.data.AttamptRespDto;

public class ChatAttamptRespBean extends RespBean {
    private AttamptRespDto resp;

    public AttamptRespDto getResp() { return resp; }
}
