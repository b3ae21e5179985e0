/*
 * Same reply shape as ChatAttamptRespBean, under its own type for the dating attempt call.
 */
package cn.prisatro.yopper.Service.Http.DattingAttampt;

import cn.prisatro.yopper.Service.Http.ChatAttampt.ChatAttamptRespBean;

public class DattingAttamptRespBean extends ChatAttamptRespBean {
}
