/*
 * Holds one VIP option's apple count, day count, name and rights list, plus a user position, a
 * title and two attached data objects.
 */
package cn.prisatro.yopper.entity;

import cn.prisatro.yopper.data.ApplesEntity;
import cn.prisatro.yopper.data.VipRenewalsPrivilegeEntity;

import java.util.List;

public class VipConfigsListEntity {
    public int appleCount;
    public int dayCount;
    public String vipName;
    public List<String> vipRight;
    public int userPosition;
    public String mVIPTITLE;
    public ApplesEntity mApplesEntity;
    public VipRenewalsPrivilegeEntity mVipRenewalsPrivilegeEntity;
}
