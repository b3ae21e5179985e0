/*
 * Empty class with no fields; only its type carries meaning.
 */
package cn.prisatro.yopper.event;

public class VideoLookLimitChangeEvent {
}
