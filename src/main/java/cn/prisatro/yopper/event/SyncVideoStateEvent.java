package cn.prisatro.yopper.event;

/**
 * 视频同步状态
 */

public class SyncVideoStateEvent {
}
