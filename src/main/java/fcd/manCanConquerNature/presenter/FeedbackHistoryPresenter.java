/*
 * Fetches the feedback history in one unpaged request through FeedbackModel, and anewLoad repeats
 * it without a dialog. The SmartRefreshLayout may be null; when it is set, its refresh is finished
 * after a successful response to a refresh.
 */
package fcd.manCanConquerNature.presenter;

import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fcd.manCanConquerNature.bean.BaseBean;
import fcd.manCanConquerNature.impl.BaseNormalCallBack;
import fcd.manCanConquerNature.impl.BaseNormalView;
import fcd.manCanConquerNature.model.FeedbackModel;

/**
 * 功能描述：反馈历史记录
 */
public class FeedbackHistoryPresenter extends BasePresenter implements BaseNormalCallBack {

    private final SmartRefreshLayout mRefreshLayout;

    public FeedbackHistoryPresenter(BaseNormalView baseView, View stateLayoutView, View loadingView, SmartRefreshLayout refreshLayout) {
        super(baseView, stateLayoutView, loadingView);
        this.mRefreshLayout = refreshLayout;
    }

    public boolean getFeedbackHistory(boolean showDialog) {
        // A call made while a load is running sends nothing and just returns isLoading().
        if(!isLoading()){
            showLoading(showDialog);
            FeedbackModel.getFeedbackHistory(this);
        }

        return isLoading();
    }

    @Override
    protected void anewLoad() {
        getFeedbackHistory(false);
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
        // Data reaches the view only when the one-argument updateState accepts the result, but the
        // refresh is finished either way.
        if (updateState(result)) {
            mView.updateData(result);
        }

        if (mIsRefresh && mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onNoLoadMore(int page) {

    }
}
