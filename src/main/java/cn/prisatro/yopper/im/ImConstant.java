/*
 * Integer settings for the IM SDK, both set to zero.
 */
package cn.prisatro.yopper.im;

public class ImConstant {
    public static final int SDK_APPID =0;//APPID
    public static final int ACCOUNT_TYPE = 0;//账号集成类型
}
