/*
 * Profile-completion step where the user picks an age on a VerticalScaleView. The scale's values
 * are turned into an age with age = _H - value, where _H comes from the current time through
 * TimeUtil. Values between _H - 99 and _H - 14 give ages from 99 down to 14. When
 * CompileInfoUtils.whichisEmpty reports unfilled profile items, the option button reads 下一步 and
 * opens the page for the first item, passing the age along. Otherwise it reads 完成 and submits the
 * age with ProfileUserService. A positive response shows a hint dialog and starts a two-second
 * SuccessTimer, whose onFinish saves the age to the local user record and jumps to IndexActivity.
 */
package cn.prisatro.yopper.activity.usercenter;

import android.app.Dialog;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import cn.prisatro.yopper.utils.TimeUtil;
import cn.prisatro.yopper.utils.UnitUtil;
import cn.prisatro.yopper.utils.ViewsUtils;
import cn.prisatro.yopper.view.scale.OnScaleDrawListener;
import cn.prisatro.yopper.view.scale.OnScaleValueListener;
import cn.prisatro.yopper.view.scale.VerticalScaleView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;

/**
 * 完善个人资料之选择年龄
 *
 *
 */
public class CompileAgeActivity extends MainFrameActivity {

    private VerticalScaleView verticalScaleView;
    private int setmScaleWidth;
    private TextView scale_Text;
    private ArrayList<String> compileList;//未完善项集合
    private UserDto dto;
    private Dialog hintdialog;
    private ImageView compile_age_youth_iv;//少年
    private ImageView compile_age_old_iv;//年长
    /**
     * Started only after a successful submit, while the activity is not finishing.
     */
    private SuccessTimer successtimer;
    /**
     * Starts at 18 and is replaced by onValueChange whenever the scale reports a value; it is the
     * value that is submitted or passed on.
     */
    private int age = 18;//年龄
    /**
     * true when no profile items are left empty, which switches the option button from navigation
     * to submitting.
     */
    private boolean isend = false;//是否是最后一步
    private int userid;
    /**
     * Reference number that onValueChange subtracts the scale value from; it is computed once in
     * onCreate.
     */
    private int _H;
    private LinearLayout layout;
    private int screenDiP;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.compile_age_activity);
        PushAgent.getInstance(this).onAppStart();
        setmScaleWidth = 50;
        screenDiP = (int )UnitUtil.getScreenDIP(this);
        _H = TimeUtil.getDateTimeHString(TimeUtil.getCurrentTimeMillis());
        userid = YPApplication.loginUser.getUserId();
        dto = DbHelperUtils.getUserDto(userid);
        // The in-memory profile's age is set to 18 before whichisEmpty inspects the profile.
        dto.getProfile().setAge(18);
        compileList = CompileInfoUtils.whichisEmpty(dto.getProfile());
        // A null or empty list makes this the last step.
        if (compileList != null && compileList.size() > 0) {
            gettvOption().setText("下一步");
            isend = false;
        } else {
            gettvOption().setText("完成");
            isend = true;
        }

        initView();
        setOnScaleChangeListener();

    }

    /**
     * Sends only the user id and the currently selected age.
     */
    private void submitData() {
        ProfileUserBean userBean = new ProfileUserBean();
        userBean.setUserId(userid);
        userBean.setAge(age);
        ProfileUserService userService = new ProfileUserService(this);
        userService.parameter(userBean);
        userService.callBack(new OnCallBackSuccessListener() {
            @Override
            public void onSuccess(RespBean respBean) {
                super.onSuccess(respBean);
                ProfileUserRespBean userRespBean = (ProfileUserRespBean) respBean;
                boolean submit = userRespBean.isResp();
                // A false isResp does nothing: no dialog, no message, and the user stays on the
                // page.
                if (submit) {
                    hintdialog = DialogUtil
                            .createCompileInfoHintDialog(CompileAgeActivity.this);
                    // The dialog is built in every case, but it is shown, and the timer started,
                    // only when the activity is not finishing, so the local save and the jump also
                    // depend on this check.
                    if (!CompileAgeActivity.this.isFinishing()) {
                        hintdialog.show();
                        // Runs for 2000 ms with 1000 ms ticks; onTick is empty, so only onFinish
                        // has an effect.
                        successtimer = new SuccessTimer(2 * 1000, 1000);
                        successtimer.start();
                    }
                }
            }

        }, new OnCallBackFailListener() {
            @Override
            public void onFail(RespBean respBean) {
                super.onFail(respBean);
                // A failed request shows the network toast and leaves the age unsaved locally.
                DialogUtil.showDisCoverNetToast(CompileAgeActivity.this);
            }
        });
        userService.enqueue();

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("完善年龄");
        MobclickAgent.onResume(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("完善年龄");
        MobclickAgent.onPause(this);
    }

    /**
     * 找到控件
     */
    private void initView() {
        layout = (LinearLayout) findViewById(R.id.layout);
        int WS = UnitUtil.getScreenWidthPixels(this);
        int dip = (int) UnitUtil.getScreenDIP(this);
        // The density is truncated to int, so 2.0 and 2.75 both give 2. Example: a 1080-pixel-wide
        // screen at density 2.75 gets the layout resized to 1080 by 1080 pixels and centred.
        if (WS >= 1080 && dip == 2) {
            LinearLayout.LayoutParams pa = (LinearLayout.LayoutParams) layout.getLayoutParams();
            pa.width = WS;
            pa.height = 1080;
            pa.gravity =Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL;
            layout.setLayoutParams(pa);
        }


        verticalScaleView = (VerticalScaleView) findViewById(R.id.verticalScaleView);
        scale_Text = (TextView) findViewById(R.id.scale_Text);
        compile_age_youth_iv = (ImageView) findViewById(R.id.compile_age_youth_iv);
        compile_age_old_iv = (ImageView) findViewById(R.id.compile_age_old_iv);
        // A sex value of 1 selects the male icons; any other value selects the female icons.
        if (dto.getProfile().getSex() == 1) {
            compile_age_youth_iv.setBackgroundResource(R.drawable.age_man_icon);
            compile_age_old_iv
                    .setBackgroundResource(R.drawable.age_oldman_icon);
        } else {
            compile_age_youth_iv.setBackgroundResource(R.drawable.age_woman_icon);
            compile_age_old_iv
                    .setBackgroundResource(R.drawable.age_oldwoman_icon);
        }
        getTvTitle().setText("年龄");// 设置标题
        getBtnGoBack().setVisibility(View.VISIBLE);// 显示返回键
        getOptionLayout().setVisibility(View.VISIBLE);
        getBtnOption().setVisibility(View.GONE);// 隐藏右边按钮
        gettvOption().setVisibility(View.VISIBLE);
        getGoBackLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                ViewsUtils.preventViewMultipleClick(arg0, 500);
                finish();
            }
        });

        getOptionLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's role is fixed in onCreate by isend and does not change while the
                // page is open.
                if (isend) {
                    submitData();
                } else {
                    gotoCompileInfo(compileList);
                }
            }

        });

        // 刻度尺设置
        verticalScaleView.setScaleRange(_H - 99, _H - 14);
        verticalScaleView.setmValue(1);
        verticalScaleView.setDirection(0);
        verticalScaleView.setScaleDefault(_H - 95);
        // Sets the scale width to 60 dp converted to pixels.
        verticalScaleView.setmScaleWidth(UnitUtil.dip2px(60, this));
    }

    /**
     * 每滑动的一个刻度将触发该回调函数
     */
    private void setOnScaleChangeListener() {
        verticalScaleView
                .setOnScaleDrawListener(new OnScaleDrawListener() {
                    @Override
                    public boolean onDrawScale(Canvas canvas, int value,
                                               int point, int direction) {
                        // Called for each drawn tick. It draws the value as bold text at x = 17 dp
                        // and y = point + 8 dp, and a 6 dp thick line from x = 0 to 16 dp at y =
                        // point.
                        Paint paint = new Paint();
                        paint.setColor(getResources().getColor(
                                R.color.scale_value_color));
                        paint.setTextSize(UnitUtil.dip2px(20, CompileAgeActivity.this));
                        Paint paintTv = new Paint();
                        paintTv.setColor(getResources().getColor(
                                R.color.scale_value_tv_color));
                        paintTv.setTextSize(UnitUtil.dip2px(20, CompileAgeActivity.this));
                        paint.setTypeface(Typeface.DEFAULT_BOLD);
                        paintTv.setTypeface(Typeface.DEFAULT_BOLD);
                        canvas.drawText(
                                String.valueOf(value),
                                UnitUtil.dip2px(17, CompileAgeActivity.this), UnitUtil.dip2px(8,
                                        CompileAgeActivity.this) + point, paintTv);
                        paint.setStrokeWidth(UnitUtil.dip2px(6, CompileAgeActivity.this));
                        canvas.drawLine(0, point, UnitUtil.dip2px(16, CompileAgeActivity.this),
                                point, paint);
                        return true;
                    }
                });
        verticalScaleView
                .setOnScaleChangeListener(new OnScaleValueListener() {
                    @Override
                    public void onValueChange(int value) {
                        // Example: a scale value of _H - 30 gives an age of 30 and the text 30岁.
                        age = _H - value;
                        scale_Text.setText(String.valueOf(age) + "岁");

                    }

                    @Override
                    public String getValueText(int current) {
                        // Tick labels are the raw scale values, not ages.
                        return String.valueOf(current);
                    }
                });
    }

    /**
     * 跳转到完善信息页面
     */
    private void gotoCompileInfo(ArrayList<String> typelsit) {
        // Only the first unfilled item is used, and at most one page is opened. A type that
        // matches none of the six names opens nothing. The list is non-empty here because this
        // method runs only when isend is false.
        String type = typelsit.get(0);
        Bundle bundle = new Bundle();
        // The age is handed to the next page under user_age; nothing is saved on this path.
        bundle.putInt("user_age", age);
        if (type.equals("relationship")) {// 情感状态
            ActivityUtil.jump(this, CompileEmotionalActivity.class,
                    bundle, 0, 100);
        }
        if (type.equals("height")) {// 身高
            ActivityUtil
                    .jump(this, CompileHeightActivity.class, bundle, 0, 100);
        }
        if (type.equals("weight")) {// 体重
            ActivityUtil
                    .jump(this, CompileWeightActivity.class, bundle, 0, 100);
        }
        if (type.equals("career")) {// 职业
            ActivityUtil.jump(this, CompileProfessionActivity.class,
                    bundle, 0, 100);
        }
        if (type.equals("income")) {// 收入
            ActivityUtil
                    .jump(this, CompileIncomeActivity.class, bundle, 0, 100);
        }
        if (type.equals("lable")) {// 我的标签
            ActivityUtil.jump(this, CompileUserLableActivity.class,
                    bundle, 0, 100);
        }

    }

    /**
     * 上传成功倒计时
     *
     */
    private class SuccessTimer extends CountDownTimer {
        public SuccessTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // The local record is updated only after the server accepted the age and the two
            // seconds have passed.
            dto.getProfile().setAge(age);
            DbHelperUtils.saveBaseUser(userid, dto);
            if (hintdialog != null) {
                hintdialog.dismiss();
            }
            ActivityUtil.jump(CompileAgeActivity.this, IndexActivity.class,
                    null, 1, 100);// 跳转至首页

        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

    }
}
