/*
 * Holds one page of VIP configurations: rows, start and total describe the page, and list carries
 * the entries.
 */
package cn.prisatro.yopper.entity;

import java.util.List;

public class VipConfigsEntity {


    /**
     * rows : 3
     * start : 0
     * total : 3
     * list : [{"appleCount":20,"dayCount":90,"vipName":"假期权益","vipRight":"[\"一个苹果生效7天，爱心值累积\",\"等你带我去偶遇\",\"苹果增值服务个性资料，搜索置顶\",\"本轮无返场\"]","vipRightList":null},{"appleCount":40,"dayCount":180,"vipName":"季度权益","vipRight":"[\"一个苹果生效7天，爱心值累积\",\"等你带我去偶遇\",\"苹果增值服务个性资料，搜索置顶\",\"本轮无返场\"]","vipRightList":null},{"appleCount":80,"dayCount":360,"vipName":"年度权益","vipRight":"[\"苹果无使用期限，爱心值持续累积\",\"苹果无使用期限，爱心值持续累积\",\"苹果增值服务：邀你做嘉宾，等你带我去偶遇特权优惠；TA关注，个性资料展示，搜索置顶；人生有艺，尊享权益\",\"本轮无返场\"]","vipRightList":null}]
     */

    public int rows;
    public int start;
    public int total;

    /**
     * Each entry carries an apple count, a day count, a name and rights; the sample above shows
     * three entries, matching its rows and total.
     */
    public List<VipConfigsListEntity> list;


}
