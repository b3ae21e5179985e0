// Stand-in for RxBus (com.hwangjr.rxbus, not served on Maven Central): the tag a subscriber listens to.
package com.hwangjr.rxbus.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Tag {
    String value();
}
