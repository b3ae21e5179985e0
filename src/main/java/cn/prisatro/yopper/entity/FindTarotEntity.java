/*
 * Plain holder of a name, an int icon value, a banner id and a description text.
 */
package cn.prisatro.yopper.entity;

public class FindTarotEntity {
    /**
     * name : 塔罗迷阵
     * iconUrl : 111
     * bannerId : 22222
     * description : 乃人生智慧之经典所萃，展所未展，语所未语，包罗万象，四通八达，甚至可于天地造化之日月星辰通达感应，可行之于古今中外，宛如暗处的指南，使经验稀少者于明智者相结合
     */

    public String name;
    public int iconUrl;
    public String bannerId;
    public String description;
}
