/*
 * Sets or clears a block from one user on another by POST, naming BlockRequestRespBean as the
 * reply type. Both ids and the Block flag are written into the URL, and the parameter map sent
 * with it stays empty.
 */
package cn.prisatro.yopper.Service.Http.BlockRequest;

import android.content.Context;

import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.OKHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class BlockRequestService extends HttpService {
    private BlockRequestBean requestBean;
    public BlockRequestService(Context context) {
        super(context);
    }

    @Override
    public void enqueue() {
        OutDataClass = BlockRequestRespBean.class;
        Map<String, Object> params = new HashMap<>();

        StringBuffer stringBuffer=new StringBuffer();
        stringBuffer.append("/api/v2/user/");
        stringBuffer.append(requestBean.getUserId());
        stringBuffer.append("/block/");
        stringBuffer.append(requestBean.getId());
        stringBuffer.append("?Block=");
        // StringBuffer.append(boolean) writes true or false, so userId 7, id 12 and block true
        // give /api/v2/user/7/block/12?Block=true.
        stringBuffer.append(requestBean.isBlock());
        String reqUrl=stringBuffer.toString();
        callWrap = OKHttpUtils.post(context, reqUrl, params, okHttpListener);
    }
    @Override
    public void parameter(ParameterBean iBean){
        this.requestBean = (BlockRequestBean) iBean;
    }
}
