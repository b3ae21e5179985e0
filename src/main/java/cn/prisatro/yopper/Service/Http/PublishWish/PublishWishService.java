/*
 * Fixes the wish path and PublishWishRespBean for BeanPostService through the constructor; it adds
 * no code of its own.
 */
package cn.prisatro.yopper.Service.Http.PublishWish;

import android.content.Context;

import cn.prisatro.yopper.Service.Http.BeanPostService;

/**
 * @Description: 发布约会意愿
 */
public class PublishWishService extends BeanPostService {
    public PublishWishService(Context context) {
        super(context, "/api/v2/user/wish", PublishWishRespBean.class);
    }
}
