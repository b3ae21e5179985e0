package cn.prisatro.yopper.api;

import cn.prisatro.yopper.entity.ApiResp;
import cn.prisatro.yopper.entity.Login3rdReqEntity;
import cn.prisatro.yopper.entity.Login3rdRespEntity;
import cn.prisatro.yopper.entity.SmsEntity;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * 新接口 (Retrofit)
 */
public interface HttpApi {

    @FormUrlEncoded
    @POST("api/v2/user/smscode")
    Observable<ApiResp<SmsEntity>> smsregister(@Field("mobile") String mobile);

    @POST("api/v2/user3rd/login")
    Observable<ApiResp<Login3rdRespEntity>> login3d(@Body Login3rdReqEntity entity);
}
