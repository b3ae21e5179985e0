/*
 * Local cache row that keeps a response as raw JSON text for one user, with a long time value.
 * Having no @Table annotation, it gets a table name that xUtils derives from the class.
 */
package cn.prisatro.yopper.data;

import com.lidroid.xutils.db.annotation.Column;

/**
 * 碰友列表的本地缓存: 每个用户一行, data 为接口返回的 JSON
 */
public class BumpDataBD {
    /**
     * Named id, so xUtils treats it as the primary key.
     */
    private int id;
    @Column(column = "UserId")
    private int userId;
    private String data;
    private long time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
