/*
 * Sends a POST from the current user's path toward a target user. parameter must first store a
 * SendAttractionBean, because enqueue reads that stored reference and throws NullPointerException
 * if it was never set.
 */
package cn.prisatro.yopper.Service.Http.SendAttraction;

import android.content.Context;

import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.OKHttpUtils;

import java.util.HashMap;

/**
 * 赞一个
 */
public class SendAttractionService extends HttpService {


    private SendAttractionBean sendAttractionBean;

    public SendAttractionService(Context context) {
        super(context);
    }

    @Override
    public void enqueue() {

        // Sets the inherited OutDataClass to SendAttractionRespBean before the call starts, so the
        // expected reply type is in place.
        OutDataClass = SendAttractionRespBean.class;

        HashMap<String, Object> params = new HashMap<>();
        params.put("targetUserId", sendAttractionBean.getTargetUserId());
        params.put("notify", sendAttractionBean.isNotify());

        StringBuffer sBuffer = new StringBuffer();
        // The sender id goes in the path, while the target id and notify flag go in the body; for
        // example, user 7 gives /api/v2/user/7/attraction/sendto.
        sBuffer.append("/api/v2/user/").append(sendAttractionBean.getUserId()).append("/attraction/sendto");

        String url = sBuffer.toString();
        callWrap = OKHttpUtils.post(context, url, params, okHttpListener);
    }

    @Override
    public void parameter(ParameterBean iBean) {
        // The cast throws ClassCastException if any other ParameterBean subtype is passed.
        this.sendAttractionBean = (SendAttractionBean) iBean;

    }

}
