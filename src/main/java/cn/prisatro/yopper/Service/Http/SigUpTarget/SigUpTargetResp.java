package cn.prisatro.yopper.Service.Http.SigUpTarget;

import cn.prisatro.yopper.Service.Http.SignUpManagement.SignUpManagementData;

/** 确认后的约会对象 */
public class SigUpTargetResp extends SignUpManagementData {
}
