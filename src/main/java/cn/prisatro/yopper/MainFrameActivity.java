/*
 * Base activity that gives subclasses a shared frame: a title bar with a back area, title text and
 * an option area, plus a content area that subclasses fill through setContentLayout. onCreate must
 * run first, because it inflates the frame and caches every view the getters hand out. Clicking
 * the back area finishes the activity. Rx subscriptions passed to addSubscrebe are gathered in one
 * CompositeSubscription and all unsubscribed in onDestroy. A static listener slot lets a
 * publishing screen report back which list page to show.
 */
package cn.prisatro.yopper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 老式页面的框架: 标题栏(返回、标题、右侧按钮)与内容区
 */
public class MainFrameActivity extends Activity {

    /** 发布约会后回到列表页的回调 */
    public interface OnAppointPublishBackListener {
        void onAppointPublishBackListener(int page);
    }

    /**
     * Static, so one listener is shared by every instance and outlives any single activity until
     * it is replaced; it is null until set.
     */
    private static OnAppointPublishBackListener onAppointPublishBackListener;

    private RelativeLayout titleLayout;
    private LinearLayout goBackLayout;
    private ImageView btnGoBack;
    private TextView tvTitle;
    private LinearLayout optionLayout;
    private ImageView btnOption;
    private TextView tvBack;
    private TextView tvOption;
    private LinearLayout mainLayout;
    /**
     * Created lazily on the first addSubscrebe, so it stays null for screens that never register a
     * subscription.
     */
    private CompositeSubscription subscriptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The frame layout must be set before the lookups below, or findViewById returns null for
        // each of these views.
        setContentView(R.layout.main_frame_activity);
        titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        goBackLayout = (LinearLayout) findViewById(R.id.go_back_layout);
        btnGoBack = (ImageView) findViewById(R.id.btn_go_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        optionLayout = (LinearLayout) findViewById(R.id.option_layout);
        btnOption = (ImageView) findViewById(R.id.btn_option);
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvOption = (TextView) findViewById(R.id.tv_option);
        mainLayout = (LinearLayout) findViewById(R.id.main_layout);
        // Subclasses can replace this listener through getGoBackLayout when going back must do
        // more than finish.
        goBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Appends the inflated layout under mainLayout rather than replacing its children, so calling
     * it twice stacks both layouts; mainLayout is only set after this class's onCreate has run.
     */
    public void setContentLayout(int layoutId) {
        getLayoutInflater().inflate(layoutId, mainLayout, true);
    }

    public RelativeLayout getTitleLayout() {
        return titleLayout;
    }

    public LinearLayout getGoBackLayout() {
        return goBackLayout;
    }

    public ImageView getBtnGoBack() {
        return btnGoBack;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public LinearLayout getOptionLayout() {
        return optionLayout;
    }

    public ImageView getBtnOption() {
        return btnOption;
    }

    /** 返回处的文字 (默认隐藏) */
    public TextView gettvBack() {
        return tvBack;
    }

    /** 右侧按钮处的文字 (默认隐藏) */
    public TextView gettvOption() {
        return tvOption;
    }

    public LinearLayout getMainLayout() {
        return mainLayout;
    }

    public void hideSoftInputView() {
        View focus = getCurrentFocus();
        // With no focused view there is no window token to pass, so the call does nothing.
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
            manager.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /** 聊天连接状态: 0 已连接, -1 未登录 */
    public void connectionStatusChanged(int connectedState, String reason) {
    }

    public void addSubscrebe(Subscription subscription) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

    /**
     * Overwrites any earlier listener for all instances; passing null clears it.
     */
    public static void setOnAppointPublishBackListener(OnAppointPublishBackListener listener) {
        onAppointPublishBackListener = listener;
    }

    public static OnAppointPublishBackListener getOnAppointPublishBackListener() {
        return onAppointPublishBackListener;
    }

    @Override
    protected void onDestroy() {
        // Skipped when nothing was ever added; unsubscribing before super.onDestroy stops
        // registered subscriptions from delivering to an activity that is going away.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        super.onDestroy();
    }
}
