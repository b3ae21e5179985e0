package cn.prisatro.yopper.smack.entity;

/**
 * 本地表的基类: 自增 id
 */
public class EntityBase {
    /**
     * Has no setter, so it is only read here.
     */
    private int id;

    public int getId() {
        return id;
    }
}
