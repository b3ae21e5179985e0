/*
 * Holds one verifyCode value, kept as a string, and nothing else.
 */
package cn.prisatro.yopper.entity;

public class SmsEntity {

    /**
     * verifyCode : 200743
     */

    public String verifyCode;
}
