/*
 * Serializable wrapper around one list of TravelConfigs. Its getter and setter hand over the list
 * reference itself, not a copy.
 */
package cn.prisatro.yopper.entity;

import java.io.Serializable;
import java.util.List;

public class TravelConfigsEntity implements Serializable {

    private List<TravelConfigs> travelConfigs;

    public List<TravelConfigs> getTravelConfigs() {
        return travelConfigs;
    }

    public void setTravelConfigs(List<TravelConfigs> travelConfigs) {
        this.travelConfigs = travelConfigs;
    }

}
