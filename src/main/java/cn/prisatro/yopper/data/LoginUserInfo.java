/*
 * Cache row of the xUtils LoginUserInfo table that pairs a user id with a stored response string.
 */
package cn.prisatro.yopper.data;

import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 用户详情缓存: id 为用户 id, resp 为 UserDto 的 JSON
 */
@Table(name = "LoginUserInfo")
public class LoginUserInfo {
    @NoAutoIncrement
    private int id;
    private String resp;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getResp() {
        return resp;
    }

    public void setResp(String resp) {
        this.resp = resp;
    }
}
