/*
 * Shows the user's purchase records in a pull-to-refresh list. onCreate binds the views, hands the
 * state layout, list and refresh layout to BuyRecordPresenter, and asks it for a first load.
 * Results arrive through the BaseNormalView callbacks below: updateData builds a fresh adapter
 * from the returned list, and the error callbacks toast the message. updateData, onHttpException
 * and onRefreshFailure each stop the refresh spinner. The empty-state button leaves for the home
 * screen instead of reloading.
 */
package fcd.manCanConquerNature.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.base.ResourceUtils;
import fcd.manCanConquerNature.bean.BaseBean;
import fcd.manCanConquerNature.bean.BuyRecordListBean;
import fcd.manCanConquerNature.impl.BaseNormalView;
import fcd.manCanConquerNature.presenter.BuyRecordPresenter;
import fcd.manCanConquerNature.ui.adapter.BuyRecordRvAdapter;
import fcd.manCanConquerNature.utils.ActivityJumpUtils;
import fcd.manCanConquerNature.utils.ToastUtil;

/**
 * 显示购买记录
 */
public class BuyRecordActivity extends BaseActivity implements BaseNormalView {

    @BindView(R.id.buy_record_rv)
    RecyclerView buyRecordRv;
    @BindView(R.id.include_empty_tv_hint)
    TextView includeEmptyTvHint;
    @BindView(R.id.include_state_layout)
    RelativeLayout includeStateLayout;
    @BindView(R.id.buy_record_pull_refresh)
    SmartRefreshLayout buyRecordPullRefresh;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private BuyRecordPresenter mPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this, true);
        setContentView(R.layout.activity_buy_record);
        ButterKnife.bind(this);

        buyRecordRv.setLayoutManager(new LinearLayoutManager(this));
        buyRecordPullRefresh.setEnableNestedScroll(true);
        // Must run after ButterKnife.bind, because the views passed in are still null before it.
        // The presenter receives the state layout, list and refresh views so it can switch between
        // them itself.
        mPresenter = new BuyRecordPresenter(this, includeStateLayout, buyRecordRv, buyRecordPullRefresh);
        // The first load passes false, while the pull handler below passes true.
        mPresenter.getBuyRecordList(false);
        buyRecordPullRefresh.setOnRefreshListener(refreshLayout -> {
            // When the call returns true, the spinner stops at once. Otherwise it keeps spinning
            // until updateData or a failure callback calls finishRefresh.
            if (mPresenter.getBuyRecordList(true)) {
                buyRecordPullRefresh.finishRefresh();
            }
        });
        mPresenter.setEmptyViewBtnTips(ResourceUtils.hcString(R.string.go_check_it_out));
        tvTitle.setText(ResourceUtils.hcString(R.string.my_purchase_history));

    }


    @OnClick({R.id.btn_back, R.id.include_empty_btn_retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.include_empty_btn_retry:
                // Despite the retry id, this opens the home screen and closes this page rather
                // than requesting the list again.
                ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_HOME);
                finish();
                break;
        }
    }

    @Override
    public void updateData(BaseBean baseBean) {
        buyRecordPullRefresh.finishRefresh();
        // The cast expects the presenter to deliver a BuyRecordListBean; any other BaseBean
        // subtype throws ClassCastException here.
        BuyRecordListBean listBean = (BuyRecordListBean) baseBean;
        // A new adapter replaces the old one on every result, so a refresh shows only the latest
        // list.
        BuyRecordRvAdapter adapter = new BuyRecordRvAdapter(mContext, listBean.getData());
        buyRecordRv.setAdapter(adapter);
    }

    @Override
    public void onHttpException(int errorCode, String msg) {
        ToastUtil.showToastByIOS(mContext, msg);
        buyRecordPullRefresh.finishRefresh();
    }

    /**
     * Nothing happens here, so this path does not stop the refresh spinner.
     */
    @Override
    public void loadMoreFailure() {

    }

    @Override
    public void onRefreshFailure(String msg) {
        ToastUtil.showToastByIOS(mContext, msg);
        buyRecordPullRefresh.finishRefresh();
    }
}
