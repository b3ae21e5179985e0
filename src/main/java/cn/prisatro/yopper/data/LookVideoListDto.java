/*
 * Mutable page of LookVideoDto entries with a total and a nextQuery string. All three are set and
 * read independently, so total need not match list.size().
 */
package cn.prisatro.yopper.data;

import java.io.Serializable;

import java.util.List;

public class LookVideoListDto implements Serializable {
    private List<LookVideoDto> list;
    private String nextQuery;
    private int total;

    public List<LookVideoDto> getList() {
        return list;
    }

    public void setList(List<LookVideoDto> list) {
        this.list = list;
    }

    public String getNextQuery() {
        return nextQuery;
    }

    public void setNextQuery(String nextQuery) {
        this.nextQuery = nextQuery;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
