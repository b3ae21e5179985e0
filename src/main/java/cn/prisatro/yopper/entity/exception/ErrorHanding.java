/*
 * Turns failures into messages for the user. handleError passes a ServerException's message
 * through and gives a fixed network-error text for anything else. handle reads a Retrofit
 * HttpException's error body as JSON into an ApiResp. It replaces the message with that
 * network-error text for status "500", or for "401"/"403" when no auth token is stored; with a
 * token it starts RemoveAliasAsyncTask on the server's message instead. Any other throwable gets a
 * connection-failed text.
 */
package cn.prisatro.yopper.entity.exception;

import android.text.TextUtils;

import cn.prisatro.yopper.entity.ApiResp;
import cn.prisatro.yopper.data.LoginUser;
import cn.prisatro.yopper.task.RemoveAliasAsyncTask;

import com.google.gson.Gson;

import okhttp3.ResponseBody;
import retrofit2.adapter.rxjava.HttpException;

public class ErrorHanding {
    public static String handleError(Throwable e) {
        String msg= "";
        if (e instanceof ServerException) {
           return e.getMessage();
        } else  {
            msg="网络异常，请稍后重试";
        }
        return msg;
    }
    public static ApiResp handle(Throwable throwable) {
        ApiResp apiResp=new ApiResp();
        if (throwable instanceof HttpException){
            //retrofit2中返回的错误
            try
            {
               ResponseBody body = ((HttpException) throwable).response().errorBody();
               // string() reads the body once; a null error body or a failed read drops into the
               // catch, which returns an ApiResp with an empty message.
               String msg= body.string();
                Gson gson = new Gson();
                apiResp = gson.fromJson(msg,ApiResp.class);
                // Gson yields null for an empty body, so a blank error response still gets the
                // network-error text.
                if(apiResp==null){
                    apiResp=new ApiResp();
                    apiResp.setMsg("网络异常，请稍后重试");
                }else if (TextUtils.equals("500",apiResp.getStatus())){
                    apiResp.setMsg("网络异常，请稍后重试");
                }else if (TextUtils.equals("401",apiResp.getStatus())
                        ||TextUtils.equals("403",apiResp.getStatus())){
                    //Http 401
                    String token = LoginUser.getInstance().getAuthToken();
                    if(TextUtils.isEmpty(token)){
                        apiResp.setMsg("网络异常，请稍后重试");
                    }else{
                        RemoveAliasAsyncTask task = new RemoveAliasAsyncTask();
                        task.execute(apiResp.getMsg());
                    }
                }
            }catch(Exception e){
                e.printStackTrace();
                apiResp=new ApiResp();
                apiResp.setMsg("");
            }
        }else{
            apiResp=new ApiResp();
            apiResp.setMsg("连接失败，请稍后重试");
        }
        return apiResp;
    }
}
