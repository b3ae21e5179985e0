package cn.prisatro.yopper.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片处理
 */
public class DealImgUtils {

	/** 下载网络图片, 失败时返回 null (在子线程调用) */
	public static Bitmap getHtmlByteArray(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(5000);
			try (InputStream in = conn.getInputStream()) {
				return BitmapFactory.decodeStream(in);
			}
		} catch (Exception e) {
			return null;
		}
	}
}
