/*
 * Adds no members; it is a Login3rdBean under the entity package.
 */
package cn.prisatro.yopper.entity;

import cn.prisatro.yopper.Service.Http.Login3rd.Login3rdBean;

public class Login3rdReqEntity extends Login3rdBean {
}
