/*
 * Fixes the path and reply type for BeanPostService, which posts the bean given to parameter as
 * its body.
 */
package cn.prisatro.yopper.Service.Http.DattingAttampt;

import android.content.Context;

import cn.prisatro.yopper.Service.Http.BeanPostService;

/**
 * @Description: 约ta: 带上约会类型与地点的发起聊天
 */
public class DattingAttamptService extends BeanPostService {
    public DattingAttamptService(Context context) {
        super(context, "/api/v2/chat/datingattampt", DattingAttamptRespBean.class);
    }
}
