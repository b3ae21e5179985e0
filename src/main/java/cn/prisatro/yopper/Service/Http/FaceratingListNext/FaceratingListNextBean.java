/*
 * Holds the nextQuery string from a prior page; FaceratingListNextService uses it as the whole GET
 * path.
 */
package cn.prisatro.yopper.Service.Http.FaceratingListNext;

import cn.prisatro.yopper.Service.Http.ParameterBean;

public class FaceratingListNextBean extends ParameterBean {
    private String nextQuery;

    public String getNextQuery() {
        return nextQuery;
    }

    public void setNextQuery(String nextQuery) {
        this.nextQuery = nextQuery;
    }
}
