/*
 * Fetches a user's block list by GET, naming BlockListRespBean as the reply type. The user id goes
 * in the path, and only a start value goes in the parameter map.
 */
package cn.prisatro.yopper.Service.Http.BlockList;

import android.content.Context;

import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.OKHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class BlockListService extends HttpService {

    private BlockListBean listBean;

    public BlockListService(Context context) {
        super(context);
    }

    @Override
    public void enqueue() {
        OutDataClass = BlockListRespBean.class;
        Map<String, Object> params = new HashMap<>();

        params.put("start",listBean.getStart());
        StringBuffer stringBuffer=new StringBuffer();
        stringBuffer.append("/api/v2/user/");
        stringBuffer.append(listBean.getUserId());
        stringBuffer.append("/block/list?");
        // For userId 7 this gives /api/v2/user/7/block/list?, and start travels separately in
        // params.
        String reqUrl=stringBuffer.toString();
        callWrap = OKHttpUtils.get(context, reqUrl, params, okHttpListener);

    }

    @Override
    public void parameter(ParameterBean iBean){
        this.listBean = (BlockListBean) iBean;
    }
}
