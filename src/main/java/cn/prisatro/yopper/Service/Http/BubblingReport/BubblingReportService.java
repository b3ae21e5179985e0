package cn.prisatro.yopper.Service.Http.BubblingReport;

import android.content.Context;

import cn.prisatro.yopper.Service.Http.BeanPostService;
import cn.prisatro.yopper.Service.Http.RespBean;

/**
 * @Description: 举报 (约会、气泡等)
 */
public class BubblingReportService extends BeanPostService {
    public BubblingReportService(Context context) {
        super(context, "/api/v2/report", RespBean.class);
    }
}
