/*
 * Holds a user's int id, name and head image value.
 */
package cn.prisatro.yopper.entity;

public class UserEntity {

    /**
     * userId : 2648
     */

    public int userId;
    public String name;
    public String headImg;
}
