/*
 * Groups four entry holders into one object, with one field per entry kind, so a single nested
 * payload fills all four at once. The class has no logic, and any field that is never set stays
 * null.
 */
package cn.prisatro.yopper.entity;

public class FindTarotAstrologysEntity {

    /**
     * findLuckEntity : {"name":"掷筊问缘","iconUrl":"111","bannerId":"22222","description":"此系统用时四千余年，堪称中国占卜智慧之经典。乾坤之揲，八卦之爻，是华夏民族尊重造化、顺势而为的思维模式之体现。圣人作易，由于仔细观察天地之运行，抑或领受圣灵之启示，最终归之于自然之韵律。然则《易经》不单是占筮之典籍，得《易》者可易我心，亦能易人心，精神所在，直通恩宠与圣洁的天国，由此而产生崇高而美感之诗篇，昭示给后人，如同以圣灵之宝剑，启示苍天向人类隐藏之秘密，盖即所谓“显示圣灵，大而化之”，是故筮法并不带有迷信之意味。"}
     * findStoresEntity : {"name":"星座商城","iconUrl":"111","bannerId":"22222","description":"智者所告别人的是话语，知道所告自己的是沉默。因而，在无语之时，技巧在滋长，贤德慢慢扩充。我渴慕这寂静，到现在才获得。"}
     * findTarotEntity : {"name":"塔罗迷阵","iconUrl":"111","bannerId":"22222","description":"乃人生智慧之经典所萃，展所未展，语所未语，包罗万象，四通八达，甚至可于天地造化之日月星辰通达感应，可行之于古今中外，宛如暗处的指南，使经验稀少者于明智者相结合"}
     * findAstrologysEntity : {"name":"星座魔镜","iconUrl":"111","bannerId":"22222","description":"倘若我们末日已到，灭亡近，审判的主已经手持钐刀，要割取世间的庄稼！"}
     */

    public FindLuckEntity findLuckEntity;
    public FindStoresEntity findStoresEntity;
    /**
     * Each field name equals a key in the sample above, which is how the four nested objects line
     * up with these fields.
     */
    public FindTarotEntity findTarotEntity;
    public FindAstrologysEntity findAstrologysEntity;
}
