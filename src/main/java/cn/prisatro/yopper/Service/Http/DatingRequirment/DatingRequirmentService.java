/*
 * Issues a GET for one user's dating requirements, building the path from the bean given to
 * parameter and expecting a DatingRequirmentRespBean.
 */
package cn.prisatro.yopper.Service.Http.DatingRequirment;

import android.content.Context;

import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.OKHttpUtils;

/**
 * @Description: 发布约会前需完成的条件
 */
public class DatingRequirmentService extends HttpService {
    private DatingRequirmentBean iBean;

    public DatingRequirmentService(Context context) {
        super(context);
    }

    @Override
    public void enqueue() {
        OutDataClass = DatingRequirmentRespBean.class;
        // For userId 7 the path is /api/v2/user/7/dating/requirements; parameter must be called
        // first or iBean is null here.
        callWrap = OKHttpUtils.get(context, "/api/v2/user/" + iBean.getUserId() + "/dating/requirements", okHttpListener);
    }

    @Override
    public void parameter(ParameterBean iBean) {
        this.iBean = (DatingRequirmentBean) iBean;
    }
}
