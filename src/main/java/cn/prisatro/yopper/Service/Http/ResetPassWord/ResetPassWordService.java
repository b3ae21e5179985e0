/*
 * Changes the password with a PUT, not a POST. enqueue reads the new hash and the confirmation
 * hash from the stored ResetPassWordBean, sends both and has the reply parsed as
 * ResetPassWordRespBean.
 */
package cn.prisatro.yopper.Service.Http.ResetPassWord;

import android.content.Context;

import java.util.HashMap;

import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.OKHttpUtils;

/**
 * @Description: 重置密码
 */
public class ResetPassWordService extends HttpService {

    private ResetPassWordBean iBean;

    public ResetPassWordService(Context context) {
        super(context);
    }

    @Override
    public void enqueue() {
        OutDataClass = ResetPassWordRespBean.class;
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Both hashes are sent as given; nothing here checks that they match.
        params.put("hashedNewPassword", iBean.getHashedNewPassword());
        params.put("confirmHashedPassword", iBean.getConfirmHashedPassword());
        callWrap = OKHttpUtils.put(context, "/api/v2/user/password", params, okHttpListener);
    }

    @Override
    public void parameter(ParameterBean iBean) {
        // parameter must run before enqueue, or iBean is null there.
        this.iBean = (ResetPassWordBean) iBean;
    }
}
