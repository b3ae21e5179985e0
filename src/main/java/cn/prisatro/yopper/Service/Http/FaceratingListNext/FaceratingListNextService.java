/*
 * Fetches the next page of rating records from the path the server gave, parsing the reply as a
 * FaceratingListRespBean.
 */
package cn.prisatro.yopper.Service.Http.FaceratingListNext;

import android.content.Context;

import cn.prisatro.yopper.Service.Http.FaceratingList.FaceratingListRespBean;
import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.OKHttpUtils;

/**
 * 打分记录的下一页(nextQuery 为服务器给出的下一页路径)
 */
public class FaceratingListNextService extends HttpService {
    private FaceratingListNextBean nextBean;

    public FaceratingListNextService(Context context) {
        super(context);
    }

    @Override
    public void enqueue() {
        OutDataClass = FaceratingListRespBean.class;
        // No base path is added: nextQuery is passed to OKHttpUtils.get unchanged, so it must
        // already be a complete path; parameter must be called first.
        callWrap = OKHttpUtils.get(context, nextBean.getNextQuery(), okHttpListener);
    }

    @Override
    public void parameter(ParameterBean iBean) {
        nextBean = (FaceratingListNextBean) iBean;
    }
}
