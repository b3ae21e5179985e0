/*
 * Mutable pair of address and title strings with plain accessors and no checks; both start as
 * null.
 */
package cn.prisatro.yopper.data;

import java.io.Serializable;

/** 运动约会: 商圈与项目 */
public class SportsDto implements Serializable {
    private String address, title;

    public String getAddress() { return address; }

    public void setAddress(String address) { this.address = address; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }
}
