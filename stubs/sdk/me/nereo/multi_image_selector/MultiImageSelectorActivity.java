// Stand-in for multi-image-selector (not served on Maven Central): lists the device's images (MediaStore, and the photos in the app's
// pictures folder, where the camera saves); tapping one returns its path in EXTRA_RESULT.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Unlike the library's grid, which offers a camera tile and lets up to the requested count be
 * picked before confirming, this stub reads neither EXTRA_SHOW_CAMERA nor EXTRA_SELECT_COUNT, so
 * no camera is offered and the result always holds a single path.
 */
public class MultiImageSelectorActivity extends Activity {
    public static final String EXTRA_RESULT = "select_result";
    static final String EXTRA_SHOW_CAMERA = "show_camera";
    static final String EXTRA_SELECT_COUNT = "max_select_count";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayList<String> paths = new ArrayList<String>();
        Cursor c = null;
        try {
            c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (c != null && c.moveToNext()) {
                if (c.getString(0) != null) paths.add(c.getString(0));
            }
        } catch (RuntimeException e) {
            // no media store: an empty list
        } finally {
            if (c != null) c.close();
        }
        java.io.File dir = getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        java.io.File[] photos = dir == null ? null : dir.listFiles();
        for (int i = photos == null ? -1 : photos.length - 1; i >= 0; i--) {
            paths.add(photos[i].getAbsolutePath());
        }
        ListView list = new ListView(this);
        list.setId(android.R.id.list);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, paths));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<String> result = new ArrayList<String>();
                result.add(paths.get(position));
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, result));
                finish();
            }
        });
        setContentView(list);
    }
}
