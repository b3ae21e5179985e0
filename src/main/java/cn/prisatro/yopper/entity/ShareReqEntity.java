/*
 * Serializable request holder for a share action: an object type, an object id and a channel, each
 * read and written through plain getters and setters.
 */
package cn.prisatro.yopper.entity;

import java.io.Serializable;

public class ShareReqEntity implements Serializable {

    private int businessObjectType;//分享对象类型,0用户,1商品
    private String businessObjectId;//业务对象id
    private int shareChannel;// 分享渠道,0朋友圈,1微信,2qq,3微博

    public int getBusinessObjectType() {
        return businessObjectType;
    }

    /**
     * The setters store any int; nothing here limits values to the codes listed beside the fields.
     */
    public void setBusinessObjectType(int businessObjectType) {
        this.businessObjectType = businessObjectType;
    }

    public String getBusinessObjectId() {
        return businessObjectId;
    }

    public void setBusinessObjectId(String businessObjectId) {
        this.businessObjectId = businessObjectId;
    }

    public int getShareChannel() {
        return shareChannel;
    }

    public void setShareChannel(int shareChannel) {
        this.shareChannel = shareChannel;
    }


}
