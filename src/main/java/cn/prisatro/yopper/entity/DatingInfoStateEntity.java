/*
 * Read-only state of a one-to-one dating: an int chat state, whether the current user launched it,
 * and the dating with its content and owner.
 */
package cn.prisatro.yopper.entity;

/**
 * 一对一约会的处理状态
 */
public class DatingInfoStateEntity {
    /**
     * Raw int code; this class defines no constants for its values.
     */
    private int chatState;
    private boolean isCurrentUserLauncher;
    private Dating dating;

    public int getChatState() {
        return chatState;
    }

    public boolean isCurrentUserLauncher() {
        return isCurrentUserLauncher;
    }

    public Dating getDating() {
        return dating;
    }

    public static class Dating {
        private String content;
        private Owner owner;

        public String getContent() {
            return content;
        }

        public Owner getOwner() {
            return owner;
        }
    }

    /**
     * Carries only the owner's user id.
     */
    public static class Owner {
        private int userId;

        public int getUserId() {
            return userId;
        }
    }
}
