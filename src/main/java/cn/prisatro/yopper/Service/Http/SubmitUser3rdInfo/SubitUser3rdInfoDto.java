/*
 * A LoginUser subtype with a fixed serialVersionUID and no fields of its own.
 */
package cn.prisatro.yopper.Service.Http.SubmitUser3rdInfo;

import cn.prisatro.yopper.data.LoginUser;

/** 三方注册结果: 新用户的登录信息 */
public class SubitUser3rdInfoDto extends LoginUser {
    private static final long serialVersionUID = 1L;
}
