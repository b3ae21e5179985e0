package cn.prisatro.yopper.Service.Http.AppointMentsComment;

import cn.prisatro.yopper.data.AppointComment;

/** 评价接口返回的评价 */
public class AppointMentsCommentData extends AppointComment {
}
