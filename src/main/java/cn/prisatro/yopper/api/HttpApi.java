/*
 * Declares the REST endpoints under api/v2 as Retrofit methods; HttpFactory builds the
 * implementation. Each method returns an RxJava Observable of an ApiResp wrapper, which
 * RxResultHelper.handleResult can unwrap into its payload. Paths are relative to the base URL.
 * @Path values fill the {id} placeholders, @Query values go into the query string, @Field values
 * form a form-encoded body, and @Body objects are converted by the Gson converter set in
 * HttpFactory.
 */
package cn.prisatro.yopper.api;

import java.util.HashMap;
import java.util.List;

import cn.prisatro.yopper.data.BaseUser;
import cn.prisatro.yopper.entity.ActivitiesEntity;
import cn.prisatro.yopper.entity.ActivitiesExpenseRpBean;
import cn.prisatro.yopper.entity.ActivitiesStatusEntity;
import cn.prisatro.yopper.entity.ApiResp;
import cn.prisatro.yopper.entity.ChatAttamptRespDto;
import cn.prisatro.yopper.entity.DatingInfoStateEntity;
import cn.prisatro.yopper.entity.GroupBaseInfoEntity;
import cn.prisatro.yopper.entity.Login3rdReqEntity;
import cn.prisatro.yopper.entity.Login3rdRespEntity;
import cn.prisatro.yopper.entity.OrderPayEntity;
import cn.prisatro.yopper.entity.ParticipatorsEntity;
import cn.prisatro.yopper.entity.ShareReqEntity;
import cn.prisatro.yopper.entity.ShareRespEntity;
import cn.prisatro.yopper.entity.SighUp;
import cn.prisatro.yopper.entity.SmsEntity;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * 新接口 (Retrofit)
 */
public interface HttpApi {

    @FormUrlEncoded
    @POST("api/v2/user/smscode")
    Observable<ApiResp<SmsEntity>> smsregister(@Field("mobile") String mobile);

    /**
     * The request entity is serialized as the JSON body.
     */
    @POST("api/v2/user3rd/login")
    Observable<ApiResp<Login3rdRespEntity>> login3d(@Body Login3rdReqEntity entity);

    // 聊天: 活动群、用户信息、约会状态
    @GET("api/v2/chatgroup/{id}")
    Observable<ApiResp<GroupBaseInfoEntity>> getActivitiesGroupBaseInfo(@Path("id") String groupId);

    /**
     * Sends longitude and latitude as form fields on the group's sign/start path, with the group
     * id filling {id}.
     */
    @FormUrlEncoded
    @POST("api/v2/chatgroup/{id}/sign/start")
    Observable<ApiResp<String>> organizersSign(@Path("id") String groupId, @Field("lng") double lng, @Field("lat") double lat);

    /**
     * Same form shape as organizersSign, but posted to the group's sign path.
     */
    @FormUrlEncoded
    @POST("api/v2/chatgroup/{id}/sign")
    Observable<ApiResp<String>> attendanceSign(@Path("id") String groupId, @Field("lng") double lng, @Field("lat") double lat);

    /**
     * Reads the expense data; sureActivitiesExpense posts to the same path with no body.
     */
    @GET("api/v2/chatgroup/{id}/expense")
    Observable<ApiResp<ActivitiesExpenseRpBean>> getActivitiesExpense(@Path("id") String groupId);

    @POST("api/v2/chatgroup/{id}/expense")
    Observable<ApiResp<Boolean>> sureActivitiesExpense(@Path("id") String groupId);

    /**
     * A POST with neither fields nor body; the result is a Boolean payload.
     */
    @POST("api/v2/chatgroup/{id}/close")
    Observable<ApiResp<Boolean>> closeActivities(@Path("id") String groupId);

    /**
     * Paging is passed as query parameters: start 0 and rows 20 give ?start=0&rows=20 after the
     * participators path.
     */
    @GET("api/v2/chatgroup/{id}/participators")
    Observable<ApiResp<ParticipatorsEntity>> getGroupParticipators(@Path("id") String groupId, @Query("start") int start, @Query("rows") int rows);

    /**
     * Takes the same paging parameters as getGroupParticipators, on the nosign path.
     */
    @GET("api/v2/chatgroup/{id}/nosign")
    Observable<ApiResp<ParticipatorsEntity>> getNoSignParticipators(@Path("id") String groupId, @Query("start") int start, @Query("rows") int rows);

    /**
     * Unlike the other ids, the user id is an int, converted to text in the path.
     */
    @GET("api/v2/user/{id}")
    Observable<ApiResp<BaseUser>> userInfoId(@Path("id") int userId);

    /**
     * Posts three form fields named target, from and datingId.
     */
    @FormUrlEncoded
    @POST("api/v2/chat/readmsg")
    Observable<ApiResp<Object>> readmsg(@Field("target") String targetUserId, @Field("from") String fromUserId, @Field("datingId") String datingId);

    /**
     * The dating id fills the path, and the user id is added as a query parameter.
     */
    @GET("api/v2/dating/{id}/chatstate")
    Observable<ApiResp<DatingInfoStateEntity>> getDatingInfoState(@Path("id") String datingId, @Query("userId") int userId);
    // 活动与众筹
    @GET("api/v2/bubble/postlimit")
    Observable<ApiResp<ChatAttamptRespDto>> getBubbleLimit();

    @GET("api/v2/activities")
    Observable<ApiResp<List<ActivitiesEntity>>> getActivities(@Query("start") int start, @Query("rows") int rows);

    @GET("api/v2/activities/{id}/status")
    Observable<ApiResp<ActivitiesStatusEntity>> getActStatus(@Path("id") String activityId);

    /**
     * Uses PUT, with the map sent as a JSON object body.
     */
    @PUT("api/v2/activities/{id}/join")
    Observable<ApiResp<SighUp>> putJoinActivities(@Path("id") String activityId, @Body HashMap<String, Object> body);

    /**
     * The share entity is sent as the JSON body.
     */
    @POST("api/v2/share")
    Observable<ApiResp<ShareRespEntity>> shareCommit(@Body ShareReqEntity entity);

    @GET("api/v2/order/{id}")
    Observable<ApiResp<OrderPayEntity>> getOrder(@Path("id") String orderId);
}
