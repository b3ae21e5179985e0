/*
 * Fetches a later page of candidates with a GET to the ready-made next-query string carried in
 * SignUpManagementMoreBean, adding no other parameters.
 */
package cn.prisatro.yopper.Service.Http.SignUpManagementMore;

import android.content.Context;

import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.Http.SignUpManagement.SignUpManagementRespBean;
import cn.prisatro.yopper.Service.OKHttpUtils;

public class SignUpManagementMoreService extends HttpService {

    private SignUpManagementMoreBean managementMoreBean;

    public SignUpManagementMoreService(Context context) {
        super(context);
    }

    @Override
    public void enqueue() {
        // Reuses SignUpManagementRespBean, so follow-up pages share the first page's reply type.
        OutDataClass = SignUpManagementRespBean.class;
        // The next query is used exactly as given; no check for empty or null happens before it
        // reaches OKHttpUtils.get.
        callWrap = OKHttpUtils.get(context, managementMoreBean.getNextQuery(), okHttpListener);
    }

    @Override
    public void parameter(ParameterBean iBean) {
        managementMoreBean = (SignUpManagementMoreBean) iBean;
    }

}
