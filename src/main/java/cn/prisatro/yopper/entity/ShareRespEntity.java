/*
 * Read-only share result: an int result code and a message string.
 */
package cn.prisatro.yopper.entity;

public class ShareRespEntity {
    private int result;
    private String msg;

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }
}
