/*
 * Requests one page of the facerating list with a GET. A FaceratingListBean must be stored through
 * parameter before enqueue is called. enqueue then sets FaceratingListRespBean as the reply type
 * and starts the call.
 */
package cn.prisatro.yopper.Service.Http.FaceratingList;

import android.content.Context;

import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.OKHttpUtils;

import java.util.HashMap;

public class FaceratingListService extends HttpService {
    private FaceratingListBean listBean;

    public FaceratingListService(Context context) {
        super(context);
    }

    @Override
    public void enqueue() {
        OutDataClass = FaceratingListRespBean.class;

        HashMap<String, Object> hashMap = new HashMap<>();

        // All three values are always sent, so a bean that was never filled in produces
        // IsToday=false, Start=0 and Rows=0.
        hashMap.put("IsToday", listBean.isToday());
        hashMap.put("Start", listBean.getStart());
        hashMap.put("Rows", listBean.getRows());
        callWrap = OKHttpUtils.get(context, "/api/v2/facerating/list?", hashMap, okHttpListener);

    }

    @Override
    public void parameter(ParameterBean iBean) {
        listBean = (FaceratingListBean) iBean;
    }
}
