package cn.prisatro.yopper.Service.Http.SubmitVideo;

import cn.prisatro.yopper.Service.Http.RespBean;

/**
 * @Description: 提交视频相关(第一次提交)
 * @Package cn.prisatro.yopper.Service.Http.SubmitVideo
 */
public class SubmitVideoRespBean extends RespBean {

}
