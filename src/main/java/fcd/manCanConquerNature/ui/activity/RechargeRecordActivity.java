/*
 * Shows the user's recharge history in a pull-to-refresh list. onCreate binds the views, sets the
 * title and asks RechargeRecordPresenter for the list; the presenter answers through the
 * BaseNormalView callbacks, where updateData fills the list and the failure callbacks toast the
 * message.
 */
package fcd.manCanConquerNature.ui.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.bean.BaseBean;
import fcd.manCanConquerNature.bean.RechargeRecordListBean;
import fcd.manCanConquerNature.impl.BaseNormalView;
import fcd.manCanConquerNature.presenter.RechargeRecordPresenter;
import fcd.manCanConquerNature.ui.adapter.RechargeRecordRvAdapter;
import fcd.manCanConquerNature.utils.ToastUtil;

public class RechargeRecordActivity extends BaseActivity implements BaseNormalView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.buy_record_rv)
    RecyclerView buyRecordRv;
    @BindView(R.id.include_empty_tv_hint)
    TextView includeEmptyTvHint;
    @BindView(R.id.include_state_layout)
    RelativeLayout includeStateLayout;
    @BindView(R.id.buy_record_pull_refresh)
    SmartRefreshLayout buyRecordPullRefresh;

    private RechargeRecordPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this, true);
        setContentView(R.layout.activity_buy_record);
        ButterKnife.bind(this);

        buyRecordRv.setLayoutManager(new LinearLayoutManager(this));
        // The title is set here in code, over the activity_buy_record layout.
        tvTitle.setText(R.string.my_recharge_history);

        // The presenter gets the state layout and list but not the refresh layout, so this
        // activity stops the refresh spinner itself.
        mPresenter = new RechargeRecordPresenter(this, includeStateLayout, buyRecordRv);
        // The first load passes false; a pull passes true, and a true return stops the spinner at
        // once, otherwise a callback below stops it.
        mPresenter.getRechargeRecordList(false);
        buyRecordPullRefresh.setOnRefreshListener(refreshLayout -> {
            if (mPresenter.getRechargeRecordList(true)) {
                buyRecordPullRefresh.finishRefresh();
            }
        });
        buyRecordPullRefresh.setEnableNestedScroll(true);
    }

    @Override
    public void loadMoreFailure() {

    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Each result creates a new adapter, so the list is replaced rather than appended to.
     */
    @Override
    public void updateData(BaseBean baseBean) {
        buyRecordPullRefresh.finishRefresh();
        RechargeRecordListBean recordListBean = (RechargeRecordListBean) baseBean;
        RechargeRecordRvAdapter rvAdapter = new RechargeRecordRvAdapter(mContext, recordListBean.getData());
        buyRecordRv.setAdapter(rvAdapter);
    }

    @Override
    public void onHttpException(int code, String error) {
        ToastUtil.showToastByIOS(mContext, error);
        buyRecordPullRefresh.finishRefresh();
    }

    @Override
    public void onRefreshFailure(String failureMsg) {
        ToastUtil.showToastByIOS(mContext, failureMsg);
        buyRecordPullRefresh.finishRefresh();
    }
}
