/*
 * Base of the request services. A subclass gets its bean through parameter, then enqueue sets
 * OutDataClass, builds the map and keeps the Call in callWrap so that cancel can stop it.
 * okHttpListener parses a success body as OutDataClass, runs onCallSucceed and then the success
 * listener; a failure goes to the fail listener.
 */
package cn.prisatro.yopper.Service.Http;

import android.content.Context;

import cn.prisatro.yopper.Service.OKHttpListener;
import cn.prisatro.yopper.utils.JsonUtils;
import okhttp3.Call;

/**
 * 所有老式接口请求的基类: 子类在 enqueue 中设置 OutDataClass 并调用 OKHttpUtils
 */
public abstract class HttpService {
    protected Context context;
    protected Class<? extends RespBean> OutDataClass = RespBean.class;
    protected Call callWrap;
    private OnCallBackSuccessListener successListener;
    private OnCallBackFailListener failListener;

    protected OKHttpListener okHttpListener = new OKHttpListener() {
        @Override
        public void onSuccess(Object body) {
            RespBean respBean = JsonUtils.fromJson(String.valueOf(body), OutDataClass);
            // Listeners never get null, but after this fallback the object is a bare RespBean, so
            // code that casts it to a subclass type must check first.
            if (respBean == null) {
                respBean = new RespBean();
            }
            onCallSucceed(respBean);
            if (successListener != null) {
                successListener.onSuccess(respBean);
            }
        }

        @Override
        public void onFail(Object body) {
            // A failure is parsed as plain RespBean whatever OutDataClass is, so only msg and
            // errCode arrive.
            RespBean respBean = body == null ? null : JsonUtils.fromJson(body.toString(), RespBean.class);
            if (failListener != null) {
                failListener.onFail(respBean == null ? new RespBean() : respBean);
            }
        }
    };

    public HttpService(Context context) {
        this.context = context;
    }

    public abstract void enqueue();

    public abstract void parameter(ParameterBean iBean);

    protected void onCallSucceed(RespBean respBean) {
    }

    /**
     * Passing null turns off that outcome's callback. The one-argument overloads replace only
     * their own listener.
     */
    public void callBack(OnCallBackSuccessListener successListener, OnCallBackFailListener failListener) {
        this.successListener = successListener;
        this.failListener = failListener;
    }

    public void callBack(OnCallBackSuccessListener successListener) {
        this.successListener = successListener;
    }

    public void callBack(OnCallBackFailListener failListener) {
        this.failListener = failListener;
    }

    public void cancel() {
        if (callWrap != null) {
            callWrap.cancel();
        }
    }
}
