// Stand-in for multi-image-selector (not served on Maven Central): creates an empty JPEG file for the camera to write into.
package me.nereo.multi_image_selector.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class FileUtils {
    public static File createTmpFile(Context context) throws IOException {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = context.getCacheDir();
        if (!dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        return File.createTempFile("multi_image_", ".jpg", dir);
    }
}
