/*
 * Gives the title shown for a dating in chat: its content text, or "约会" when the dating or its
 * content is null.
 */
package cn.prisatro.yopper.utils;

import cn.prisatro.yopper.entity.DatingInfoStateEntity;

/**
 * 约会的显示文字
 */
public class DatingUtils {

    /** 聊天里约会的标题 */
    public static String getChatDatingTitle(DatingInfoStateEntity.Dating dating) {
        return dating == null || dating.getContent() == null ? "约会" : dating.getContent();
    }
}
