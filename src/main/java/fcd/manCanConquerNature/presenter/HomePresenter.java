/*
 * Loads the home screen data with one HomeModel request, guarded so a call is skipped while
 * isLoading() is true, and hands accepted results to the view. Errors go to the base presenter's
 * error views.
 */
package fcd.manCanConquerNature.presenter;

import android.view.View;

import fcd.manCanConquerNature.bean.BaseBean;
import fcd.manCanConquerNature.impl.BaseNormalCallBack;
import fcd.manCanConquerNature.impl.BaseNormalView;
import fcd.manCanConquerNature.model.HomeModel;

/**
 * 功能描述：Home
 */
public class HomePresenter extends BasePresenter implements BaseNormalCallBack {

    public HomePresenter(BaseNormalView baseView, View stateLayoutView, View loadingView) {
        super(baseView, stateLayoutView, loadingView);
    }


    public boolean getHomeInfo(boolean showDialog) {

        if(!isLoading()) {
            showLoading(showDialog);
            HomeModel.getHomeInfo(this);
        }

        return isLoading();
    }


    @Override
    protected void anewLoad() {
        getHomeInfo(false);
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
        // There is no refresh layout to finish here, so success only updates the view, and only
        // when updateState accepts the result.
        if(updateState(result))
            mView.updateData(result);
    }
}
