// Stand-in for the QQ connect SDK (not served on Maven Central): the error a QQ call reports.
package com.tencent.tauth;

public class UiError {
}
