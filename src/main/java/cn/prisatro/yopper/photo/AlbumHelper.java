/*
 * Singleton that, once init has given it a context, queries the external image media store and
 * groups the rows into buckets by bucket id. Buckets keep the order in which each was first seen,
 * and images keep row order inside each bucket.
 */
package cn.prisatro.yopper.photo;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore.Images.Media;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 从系统媒体库读出图片, 按相册(bucket)分组
 */
public class AlbumHelper {
	private static AlbumHelper instance;
	private Context context;

	public static synchronized AlbumHelper getHelper() {
		if (instance == null) {
			instance = new AlbumHelper();
		}
		return instance;
	}

	public void init(Context context) {
		// Must run before getImagesBucketList, which uses this context.
		this.context = context;
	}

	/** 每次都重新查询媒体库 (refresh 不影响结果) */
	public List<ImageBucket> getImagesBucketList(boolean refresh) {
		Map<String, ImageBucket> buckets = new LinkedHashMap<String, ImageBucket>();
		String[] columns = {Media._ID, Media.BUCKET_ID, Media.BUCKET_DISPLAY_NAME, Media.DATA, Media.WIDTH, Media.HEIGHT};
		// No selection and no sort order, so rows come in the provider's default order.
		Cursor cursor = context.getContentResolver().query(Media.EXTERNAL_CONTENT_URI, columns, null, null, null);
		// A null cursor gives an empty list, not null.
		if (cursor == null) {
			return new ArrayList<ImageBucket>();
		}
		try {
			while (cursor.moveToNext()) {
				// Column indexes follow the columns array: 0 id, 1 bucket id, 2 bucket name, 3
				// file path, 4 width, 5 height.
				String bucketId = cursor.getString(1);
				ImageBucket bucket = buckets.get(bucketId);
				if (bucket == null) {
					bucket = new ImageBucket();
					bucket.type_id = bucketId;
					bucket.bucketName = cursor.getString(2);
					bucket.imageList = new ArrayList<ImageItem>();
					buckets.put(bucketId, bucket);
				}
				ImageItem item = new ImageItem();
				item.imageId = cursor.getString(0);
				item.imagePath = cursor.getString(3);
				// The full image path also serves as the thumbnail path.
				item.thumbnailPath = item.imagePath;
				item.w = cursor.getInt(4);
				item.h = cursor.getInt(5);
				bucket.imageList.add(item);
				bucket.count++;
			}
		} finally {
			// Closed in finally, so an exception during the loop still releases the cursor.
			cursor.close();
		}
		return new ArrayList<ImageBucket>(buckets.values());
	}
}
