/*
 * Reply type for BiZareaService, whose resp maps string keys to lists of strings.
 */
package cn.prisatro.yopper.Service.Http.BiZarea;

import cn.prisatro.yopper.Service.Http.RespBean;

import java.util.ArrayList;
import java.util.Map;

public class BiZareaRespBean extends RespBean {

    private Map<String,ArrayList<String>> resp;

    public Map<String, ArrayList<String>> getResp() {
        return resp;
    }

    public void setResp(Map<String, ArrayList<String>> resp) {
        this.resp = resp;
    }
}
