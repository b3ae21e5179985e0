/*
 * Requests the areas for one city by GET, naming BiZareaRespBean as the reply type. The fixed path
 * ends in a question mark, and the city is passed in a parameter map.
 */
package cn.prisatro.yopper.Service.Http.BiZarea;

import android.content.Context;

import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.OKHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class BiZareaService extends HttpService {
    private BiZareaBean biZareaBean;

    public BiZareaService(Context context) {
        super(context);
    }

    @Override
    public void enqueue() {
        OutDataClass = BiZareaRespBean.class;

        StringBuilder url = new StringBuilder();
        url.append("/api/v2/bizarea/areas?");

        String path = url.toString();
        Map<String, Object> postParamaters = new HashMap<>();
        // The bean must be set through parameter before enqueue, or this line fails on null.
        postParamaters.put("city", biZareaBean.getCity());
        callWrap = OKHttpUtils.get(context, path,postParamaters, okHttpListener);
    }

    @Override
    public void parameter(ParameterBean iBean) {
        this.biZareaBean = (BiZareaBean) iBean;
    }
}
