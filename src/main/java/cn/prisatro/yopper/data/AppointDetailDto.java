/*
 * Holds the full detail of one date. That includes its type and the matching venue objects, timing
 * and sex requirement, cost type and view counts, status, the owner, the target user, both
 * evaluations, the match score, and the visitor's relation to the date. Only status, the two
 * comments and visitorIsCandidate have setters; every other field has only a getter.
 */
package cn.prisatro.yopper.data;

import java.io.Serializable;

/**
 * 约会详情. status: 0 已取消, 1 报名中, 2 已达成, 3 已过期, 4 审核中, 5 违规
 */
public class AppointDetailDto implements Serializable {
    private String id;
    private String title;
    /**
     * The class has a field for each kind of venue: shop, movie, walkADog and sports.
     */
    private int activityType;
    private ShopDto shop;
    private MoviceDto movie;
    private walkADogDto walkADog;
    private SportsDto sports;
    /**
     * The end time is kept as a string, unlike availableTime, which is an int.
     */
    private String endTime;
    private int availableTime;
    private int sexRequired;
    private int costType;
    private int pageView;
    private int totalCandidates;
    /**
     * The values are listed in the class comment; setStatus lets a caller change the value held in
     * this copy.
     */
    private int status;
    private AppointOwner owner;
    private String ownerMobile;
    private TargetUserDto targetUser;
    /**
     * myComment and targetUserComment are separate records, each replaceable through its setter.
     */
    private AppointComment myComment;
    private AppointComment targetUserComment;
    private MatchScore matchScore;
    /**
     * These two flags describe how the viewing user relates to this date; only the candidate flag
     * can be changed here.
     */
    private boolean visitorIsCandidate;
    private boolean visitorIsTargetUser;

    public String getId() { return id; }

    public String getTitle() { return title; }

    public int getActivityType() { return activityType; }

    public ShopDto getShop() { return shop; }

    public MoviceDto getMovie() { return movie; }

    public walkADogDto getWalkADog() { return walkADog; }

    public SportsDto getSports() { return sports; }

    public String getEndTime() { return endTime; }

    public int getAvailableTime() { return availableTime; }

    public int getSexRequired() { return sexRequired; }

    public int getCostType() { return costType; }

    public int getPageView() { return pageView; }

    public int getTotalCandidates() { return totalCandidates; }

    public int getStatus() { return status; }

    public void setStatus(int status) { this.status = status; }

    public AppointOwner getOwner() { return owner; }

    public String getOwnerMobile() { return ownerMobile; }

    public TargetUserDto getTargetUser() { return targetUser; }

    public AppointComment getMyComment() { return myComment; }

    public void setMyComment(AppointComment myComment) { this.myComment = myComment; }

    public AppointComment getTargetUserComment() { return targetUserComment; }

    public void setTargetUserComment(AppointComment targetUserComment) { this.targetUserComment = targetUserComment; }

    public MatchScore getMatchScore() { return matchScore; }

    public boolean isVisitorIsCandidate() { return visitorIsCandidate; }

    public void setVisitorIsCandidate(boolean visitorIsCandidate) { this.visitorIsCandidate = visitorIsCandidate; }

    public boolean isVisitorIsTargetUser() { return visitorIsTargetUser; }
}
