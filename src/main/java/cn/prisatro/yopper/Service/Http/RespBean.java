/*
 * Base of every response type. It is Serializable, so a parsed reply can be passed as a whole.
 * errCode has a getter but no setter, so no code here sets it. toString prints msg and errCode.
 */
package cn.prisatro.yopper.Service.Http;

import java.io.Serializable;

/**
 * 服务器返回的基础数据: 成功时子类带 resp, 失败时带 msg 与 errCode
 */
public class RespBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String msg;
    private String errCode;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getErrCode() {
        return errCode;
    }

    @Override
    public String toString() {
        return "RespBean{msg='" + msg + "', errCode='" + errCode + "'}";
    }
}
