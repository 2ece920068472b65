/*
 * Loads a page of expert info for one user id through ExpertInfoMedel and passes the result or
 * error to the base presenter's state handling. The user id is kept so anewLoad can repeat the
 * request at mPage without a dialog.
 */
package fcd.manCanConquerNature.presenter;

import android.view.View;

import fcd.manCanConquerNature.bean.BaseBean;
import fcd.manCanConquerNature.impl.BaseNormalCallBack;
import fcd.manCanConquerNature.impl.BaseNormalView;
import fcd.manCanConquerNature.model.ExpertInfoMedel;

/**
 * 功能描述：Presenters And ViewModel
 * 主要处理数据请求回调，负责Model 与 View的逻辑交互处理
 */
public abstract class ExpertInfoPresenter extends BasePresenter implements BaseNormalCallBack {

    private int mUid;

    public ExpertInfoPresenter(BaseNormalView baseView, View stateLayoutView, View loadingView) {
        super(baseView, stateLayoutView, loadingView);
        // Runs in the constructor, so the empty-view button tips are in place before the first
        // load.
        showEmptyViewBtnTips();
    }

    public boolean getExpertInfo(boolean showDialog, int page, int uid) {
        this.mUid = uid;

        // No request is sent while mCurrState is STATE_LOADING, and then true is returned.
        if(mCurrState != STATE_LOADING){
            showLoading(showDialog, page);
            // The fixed value 30 is sent along with the page on every request, retries included.
            ExpertInfoMedel.getExpertInfo(mUid, page, 30, this);
        }

        return mCurrState == STATE_LOADING;
    }

    @Override
    protected void anewLoad() {
        getExpertInfo(false, mPage, mUid);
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
        if (updateState(result, mPage)) {
            mView.updateData(result);
        }
    }

}
