/*
 * Adds no members; it is a Login3rdDto under the entity package.
 */
package cn.prisatro.yopper.entity;

import cn.prisatro.yopper.Service.Http.Login3rd.Login3rdDto;

public class Login3rdRespEntity extends Login3rdDto {
}
