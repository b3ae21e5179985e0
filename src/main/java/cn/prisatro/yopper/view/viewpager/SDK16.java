/*
 * Static helpers that call the API 16 View.postOnAnimation and report the running SDK_INT level.
 */
package cn.prisatro.yopper.view.viewpager;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

@TargetApi(16)
public class SDK16 {
	public static void postOnAnimation(View v, Runnable r) {
		v.postOnAnimation(r);
	}
	
	public static int getAndroidSDKVersion() {
		return Build.VERSION.SDK_INT;
	}
}
