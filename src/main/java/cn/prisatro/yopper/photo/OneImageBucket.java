/*
 * Groups one folder for single-image picking: its name, a type_id, its OneImageItem list and a
 * count.
 */
package cn.prisatro.yopper.photo;

import java.io.Serializable;
import java.util.List;

public class OneImageBucket  implements Serializable{
	public int count = 0;
	public String bucketName;
	public List<OneImageItem> imageList;
	public String type_id;//文件夹
}
