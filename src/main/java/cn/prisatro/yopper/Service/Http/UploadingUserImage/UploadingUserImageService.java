/*
 * Uploads an album image file to /api/v2/user/image. enqueue reads the path from the
 * UploadingUserImageBean kept by parameter, so parameter must be called first, and passing another
 * ParameterBean type throws ClassCastException.
 */
package cn.prisatro.yopper.Service.Http.UploadingUserImage;

import android.content.Context;

import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.OKHttpUtils;

/**
 * @Description: 上传相册
 * @Package cn.prisatro.yopper.Service.Http.UploadingUserImage
 */
public class UploadingUserImageService extends HttpService {
    private UploadingUserImageBean imageBean;
    public UploadingUserImageService(Context context) {
        super(context);
    }
    @Override
    public void enqueue() {
        OutDataClass = UploadingUserImageRespBean.class;
        callWrap = OKHttpUtils.uploading(context, "/api/v2/user/image", imageBean.getFilePath(), okHttpListener);
    }

    @Override
    public void parameter(ParameterBean iBean) {
        imageBean = (UploadingUserImageBean) iBean;
    }
}
