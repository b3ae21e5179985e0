/*
 * A push-to-talk button: pressing starts a MediaRecorder that writes AMR-NB from the microphone to
 * a new file in the cache directory, and lifting or cancelling the touch stops it. The path and
 * start time are kept in fields between the two touch events, and finish reports them to the
 * listener.
 */
package cn.prisatro.yopper.view;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import java.io.File;

/**
 * 按住说话的按钮: 按下开始录音, 松开结束 (至少 1 秒), 回调录音文件与秒数
 */
public class RecordButton extends Button {
    private OnFinishedRecordListener listener;
    private MediaRecorder recorder;
    private String savePath;
    private long startTime;

    public interface OnFinishedRecordListener {
        void onFinishedRecord(String audioPath, int time);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFinishedRecordListener(OnFinishedRecordListener listener) {
        this.listener = listener;
    }

    public String getSavePath() {
        return savePath;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event keeps this button the touch target, so the later UP or
        // CANCEL is delivered here and ends the recording.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            start();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            finish();
        }
        return true;
    }

    private void start() {
        // The uptime in the name gives each recording its own file; getSavePath returns the newest
        // path even when recording failed.
        savePath = new File(getContext().getCacheDir(), "voice_" + SystemClock.uptimeMillis() + ".amr").getAbsolutePath();
        startTime = SystemClock.uptimeMillis();
        setText("松开 结束");
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(savePath);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
        }
    }

    private void finish() {
        setText("按住 说话");
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        recorder.release();
        recorder = null;
        // Truncated to whole seconds: 1999 ms gives 1 and is reported, 999 ms gives 0 and is not
        // reported.
        int time = (int) ((SystemClock.uptimeMillis() - startTime) / 1000);
        if (time >= 1 && listener != null) {
            listener.onFinishedRecord(savePath, time);
        }
    }
}
