/*
 * Empty serializable base type that request parameter classes extend to reach
 * HttpService.parameter.
 */
package cn.prisatro.yopper.Service.Http;

import java.io.Serializable;

public class ParameterBean implements Serializable {

}
