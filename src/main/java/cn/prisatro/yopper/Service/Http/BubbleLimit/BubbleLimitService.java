/*
 * Fetches the bubble post limit by GET to a fixed path with no parameters, naming
 * BubbleLimitRespBean as the reply type.
 */
package cn.prisatro.yopper.Service.Http.BubbleLimit;

import android.content.Context;

import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.OKHttpUtils;

public class BubbleLimitService extends HttpService {
    private BubbleLimitBean iBean;

    public BubbleLimitService(Context context) {
        super(context);
    }

    @Override
    public void enqueue() {
        OutDataClass = BubbleLimitRespBean.class;

        String path = "/api/v2/bubble/postlimit";
        // Nothing in this request depends on the bean, so it needs no prior call to parameter.
        callWrap = OKHttpUtils.get(context, path, okHttpListener);
    }

    @Override
    public void parameter(ParameterBean iBean) {
        this.iBean = (BubbleLimitBean) iBean;

    }
}
