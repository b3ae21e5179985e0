/*
 * Lets the user pick a dating place near their current position and hands it back to the calling
 * activity as a result. onResume checks GPS and starts a worker thread that polls Loc for a fix
 * for roughly nine seconds, then posts to LocHandler, which either shows the location error view
 * or requests the first page. getDatingAddressList sends a paged request built from the
 * coordinates, type and start index, and its callbacks switch among four status layouts and the
 * refresh list while updating the shared paging fields location and total. Pull-to-refresh resets
 * paging, load-more continues from location until it reaches total, and tapping a row returns that
 * place in the result extras.
 */
package cn.prisatro.yopper.activity.appointment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.prisatro.yopper.MainFrameActivity;
import cn.prisatro.yopper.R;
import cn.prisatro.yopper.Service.Http.DatingAddress.DatingAddressBean;
import cn.prisatro.yopper.Service.Http.DatingAddress.DatingAddressRespBean;
import cn.prisatro.yopper.Service.Http.DatingAddress.DatingAddressService;
import cn.prisatro.yopper.Service.Http.OnCallBackFailListener;
import cn.prisatro.yopper.Service.Http.OnCallBackSuccessListener;
import cn.prisatro.yopper.Service.Http.RespBean;
import cn.prisatro.yopper.adapter.SelectAddressAdapters;
import cn.prisatro.yopper.data.NearPlaceDto;
import cn.prisatro.yopper.data.NearPlaceListDto;
import cn.prisatro.yopper.location.Loc;
import cn.prisatro.yopper.location.LocInfo;
import cn.prisatro.yopper.utils.DialogUtil;
import cn.prisatro.yopper.utils.TimeUtil;
import cn.prisatro.yopper.utils.ViewsUtils;
import cn.prisatro.zxb.xrefreshview.CustomHeaderAnim;
import cn.prisatro.zxb.xrefreshview.XRefreshView;
import cn.prisatro.zxb.xrefreshview.XRefreshViewFooter;

import com.baidu.mapapi.model.LatLng;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.List;

public class SelectAppointAddressActivity extends MainFrameActivity implements SelectAddressAdapters.OnItemClickLitener {

    /**
     * Read from the extras with a default of 51 and sent as a string in the request's type field;
     * it stays 0 if the intent carries no extras at all.
     */
    private int type;
    private View contextView;
    private TextView error_no_data_tv;
    private TextView error_location_tv;
    private TextView error_network_tv;
    private LinearLayout error_location_layout;
    private LinearLayout error_network_layout;
    private LinearLayout error_no_data_layout;
    private LinearLayout error_to_load_layout;
    private ImageView error_to_load_img;
    private RecyclerView select_address_recyclerview;
    private SelectAddressAdapters mAdapter;
    private XRefreshView xrefreshView;
    /**
     * Filled from myLoc before each request; while both coordinates are still 0,
     * getDatingAddressList sends nothing.
     */
    public double latitude = 0;
    public double longtitude = 0;
    private List<NearPlaceDto> list;
    /**
     * Start index for the next page. 0 means the next successful response replaces the list; any
     * other value means it is appended.
     */
    private int location = 0;
    /**
     * Item count reported by the server; load-more stops once location reaches it.
     */
    private int total = 0;
    /**
     * Page size sent as rows and also added to location after each appended page; refresh sets it
     * back to 20.
     */
    private int number = 20;
    /**
     * Set just before a request is enqueued and cleared in both callbacks. While it is true,
     * getDatingAddressList returns at once, so an overlapping request is dropped rather than
     * queued.
     */
    private boolean haveGeting = false;
    /**
     * Once a fix has arrived, later onResume calls skip locating again and keep the list already
     * shown.
     */
    private boolean isgetLoc = false;
    private LayoutInflater mInflater;
    private Animation mRotateAnimation;
    /**
     * Returned to the caller as the result code in onItemClick. getInt gives 0 when the key is
     * missing.
     */
    private int result_code;
    /**
     * Written by the worker thread in getLocinfo and then read on the main thread after LocHandler
     * receives a message.
     */
    private LocInfo myLoc;
    private boolean haveGpsTag;
    private XRefreshViewFooter footerView;


    /**
     * Built in a field initializer, so it runs its messages on the thread that creates the
     * activity, which lets the worker thread reach the views through it. what 0 means no fix: stop
     * the spinner and show the location error. what 1 means a fix: load the first page. Any
     * exception is printed and then dropped.
     */
    private Handler LocHandler = new Handler() {
        public void handleMessage(Message msg) {
            try {
                if (msg.what == 0) {
                    // 关闭动画
                    if (mRotateAnimation != null) {
                        mRotateAnimation.cancel();
                        error_to_load_img.clearAnimation();
                    }
                    xrefreshView.setVisibility(View.GONE);
                    error_no_data_layout.setVisibility(View.GONE);
                    error_to_load_layout.setVisibility(View.GONE);
                    error_location_layout.setVisibility(View.VISIBLE);

                } else if (msg.what == 1) {
                    // 获取到定位
                    isgetLoc = true;
                    location = 0;
                    getDatingAddressList(location, number);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // 51 is used when the caller did not pass a type.
            type = bundle.getInt("appointment_intent_type", 51);
            result_code = bundle.getInt("intent_result_code");
        }

        // 初始化View
        initComponent();
        // Must follow initComponent, because it attaches the animation to error_to_load_img, which
        // initComponent looks up.
        initRotateAnimation();
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("选择约会地点");
        MobclickAgent.onResume(SelectAppointAddressActivity.this);

        // Checked again on every resume, so coming back from the location settings screen picks up
        // a GPS change at once.
        haveGpsTag = Loc.isGpsAvailable();
        if (!haveGpsTag) {
            error_to_load_layout.setVisibility(View.GONE);
            error_network_layout.setVisibility(View.GONE);
            error_location_layout.setVisibility(View.VISIBLE);
            xrefreshView.setVisibility(View.GONE);
            error_no_data_layout.setVisibility(View.GONE);
        } else {
            if (!isgetLoc) {
                error_location_layout.setVisibility(View.GONE);
                error_network_layout.setVisibility(View.GONE);
                xrefreshView.setVisibility(View.GONE);
                error_no_data_layout.setVisibility(View.GONE);
                error_to_load_layout.setVisibility(View.VISIBLE);

                // A fresh animation is needed because the earlier one was cancelled when loading
                // last ended.
                initRotateAnimation();
                // 发送定位的请求
                Loc.sendLocControlMessage(true);
                getLocinfo();
            }
        }

    }


    /**
     * 获取定位
     */
    private void getLocinfo() {
        // Polls Loc.IsLocExist once per second. Trace: each miss raises count, and the tenth miss
        // makes count 10, which is more than 9 and breaks out. That gives at most ten checks and
        // nine one-second sleeps.
        new Thread(new Runnable() {

            @Override
            public void run() {
                // 获取定位
                int count = 0;
                boolean isExist = false;
                while (true) {
                    isExist = Loc.IsLocExist();
                    if (isExist) {
                        break;
                    } else {
                        count++;
                        if (count > 9) {
                            break;
                        }
                        SystemClock.sleep(1 * 1000);
                    }
                }

                // Read even when the loop ended by timing out; the null checks below decide which
                // message to send.
                myLoc = Loc.getLoc();

                if (myLoc == null || myLoc.getLoc() == null) {
                    // 关闭动画
                    LocHandler.sendEmptyMessage(0);
                } else {
                    LocHandler.sendEmptyMessage(1);
                }
            }
        }).start();
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("选择约会地点");
        MobclickAgent.onPause(this);
        // Stops the locating that onResume started.
        Loc.sendLocControlMessage(false);
    }

    /**
     * 初始化View
     */
    private void initComponent() {
        getTvTitle().setText("选择约会地点");
        getBtnGoBack().setVisibility(View.VISIBLE);
        getOptionLayout().setVisibility(View.INVISIBLE);

        getGoBackLayout().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                //防止双击
                ViewsUtils.preventViewMultipleClick(arg0, 500);
                // The 500 ms guard stops a second tap from running before the activity closes.
                finish();
            }
        });

        // 选择约会地址
        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and later added to the main layout at full width and height,
        // at the end of this method.
        contextView = mInflater.inflate(R.layout.select_appoint_address_activity, null);
        select_address_recyclerview = (RecyclerView) contextView.findViewById(R.id.select_address_recyclerview);
        xrefreshView = (XRefreshView) contextView.findViewById(R.id.select_address_xrefreshview);
        // setXrefreshListener, called below, turns this back off with setAutoLoadMore(false), so
        // that call decides the final setting.
        xrefreshView.setAutoLoadMore(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        select_address_recyclerview.setLayoutManager(layoutManager);
        select_address_recyclerview.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new SelectAddressAdapters(this);

        footerView = new XRefreshViewFooter(this);
        // The same footer is told onStateComplete when load-more finds no pages left.
        mAdapter.setCustomLoadMoreView(footerView);


        select_address_recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickLitener(this);


        setXrefreshListener();

        /** 开启定位 */
        error_location_tv = (TextView) contextView.findViewById(R.id.error_location_tv);
        /** 重新加载 */
        error_network_tv = (TextView) contextView.findViewById(R.id.error_network_tv);
        error_no_data_tv = (TextView) contextView.findViewById(R.id.error_no_data_tv);
        error_to_load_img = (ImageView) contextView.findViewById(R.id.error_to_load_img);

        error_no_data_tv.setText("附近未找到约会的地点");

        error_location_layout = (LinearLayout) contextView.findViewById(R.id.error_location_layout);
        error_network_layout = (LinearLayout) contextView.findViewById(R.id.error_network_layout);
        error_no_data_layout = (LinearLayout) contextView.findViewById(R.id.error_no_data_layout);
        error_to_load_layout = (LinearLayout) contextView.findViewById(R.id.error_to_load_layout);

        // Opens the location settings screen. If starting it throws, the general settings screen
        // opens instead, and onResume rechecks GPS on return.
        error_location_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ViewsUtils.preventViewMultipleClick(arg0, 1000);
                try {

                    // 转到手机设置界面，用户设置GPS
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                } catch (Exception e) {
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    startActivity(intent);
                }

            }
        });

        // Retry from the network error view reloads from the first page with the spinner showing.
        error_network_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ViewsUtils.preventViewMultipleClick(arg0, 1000);
                error_location_layout.setVisibility(View.GONE);
                error_network_layout.setVisibility(View.GONE);
                error_no_data_layout.setVisibility(View.GONE);
                xrefreshView.setVisibility(View.GONE);
                error_to_load_layout.setVisibility(View.VISIBLE);

                initRotateAnimation();

                // Resetting to 0 makes a successful response replace the list instead of appending
                // to it.
                location = 0;
                // 请求网络
                getDatingAddressList(location, number);
            }
        });

        getMainLayout().addView(contextView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }


    private void setXrefreshListener() {
        // Overrides the setAutoLoadMore(true) made in initComponent.
        xrefreshView.setAutoLoadMore(false);// 设置默认为非滑动加载最后一条时直接加载
        xrefreshView.setPinnedTime(1000);
        xrefreshView.setMoveForHorizontal(true);
        xrefreshView.setCustomHeaderView(new CustomHeaderAnim(this));
        xrefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh() {
                // After a one second delay, paging restarts at 0. stopRefresh runs right after the
                // request is queued, not when the response arrives.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        location = 0;
                        number=20;

                        getDatingAddressList(location, number);
                        xrefreshView.stopRefresh();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(boolean isSlience) {

                super.onLoadMore(isSlience);
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // Trace with total 45 and full pages of 20: the first page sets location
                        // to 20; load-more fetches start 20 and location becomes 40; then start 40
                        // gives 60. The next load-more sees 60 is not below 45 and shows the
                        // complete state.
                        if (location < total) {
                            getDatingAddressList(location, number);
                            xrefreshView.stopLoadMore();
                        } else {
                            xrefreshView.stopLoadMore();
                            footerView.onStateComplete();
                        }
                    }
                }, 1000);
            }
        });
    }


    /**
     * 请求地理位置列表
     *
     * @param start
     * @param number
     */
    private void getDatingAddressList(final int start, final int number) {
        // Returns without doing anything while an earlier request is still waiting for a reply.
        if (!haveGeting) {
            if (myLoc != null && myLoc.getLoc() != null) {
                latitude = myLoc.getLoc().getLatitude();
                longtitude = myLoc.getLoc().getLongitude();
            }

            // With no coordinates, no request is made and no callback runs, so the current view is
            // left unchanged.
            if (latitude != 0 || longtitude != 0) {

                LatLng pt = new LatLng(latitude, longtitude);
                // The request carries the point returned by Loc.getBaiduGpsFromGcj rather than the
                // raw fix.
                pt = Loc.getBaiduGpsFromGcj(pt.latitude, pt.longitude);
                final int radius = 5;
                final int startIndex = start;

                // The dating time sent is the current time, formatted by TimeUtil.
                final String time = TimeUtil.getDateFormatString(System.currentTimeMillis());
                final DatingAddressBean addressBean = new DatingAddressBean();


                addressBean.setLng(pt.longitude);
                addressBean.setLat(pt.latitude);
                addressBean.setType(type + "");
                addressBean.setRows(number);
                addressBean.setDatingTime(time);
                addressBean.setSort("1");
                addressBean.setStart(startIndex);
                // A fixed radius value of 5 is sent as R.
                addressBean.setR(radius);

                DatingAddressService addressService = new DatingAddressService(this);

                addressService.parameter(addressBean);

                addressService.callBack(new OnCallBackSuccessListener() {

                    @Override
                    public void onSuccess(RespBean RespBean) {
                        super.onSuccess(RespBean);
                        DatingAddressRespBean addressRespBean = (DatingAddressRespBean) RespBean;
                        NearPlaceListDto nearPlaceListdto = addressRespBean.getResp();

                        // The guard is cleared first, so a later refresh or load-more can send
                        // again.
                        haveGeting = false;
                        // 关闭动画
                        if (mRotateAnimation != null) {
                            mRotateAnimation.cancel();
                            error_to_load_img.clearAnimation();
                        }
                        error_location_layout.setVisibility(View.GONE);
                        error_to_load_layout.setVisibility(View.GONE);
                        error_network_layout.setVisibility(View.GONE);

                        if (nearPlaceListdto != null) {

                            list = nearPlaceListdto.getList();
                            if (list != null && list.size() > 0) {

                                total = nearPlaceListdto.getTotal();

                                // Tests the field, not the start argument. Refresh and retry set
                                // the field to 0 before asking, so their results replace the list.
                                if (location == 0) {
                                    error_no_data_layout.setVisibility(View.GONE);
                                    xrefreshView.setVisibility(View.VISIBLE);
                                    // The first page advances location by the number of items
                                    // actually received.
                                    location = list.size();
                                    mAdapter.setData(list);
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    xrefreshView.setVisibility(View.VISIBLE);
                                    // Later pages advance by the page size rather than by
                                    // list.size(), and the new items are added to the adapter's
                                    // own list.
                                    location += number;
                                    List<NearPlaceDto> curlist = mAdapter.getDatas();
                                    curlist.addAll(list);
                                    mAdapter.setData(curlist);
                                    mAdapter.notifyDataSetChanged();
                                }

                            } else {
                                // An empty later page leaves the current list showing. An empty
                                // first page shows the no-data view instead.
                                if (location == 0) {
                                    error_no_data_layout.setVisibility(View.VISIBLE);
                                    xrefreshView.setVisibility(View.GONE);
                                }
                            }

                        } else {
                            if (location == 0) {
                                error_no_data_layout.setVisibility(View.VISIBLE);
                                xrefreshView.setVisibility(View.GONE);
                            }
                        }

                    }
                }, new OnCallBackFailListener() {

                    @Override
                    public void onFail(RespBean RespBean) {
                        super.onFail(RespBean);
                        haveGeting = false;
                        // 关闭动画
                        if (mRotateAnimation != null) {
                            mRotateAnimation.cancel();
                            error_to_load_img.clearAnimation();
                        }
                        error_location_layout.setVisibility(View.GONE);
                        error_to_load_layout.setVisibility(View.GONE);
                        error_no_data_layout.setVisibility(View.GONE);

                        // Uses the start argument. A failed first page hides the list and shows
                        // the network error view, while a failed later page keeps the list and
                        // only shows a toast.
                        if (start == 0) {
                            error_network_layout.setVisibility(View.VISIBLE);
                            xrefreshView.setVisibility(View.GONE);
                        } else {
                            error_network_layout.setVisibility(View.GONE);
                            xrefreshView.setVisibility(View.VISIBLE);
                            DialogUtil.showDisCoverNetToast(SelectAppointAddressActivity.this);
                        }
                    }
                });

                // The guard is set before enqueue, so a second call made before the reply arrives
                // is ignored.
                haveGeting = true;
                addressService.enqueue();
            }
        }
    }


    @Override
    protected void onDestroy() {

        // Stops the endless spinner before the activity is torn down.
        if (mRotateAnimation != null) {
            mRotateAnimation.cancel();
            error_to_load_img.clearAnimation();
        }
        super.onDestroy();
    }


    private void initRotateAnimation() {
        // Turns the image around its own center. With a 350 ms duration and endless restarts, it
        // spins at the same speed until it is cancelled.
        mRotateAnimation = new RotateAnimation(0f, +360f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lir = new LinearInterpolator();
        mRotateAnimation.setInterpolator(lir);
        mRotateAnimation.setRepeatCount(Animation.INFINITE);
        mRotateAnimation.setDuration(350);
        mRotateAnimation.setRepeatMode(Animation.RESTART);
        // The animation is only attached here. It runs when the image is drawn, which is why the
        // loading layout is made visible around each call.
        error_to_load_img.setAnimation(mRotateAnimation);
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes the adapter's current list, which holds every page loaded so far.
        NearPlaceDto dto = (NearPlaceDto) mAdapter.getDatas().get(position);

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("address_id", dto.getLoc().getId());
        bundle.putString("address_name", dto.getLoc().getName());
        // The keys and string forms here must match whatever the calling activity reads from the
        // result, including the spelling "lontitude".
        bundle.putString("latitude", dto.getLoc().getLat() + "");
        bundle.putString("lontitude", dto.getLoc().getLng() + "");
        // Joining with an empty string makes a null address arrive as the text "null" instead of a
        // null extra.
        bundle.putString("appointment_address", dto.getLoc().getAddress() + "");
        intent.putExtras(bundle);
        // Sends the place back under the result code the caller supplied, then closes this screen.
        setResult(result_code, intent);
        finish();
    }
}
