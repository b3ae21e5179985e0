/*
 * Screen in a profile-completion flow where the user picks a body weight on a horizontal scale.
 * onCreate takes the age, relationship and height passed in the intent extras, writes them and a
 * default weight of 50 into the locally stored user profile, and asks CompileInfoUtils which
 * profile fields are still empty. If any are, the option button reads "下一步" and forwards all
 * chosen values to the screen for the first empty field. Otherwise it reads "完成" and submits them
 * through ProfileUserService. After a successful submit, a two-second timer saves the profile to
 * the local database and opens IndexActivity.
 */
package cn.prisatro.yopper.activity.usercenter;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.prisatro.yopper.MainFrameActivity;
import cn.prisatro.yopper.R;
import cn.prisatro.yopper.Service.Http.OnCallBackFailListener;
import cn.prisatro.yopper.Service.Http.OnCallBackSuccessListener;
import cn.prisatro.yopper.Service.Http.ProfileUser.ProfileUserBean;
import cn.prisatro.yopper.Service.Http.ProfileUser.ProfileUserRespBean;
import cn.prisatro.yopper.Service.Http.ProfileUser.ProfileUserService;
import cn.prisatro.yopper.Service.Http.RespBean;
import cn.prisatro.yopper.YPApplication;
import cn.prisatro.yopper.activity.base.IndexActivity;
import cn.prisatro.yopper.data.UserDto;
import cn.prisatro.yopper.utils.ActivityUtil;
import cn.prisatro.yopper.utils.CompileInfoUtils;
import cn.prisatro.yopper.utils.DbHelperUtils;
import cn.prisatro.yopper.utils.DialogUtil;
import cn.prisatro.yopper.utils.ImgUtils;
import cn.prisatro.yopper.utils.UnitUtil;
import cn.prisatro.yopper.utils.ViewsUtils;
import cn.prisatro.yopper.view.scale.HorizontalScaleView;
import cn.prisatro.yopper.view.scale.OnScaleDrawListener;
import cn.prisatro.yopper.view.scale.OnScaleValueListener;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;

/**
 * 功能：完善体重
 */
public class CompileWeightActivity extends MainFrameActivity {
	private HorizontalScaleView horizontalScrollView;
	private TextView scale_Text;
	private ImageView scale_icon,scale_icon_bg;
	private RelativeLayout relative;
	private LinearLayout layout;
	private UserDto dto;
	private int userid;
	/**
	 * Pixel size of the gender icon drawable, measured in getIConWH; both stay 0 if no bitmap
	 * could be made.
	 */
	private int _width;
	private int _height;
	private ArrayList<String> compileList;
	private Dialog loadingDiaog;
	private Dialog hintdialog;
	/**
	 * These three stay null when the extra was absent, and a null value is neither forwarded nor
	 * submitted.
	 */
	private Integer height=null;
	private Integer emotional_type=null;
	private Integer age=null;
	/**
	 * True when no profile field is left empty; it decides whether the option button submits or
	 * moves on to another step.
	 */
	private boolean isend=false;
	private SuccessTimer successtimer;
	/**
	 * Starts at 50 to match the scale's default position and is updated by every scale change;
	 * unlike the nullable fields, it is always forwarded and submitted.
	 */
	private int weight=50;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.compile_weight_activity);
		PushAgent.getInstance(this).onAppStart();
		userid=YPApplication.loginUser.getUserId();
		dto=DbHelperUtils.getUserDto(userid);
		Bundle bundle=this.getIntent().getExtras();
		if(bundle!=null){
			if(bundle.containsKey("user_age")){
				age=bundle.getInt("user_age");
			}
			if(bundle.containsKey("user_emotional")){
				emotional_type=bundle.getInt("user_emotional");
			}
			if(bundle.containsKey("user_height")){
				height=bundle.getInt("user_height");
			}
		}
		
		if(age!=null){
			dto.getProfile().setAge(age);
		}
		
		if(emotional_type!=null){
			dto.getProfile().setRelationship(emotional_type);
		}
		
		if(height!=null){
			dto.getProfile().setHeight(height);
		}
		
		// Set before the emptiness check, so the profile passed to it already holds a weight.
		dto.getProfile().setWeight(weight);
		
		// The order of this list matters: gotoCompileInfo only looks at its first entry.
		compileList = CompileInfoUtils.whichisEmpty(dto.getProfile());
		if (compileList!=null&&compileList.size()>0) {
			gettvOption().setText("下一步");
			isend=false;
		}else {
			gettvOption().setText("完成");
			isend=true;
		}
		
		// initView must run first, because getIConWH and the scale listeners use the views it
		// looks up.
		initView();
		getIConWH(dto.getProfile().getSex());
		setOnScaleChangeListener();
		
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("完善体重");
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("完善体重");
		MobclickAgent.onPause(this);

	}

	private void initView()
	{
		getTvTitle().setText("体重");
		getBtnGoBack().setVisibility(View.VISIBLE);
		getOptionLayout().setVisibility(View.VISIBLE);
		getBtnOption().setVisibility(View.GONE);
		gettvOption().setVisibility(View.VISIBLE);
		
		layout= (LinearLayout) findViewById(R.id.layout);
		relative=(RelativeLayout) findViewById(R.id.relative);
		horizontalScrollView= (HorizontalScaleView) findViewById(R.id.horizontalScrollView);
		// Allows weights from 30 to 150; the default of 50 must agree with the weight field.
		horizontalScrollView.setScaleRange(30, 150);
		horizontalScrollView.setScaleDefault(50);
		horizontalScrollView.setScaleWidth(UnitUtil.dip2px(10, this));
		horizontalScrollView.setBackgroundColor(getResources().getColor(R.color.text_color_white));
		scale_Text=(TextView) findViewById(R.id.scale_Text);
		scale_icon=(ImageView) findViewById(R.id.scale_icon);
		scale_icon_bg=(ImageView) findViewById(R.id.scale_icon_bg);
		getGoBackLayout().setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Blocks repeated taps within 500 ms before closing the screen.
				ViewsUtils.preventViewMultipleClick(arg0, 500);
				finish();

			}
		});

		getOptionLayout().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if (isend) {
					loadingDiaog = DialogUtil.LoadingDialog(CompileWeightActivity.this, "正在提交");

					// The dialog is shown only while the activity is not finishing, but submitData
					// runs either way.
					if (!CompileWeightActivity.this.isFinishing()) {
						loadingDiaog.show();
					}
					submitData();
				}else {
					// compileList is non-empty here, because isend is false only when it has
					// entries.
					gotoCompileInfo(compileList);
				}	
			}
		});
	}
	private void setOnScaleChangeListener(){
		horizontalScrollView.setOnScaleDrawListener(new OnScaleDrawListener() {
			
			@Override
			public boolean onDrawScale(Canvas canvas, int value, int point, int direction) {
				
				Paint paint = new Paint();
				paint.setColor(getResources().getColor(R.color.scale_value_color));
				paint.setTextSize(UnitUtil.dip2px(22, CompileWeightActivity.this));
				Paint paintTv = new Paint();
				paintTv.setColor(getResources().getColor(R.color.scale_value_tv_color));
				paintTv.setTextSize(UnitUtil.dip2px(22, CompileWeightActivity.this));
				paint.setTypeface(Typeface.DEFAULT_BOLD);
				paintTv.setTypeface(Typeface.DEFAULT_BOLD);
				if (value%10==0) {
					paint.setTypeface(Typeface.DEFAULT_BOLD);
					canvas.drawText(String.valueOf(value), point -UnitUtil.dip2px(11, CompileWeightActivity.this), horizontalScrollView.getHeight() - UnitUtil.dip2px(31, CompileWeightActivity.this), paint);
					paint.setStrokeWidth(UnitUtil.dip2px(5, CompileWeightActivity.this));
					canvas.drawLine(point, horizontalScrollView.getHeight() - UnitUtil.dip2px(30, CompileWeightActivity.this),point, horizontalScrollView.getHeight(), paint);
				} else if (value%5==0) {
					paint.setStrokeWidth(UnitUtil.dip2px(4, CompileWeightActivity.this));
					paint.setTypeface(Typeface.DEFAULT_BOLD);
					canvas.drawLine(point, horizontalScrollView.getHeight() - UnitUtil.dip2px(25, CompileWeightActivity.this),point, horizontalScrollView.getHeight(), paint);
				}else {
					paint.setStrokeWidth(UnitUtil.dip2px(3, CompileWeightActivity.this));
					paint.setTypeface(Typeface.DEFAULT);
					canvas.drawLine(point, horizontalScrollView.getHeight() - UnitUtil.dip2px(20, CompileWeightActivity.this),point, horizontalScrollView.getHeight(), paint);
				}

				return true;
			}
		});
	
		
		horizontalScrollView.setOnScaleChangeListener(new OnScaleValueListener() {
			@Override
			public void onValueChange(int value) {
				weight=value;
				String val=String.valueOf(value);
				scale_Text.setText(val+"kg");
				RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams) scale_icon.getLayoutParams();
				params.width=_width + value;
				params.height=_width + value;
				scale_icon.setLayoutParams(params);
			}
			@Override
			public String getValueText(int value) {
				return String.valueOf(value);
			}
		
		});
	}
	/**
	 * A sex of 1 selects the boy images, and any other value selects the girl images. The
	 * drawable's bitmap gives the icon's base size. The container then becomes screen-wide and
	 * _height + 20 px tall, with minimums of 419×368 px.
	 */
	private void getIConWH(int sex){
		Drawable drawable = null ;
		if (sex==1) {
			 drawable=getResources().getDrawable(R.drawable.weight_boy);
			scale_icon.setBackgroundResource(R.drawable.weight_boy);
			scale_icon_bg.setBackgroundResource(R.drawable.weight_boy_bg);
		}else {
			 drawable=getResources().getDrawable(R.drawable.weight_girl);
			scale_icon.setBackgroundResource(R.drawable.weight_girl);
			scale_icon_bg.setBackgroundResource(R.drawable.weight_girl_bg);
		}
		
		Bitmap bitmap=ImgUtils.drawableToBitmap(drawable);
		if (bitmap != null) {
			_width = bitmap.getWidth();
			_height = bitmap.getHeight();
			// The bitmap is needed only for its dimensions here.
			bitmap.recycle();
		}
		
		int widt=UnitUtil.getScreenWidthPixels(this);
		
		LinearLayout.LayoutParams pa= (LinearLayout.LayoutParams) layout.getLayoutParams();
		pa.height=_height+20;
		pa.width=widt;
		layout.setMinimumHeight(368);
		layout.setMinimumWidth(419);
		layout.setLayoutParams(pa);
		
		
	}
	
	/**
	 * Forwards the chosen values under the same extra keys that onCreate reads, plus user_weight.
	 * The next screen is picked from the first missing field. "career", "income" and "lable" each
	 * open their own screen; any other type opens nothing.
	 */
	private void gotoCompileInfo(ArrayList<String> typelsit){
		
		String type=typelsit.get(0);
		Bundle bundle=new Bundle();
		
		if(age!=null){
			bundle.putInt("user_age", age);
		}
		if(emotional_type!=null){
			bundle.putInt("user_emotional", emotional_type);
		}
		if(height!=null){
			bundle.putInt("user_height", height);
		}
		bundle.putInt("user_weight", weight);
		
		if (type.equals("career")) {
			ActivityUtil.jump(this, CompileProfessionActivity.class,bundle, 0, 100);	
		}
		if (type.equals("income")) {
			ActivityUtil.jump(this, CompileIncomeActivity.class,bundle, 0, 100);	
		}
		if (type.equals("lable")) {
			ActivityUtil.jump(this, CompileUserLableActivity.class,bundle, 0, 100);	
		}
	}
	
	/**
	 * Builds the request from the user id, the weight and only the non-null extras. Both callbacks
	 * are registered before enqueue sends the request.
	 */
	private void submitData() {

		ProfileUserBean userBean = new ProfileUserBean();

		userBean.setUserId(userid);
		
		if(age!=null){
			userBean.setAge(age);
		}
		
		if(emotional_type!=null){
			userBean.setRelationship(emotional_type);
		}
		
		if(height!=null){
			userBean.setHeight(height);
		}
		
		userBean.setWeight(weight);
		
			
		ProfileUserService userService = new ProfileUserService(this);

		userService.parameter(userBean);
		userService.callBack(new OnCallBackSuccessListener() {
			@Override
			public void onSuccess(RespBean respBean) {
				super.onSuccess(respBean);

				ProfileUserRespBean userRespBean = (ProfileUserRespBean) respBean;
				// The loading dialog is dismissed whatever the response says. If isResp is false,
				// nothing else happens and the user stays on this screen.
				loadingDiaog.dismiss();
				
				boolean submit = userRespBean.isResp();

				
				if (submit) {
					hintdialog = DialogUtil.createCompileInfoHintDialog(CompileWeightActivity.this);
					if (!CompileWeightActivity.this.isFinishing()) {
						hintdialog.show();
						// Runs for 2000 ms with 1000 ms ticks; onTick is empty, so only onFinish
						// has an effect.
						successtimer = new SuccessTimer(2000, 1000);
						successtimer.start();						
					}			
				}					
			}
		}, new OnCallBackFailListener() {
			@Override
			public void onFail(RespBean respBean) {
				super.onFail(respBean);
				// On failure, the loading dialog is closed and a network toast is shown; the
				// profile is not saved locally.
				loadingDiaog.dismiss();
				DialogUtil.showDisCoverNetToast(CompileWeightActivity.this);
				
			}
				});
		
			userService.enqueue();

	}
	
	/**
	 * Delays the local save and navigation so the success hint dialog stays visible for two
	 * seconds.
	 */
	private class SuccessTimer extends CountDownTimer {
		public SuccessTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}
		@Override
		public void onFinish() {
			// The values are written to the profile again before saving, so the stored record
			// matches what was submitted.
			if(age!=null){
				dto.getProfile().setAge(age);
			}
			
			if(emotional_type!=null){
				dto.getProfile().setRelationship(emotional_type);
			}
			
			if(height!=null){
				dto.getProfile().setHeight(height);
			}
			
			dto.getProfile().setWeight(weight);
			// Local persistence happens only here, after the server has accepted the submit.
			DbHelperUtils.saveBaseUser(userid, dto);
			
			// The hint dialog can be null only if no successful submit created it.
			if (hintdialog!=null) {
				hintdialog.dismiss();
			}		
			
			ActivityUtil.jump(CompileWeightActivity.this,IndexActivity.class, null, 1, 100);
	
		}
		@Override
		public void onTick(long millisUntilFinished) {
		}
	}

}
