/*
 * Parameter bean with a single city string for the BiZarea request.
 */
package cn.prisatro.yopper.Service.Http.BiZarea;

import cn.prisatro.yopper.Service.Http.ParameterBean;

public class BiZareaBean extends ParameterBean {
    private String city;

    public String getCity() { return city; }

    public void setCity(String city) { this.city = city; }
}
