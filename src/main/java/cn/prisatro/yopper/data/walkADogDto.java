/*
 * Walk-a-dog dating details: an address string and an image string, each changed through a plain
 * getter and setter.
 */
package cn.prisatro.yopper.data;

import java.io.Serializable;

/** 遛狗约会: 商圈与狗的照片 */
public class walkADogDto implements Serializable {
    private String address, img;

    public String getAddress() { return address; }

    public void setAddress(String address) { this.address = address; }

    public String getImg() { return img; }

    public void setImg(String img) { this.img = img; }
}
