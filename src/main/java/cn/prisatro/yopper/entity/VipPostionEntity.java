/*
 * Holds a validity status, a title, a valid date string, a last position and a rights list.
 */
package cn.prisatro.yopper.entity;

import java.util.List;

public class VipPostionEntity {

    public int validStatus;
    public String title;
    public String validDate;
    public int lastUserVipPosition;

    public List<VipPostionListEntity> vipRightList;
}
