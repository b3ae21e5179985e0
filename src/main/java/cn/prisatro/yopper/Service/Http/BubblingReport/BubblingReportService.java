/*
 * Posts a report to /api/v2/report, built by hand from the id, type and content of the bean passed
 * to parameter, which must be called before enqueue.
 */
package cn.prisatro.yopper.Service.Http.BubblingReport;

import android.content.Context;

import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.OKHttpUtils;

import java.util.HashMap;

/**
 * 举报(冒泡 Bubble 或约会 Appointment)
 */
public class BubblingReportService extends HttpService {
    private BubblingReportBean reportBean;

    public BubblingReportService(Context context) {
        super(context);
    }

    @Override
    public void enqueue() {
        // Keys are written out by hand, so renaming a bean field does not change the posted names;
        // HashMap accepts null, so an unset field is still sent as a null value.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("id", reportBean.getId());
        params.put("type", reportBean.getType());
        params.put("content", reportBean.getContent());
        callWrap = OKHttpUtils.post(context, "/api/v2/report", params, okHttpListener);
    }

    @Override
    public void parameter(ParameterBean iBean) {
        reportBean = (BubblingReportBean) iBean;
    }
}
