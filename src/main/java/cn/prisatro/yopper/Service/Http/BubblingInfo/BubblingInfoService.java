/*
 * Fetches one bubble, or toggles its like, choosing GET or POST by the like flag fixed at
 * construction; both calls expect a BubblingInfoRespBean.
 */
package cn.prisatro.yopper.Service.Http.BubblingInfo;

import android.content.Context;

import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.OKHttpUtils;

/**
 * 一条冒泡的详情(带评论); like 为 true 时是点赞/取消点赞, 返回点赞后的冒泡
 */
public class BubblingInfoService extends HttpService {
    private BubblingInfoBean infoBean;
    private boolean like;

    /**
     * like is fixed per instance, so switching between detail and like needs a new service.
     */
    public BubblingInfoService(Context context, boolean like) {
        super(context);
        this.like = like;
    }

    @Override
    public void enqueue() {
        OutDataClass = BubblingInfoRespBean.class;
        // For id 42 the detail GET goes to /api/v2/bubble/42 and the like POST to
        // /api/v2/bubble/42/like with null parameters; parameter must be called first or infoBean
        // is null.
        String url = "/api/v2/bubble/" + infoBean.getId();
        if (like) {
            callWrap = OKHttpUtils.post(context, url + "/like", null, okHttpListener);
        } else {
            callWrap = OKHttpUtils.get(context, url, okHttpListener);
        }
    }

    @Override
    public void parameter(ParameterBean iBean) {
        infoBean = (BubblingInfoBean) iBean;
    }
}
