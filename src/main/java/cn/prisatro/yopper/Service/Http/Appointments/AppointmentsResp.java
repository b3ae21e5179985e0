/*
 * One page of a user's appointment list: the entries plus nextQuery, which AppointmentsMoreBean
 * carries back to request the following page.
 */
package cn.prisatro.yopper.Service.Http.Appointments;

import java.io.Serializable;
import java.util.List;

/** 用户约会列表: 下一页地址与本页约会 */
public class AppointmentsResp implements Serializable {
    private String nextQuery;
    private List<AppointmentsData> list;

    public String getNextQuery() { return nextQuery; }

    public List<AppointmentsData> getList() { return list; }
}
