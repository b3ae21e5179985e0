/*
 * Holds an int result code and a message string, nothing more.
 */
package cn.prisatro.yopper.entity;

public class GiftStatusWithDatingEntity {

    /**
     * result : 0
     * msg :
     */

    public int result;
    public String msg;
}
