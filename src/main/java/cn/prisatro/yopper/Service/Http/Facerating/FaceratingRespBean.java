/*
 * Rating reply holding a nested FaceratingResp that echoes level and targetUserId; the nested
 * class has getters only.
 */
package cn.prisatro.yopper.Service.Http.Facerating;

import cn.prisatro.yopper.Service.Http.RespBean;

import java.io.Serializable;

public class FaceratingRespBean extends RespBean {
    private FaceratingResp resp;

    public FaceratingResp getResp() {
        return resp;
    }

    public static class FaceratingResp implements Serializable {
        private int level;
        private int targetUserId;

        public int getLevel() {
            return level;
        }

        public int getTargetUserId() {
            return targetUserId;
        }
    }
}
