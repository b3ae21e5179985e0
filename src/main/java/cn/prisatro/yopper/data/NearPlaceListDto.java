/*
 * Read-only page of NearPlaceDto entries, with a total kept separately from the list size.
 */
package cn.prisatro.yopper.data;

import java.io.Serializable;
import java.util.List;

/** 附近场所的一页与总数 */
public class NearPlaceListDto implements Serializable {
    private List<NearPlaceDto> list;
    private int total;

    public List<NearPlaceDto> getList() { return list; }

    public int getTotal() { return total; }
}
