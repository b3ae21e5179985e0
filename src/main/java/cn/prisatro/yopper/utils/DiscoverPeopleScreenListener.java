/*
 * Callback receiving an integer status for a selected screen.
 */
package cn.prisatro.yopper.utils;

public interface DiscoverPeopleScreenListener {

    public void OnScreenSelectedBackStatus(int i);

}
