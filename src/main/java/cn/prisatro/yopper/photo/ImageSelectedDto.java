/*
 * Holds multi-image picker state in static fields shared across the process: all folders, one
 * folder's images, a limit of nine, and the selected items.
 */
package cn.prisatro.yopper.photo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImageSelectedDto implements Serializable{
	public static String NO_IMAGE = "NO_IMAGE";
	public static List<ImageBucket> dataList = new ArrayList<ImageBucket>();//整个文件夹的数据
	public static List<ImageItem> imageList = new ArrayList<ImageItem>();//   one文件夹的集合
	public static int maximum = 9;
	public static List<ImageItem> selectedList = new ArrayList<ImageItem>();
	//保存成功选择的
	public static List<ImageItem> okselectedList = new ArrayList<ImageItem>();
}
