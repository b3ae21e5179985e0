/*
 * Generic response wrapper; its fields are public, so direct access and getters both work, and
 * only msg has a setter.
 */
package cn.prisatro.yopper.entity;

/**
 * 新接口的返回: 成功时 resp 为数据, 失败时带 msg、status、errCode
 */
public class ApiResp<T> {
    public T resp;
    public String msg;
    public String status;
    public String errCode;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }
}
