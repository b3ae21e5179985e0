/*
 * Carries the refresh token string; RefreshTokenRespBean parses the reply as a LoginUser.
 */
package cn.prisatro.yopper.Service.Http.RefreshToken;

import cn.prisatro.yopper.Service.Http.ParameterBean;

public class RefreshTokenBean extends ParameterBean {
    private String refreshToken;

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
