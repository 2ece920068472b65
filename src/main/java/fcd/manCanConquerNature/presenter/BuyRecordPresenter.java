package fcd.manCanConquerNature.presenter;

import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fcd.manCanConquerNature.impl.BaseNormalView;
import fcd.manCanConquerNature.model.BuyRecordModel;

/**
 * 功能描述：购买记录
 */
public class BuyRecordPresenter extends RefreshListPresenter {

    public BuyRecordPresenter(BaseNormalView baseView, View stateLayoutView, View loadingView, SmartRefreshLayout refreshLayout) {
        super(baseView, stateLayoutView, loadingView, refreshLayout);
    }

    public boolean getBuyRecordList(boolean isRefresh) {
        return load(isRefresh);
    }

    @Override
    protected void request() {
        BuyRecordModel.getBuyRecordList(this);
    }
}
