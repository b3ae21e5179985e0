/*
 * Serializable holder of a registered user's id, name, mobile, horoscope code and sex code.
 */
package cn.prisatro.yopper.entity;

import java.io.Serializable;

public class RegisterUser implements Serializable {

    /**
     * userId : 3312
     * name : 1
     */

    public int userId;
    public String name;
    public String mobile;
    public int horoscope;
    public int sex;
}
