/*
 * Holds a message string and an int likeResult code, with no logic.
 */
package cn.prisatro.yopper.entity;

public class LikeHandle {

    /**
     * message :  777457226244002
     * likeResult : 2
     */

    public String message;
    public int likeResult;
}
