/*
 * Shows one chat image full screen: onCreate reads its URL from the extras key chat_image_url and
 * loads it with Glide into show_iv, while show_default_iv stays visible until the load succeeds.
 * Any touch closes the screen, and page timing goes to Umeng analytics in onResume and onPause.
 */
package cn.prisatro.yopper.activity.chat;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import cn.prisatro.yopper.MainFrameActivity;
import cn.prisatro.yopper.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class ChatImageShowActivity extends MainFrameActivity {

	private ImageView show_iv, show_default_iv;
	private String imageUrl = "";

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("聊天图片展示");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("聊天图片展示");
		MobclickAgent.onPause(this);
	}

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_image_show_activity);
		PushAgent.getInstance(this).onAppStart();
		show_iv = (ImageView) findViewById(R.id.chat_image_show_iv);
		show_default_iv = (ImageView) findViewById(R.id.chat_image_show_default_iv);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			imageUrl = bundle.getString("chat_image_url", "");
		}
		Glide.with(this).load(imageUrl)
				.listener(new RequestListener<String, GlideDrawable>() {

					@Override
					public boolean onException(Exception arg0, String arg1,
							Target<GlideDrawable> arg2, boolean arg3) {
						// Returning false lets Glide handle the failure in its usual way;
						// visibility is not changed, so the default image stays shown.
						return false;
					}

					@Override
					public boolean onResourceReady(GlideDrawable arg0,
							String arg1, Target<GlideDrawable> arg2,
							boolean arg3, boolean arg4) {
						show_iv.setVisibility(View.VISIBLE);
						show_default_iv.setVisibility(View.GONE);
						// Returning false lets Glide still place the drawable into show_iv; this
						// callback only swaps which of the two views is visible.
						return false;
					}
				}).into(show_iv);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch event that reaches the activity, whatever its action, closes it and is
		// reported as consumed.
		finish();
		return true;
	}

}
