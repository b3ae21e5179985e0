/*
 * Holds the signed-in user's id and tokens in the static field YPApplication.loginUser.
 * getInstance creates an empty LoginUser there on first use, so callers get an object even before
 * login, with userId 0 and null tokens. setLoginUser passes the user to YPApplication.saveUserInfo
 * instead of assigning the field itself.
 */
package cn.prisatro.yopper.data;

import java.io.Serializable;

import cn.prisatro.yopper.YPApplication;

/**
 * 当前登录用户 (YPApplication.loginUser)
 */
public class LoginUser implements Serializable {
    private static final long serialVersionUID = 1L;
    private int userId;
    private String authToken;
    /**
     * Kept as a String; this class does no parsing or expiry check.
     */
    private String expiration;
    private String refreshToken;
    private String userSig;

    /**
     * Creates the shared instance on first use; later calls return the same object until
     * YPApplication.loginUser is replaced.
     */
    public static LoginUser getInstance() {
        if (YPApplication.loginUser == null) {
            YPApplication.loginUser = new LoginUser();
        }
        return YPApplication.loginUser;
    }

    /**
     * Does not assign YPApplication.loginUser directly; whatever saveUserInfo does with the user
     * decides what getInstance returns next.
     */
    public static void setLoginUser(LoginUser loginUser) {
        YPApplication.getInstance().saveUserInfo(YPApplication.getInstance(), loginUser);
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }
}
