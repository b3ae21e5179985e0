/*
 * Plain holder of a name, an int icon value, a banner id and a description, with no behavior.
 */
package cn.prisatro.yopper.entity;

public class FindStoresEntity {

    /**
     * name : 星座商城
     * iconUrl : 111
     * bannerId  : 22222
     * description : 智者所告别人的是话语，知道所告自己的是沉默。因而，在无语之时，技巧在滋长，贤德慢慢扩充。我渴慕这寂静，到现在才获得。
     */

    public String name;
    public int iconUrl;
    public String bannerId;
    public String description;
}
