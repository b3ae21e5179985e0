/*
 * Parameter bean with a single string id for the appointment close request.
 */
package cn.prisatro.yopper.Service.Http.AppointClose;

import cn.prisatro.yopper.Service.Http.ParameterBean;

public class AppointMentsCloseBean extends ParameterBean {
    private String id;

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }
}
