/*
 * Uploads a new user head image to /api/v2/user/headimg, with a SaveToAlbum query flag. parameter
 * stores the UploadingUserHeadImgBean, and enqueue reads both the file path and the flag from it,
 * so the calls must come in that order.
 */
package cn.prisatro.yopper.Service.Http.UploadingUserHeadImage;

import android.content.Context;

import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.OKHttpUtils;

/**
 * @Description: 上传用户头像
 * @Package cn.prisatro.yopper.Service.Http.UploadingUserHeadImage
 */
public class UploadingUserHeadImgService extends HttpService {
    private UploadingUserHeadImgBean iBean;
    public UploadingUserHeadImgService(Context context) {
        super(context);
    }

    @Override
    public void enqueue() {
        OutDataClass = UploadingUserHeadImgRespBean.class;
        String filePath = iBean.getFilePath();
        boolean saveToAlbum = iBean.isSaveToAlbum();
        // Concatenation writes the boolean as text, so true gives
        // /api/v2/user/headimg?SaveToAlbum=true.
        String url = "/api/v2/user/headimg?SaveToAlbum=" + saveToAlbum;
        callWrap = OKHttpUtils.uploading(context, url, filePath, okHttpListener);
    }

    @Override
    public void parameter(ParameterBean iBean) {
        this.iBean = (UploadingUserHeadImgBean) iBean;
    }
}
