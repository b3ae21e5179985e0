/*
 * Prepares a square avatar from the file path in the extras: it decodes the bitmap, rotates it by
 * the "direction" extra, cuts the centered square and shows it. The ok button writes that square
 * as a JPEG into the cache directory and returns its path inside a CopperData result; cancel
 * finishes without a result.
 */
package cn.prisatro.yopper.activity.register;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.prisatro.yopper.MainFrameActivity;
import cn.prisatro.yopper.R;
import cn.prisatro.yopper.utils.DialogUtil;
import cn.prisatro.yopper.view.cropper.CopperData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 头像裁剪: 按拍摄方向转正, 取居中的正方形, 结果以 copperData 返回
 */
public class HeadImgCompileActivity extends MainFrameActivity implements View.OnClickListener {
	private Bitmap bitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.head_img_compile_activity);
		getTvTitle().setText("裁剪头像");
		bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("filePath"));
		if (bitmap != null) {
			Matrix matrix = new Matrix();
			matrix.postRotate(getIntent().getIntExtra("direction", 0));
			// The side is the shorter edge, offset to the center, e.g. 1200x800 gives side 800
			// from x 200, y 0; the crop comes from the unrotated bitmap and the matrix then
			// rotates it.
			int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
			bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side, matrix, true);
			((ImageView) findViewById(R.id.head_img_compile_iv)).setImageBitmap(bitmap);
		}
		findViewById(R.id.head_img_compile_cancel_tv).setOnClickListener(this);
		findViewById(R.id.head_img_compile_ok_tv).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.head_img_compile_ok_tv) {
			if (bitmap == null) {
				DialogUtil.showDisCoverNetToast(this, "选取失败，请重新选择上传！");
				return;
			}
			// The timestamp keeps each crop in its own file.
			File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
			try (FileOutputStream out = new FileOutputStream(file)) {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
			CopperData copperData = new CopperData();
			copperData.setCroppedImage(file.getAbsolutePath());
			setResult(RESULT_OK, new Intent().putExtra("copperData", copperData));
		}
		// Both buttons end here; only a successful ok has set RESULT_OK.
		finish();
	}
}
