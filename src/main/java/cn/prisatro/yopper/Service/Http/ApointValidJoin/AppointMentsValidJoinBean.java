/*
 * Pre-join check parameters: adds a string appointment id to the AppointMentsValidJoinData fields.
 */
package cn.prisatro.yopper.Service.Http.ApointValidJoin;

/** 报名前校验: 约会 id 与 join */
public class AppointMentsValidJoinBean extends AppointMentsValidJoinData {
    private String id;

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }
}
