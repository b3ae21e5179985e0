/*
 * Sends a bubble post. parameter keeps the bean, and enqueue copies its five fields into a map,
 * posts them and has the reply parsed as BubblingInfoRespBean, a type from the BubblingInfo
 * package. The Call is kept in callWrap so that cancel can stop it.
 */
package cn.prisatro.yopper.Service.Http.PublishBubbling;

import android.content.Context;

import cn.prisatro.yopper.Service.Http.BubblingInfo.BubblingInfoRespBean;
import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.OKHttpUtils;

import java.util.HashMap;

/**
 * 发冒泡: 文字, 已上传的图片地址, 位置
 */
public class PublishBubblingService extends HttpService {
    private PublishBubblingBean publishBean;

    public PublishBubblingService(Context context) {
        super(context);
    }

    @Override
    public void enqueue() {
        OutDataClass = BubblingInfoRespBean.class;
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("text", publishBean.getText());
        // The whole list goes in as one map value; OKHttpUtils decides how it is encoded.
        params.put("images", publishBean.getImages());
        params.put("lat", publishBean.getLat());
        params.put("lng", publishBean.getLng());
        params.put("address", publishBean.getAddress());
        callWrap = OKHttpUtils.post(context, "/api/v2/bubble", params, okHttpListener);
    }

    @Override
    public void parameter(ParameterBean iBean) {
        publishBean = (PublishBubblingBean) iBean;
    }
}
