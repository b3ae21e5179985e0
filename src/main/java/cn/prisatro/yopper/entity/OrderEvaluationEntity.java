/*
 * Holds an int result code and a message string, with no logic.
 */
package cn.prisatro.yopper.entity;

public class OrderEvaluationEntity {

    /**
     * result : 0
     * msg :
     */

    public int result;
    public String msg;
}
