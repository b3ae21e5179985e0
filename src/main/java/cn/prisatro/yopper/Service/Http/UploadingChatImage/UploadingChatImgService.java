/*
 * Uploads a chat image file to /api/v2/chat/image, reading the path from the UploadingChatImgBean
 * that parameter stored; enqueue before parameter throws NullPointerException on imgBean.
 */
package cn.prisatro.yopper.Service.Http.UploadingChatImage;

import android.content.Context;

import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.OKHttpUtils;

/**
 * @Description: 上传聊天图片
 */
public class UploadingChatImgService extends HttpService {
    private UploadingChatImgBean imgBean;
    public UploadingChatImgService(Context context) {
        super(context);
    }

    @Override
    public void enqueue() {
        OutDataClass = UploadingChatImgRespBean.class;
        // Only the file path goes to the upload helper; no query string or extra fields are added.
        callWrap = OKHttpUtils.uploading(context, "/api/v2/chat/image", imgBean.getFilePath(), okHttpListener);
    }

    @Override
    public void parameter(ParameterBean iBean) {
        imgBean = (UploadingChatImgBean) iBean;
    }
}
