/*
 * Unlike the RespBean types, it implements Serializable directly and has no msg or errCode. list
 * and targetUser share the SignUpManagementData type, and both are null unless parsing fills them.
 */
package cn.prisatro.yopper.Service.Http.SignUpManagement;

import java.io.Serializable;
import java.util.List;

/** 报名列表: 下一页地址、本页报名者与已选的约会对象 */
public class SignUpManagementResp implements Serializable {
    private String nextQuery;
    private List<SignUpManagementData> list;
    private SignUpManagementData targetUser;

    public String getNextQuery() { return nextQuery; }

    public List<SignUpManagementData> getList() { return list; }

    public SignUpManagementData getTargetUser() { return targetUser; }
}
