/*
 * Holds the page and view for one screen, a shared HttpApi, a loading dialog, and a composite of
 * request subscriptions. handleError hides the dialog and shows the parsed error as a toast.
 * detachView hides the dialog, cancels every subscription added through addSubscrebe, and clears
 * mView.
 */
package cn.prisatro.yopper.base;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Toast;

import cn.prisatro.yopper.api.HttpApi;
import cn.prisatro.yopper.api.HttpFactory;
import cn.prisatro.yopper.entity.exception.ErrorHanding;
import cn.prisatro.yopper.utils.DialogUtil;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 逻辑层基类: 持有页面与视图, 网络请求订阅在 detachView 时取消
 */
public class BasePresenter<V extends IView> implements IPresenter {
    /**
     * Static and shared by all presenters. The constructor fetches it again, so a presenter
     * created after a base URL change uses the rebuilt instance.
     */
    public static HttpApi mHttpApi = HttpFactory.getHttpApi();
    public Activity mActivity;
    public V mView;
    private CompositeSubscription mCompositeSubscription;
    private Dialog loadingDialog;

    public BasePresenter(Activity activity, V view) {
        this.mActivity = activity;
        this.mView = view;
        mHttpApi = HttpFactory.getHttpApi();
    }

    /**
     * The composite is created lazily. After detachView has unsubscribed it, RxJava unsubscribes
     * anything later added to it straight away.
     */
    public void addSubscrebe(Subscription subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    public void showLoading() {
        if (loadingDialog == null) {
            // The dialog is created once and reused by later calls.
            loadingDialog = DialogUtil.LoadingDialog(mActivity, null);
        }
        // The show is skipped while the activity is finishing.
        if (!mActivity.isFinishing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDiaog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** 网络错误: 解析服务器返回的错误信息后提示 */
    public void handleError(Throwable throwable) {
        // The loading dialog is hidden before the error toast appears.
        dismissLoadingDiaog();
        handleErrorHint(ErrorHanding.handle(throwable).getMsg());
    }

    public void handleErrorHint(String msg) {
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void detachView() {
        dismissLoadingDiaog();
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
        // After this, mView is null, so callbacks arriving later must not use it.
        mView = null;
    }
}
