package cn.prisatro.yopper.utils;

import java.util.UUID;

/**
 * 唯一标识 (消息 id、碰一碰场景 id)
 */
public class UUIDGenerator {

    public static String getUUID() {
        // A random version 4 UUID in the standard 36-character form with hyphens.
        return UUID.randomUUID().toString();
    }
}
