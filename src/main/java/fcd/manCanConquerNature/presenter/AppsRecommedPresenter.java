package fcd.manCanConquerNature.presenter;

import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fcd.manCanConquerNature.impl.BaseNormalView;
import fcd.manCanConquerNature.model.AppRecommendListModel;

/**
 * 功能描述：推荐应用
 */
public class AppsRecommedPresenter extends RefreshListPresenter {

    public AppsRecommedPresenter(BaseNormalView baseView, View stateLayoutView, View loadingView, SmartRefreshLayout refreshLayout) {
        super(baseView, stateLayoutView, loadingView, refreshLayout);
    }

    public boolean getAppRecommendList(boolean isRefresh) {
        return load(isRefresh);
    }

    @Override
    protected void request() {
        AppRecommendListModel.getAppRecommendList(this);
    }
}
