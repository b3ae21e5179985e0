/*
 * Read-only pair of a requirement name and a primitive ready flag, which defaults to false when
 * not set.
 */
package cn.prisatro.yopper.data;

import java.io.Serializable;

/** 发布约会的一项条件 (如上传头像) 与是否已完成 */
public class DatingRequirment implements Serializable {
    private String name;
    private boolean ready;

    public String getName() { return name; }

    public boolean isReady() { return ready; }
}
