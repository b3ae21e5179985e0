package cn.prisatro.yopper.Service.Http.BubblingReport;

import cn.prisatro.yopper.Service.Http.ParameterBean;

/** 举报: 对象 id、类型 (如 Appointment) 与原因 */
public class BubblingReportBean extends ParameterBean {
    private String id, type, content;

    public void setId(String id) { this.id = id; }

    public void setType(String type) { this.type = type; }

    public void setContent(String content) { this.content = content; }
}
