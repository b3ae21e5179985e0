/*
 * Read-only result of a chat attempt: a success flag and a message string.
 */
package cn.prisatro.yopper.entity;

public class ChatAttamptRespDto {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
