/*
 * Reply type that declares no fields of its own beyond RespBean.
 */
package cn.prisatro.yopper.Service.Http.GainVerifiCode;

import cn.prisatro.yopper.Service.Http.RespBean;

public class GainVerifiCodeRespBean extends RespBean {

}
