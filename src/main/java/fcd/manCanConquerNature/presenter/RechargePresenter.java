/*
 * Fetches recharge information through RechargeModel, with this presenter as the callback, and
 * hands accepted responses to a BaseNormalView. getRechargeInfo sends nothing while isLoading()
 * holds, and anewLoad repeats the request without the loading indicator. During a pull-to-refresh,
 * the SmartRefreshLayout given to the constructor is told to finish when data arrives.
 */
package fcd.manCanConquerNature.presenter;

import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fcd.manCanConquerNature.bean.BaseBean;
import fcd.manCanConquerNature.impl.BaseNormalCallBack;
import fcd.manCanConquerNature.impl.BaseNormalView;
import fcd.manCanConquerNature.model.RechargeModel;

public class RechargePresenter extends BasePresenter<BaseNormalView> implements BaseNormalCallBack {
    private final SmartRefreshLayout mRefreshLayout;


    public RechargePresenter(BaseNormalView view, View rootView, View loadingView, SmartRefreshLayout smartRefreshLayout) {
        super(view, rootView, loadingView);
        mRefreshLayout = smartRefreshLayout;
    }

    public boolean getRechargeInfo(boolean showLoading) {
        if (!isLoading()) {
            showLoading(showLoading);
            RechargeModel.getRechargeInfo(this);
        }
        return isLoading();
    }

    public void recharge() {

    }

    @Override
    protected void anewLoad() {
        getRechargeInfo(false);
    }

    @Override
    public void onHttpException(int code, String message) {
        showHttpError(code, message);
    }

    @Override
    public void onNoLoadMore(int page) {

    }

    @Override
    public void onGetDataFailure(String message) {
        showRefreshError(message);
    }

    @Override
    public void onGetDataSucceed(BaseBean bean) {
        if (updateState(bean)) {
            mView.updateData(bean);
        }
        // Runs whether or not updateState accepted the bean, so the refresh spinner stops even
        // when a response is rejected; mRefreshLayout may be null when no layout was passed in.
        if (mIsRefresh && mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

}
