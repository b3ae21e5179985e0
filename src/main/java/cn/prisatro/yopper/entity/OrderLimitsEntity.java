/*
 * Holds an int result code and a message string, and nothing else.
 */
package cn.prisatro.yopper.entity;

public class OrderLimitsEntity {

    /**
     * result : 0
     * msg :
     */

    public int result;
    public String msg;
}
