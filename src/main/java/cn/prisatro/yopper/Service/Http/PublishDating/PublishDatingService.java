/*
 * Publishes a dating activity. After parameter stores a PublishDatingBean, enqueue posts its
 * dating type, location id, meeting date and invitee id to the dating endpoint, with
 * PublishDatingRespBean as the reply type.
 */
package cn.prisatro.yopper.Service.Http.PublishDating;

import android.content.Context;

import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.OKHttpUtils;

import java.util.HashMap;

public class PublishDatingService extends HttpService{

    private PublishDatingBean datingBean;
    public PublishDatingService(Context context) {
        super(context);
    }

    @Override
    public void enqueue() {
        OutDataClass = PublishDatingRespBean.class;
        HashMap<String, Object> params = new HashMap<>();
        // All four keys are put with no null or empty checks, unlike the profile update.
        params.put("datingType",datingBean.getDatingType());
        params.put("locationId",datingBean.getLocationId());
        params.put("meetingDate",datingBean.getMeetingDate());
        params.put("inviteeId",datingBean.getInviteeId());
        callWrap = OKHttpUtils.post(context, "/api/v2/activity/dating", params, okHttpListener);
    }

    @Override
    public void parameter(ParameterBean iBean) {
        // Any other ParameterBean subtype throws ClassCastException here.
        datingBean = (PublishDatingBean) iBean;
    }
}
