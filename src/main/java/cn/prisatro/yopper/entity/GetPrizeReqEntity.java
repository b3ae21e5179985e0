/*
 * Request holder for a prize id and a UserInfoEntity address, accessed through plain getters and
 * setters. Serializing it also serializes the address object when one is set.
 */
package cn.prisatro.yopper.entity;

import java.io.Serializable;

public class GetPrizeReqEntity implements Serializable {

    private String userPrizeId;
    private UserInfoEntity userAddress;

    public String getUserPrizeId() {
        return userPrizeId;
    }

    public void setUserPrizeId(String userPrizeId) {
        this.userPrizeId = userPrizeId;
    }

    public UserInfoEntity getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(UserInfoEntity userAddress) {
        this.userAddress = userAddress;
    }


}
