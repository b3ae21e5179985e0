package cn.prisatro.yopper.baidu.overlay;

/**
 * 百度地图覆盖物
 */
public class BaiDuOverLay {
}
