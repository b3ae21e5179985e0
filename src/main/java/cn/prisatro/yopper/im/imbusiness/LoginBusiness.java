/*
 * Logs in to Tencent IM with the app's account type and SDK app id. A null identifier or signature
 * returns at once, and the callback is never called.
 */
package cn.prisatro.yopper.im.imbusiness;

import cn.prisatro.yopper.im.ImConstant;

import com.tencent.TIMCallBack;
import com.tencent.TIMManager;
import com.tencent.TIMUser;

/**
 * 登录 IM
 */
public class LoginBusiness {

    /**
     * @param identify 用户 id
     * @param userSig  服务器给的 IM 签名
     */
    public static void loginIm(String identify, String userSig, TIMCallBack callBack) {
        if (identify == null || userSig == null) {
            return;
        }
        TIMUser user = new TIMUser();
        // TIMUser takes the account type and app id as strings, so the numeric constants are
        // converted.
        user.setAccountType(String.valueOf(ImConstant.ACCOUNT_TYPE));
        user.setAppIdAt3rd(String.valueOf(ImConstant.SDK_APPID));
        user.setIdentifier(identify);
        TIMManager.getInstance().login(ImConstant.SDK_APPID, user, userSig, callBack);
    }
}
