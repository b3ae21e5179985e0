/*
 * Parameter bean that adds only a join flag to what ParameterBean itself holds.
 */
package cn.prisatro.yopper.Service.Http.AppointJoin;

import cn.prisatro.yopper.Service.Http.ParameterBean;

public class AppointMentsJoinData extends ParameterBean {

    private boolean join;

    public boolean isJoin() {
        return join;
    }

    public void setJoin(boolean join) {
        this.join = join;
    }

}
