/*
 * Holds an int result code and a message string as public fields.
 */
package cn.prisatro.yopper.entity;

public class PrivateAlbum {
    public int result;
    public String msg;
}
