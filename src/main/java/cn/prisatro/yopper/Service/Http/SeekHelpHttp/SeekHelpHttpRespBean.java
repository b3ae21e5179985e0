/*
 * Response type that adds no fields beyond those RespBean declares.
 */
package cn.prisatro.yopper.Service.Http.SeekHelpHttp;

import cn.prisatro.yopper.Service.Http.RespBean;

public class SeekHelpHttpRespBean extends RespBean {

}
