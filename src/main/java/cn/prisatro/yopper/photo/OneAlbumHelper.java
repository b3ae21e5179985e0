/*
 * Builds the single-pick album list by running AlbumHelper's query and copying each bucket and
 * image into OneImageBucket and OneImageItem objects, keeping the same order.
 */
package cn.prisatro.yopper.photo;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选照片用的相册列表 (同 AlbumHelper, 换成 OneImageBucket/OneImageItem)
 */
public class OneAlbumHelper {
	private static OneAlbumHelper instance;
	private Context context;

	public static synchronized OneAlbumHelper getHelper() {
		if (instance == null) {
			instance = new OneAlbumHelper();
		}
		return instance;
	}

	public void init(Context context) {
		this.context = context;
	}

	public List<OneImageBucket> getImagesBucketList(boolean refresh) {
		AlbumHelper helper = AlbumHelper.getHelper();
		// Hands its own context to the shared AlbumHelper, replacing any context that singleton
		// already held; init must have been called on this helper first.
		helper.init(context);
		List<OneImageBucket> list = new ArrayList<OneImageBucket>();
		for (ImageBucket bucket : helper.getImagesBucketList(refresh)) {
			OneImageBucket one = new OneImageBucket();
			one.count = bucket.count;
			one.bucketName = bucket.bucketName;
			one.type_id = bucket.type_id;
			// Copies field by field, so changes to these lists leave AlbumHelper's results
			// untouched.
			one.imageList = new ArrayList<OneImageItem>();
			for (ImageItem item : bucket.imageList) {
				OneImageItem oneItem = new OneImageItem();
				oneItem.imageId = item.imageId;
				oneItem.imagePath = item.imagePath;
				oneItem.thumbnailPath = item.thumbnailPath;
				oneItem.w = item.w;
				oneItem.h = item.h;
				one.imageList.add(oneItem);
			}
			list.add(one);
		}
		return list;
	}
}
