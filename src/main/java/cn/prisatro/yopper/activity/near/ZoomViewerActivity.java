/*
 * Shows one image full screen, taken from the serialized ZOOM_LIST_DTO extra at its stored
 * position; tapping the image closes the screen.
 */
package cn.prisatro.yopper.activity.near;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import cn.prisatro.yopper.data.ZoomViewerDto;

/**
 * 查看大图: 显示 ZOOM_LIST_DTO 中当前位置的图片, 点击关闭
 */
public class ZoomViewerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ZoomViewerDto dto = (ZoomViewerDto) getIntent().getSerializableExtra("ZOOM_LIST_DTO");
		ImageView imageView = new ImageView(this);
		setContentView(imageView);
		// Only the entry at dto.position is loaded; the rest of the list is not shown here.
		Glide.with(this).load(dto.list.get(dto.position)).into(imageView);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
