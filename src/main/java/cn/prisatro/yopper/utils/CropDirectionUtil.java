/*
 * Reads the photo's EXIF orientation as 0, 90, 180 or 270 degrees. It then starts the given
 * activity for a result, passing the path under "filePath" and the angle under "direction".
 */
package cn.prisatro.yopper.utils;

import android.app.Activity;
import android.content.Intent;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * 打开裁剪页: 带上图片路径和照片的拍摄方向(EXIF 旋转角度), 结果在 onActivityResult 的 copperData 中
 */
public class CropDirectionUtil {

	public static void cropDirection(Activity activity, Class<?> cls, int requestCode, String filePath) {
		int degree = 0;
		try {
			// A missing tag reads as normal. Normal, flipped and transposed orientations all leave
			// 0.
			switch (new ExifInterface(filePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					degree = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					degree = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					degree = 270;
					break;
			}
		} catch (IOException e) {
			// An unreadable file still opens the page, with direction 0.
			e.printStackTrace();
		}
		Intent intent = new Intent(activity, cls);
		intent.putExtra("filePath", filePath);
		intent.putExtra("direction", degree);
		activity.startActivityForResult(intent, requestCode);
	}
}
