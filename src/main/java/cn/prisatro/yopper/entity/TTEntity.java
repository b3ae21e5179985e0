/*
 * Holds a success flag, an id string, an int reason code and a message, with no logic.
 */
package cn.prisatro.yopper.entity;

public class TTEntity {

    /**
     * success : true
     * id : xZnC7uYRl9buoYULh7eU6HgMt/ui3YlDYq14fCnQ2Rv+2vbUppXmxaQ+CqTk4svvqdYhAG2t5y47Gn/KAfe3Pg==
     * reason : 0
     * message :
     */

    public boolean success;
    public String id;
    public int reason;
    public String message;
}
