/*
 * Holds one message string; the class has no other fields or logic.
 */
package cn.prisatro.yopper.entity;

public class Messages {

    /**
     * message :  691167165971453
     */

    public String message;
}
