package cn.prisatro.yopper.Service.Http.VerifiCation;

import cn.prisatro.yopper.Service.Http.LoginVCode.LoginVcodeBean;

/** 手机号与验证码, 同验证码登录 */
public class VerifiCationBean extends LoginVcodeBean {
}
