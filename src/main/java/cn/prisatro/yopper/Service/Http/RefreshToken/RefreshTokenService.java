/*
 * Requests a token refresh. parameter stores a RefreshTokenBean, and enqueue posts its
 * refreshToken to the token refresh endpoint, expecting a RefreshTokenRespBean.
 */
package cn.prisatro.yopper.Service.Http.RefreshToken;

import android.content.Context;

import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.OKHttpUtils;

import java.util.HashMap;

public class RefreshTokenService extends HttpService {

    private RefreshTokenBean iBean;

    public RefreshTokenService(Context context) {
        super(context);
    }

    @Override
    public void enqueue() {
        OutDataClass = RefreshTokenRespBean.class;
        HashMap<String, Object> params = new HashMap<>();
        // iBean is read without a check, so calling enqueue before parameter throws
        // NullPointerException.
        params.put("refreshToken",iBean.getRefreshToken());
        callWrap = OKHttpUtils.post(context, "/api/v2/user/token/refresh", params, okHttpListener);
    }

    @Override
    public void parameter(ParameterBean iBean) {
        this.iBean = (RefreshTokenBean) iBean;
    }


}
