package cn.prisatro.yopper.entity;

import java.io.Serializable;

/**
 * Codes other than 0 to 2 have no listed meaning.
 */
public class Purpose implements Serializable{


    /**
     * 匹配类型
     * 0:寻芳问道;
     * 1:才子佳人;
     * 2:衣香鬓影
     */
    public int purpose;
}
