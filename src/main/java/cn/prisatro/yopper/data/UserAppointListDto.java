/*
 * A list of past-appointment entries together with an integer total, both exposed only through
 * getters.
 */
package cn.prisatro.yopper.data;

import java.io.Serializable;
import java.util.List;

public class UserAppointListDto implements Serializable {
    private List<UserAppointDto> list;
    private int total;

    public List<UserAppointDto> getList() { return list; }

    public int getTotal() { return total; }
}
