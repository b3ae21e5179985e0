/*
 * Holds the numeric bubble id that BubblingInfoService puts into its request path.
 */
package cn.prisatro.yopper.Service.Http.BubblingInfo;

import cn.prisatro.yopper.Service.Http.ParameterBean;

public class BubblingInfoBean extends ParameterBean {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
