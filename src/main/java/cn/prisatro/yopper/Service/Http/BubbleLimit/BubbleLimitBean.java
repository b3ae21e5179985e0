/*
 * Parameter bean with no fields of its own, passed to BubbleLimitService.
 */
package cn.prisatro.yopper.Service.Http.BubbleLimit;

import cn.prisatro.yopper.Service.Http.ParameterBean;

public class BubbleLimitBean  extends ParameterBean {
}
