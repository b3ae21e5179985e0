/*
 * Sends the answer to an invite. parameter must first store an InviteTypeBean. enqueue then builds
 * a query-string URL from that bean and posts it through OKHttpUtils, with InviteTypeRespBean
 * named as the reply type.
 */
package cn.prisatro.yopper.Service.Http.InviteType;

import android.content.Context;

import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.OKHttpUtils;

import java.util.HashMap;

public class InviteTypeService extends HttpService{
    private InviteTypeBean typeBean;
    public InviteTypeService(Context context){
        super(context);
    }



    @Override
    public void enqueue() {
        OutDataClass = InviteTypeRespBean.class;
        // The map is posted empty; all three values travel in the URL instead, for example
        // InviteeId=5&InviteType=0&Confirm=false.
        HashMap<String,Object> params = new HashMap<String,Object>();

        //(邀请人的id,邀请类型,是否确认接受(false:表示拒绝))
        String url = "/api/v2/user/invite?InviteeId=" + typeBean.getInviteeId() + "&InviteType=" + typeBean.getInviteType() + "&Confirm=" + typeBean.isConfirm();

        callWrap = OKHttpUtils.post(context, url, params, okHttpListener);
    }

    @Override
    public void parameter(ParameterBean iBean) {
        // Any other ParameterBean subtype here throws ClassCastException.
        this.typeBean = (InviteTypeBean) iBean;
    }
}
