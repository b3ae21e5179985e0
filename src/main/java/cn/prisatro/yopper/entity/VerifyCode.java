/*
 * Serializable holder of one available flag, read through isAvailable, which returns it directly.
 */
package cn.prisatro.yopper.entity;

import java.io.Serializable;

public class VerifyCode implements Serializable {

    /**
     * available : true
     */

    public boolean available;

    public boolean isAvailable() {
        return available;
    }
}
