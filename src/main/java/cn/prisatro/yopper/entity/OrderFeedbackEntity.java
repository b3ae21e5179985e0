/*
 * Holds a result code and a message string as public fields only.
 */
package cn.prisatro.yopper.entity;

public class OrderFeedbackEntity {

    /**
     * result : 0
     * msg :
     */

    public int result;
    public String msg;
}
