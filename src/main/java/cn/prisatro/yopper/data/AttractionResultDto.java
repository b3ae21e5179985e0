package cn.prisatro.yopper.data;

import java.io.Serializable;

/** 发送好感的结果 */
public class AttractionResultDto implements Serializable {
}
