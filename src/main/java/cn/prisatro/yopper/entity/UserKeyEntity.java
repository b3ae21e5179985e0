package cn.prisatro.yopper.entity;

/**
 * errorCode is a String, and the sample value starts with letters.
 */
public class UserKeyEntity {
    /**
     * isSuccess : false
     * errorCode : EU0013510001
     * errorMsg :
     */

    public boolean isSuccess;
    public String errorCode;
    public String errorMsg;
}
