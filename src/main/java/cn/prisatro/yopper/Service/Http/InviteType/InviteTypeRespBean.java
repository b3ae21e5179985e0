/*
 * A response type that adds no fields, so parsing yields only msg and errCode.
 */
package cn.prisatro.yopper.Service.Http.InviteType;

import cn.prisatro.yopper.Service.Http.RespBean;

public class InviteTypeRespBean extends RespBean {
}
