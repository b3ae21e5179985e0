/*
 * Image helpers: a thumbnail URL builder, conversion of any Drawable to a Bitmap, and local image
 * files. makeRootDirectory picks the folder that saveImgFile writes JPEGs into. resizesBitmap
 * reads photos back with subsampling so that the longer side ends at or under MAX_SIDE.
 */
package cn.prisatro.yopper.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片地址(缩略图)、图片文件的缩放与保存
 */
public class ImgUtils {
    private static final int MAX_SIDE = 1280;

    /** 缩略图地址: 原图地址加上宽高参数 */
    public static String DealImageUrl(String url, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // Uses "&" when the URL already has a query. For example, "a.jpg" with 100 and 80 gives
        // "a.jpg?imageView2/1/w/100/h/80".
        return url + (url.contains("?") ? "&" : "?") + "imageView2/1/w/" + width + "/h/" + height;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            // Returns the drawable's own bitmap, not a copy.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size, such as plain colors, report -1, so each side is
        // clamped to 1 to give createBitmap a valid size.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    public static boolean fileIsExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /** 拍照、裁剪图片存放的目录 */
    public static String makeRootDirectory(Context context) {
        // getExternalFilesDir returns null when external storage is unavailable, and then the
        // app's internal files directory is used instead.
        File dir = context.getExternalFilesDir("images");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "images");
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** 读取图片文件, 长边缩到不超过 1280 */
    public static Bitmap resizesBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only the image size is read into options and no pixels are
        // allocated.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubling keeps inSampleSize a power of two. For 4000x3000: 4000 and then 2000 are over
        // 1280, 1000 is not, so sample is 4 and the result is about 1000x750. An unreadable file
        // leaves the sizes at -1, the loop never runs, and the second decode returns null.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** 存为 JPEG 文件, 返回路径; 失败时为 null */
    public static String saveImgFile(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // The file is named after the current time in milliseconds.
        File file = new File(makeRootDirectory(context), System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90; try-with-resources closes the stream before the path is
            // returned.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
