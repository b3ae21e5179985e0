/*
 * Base for POST endpoints whose subclasses fix only a path and a reply type; the bean given to
 * parameter is turned into a field map and posted when enqueue runs.
 */
package cn.prisatro.yopper.Service.Http;

import android.content.Context;

import java.util.Map;

import cn.prisatro.yopper.Service.OKHttpUtils;
import cn.prisatro.yopper.utils.JsonUtils;

/**
 * 把参数 bean 整体作为 JSON 体 POST 的接口
 */
public abstract class BeanPostService extends HttpService {
    private final String path;
    private final Class<? extends RespBean> outClass;
    private ParameterBean iBean;

    protected BeanPostService(Context context, String path, Class<? extends RespBean> outClass) {
        super(context);
        this.path = path;
        this.outClass = outClass;
    }

    @Override
    public void enqueue() {
        OutDataClass = outClass;
        // The bean goes through JsonUtils.toJson and back through fromJson as a Map, giving
        // OKHttpUtils.post the map it takes; parameter must be called first so iBean is set.
        callWrap = OKHttpUtils.post(context, path, JsonUtils.fromJson(JsonUtils.toJson(iBean), Map.class), okHttpListener);
    }

    @Override
    public void parameter(ParameterBean iBean) {
        this.iBean = iBean;
    }
}
