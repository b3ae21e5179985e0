// Stand-in for multi-image-selector (not served on Maven Central): builds the picker request and starts MultiImageSelectorActivity for a result.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;

public class MultiImageSelector {
    private boolean showCamera = true;
    private int count = 9;
    private boolean single;

    private MultiImageSelector() {
    }

    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    public MultiImageSelector showCamera(boolean show) {
        showCamera = show;
        return this;
    }

    public MultiImageSelector count(int count) {
        this.count = count;
        return this;
    }

    public MultiImageSelector single() {
        single = true;
        return this;
    }

    /**
     * Unlike the library, which first checks the storage-read permission and shows a toast without
     * it, this starts the picker unchecked.
     */
    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, showCamera);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, single ? 1 : count);
        activity.startActivityForResult(intent, requestCode);
    }
}
