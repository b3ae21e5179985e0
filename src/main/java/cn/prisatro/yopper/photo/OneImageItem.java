/*
 * Describes one image by id, path, thumbnail path and its w and h size.
 */
package cn.prisatro.yopper.photo;

import java.io.Serializable;

public class OneImageItem  implements Serializable{
	public String imageId;
	public String imagePath;
	public String thumbnailPath;
	public int w;
	public int h;
}
