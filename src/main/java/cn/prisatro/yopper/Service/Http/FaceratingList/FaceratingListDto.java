/*
 * One page of rating records plus nextQuery, which FaceratingListNextBean carries to fetch the
 * next page.
 */
package cn.prisatro.yopper.Service.Http.FaceratingList;

import java.io.Serializable;

import java.util.List;

public class FaceratingListDto implements Serializable {
    private String nextQuery;
    private List<FaceratingListDate> list;

    public String getNextQuery() {
        return nextQuery;
    }

    public void setNextQuery(String nextQuery) {
        this.nextQuery = nextQuery;
    }

    public List<FaceratingListDate> getList() {
        return list;
    }

    public void setList(List<FaceratingListDate> list) {
        this.list = list;
    }
}
