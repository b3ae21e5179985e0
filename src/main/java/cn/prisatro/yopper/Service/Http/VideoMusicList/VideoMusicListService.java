/*
 * Requests the video music list with a GET to /api/v2/video/music/list, sending the start value
 * from the bean passed to parameter(); the reply is typed as VideoMusicListRespBean.
 */
package cn.prisatro.yopper.Service.Http.VideoMusicList;

import android.content.Context;

import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.OKHttpUtils;

import java.util.HashMap;

public class VideoMusicListService extends HttpService {

    private VideoMusicListBean iBean;

    public VideoMusicListService(Context context) {
        super(context);
    }

    @Override
    public void enqueue() {
        OutDataClass = VideoMusicListRespBean.class;
        HashMap<String, Object> params = new HashMap<>();
        params.put("start", iBean.getStart());
        String Url = "/api/v2/video/music/list?";
        callWrap = OKHttpUtils.get(context, Url, params, okHttpListener);
    }

    @Override
    public void parameter(ParameterBean iBean) {
        // The field has the same name as this parameter, hence the this. qualifier; an argument
        // that is not a VideoMusicListBean throws ClassCastException.
        this.iBean = (VideoMusicListBean) iBean;
    }
}
