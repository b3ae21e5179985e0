/*
 * Downloads an image over HTTP and decodes it into a Bitmap for share thumbnails. It blocks the
 * calling thread.
 */
package cn.prisatro.yopper.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络图片 (分享缩略图)
 */
public class DealImgUtils {

    /** 下载图片; 失败时为 null (在工作线程调用) */
    public static Bitmap getHtmlByteArray(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // Both timeouts are 5 seconds, so a stalled server ends in a null result.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            // The stream is closed and the connection released even when decoding fails. Data that
            // cannot be decoded makes decodeStream return null.
            try (InputStream in = conn.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
