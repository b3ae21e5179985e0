/*
 * Disables a button and counts down in whole seconds on its text, then restores the text,
 * re-enables it and notifies an optional listener.
 */
package cn.prisatro.yopper.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

public class CountDownHelper {
	private CountDownTimer countDownTimer;
	private Button button;
	private OnFinishListener listener;
	public interface OnFinishListener {
		public void finish();
	}
	public CountDownHelper(Context context,final Button button,final String defaultString,final int max, final int interval) {
		this.button = button;
		// CountDownTimer takes milliseconds, so both values are scaled by 1000. The tick period is
		// set 10 ms below the requested interval.
		countDownTimer = new CountDownTimer(max * 1000, interval * 1000 - 10) {
			@Override
			public void onTick(long time) {
				// The extra 15 ms makes remaining times just under a whole second round up: 59990
				// ms gives 60005 / 1000 = 60, so the label shows 60s rather than 59s.
				button.setText((15L + time) / 1000L + "s "+ defaultString);
			}

			@Override
			public void onFinish() {
				button.setEnabled(true);
				button.setText(defaultString);
				// The listener is read at finish time, so it may be set after construction.
				if (listener!=null) {
					listener.finish();
				}
			}
		};
	}

	public void start() {
		button.setEnabled(false);
		countDownTimer.start();
	}
	public void setOnFinishListener(OnFinishListener listener) {
		this.listener = listener;
	}

}
