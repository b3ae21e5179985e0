// Stand-in for TalkingData AppCpa (not served on Maven Central): the login statistics call; it records nothing here.
package com.tendcloud.appcpa;

public class TalkingDataAppCpa {
    public static void onLogin(String accountId) {
    }
}
