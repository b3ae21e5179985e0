/*
 * Mutable data holder for one VIP plan option, combining counts, display text, a position value
 * and two attached entities in public fields.
 */
package cn.prisatro.yopper.entity;

import cn.prisatro.yopper.data.ApplesEntity;
import cn.prisatro.yopper.data.VipRenewalsPrivilegeEntity;

public class VipConfigsListEntity {
    public int appleCount;
    public int dayCount;
    public String vipName;
    public String vipRight;
    public int userPosition;
    public String mVIPTITLE;
    public ApplesEntity mApplesEntity;
    public VipRenewalsPrivilegeEntity mVipRenewalsPrivilegeEntity;
}
