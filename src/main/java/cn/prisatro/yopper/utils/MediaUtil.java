/*
 * Plays one audio file at a time through a single shared instance: play first releases the current
 * MediaPlayer through stop, then creates a new one.
 */
package cn.prisatro.yopper.utils;

import android.media.MediaPlayer;

/**
 * 语音播放 (同一时间只放一条)
 */
public class MediaUtil {
    private static final MediaUtil instance = new MediaUtil();
    private MediaPlayer player;

    public static MediaUtil getInstance() {
        return instance;
    }

    public void play(String path) {
        stop();
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            // prepare blocks until the source is ready, so a slow source holds up the calling
            // thread.
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed setDataSource or prepare releases the new player at once, leaving nothing
            // playing.
            stop();
        }
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
