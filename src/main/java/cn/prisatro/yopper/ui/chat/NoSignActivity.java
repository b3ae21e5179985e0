/*
 * Shows a title with a count and a four-column grid list, both filled by `NoSignPresenter`, with
 * pull-to-refresh and no load-more. The presenter drives the screen through the view callbacks
 * `setBaseTitleTv`, the two `setNoSignRv` overloads and `stopRefresh`. A refresh waits two
 * seconds, then asks the presenter to reload. The presenter answers with `stopRefresh`, passing
 * success or failure. `onCreate` binds the views with Butter Knife after the base class's
 * `onCreate` returns. Umeng page timing starts in `onResume` and ends in `onPause`.
 */
package cn.prisatro.yopper.ui.chat;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.prisatro.yopper.R;
import cn.prisatro.yopper.adapter.NoSignAdapter;
import cn.prisatro.yopper.base.BaseActivity;
import cn.prisatro.yopper.presenter.NoSignContract;
import cn.prisatro.yopper.presenter.NoSignPresenter;
import cn.prisatro.yopper.recyclerview.XRefreshViewHeaders;

import cn.prisatro.zxb.xrefreshview.XRefreshView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.List;

public class NoSignActivity extends BaseActivity<NoSignPresenter> implements NoSignContract.View {
    @BindView(R.id.base_back_iv)
    ImageView mBaseBackIv;
    @BindView(R.id.base_back_tv)
    TextView mBaseBackTv;
    @BindView(R.id.base_back_layout)
    LinearLayout mBaseBackLayout;
    @BindView(R.id.base_title_tv)
    TextView mBaseTitleTv;
    @BindView(R.id.base_option_iv)
    ImageView mBaseOptionIv;
    @BindView(R.id.base_option_tv)
    TextView mBaseOptionTv;
    @BindView(R.id.base_option_layout)
    LinearLayout mBaseOptionLayout;
    @BindView(R.id.commont_top_title_ll)
    LinearLayout mCommontTopTitleLl;
    @BindView(R.id.noSign_rv)
    RecyclerView mNoSignRv;
    @BindView(R.id.noSign_xrv)
    XRefreshView mNoSignXrv;
    /**
     * Created in `initView`, so `setNoSignRv` and `stopRefresh` rely on `initView` having run
     * first.
     */
    NoSignAdapter mNoSignAdapter;
    XRefreshViewHeaders mXRefreshViewHeaders;

    @Override
    protected int getLayout() {
        return R.layout.act_no_sign;
    }

    @Override
    protected NoSignPresenter getPresenter() {
        return new NoSignPresenter(mContext, NoSignActivity.this);
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initView() {

        // Four items per row; each cell is sized by the adapter's item layout.
        mNoSignRv.setLayoutManager(new GridLayoutManager(mContext, 4));
        mNoSignRv.setHasFixedSize(true);
        mNoSignAdapter = new NoSignAdapter<>(mContext);
        mXRefreshViewHeaders = new XRefreshViewHeaders(mContext);
        mNoSignXrv.setCustomHeaderView(mXRefreshViewHeaders);
        mNoSignXrv.setPullRefreshEnable(true);
        // Only pull-to-refresh is enabled, which is why `onLoadMore` below is left empty.
        mNoSignXrv.setPullLoadEnable(false);
        mNoSignXrv.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // Delays the presenter call by 2000 ms; the spinner keeps showing until the
                // presenter calls `stopRefresh`.
                new Handler().postDelayed(() -> mPresenter.onRefresh(), 2000);
            }

            @Override
            public void onLoadMore(boolean isSilence) {

            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }
        });
        mNoSignRv.setAdapter(mNoSignAdapter);

    }

    @Override
    protected void initDataAndLoadData() {
        mPresenter.initDataAndLoadData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(NoSignActivity.this).onAppStart();
        ButterKnife.bind(NoSignActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This page name must match the one passed to `onPageEnd` in `onPause`, or the page's
        // duration is not paired up.
        MobclickAgent.onPageStart("未签到");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("未签到");
        MobclickAgent.onPause(this);
    }

    @OnClick(R.id.base_back_layout)
    public void onClick() {
        finish();
    }

    @Override
    public void setBaseTitleTv(int integer) {
        // The count fills the placeholder in the `no_sign_user` format string. For example, 5 is
        // inserted where that string's format specifier sits.
        mBaseTitleTv.setText(String.format(mContext.getResources().getString(R.string.no_sign_user), integer));
    }

    @Override
    public void setNoSignRv(List list) {
        // A fresh header is inflated without a parent on every call and set before the list, so
        // each data update replaces the header rather than stacking it.
        mNoSignAdapter.setHeaderView(LayoutInflater.from(mContext).inflate(R.layout.item_no_sign_headers, null), mNoSignRv);
        mNoSignAdapter.setList(list);
    }

    @Override
    public void stopRefresh(boolean succed) {
        // Both branches end the refresh. On failure, the custom header is first told to show its
        // failure state.
        if (mNoSignXrv != null) {
            if (succed) {
                mNoSignXrv.stopRefresh();
            } else {
                if (mXRefreshViewHeaders != null) {
                    mXRefreshViewHeaders.onRefreshFail();
                }
                mNoSignXrv.stopRefresh();
            }
        }
    }

    @Override
    public void setNoSignRv() {
        // This no-argument overload only swaps the header to the `item_no_sign_not` layout and
        // leaves the list data unchanged.
        mNoSignAdapter.setHeaderView(LayoutInflater.from(mContext).inflate(R.layout.item_no_sign_not, null), mNoSignRv);
    }
}
