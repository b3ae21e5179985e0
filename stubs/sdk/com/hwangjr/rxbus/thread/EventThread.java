// Stand-in for RxBus (com.hwangjr.rxbus, not served on Maven Central): the thread a subscriber is called on.
package com.hwangjr.rxbus.thread;

public enum EventThread {
    /**
     * The library also offers other threads, such as NEW_THREAD and IO; here only this one exists.
     */
    MAIN_THREAD
}
