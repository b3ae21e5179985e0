/*
 * Asks for sign-ups of the item with the given string id, beginning at start; SignUpManagementResp
 * carries the result.
 */
package cn.prisatro.yopper.Service.Http.SignUpManagement;

import cn.prisatro.yopper.Service.Http.ParameterBean;

public class SignUpManagementBean extends ParameterBean {
    private String id;
    private int start;

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public int getStart() { return start; }

    public void setStart(int start) { this.start = start; }
}
