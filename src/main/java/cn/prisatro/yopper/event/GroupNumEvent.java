/*
 * Immutable event pairing a group id with a count stored as a long. Both values are set once, in
 * the constructor.
 */
package cn.prisatro.yopper.event;

/**
 * 群人数变化 (RxBus "updateChatGroupNum")
 */
public class GroupNumEvent {
    private final String groupId;
    private final long num;

    public GroupNumEvent(String groupId, long num) {
        this.groupId = groupId;
        this.num = num;
    }

    public String getGroupId() {
        return groupId;
    }

    public long getNum() {
        return num;
    }
}
