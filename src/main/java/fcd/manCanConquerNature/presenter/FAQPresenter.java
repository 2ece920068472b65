/*
 * Fetches the FAQ in one unpaged request through FAQModel and shows its state through the base
 * presenter. After a successful response that came from a refresh, it stops the pull-to-refresh
 * animation of the optional SmartRefreshLayout.
 */
package fcd.manCanConquerNature.presenter;

import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fcd.manCanConquerNature.bean.BaseBean;
import fcd.manCanConquerNature.impl.BaseNormalCallBack;
import fcd.manCanConquerNature.impl.BaseNormalView;
import fcd.manCanConquerNature.model.FAQModel;

/**
 * 功能描述：FAQ
 */
public class FAQPresenter extends BasePresenter implements BaseNormalCallBack {

    private final SmartRefreshLayout mRefreshLayout;

    public FAQPresenter(BaseNormalView baseView, View stateLayoutView, View loadingView, SmartRefreshLayout refreshLayout) {
        super(baseView, stateLayoutView, loadingView);
        this.mRefreshLayout = refreshLayout;
    }


    public boolean getFAQ(boolean showDialog) {

        // Skips the request while a load is running; the return value tells the caller whether the
        // presenter is loading after the call.
        if(!isLoading()) {
            showLoading(showDialog);
            FAQModel.getFAQ(this);
        }

        return isLoading();
    }


    @Override
    protected void anewLoad() {
        getFAQ(false);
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
    public void onNoLoadMore(int page) {

    }

    @Override
    public void onGetDataSucceed(BaseBean result) {
        if(updateState(result))
            mView.updateData(result);

        if(mIsRefresh && mRefreshLayout != null){
            mRefreshLayout.finishRefresh();
        }
    }
}
