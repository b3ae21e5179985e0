/*
 * Describes one image by id, path, thumbnail path, width w, height h and a selection flag that
 * starts false.
 */
package cn.prisatro.yopper.photo;

import java.io.Serializable;

public class ImageItem implements Serializable {
	public String imageId;
	public String imagePath;
	public String thumbnailPath;
	public int w;
	public int h;
	public boolean isSelected = false;
}
