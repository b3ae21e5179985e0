// Stand-in for RxBus (com.hwangjr.rxbus, not served on Maven Central): the process-wide bus.
package com.hwangjr.rxbus;

public class RxBus {
    private static final Bus BUS = new Bus();

    public static Bus get() {
        return BUS;
    }
}
