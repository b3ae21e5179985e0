/*
 * Adds nothing to RespBean, so a reply yields only msg and errCode.
 */
package cn.prisatro.yopper.Service.Http.SubmitDatingPurpose;

import cn.prisatro.yopper.Service.Http.RespBean;

public class SubmitDatingPurposeRespBean extends RespBean {
}
