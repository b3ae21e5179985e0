/*
 * Holds a user's int id, name and head image value as public fields.
 */
package cn.prisatro.yopper.entity;

public class OrderLastestUserEntity {

    /**
     * userId : 2300
     */

    public int userId;
    public String name;
    public String headImg;
}
