/*
 * Serializable holder of one boolean open flag, false unless set.
 */
package cn.prisatro.yopper.entity;

import java.io.Serializable;

public class OpenResp implements Serializable{

    /**
     * open : true
     */

    public boolean open;

}
