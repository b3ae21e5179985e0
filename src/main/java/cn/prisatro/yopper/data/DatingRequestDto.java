/*
 * Only the nested content can be read, through getDating().getContent(). dating is a reference
 * that stays null when absent.
 */
package cn.prisatro.yopper.data;

/**
 * 约会邀请通知 (type "DatingRequest")
 */
public class DatingRequestDto {
    private String type;
    private Dating dating;

    public Dating getDating() {
        return dating;
    }

    public static class Dating {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
