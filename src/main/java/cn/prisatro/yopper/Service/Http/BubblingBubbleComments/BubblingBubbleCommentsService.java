/*
 * Posts a comment on a bubble, naming BubblingBubbleCommentsRespBean as the reply type. The bubble
 * id forms the path, and the body holds the comment text plus a target user id when one is given.
 * parameter must set the bean before enqueue.
 */
package cn.prisatro.yopper.Service.Http.BubblingBubbleComments;

import android.content.Context;

import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.OKHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class BubblingBubbleCommentsService extends HttpService {
    private BubblingBubbleCommentsBean commentsBean;
    public BubblingBubbleCommentsService(Context context) {
        super(context);
    }

    @Override
    public void enqueue() {
        OutDataClass = BubblingBubbleCommentsRespBean.class;
        Map<String, Object> postParamaters = new HashMap<>();
        postParamaters.put("comment",commentsBean.getComment());

        BubblingBubbleCommentsBean.ToUserID toUserID = commentsBean.getToUserID();
        // A null ToUserID leaves the toUserId key out of the body entirely rather than sending it
        // empty.
        if (toUserID != null) {
            postParamaters.put("toUserId", toUserID.getToUserId());
        }

        StringBuffer stringBuffer=new StringBuffer();
        stringBuffer.append("/api/v2/bubble/");
        stringBuffer.append(commentsBean.getId());
        stringBuffer.append("/comment");
        // For id 5 the path is /api/v2/bubble/5/comment.
        String reqUrl=stringBuffer.toString();
        callWrap = OKHttpUtils.post(context, reqUrl,postParamaters, okHttpListener);
    }

    @Override
    public void parameter(ParameterBean iBean) {
        this.commentsBean = (BubblingBubbleCommentsBean) iBean;
    }

}
