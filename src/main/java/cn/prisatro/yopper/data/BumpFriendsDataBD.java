package cn.prisatro.yopper.data;

/**
 * 碰见历史的本地缓存, 与 BumpDataBD 同样的列
 */
public class BumpFriendsDataBD extends BumpDataBD {
}
