/*
 * Extends RespBean with one resp field typed as ProductsDataEntity, so a single response object
 * carries both the apple-info block and the product page.
 */
package cn.prisatro.yopper.entity;

import cn.prisatro.yopper.Service.Http.RespBean;

/**
 * Only resp is added here; every other field this type has comes from RespBean.
 */
public class ProductsRespEntity extends RespBean {

    /**
     * resp : {"appleInfo":{"congratulationsTitle":"字符串String","congratulationsContent":"字符串String","congratulationsButTitle":"字符串String","isShowRecharge":true,"rechargeTitle":"字符串String","rechargeContent":"字符串String","isShowFlowers":true,"isFirstRecharge":true,"firstRechargeGive":0,"licences":"字符串String"},"products":{"nextQuery":"基于Product对象属性productId的值降序排列","list":[{"productId":"字符串String","productName":"字符串String","description":"字符串String","imageUrl":"字符串String","appleCount":0,"price":0,"isHighlight":true},{"productId":"字符串String","productName":"字符串String","description":"字符串String","imageUrl":"字符串String","appleCount":0,"price":0,"isHighlight":true}]}}
     */

    public ProductsDataEntity resp;
}
