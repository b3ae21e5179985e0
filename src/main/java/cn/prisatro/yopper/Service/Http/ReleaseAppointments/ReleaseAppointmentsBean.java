/*
 * Holds a new appointment: city, endTime, lat, lng, several int choices and the detail objects.
 * The class has setters only, so nothing in it reads or checks the values.
 */
package cn.prisatro.yopper.Service.Http.ReleaseAppointments;

import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.data.MoviceDto;
import cn.prisatro.yopper.data.ShopDto;
import cn.prisatro.yopper.data.SportsDto;
import cn.prisatro.yopper.data.walkADogDto;

/** 发布约会: 按类型带 shop / movie / walkADog / sports 之一 */
public class ReleaseAppointmentsBean extends ParameterBean {
    private String city, endTime;
    /**
     * These are plain int codes whose meanings are not defined here; an unset one is 0.
     */
    private int activityType, costType, sexRequired, availableTime;
    private boolean videoRequired;
    private double lat, lng;
    /**
     * Nothing here checks that exactly one of shop, movie, walkADog and sports is set, or that the
     * one set matches activityType.
     */
    private ShopDto shop;
    private MoviceDto movie;
    private walkADogDto walkADog;
    private SportsDto sports;

    public void setCity(String city) { this.city = city; }

    public void setEndTime(String endTime) { this.endTime = endTime; }

    public void setActivityType(int activityType) { this.activityType = activityType; }

    public void setCostType(int costType) { this.costType = costType; }

    public void setSexRequired(int sexRequired) { this.sexRequired = sexRequired; }

    public void setAvailableTime(int availableTime) { this.availableTime = availableTime; }

    public void setVideoRequired(boolean videoRequired) { this.videoRequired = videoRequired; }

    public void setLat(double lat) { this.lat = lat; }

    public void setLng(double lng) { this.lng = lng; }

    public void setShop(ShopDto shop) { this.shop = shop; }

    public void setMovie(MoviceDto movie) { this.movie = movie; }

    public void setWalkADog(walkADogDto walkADog) { this.walkADog = walkADog; }

    public void setSports(SportsDto sports) { this.sports = sports; }
}
