/*
 * Reply type for the feedback POST; it adds nothing to RespBean.
 */
package cn.prisatro.yopper.Service.Http.FeedBack;

import cn.prisatro.yopper.Service.Http.RespBean;

public class FeedBackRespBean extends RespBean {

    public FeedBackRespBean() {
        super();

    }
}
