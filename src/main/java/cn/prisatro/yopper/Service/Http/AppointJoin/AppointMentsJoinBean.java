package cn.prisatro.yopper.Service.Http.AppointJoin;

/** 报名/取消报名: 约会 id 与 join */
public class AppointMentsJoinBean extends AppointMentsJoinData {
    /**
     * The id of the appointment to join or leave, as a string.
     */
    private String id;

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }
}
