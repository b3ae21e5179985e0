/*
 * Wraps the list of nearby date entries returned as one object.
 */
package cn.prisatro.yopper.data;

import java.io.Serializable;
import java.util.List;

public class AppointListDto implements Serializable {
    private List<AppointmentDto> list;

    public List<AppointmentDto> getList() { return list; }
}
