package fcd.manCanConquerNature.presenter;

import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fcd.manCanConquerNature.bean.BaseBean;
import fcd.manCanConquerNature.impl.BaseNormalCallBack;
import fcd.manCanConquerNature.impl.BaseNormalView;

/**
 * Loads one whole list, without pages, and hands it to the view. A pull-to-refresh load closes the
 * refresh layout when it succeeds.
 */
public abstract class RefreshListPresenter extends BasePresenter implements BaseNormalCallBack {

    private final SmartRefreshLayout mRefreshLayout;

    public RefreshListPresenter(BaseNormalView baseView, View stateLayoutView, View loadingView, SmartRefreshLayout refreshLayout) {
        super(baseView, stateLayoutView, loadingView);
        this.mRefreshLayout = refreshLayout;
    }

    /**
     * Sends the request, with this presenter as its callback.
     */
    protected abstract void request();

    /**
     * Starts a load unless one is running. Returns whether a load is running afterwards.
     */
    protected boolean load(boolean isRefresh) {
        if (!isLoading()) {
            showLoading(isRefresh);
            request();
        }
        return isLoading();
    }

    @Override
    protected void anewLoad() {
        load(false);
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
