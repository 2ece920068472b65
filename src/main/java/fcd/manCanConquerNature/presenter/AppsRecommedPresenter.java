/*
 * Loads the recommended-apps list into one screen and drives its request state through
 * BasePresenter. The model reports back to this presenter as its BaseNormalCallBack; failures go
 * to the shared error handling and non-empty data goes to the view. After success a
 * pull-to-refresh is finished.
 */
package fcd.manCanConquerNature.presenter;

import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fcd.manCanConquerNature.bean.BaseBean;
import fcd.manCanConquerNature.impl.BaseNormalCallBack;
import fcd.manCanConquerNature.impl.BaseNormalView;
import fcd.manCanConquerNature.model.AppRecommendListModel;

/**
 * 功能描述：推荐应用
 */
public class AppsRecommedPresenter extends BasePresenter implements BaseNormalCallBack {

    private final SmartRefreshLayout mRefreshLayout;

    public AppsRecommedPresenter(BaseNormalView baseView, View stateLayoutView, View loadingView, SmartRefreshLayout refreshLayout) {
        super(baseView, stateLayoutView, loadingView);
        this.mRefreshLayout = refreshLayout;
    }

    /**
     * The whole list comes in one call with no page.
     */
    public boolean getAppRecommendList(boolean showDialog) {
        // Skips a second request while one is running; the return value is true whenever a load is
        // running, whether just started or already going.
        if (!isLoading()) {
            // showDialog is passed as the refresh flag with page 0: false hides content and state
            // layout during the load, true leaves them shown.
            showLoading(showDialog);
            AppRecommendListModel.getAppRecommendList(this);
        }
        return isLoading();
    }

    @Override
    protected void anewLoad() {
        // A retry from the error button reloads as a first load, hiding the views.
        getAppRecommendList(false);
    }

    @Override
    public void onHttpException(int code, String msg) {
        showHttpError(code, msg);
    }

    @Override
    public void onGetDataFailure(String msg) {
        showRefreshError(msg);
    }

    @Override
    public void onGetDataSucceed(BaseBean result) {
        // With page 0, a null or empty list shows the empty state and returns false, so the view
        // gets only non-empty data.
        if (updateState(result)) {
            mView.updateData(result);
        }
        if (mIsRefresh && mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    /**
     * Left empty because the list is not paged.
     */
    @Override
    public void onNoLoadMore(int page) {

    }
}
