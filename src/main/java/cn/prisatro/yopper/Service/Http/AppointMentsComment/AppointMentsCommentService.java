/*
 * Submits a completion flag and comment text for an appointment by PUT, naming
 * AppointMentsCommentRespBean as the reply type. The bean set through parameter supplies every
 * value, so parameter must come before enqueue.
 */
package cn.prisatro.yopper.Service.Http.AppointMentsComment;

import android.content.Context;

import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.OKHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class AppointMentsCommentService extends HttpService {
    private AppointMentsCommentBean commentBean;

    public AppointMentsCommentService(Context context) {
        super(context);
    }

    @Override
    public void enqueue() {
        OutDataClass = AppointMentsCommentRespBean.class;
        Map<String, Object> postParamaters = new HashMap<String, Object>();
        // The id is sent twice: in the body here and again in the path built below.
        postParamaters.put("id", commentBean.getId());
        postParamaters.put("complete", commentBean.isComplete());
        postParamaters.put("comment", commentBean.getComment());
        StringBuffer url = new StringBuffer();
        // For id 9 the path is /api/v2/appointments/9/comment.
        url.append("/api/v2/appointments/").append(commentBean.getId()).append("/comment");
        String path = url.toString();
        callWrap = OKHttpUtils.put(context, path,postParamaters, okHttpListener);
    }

    @Override
    public void parameter(ParameterBean iBean) {
        this.commentBean = (AppointMentsCommentBean) iBean;

    }
}
