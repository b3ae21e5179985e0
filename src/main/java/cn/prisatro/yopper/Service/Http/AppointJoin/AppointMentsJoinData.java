package cn.prisatro.yopper.Service.Http.AppointJoin;

import java.io.Serializable;

public class AppointMentsJoinData implements Serializable {

    private boolean join;

    public boolean isJoin() {
        return join;
    }

    public void setJoin(boolean join) {
        this.join = join;
    }

}
