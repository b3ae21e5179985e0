/*
 * Response bean whose payload is a nested Limit holding a success flag and a message; neither
 * class has setters.
 */
package cn.prisatro.yopper.Service.Http.BubbleLimit;

import cn.prisatro.yopper.Service.Http.RespBean;

public class BubbleLimitRespBean extends RespBean {
    private Limit resp;

    /** 能否再发冒泡, 不能时的提示 */
    public static class Limit {
        /**
         * A primitive, so false until assigned.
         */
        private boolean success;
        private String message;

        public boolean isSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }
    }

    public Limit getResp() {
        return resp;
    }
}
