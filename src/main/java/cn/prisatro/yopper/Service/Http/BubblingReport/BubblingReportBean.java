/*
 * Report parameters: a string id, a type string and free-text content, copied field by field into
 * the request map by BubblingReportService.
 */
package cn.prisatro.yopper.Service.Http.BubblingReport;

import cn.prisatro.yopper.Service.Http.ParameterBean;

public class BubblingReportBean extends ParameterBean {
    private String id;
    private String type;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
