/*
 * Holds one named entry as public fields: a name, an int icon value, a banner id and a description
 * text, with no methods or logic.
 */
package cn.prisatro.yopper.entity;

public class FindLuckEntity {

    /**
     * name : 掷筊问缘
     * iconUrl : 111
     * bannerId : 22222
     * description : 此系统用时四千余年，堪称中国占卜智慧之经典。乾坤之揲，八卦之爻，是华夏民族尊重造化、顺势而为的思维模式之体现。圣人作易，由于仔细观察天地之运行，抑或领受圣灵之启示，最终归之于自然之韵律。然则《易经》不单是占筮之典籍，得《易》者可易我心，亦能易人心，精神所在，直通恩宠与圣洁的天国，由此而产生崇高而美感之诗篇，昭示给后人，如同以圣灵之宝剑，启示苍天向人类隐藏之秘密，盖即所谓“显示圣灵，大而化之”，是故筮法并不带有迷信之意味。
     */

    public String name;
    public int iconUrl;
    public String bannerId;
    public String description;
}
