// Stand-in for the Yopper backend server (part of it): an error answer, sent as {"msg", "errCode", "status"} with its HTTP status.
package cn.prisatro.yopper.host.backend;

public class ApiError extends RuntimeException {
    private static final long serialVersionUID = 1L;
    public final int status;
    public final String errCode;

    public ApiError(int status, String errCode, String msg) {
        super(msg);
        this.status = status;
        this.errCode = errCode;
    }

    public static ApiError unauthorized() { return new ApiError(401, "Unauthorized", "请重新登录"); }

    public static ApiError badRequest(String errCode, String msg) { return new ApiError(400, errCode, msg); }
}
