/*
 * Holds one code field, kept as a String rather than a number.
 */
package cn.prisatro.yopper.entity;

public class LogoutEntity {

    /**
     * code : 2
     */

    public String code;
}
