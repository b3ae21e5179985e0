package cn.prisatro.yopper.entity;

/**
 * The field keeps its is prefix so its name matches the isNeedLookStore key.
 */
public class VipPostionListEntity {


    /**
     * isNeedLookStore : true
     * description : 你和猎艳“搜索”排位     无论是你还是猎艳，在搜索中搜到彼此的概率将提高；
     */

    public boolean isNeedLookStore;
    public String description;
}
