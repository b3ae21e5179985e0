/*
 * Keeps single-image picking state in static fields: the chosen image's path and its width and
 * height, both starting at 0, plus the folder list and one folder's images.
 */
package cn.prisatro.yopper.photo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OneImageSelectedDto  implements Serializable{
	public static String select_image_path;
	public static int select_image_w = 0;
	public static int select_image_h = 0;
	public static List<OneImageBucket> dataList = new ArrayList<OneImageBucket>();//整个文件夹的数据
	public static List<OneImageItem> imageList = new ArrayList<OneImageItem>();// one文件夹的集合
	
}
