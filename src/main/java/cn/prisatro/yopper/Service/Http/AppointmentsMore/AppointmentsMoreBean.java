/*
 * Holds the nextQuery string from a previous AppointmentsResp so the next page can be requested.
 */
package cn.prisatro.yopper.Service.Http.AppointmentsMore;

import cn.prisatro.yopper.Service.Http.ParameterBean;

/** 下一页: 上一页返回的 nextQuery */
public class AppointmentsMoreBean extends ParameterBean {
    private String nextQuery;

    public String getNextQuery() { return nextQuery; }

    public void setNextQuery(String nextQuery) { this.nextQuery = nextQuery; }
}
