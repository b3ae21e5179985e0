// Stand-in for the Baidu map SDK (not served on Maven Central): the map's gesture switches (kept, nothing renders).
package com.baidu.mapapi.map;

/**
 * Every switch is ignored here; the SDK turns the gesture on or off.
 */
public class UiSettings {
    public void setScrollGesturesEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
    }

    public void setZoomGesturesEnabled(boolean enabled) {
    }
}
