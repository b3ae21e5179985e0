/*
 * Uploads a bubble background image file to /api/v2/bubble/image. enqueue reads the file path from
 * the UploadingBubbleImageBean that parameter kept, so parameter has to be called first.
 */
package cn.prisatro.yopper.Service.Http.UploadingBubbleImage;

import android.content.Context;

import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.OKHttpUtils;

/**
 * @Description: 上传气泡背景
 * @Package cn.prisatro.yopper.Service.Http.UploadingBubbleImage
 */
public class UploadingBubbleImageService extends HttpService {
    private UploadingBubbleImageBean imageBean;
    public UploadingBubbleImageService(Context context) {
        super(context);
    }

    @Override
    public void enqueue() {
        OutDataClass = UploadingBubbleImageRespBean.class;
        callWrap = OKHttpUtils.uploading(context, "/api/v2/bubble/image", imageBean.getFilePath(), okHttpListener);
    }

    @Override
    public void parameter(ParameterBean iBean) {
        // The cast makes a wrong bean type fail here, with ClassCastException, rather than later
        // in enqueue.
        imageBean = (UploadingBubbleImageBean) iBean;
    }
}
