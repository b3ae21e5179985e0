/*
 * Reply type that adds no fields or methods to RespBean.
 */
package cn.prisatro.yopper.Service.Http.DownloadMusicFile;

import cn.prisatro.yopper.Service.Http.RespBean;

public class DownloadMusicFileRespBean extends RespBean {

}
