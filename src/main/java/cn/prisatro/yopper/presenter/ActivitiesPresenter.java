/*
 * Drives an activity detail screen: it loads the user's join and share status and turns it into
 * button states, submits sign-ups, opens share, hint and image-viewer screens, and opens a map for
 * an address. Each network call goes through mHttpApi, runs on IO schedulers, is unwrapped by
 * RxResultHelper and registered with addSubscrebe; results go to mView. Prices saved by
 * getActivitiesStatus are reused by notifyShareSuccess, so the status call must finish first or
 * the refresh gets the int defaults of 0. joinDialog takes an integer type that its buttons pass
 * to onEnsureClick and onCancelClick; joinActivities passes the values 0, 1, 2 and 4 to
 * mView.showDialog.
 */
package cn.prisatro.yopper.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.prisatro.yopper.R;
import cn.prisatro.yopper.activity.near.ZoomViewerActivity;
import cn.prisatro.yopper.activity.order.UserOrderPayActivity;
import cn.prisatro.yopper.activity.usercenter.SettingPhoneActivity;
import cn.prisatro.yopper.activity.usercenter.activities.MapViewActivity;
import cn.prisatro.yopper.api.RxResultHelper;
import cn.prisatro.yopper.baidu.overlay.BaiDuOverLay;
import cn.prisatro.yopper.base.BasePresenter;
import cn.prisatro.yopper.YpSettings;
import cn.prisatro.yopper.data.ZoomViewerDto;
import cn.prisatro.yopper.entity.ActivitiesStatusEntity;
import cn.prisatro.yopper.entity.BubblingList;
import cn.prisatro.yopper.data.LoginUser;
import cn.prisatro.yopper.entity.ShareReqEntity;
import cn.prisatro.yopper.entity.ShareRespEntity;
import cn.prisatro.yopper.entity.SighUp;
import cn.prisatro.yopper.tencent.QQShareListeners;
import cn.prisatro.yopper.tencent.TencentShareUtil;
import cn.prisatro.yopper.activity.usercenter.UserInfoEditActivity;
import cn.prisatro.yopper.ui.crowdfunding.CrowdFundingActivity;
import cn.prisatro.yopper.utils.ActivityUtil;
import cn.prisatro.yopper.utils.AppUtils;
import cn.prisatro.yopper.utils.BackCall;
import cn.prisatro.yopper.utils.CheckUtil;
import cn.prisatro.yopper.utils.DealImgUtils;
import cn.prisatro.yopper.utils.DialogUtil;
import cn.prisatro.yopper.utils.SchedulersCompat;
import cn.prisatro.yopper.view.MyDialog;
import cn.prisatro.yopper.weibo.SinaWeiBoUtil;
import cn.prisatro.yopper.wxapi.WeixinUtils;

import com.baidu.mapapi.search.geocode.GeoCoder;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * mActivity, mView and mHttpApi are not declared here; they come from BasePresenter, which is
 * built from the activity and view passed to the constructor.
 */
public class ActivitiesPresenter extends BasePresenter<ActivitiesContract.View> implements ActivitiesContract.Presenter {

    private BaiDuOverLay baiDuOverLay;

    /**
     * Full and shared price from the latest status response; both stay 0 until getActivitiesStatus
     * succeeds, and notifyShareSuccess sends them to the view again.
     */
    private int oldPrice;
    private int newPrice;

    private BubblingList.Location location;
    GeoCoder mGeoCoder = GeoCoder.newInstance();

    double latitude = 0;
    double longtitude = 0;

    public ActivitiesPresenter(Activity activity, ActivitiesContract.View view) {
        super(activity, view);
    }

    @Override
    public void getActivitiesStatus(String activitiesId) {

        Logger.e("getActivitiesStatus activitiesId == " + activitiesId);


        // Callbacks run after the scheduler transform, and the returned Subscription is handed to
        // addSubscrebe so the base class keeps track of it.
        Subscription subscriber = mHttpApi.getActStatus(activitiesId)
            .compose(SchedulersCompat.applyIoSchedulers())
            .compose(RxResultHelper.handleResult())
            .subscribe(new Action1<ActivitiesStatusEntity>() {
                @Override
                public void call(ActivitiesStatusEntity activitiesStatusBean) {
                    Logger.e("详情返回数据:" + activitiesStatusBean.toString());
                    mView.setIsFree(activitiesStatusBean.isFree());

                    // Stored before the branching so that a later notifyShareSuccess can refresh
                    // with these same two prices.
                    oldPrice = activitiesStatusBean.getPrice();
                    newPrice = activitiesStatusBean.getSharedPrice();

                    // Branches are tested in order and the first match wins. For example,
                    // joinStatus 0, activityStatus 0, shareStatus 1 shows the share reminder with
                    // the full price. The same status with shareStatus 2 refreshes both prices
                    // instead.
                    if (activitiesStatusBean.getJoinStatus() == 0 && activitiesStatusBean.getActivityStatus() == 0
                        && activitiesStatusBean.getShareStatus() == 1) {
                        mView.showShareRemind(activitiesStatusBean.getPrice());

                    } else if (activitiesStatusBean.getJoinStatus() == 0 && activitiesStatusBean.getActivityStatus() == 0
                        && activitiesStatusBean.getShareStatus() == 2) {
                        Logger.e("before mView.shareSuccessRefresh(oldPrice, newPrice)");
                        mView.shareSuccessRefresh(oldPrice, newPrice);
                        Logger.e("after mView.shareSuccessRefresh(oldPrice, newPrice)");

                    } else if (activitiesStatusBean.getJoinStatus() == 0 && activitiesStatusBean.getActivityStatus() == 1) {
                        mView.setButtonStatus(10);
                    } else if (activitiesStatusBean.getJoinStatus() == 1 && activitiesStatusBean.getActivityStatus() != 3) {
                        mView.showGroupBtn(activitiesStatusBean.getJoinStatus());

                    } else if (activitiesStatusBean.getJoinStatus() == 0 && activitiesStatusBean.getActivityStatus() == 5) {
                        mView.setButtonStatus(0);
                    } else {
                        // Any combination not matched above sends the raw activityStatus. For
                        // example, joinStatus 0, activityStatus 0, shareStatus 0 matches no branch
                        // and gives setButtonStatus(0).
                        mView.setButtonStatus(activitiesStatusBean.getActivityStatus());
                    }


                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    Logger.e("info  status网络异常了");
                    // No branch in the success callback runs when the request fails, so the
                    // buttons keep their previous state.
                    handleError(throwable);
                }
            });
        addSubscrebe(subscriber);

    }

    /**
     * 报名活动
     */
    @Override
    public void joinActivities(final String id, boolean useFree) {
        // The free flag is sent as a request body map, while the activity id goes in as its own
        // argument.
        HashMap<String, Object> map = new HashMap<>();
        map.put("useFree", useFree);
        Subscription subscriber = mHttpApi.putJoinActivities(id, map)
            .compose(SchedulersCompat.applyIoSchedulers())
            .compose(RxResultHelper.handleResult())
            .subscribe(new Action1<SighUp>() {
                @Override
                public void call(SighUp sighUp) {
                    // The loading indicator is removed first in both the success and error
                    // callbacks, so it is cleared whatever the result.
                    mView.removeLoading();
                    switch (sighUp.result) {
                        case 0:
                            // Result 0 with no orderId shows the type 0 dialog with empty text. A
                            // non-empty orderId opens the payment screen with that order and this
                            // activity id instead.
                            if (TextUtils.isEmpty(sighUp.orderId)) {
                                mView.showDialog("", 0);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", sighUp.orderId);
                                bundle.putString(YpSettings.ACTIVITY_ID, id);
                                ActivityUtil.jump(mActivity, UserOrderPayActivity.class, bundle, 0, 0);
                                // Called after the jump so the detail screen is dropped once the
                                // payment screen is launched.
                                mView.removeActivities();
                            }

                            break;
                        case 1:
                            //                        跳转绑定手机
                            mView.showDialog(sighUp.msg, 1);
                            break;
                        case 2:
                            //                        跳转完善个人资料
                            mView.showDialog(sighUp.msg, 2);
                            break;
                        case 3:
                            // Results 3 and 5 only show the message as a hint. Any other value not
                            // listed is ignored, leaving the screen unchanged.
                            handleErrorHint(sighUp.msg);
                            break;
                        case 4:

                            mView.showDialog(sighUp.msg, 4);
                            break;


                        case 5:
                            handleErrorHint(sighUp.msg);
                            break;
                        default:
                            break;

                    }

                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    mView.removeLoading();
                    handleError(throwable);
                }
            });
        addSubscrebe(subscriber);

    }

    /**
     * 显示分享弹框
     */
    @Override
    public void share(final String link, final String title, final String content, final String img, QQShareListeners listeners) {

        // Every target button funnels into deal(), which switches on the clicked view id.
        final Dialog dialog = DialogUtil.createShareDialog(mActivity, new BackCall() {

            @Override
            public void deal(int position, Object... obj) {
                switch (position) {
                    case R.id.setting_share_to_weixin_friend:
                        if (WeixinUtils.isWeixinAvailable()) {
                            // The image is fetched on a new thread because getHtmlByteArray loads
                            // it from img. The send must then happen on the UI thread through
                            // runOnUiThread.
                            new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    final Bitmap bmp = DealImgUtils.getHtmlByteArray(img);
                                    mActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            // If the fetch returns null, the bundled
                                            // share_weixin_image drawable is sent as the picture,
                                            // so the share still goes out without the remote
                                            // image.
                                            if (bmp == null) {
                                                Bitmap bmpp = BitmapFactory.decodeResource(
                                                    mActivity.getResources(),
                                                    R.drawable.share_weixin_image);
                                                WeixinUtils.sendFriendTextAndPicture(title, content, img, link,
                                                    bmpp);
                                            } else {
                                                WeixinUtils.sendFriendTextAndPicture(title, content, img, link,
                                                    bmp);
                                            }
                                        }
                                    });
                                }
                            }.start();
                        } else {
                            DialogUtil.showTopToast(mActivity, "您的手机没有安装微信!");
                        }
                        break;
                    // Same flow as the case above, except it ends in sendTextAndPicture rather
                    // than sendFriendTextAndPicture.
                    case R.id.setting_share_to_weixin:
                        if (WeixinUtils.isWeixinAvailable()) {
                            new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    final Bitmap bmp = DealImgUtils.getHtmlByteArray(img);
                                    mActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (bmp == null) {
                                                Bitmap bmpp = BitmapFactory.decodeResource(
                                                    mActivity.getResources(),
                                                    R.drawable.share_weixin_image);

                                                WeixinUtils.sendTextAndPicture(title, content, img, link,
                                                    bmpp);
                                            } else {
                                                WeixinUtils.sendTextAndPicture(title, content, img, link,
                                                    bmp);
                                            }
                                        }
                                    });
                                }
                            }.start();
                        } else {
                            DialogUtil.showTopToast(mActivity, "您的手机没有安装微信!");
                        }
                        break;
                    case R.id.setting_share_to_sina_weibo:
                        Logger.e("link=" + link);
                        SinaWeiBoUtil.sendMessage(mActivity, true, false, title,
                            content, img, link);
                        break;
                    case R.id.setting_share_to_qq:
                        // The app name from resources is passed along with the share, and the
                        // caller's listeners receive the result.
                        TencentShareUtil.shareToQQ(mActivity, title, content,
                            link, img, mActivity.getString(R.string.app_name), listeners);
                        break;
                    case R.id.setting_share_to_qq_zone:
                        // shareToQzone takes a list of image URLs, so the single img is wrapped in
                        // a one-element list.
                        ArrayList<String> img_url_list = new ArrayList<String>();
                        img_url_list.add(img);
                        TencentShareUtil.shareToQzone(mActivity, title, content, link, img_url_list,
                            mActivity.getString(R.string.app_name), listeners);
                        break;
                }
                // The base BackCall deal runs after every button, including ids not matched by any
                // case.
                super.deal(position, obj);
            }
        });
        // Showing a dialog on a finishing activity is skipped, since its window may no longer be
        // valid.
        if (!mActivity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * 报名返回结果dialog
     */
    @Override
    public Dialog joinDialog(String hinttitle, final String content, String cancel_str, String ensure_str,
                             final int type) {

        // The lambda fills the inflated layout. It binds the four text views and hooks both
        // buttons to the type-based click handlers.
        Dialog dialog = new MyDialog(mActivity, R.style.MyDialog,
            R.layout.my_hint_operate_dialog_layout, contentView -> {
            TextView my_dialog_hint_title = (TextView) contentView.findViewById(R.id.my_dialog_hint_title);
            TextView my_dialog_hint_content = (TextView) contentView.findViewById(R.id.my_dialog_hint_content);
            TextView my_dialog_hint_ensure = (TextView) contentView.findViewById(R.id.my_dialog_hint_ensure);
            TextView my_dialog_hint_cancel = (TextView) contentView.findViewById(R.id.my_dialog_hint_cancel);
            my_dialog_hint_content.setText(content);
            // An empty ensure_str keeps the layout's own button text. An empty title or cancel
            // label hides that view entirely.
            if (!CheckUtil.isEmpty(ensure_str)) {
                my_dialog_hint_ensure.setText(ensure_str);
            }
            if (CheckUtil.isEmpty(hinttitle)) {
                my_dialog_hint_title.setVisibility(View.GONE);
            } else {
                my_dialog_hint_title.setVisibility(View.VISIBLE);
                my_dialog_hint_title.setText(hinttitle);
            }
            if (CheckUtil.isEmpty(cancel_str)) {
                my_dialog_hint_cancel.setVisibility(View.GONE);
            } else {
                my_dialog_hint_cancel.setVisibility(View.VISIBLE);
                my_dialog_hint_cancel.setText(cancel_str);
            }

            my_dialog_hint_ensure.setOnClickListener(v -> onEnsureClick(type, content, v));

            my_dialog_hint_cancel.setOnClickListener(v -> onCancelClick(type, v));
        });
        // The dialog cannot be dismissed by touching outside or pressing back, so only its two
        // buttons can close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Dispatches the confirm button by type. Types 1, 2, 4 and 7 open the phone-binding,
     * profile-edit or crowdfunding screens. Type 0 also removes the activity screen, and type 6
     * retries the join through mView.onClickJoin.
     */
    final void onEnsureClick(int type, final String content, final View v) {
        switch (type) {
            case 0:
                mView.disDialog(0);
                mView.removeActivities();
                break;
            case 1:

                mView.disDialog(1);
                Bundle bundle = new Bundle();
                bundle.putInt("from_page", 1000);
                ActivityUtil.jump(mActivity, SettingPhoneActivity.class, bundle, 0, 0);

                break;
            case 2:
                mView.disDialog(2);
                bundle = new Bundle();
                bundle.putInt("userId", LoginUser.getInstance().getUserId());
                AppUtils.jump(mActivity, UserInfoEditActivity.class, bundle);

                break;
            case 4:
                mView.disDialog(4);
                bundle = new Bundle();
                AppUtils.jump(mActivity, CrowdFundingActivity.class, bundle);

                break;
            case 6:
                mView.onClickJoin();
                break;
            case 7:
                mView.disDialog(7);
                bundle = new Bundle();
                AppUtils.jump(mActivity, CrowdFundingActivity.class, bundle);
                break;
            case 8:
                // For type 8 the dialog content is used as the phone number. For example, content
                // "123" becomes the URI "tel:123" with the CALL action.
                Intent intentPhone = new Intent(
                    "android.intent.action.CALL", Uri.parse("tel:"
                    + content));
                mActivity.startActivity(intentPhone); // 动作，拨号
                break;

            default:
                break;
        }
        // Runs for every type after the switch, so even types without a case, and type 6, get
        // their dialog dismissed.
        mView.disDialog(type);
    }

    /**
     * Type 1 has no case here, but the disDialog(type) after the switch still closes it, like
     * every other type.
     */
    final void onCancelClick(int type, final View v) {
        switch (type) {
            case 0:
                mView.disDialog(0);
                break;
            case 2:
                mView.disDialog(2);
                break;
            case 4:
                mView.disDialog(4);
                break;
            case 6:
                mView.disDialog(6);
                break;
            case 7:
                mView.disDialog(7);
                break;
            case 8:
                mView.disDialog(8);
                break;
            default:
                break;
        }
        mView.disDialog(type);
    }

    @Override
    public void LookLargImage(List<String> imgList, int position) {
        // The image list and starting index travel together as one serializable DTO under the key
        // "ZOOM_LIST_DTO".
        ZoomViewerDto sq = new ZoomViewerDto();
        sq.list = imgList;
        sq.position = position;
        Bundle bundle = new Bundle();
        bundle.putSerializable("ZOOM_LIST_DTO", sq);
        ActivityUtil.jump(mActivity, ZoomViewerActivity.class, bundle, 0, 200);
    }

    @Override
    public void openApp(String address) {

        // An empty or null address does nothing: no map is opened and no message is shown.
        if (!TextUtils.isEmpty(address)) {

            // If either of the two listed map packages is installed, a generic geo intent is sent
            // and the system picks the app. Otherwise the in-app MapViewActivity is used.
            if (isInstallByread("com.baidu.BaiduMap") || isInstallByread("com.autonavi.minimap")) {
                Logger.e("打开内部地图");

                // The address goes in as a query around a 0,0 point. For example, "A B" is encoded
                // to "A%20B", giving "geo:0,0?q=A%20B".
                String strUrl = "geo:0,0?q=%1$s";
                String uriStr = String.format(strUrl, Uri.encode(address));
                Uri mapUri = Uri.parse(uriStr);

                Intent location = new Intent(Intent.ACTION_VIEW, mapUri);
                mActivity.startActivity(location);

            } else {
                Logger.e("打开web地图" + address);

                // The in-app map receives the raw, unencoded address under the "address" key.
                Bundle bundle = new Bundle();
                bundle.putString("address", address);
                AppUtils.jump(mActivity, MapViewActivity.class, bundle);
            }


        }
    }

    /**
     * Tests for an installed package by checking whether its data directory exists. For example,
     * "x.y" is checked at "/data/data/x.y".
     */
    private boolean isInstallByread(String packageName) {
        return new File("/data/data/" + packageName).exists();
    }


    @Override
    public void notifyShareSuccess(ShareReqEntity shareReqEntity) {
        Subscription subscriber = mHttpApi.shareCommit(shareReqEntity)
            .compose(SchedulersCompat.applyIoSchedulers())
            .compose(RxResultHelper.handleResult())
            .subscribe(new Action1<ShareRespEntity>() {
                @Override
                public void call(ShareRespEntity shareRespEntity) {
                    // Result 0 refreshes the view with the prices saved from the last status call.
                    // Any other result shows the server message as a toast.
                    if (shareRespEntity.getResult() == 0) {

                        mView.shareSuccessRefresh(oldPrice, newPrice);

                    } else {
                        DialogUtil.showDisCoverNetToast(mActivity, shareRespEntity.getMsg());
                    }
                }
            }, new Action1<Throwable>() {
                // A failed share commit is dropped without any view update, toast or handleError
                // call.
                @Override
                public void call(Throwable throwable) {

                }
            });
        addSubscrebe(subscriber);

    }


}
