package cn.prisatro.yopper.data;

/**
 * 想约 Ta 的消息 (type "DatingAttampt")
 */
public class DatingAttamptDto {
    private String type;
    /**
     * The text shown for this message; type has no getter.
     */
    private String content;

    public String getContent() {
        return content;
    }
}
