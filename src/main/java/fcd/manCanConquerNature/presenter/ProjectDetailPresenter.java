/*
 * Loads one project's details and buys an expert's prediction, reporting both to a
 * ProjectDetailView. getProjectDetail stores the id and calls ProjectDetailModel with this
 * presenter as callback, so the detail response arrives in onGetDataSucceed, onGetDataFailure or
 * onHttpException. anewLoad repeats the request for the stored id without a loading indicator.
 * buyPredict passes its own anonymous callback, so purchase results go to the view's buy methods
 * and never pass through the detail-state handling.
 */
package fcd.manCanConquerNature.presenter;

import android.view.View;

import fcd.manCanConquerNature.bean.BaseBean;
import fcd.manCanConquerNature.bean.DetailsInfoBean;
import fcd.manCanConquerNature.impl.BaseNormalCallBack;
import fcd.manCanConquerNature.impl.ProjectDetailView;
import fcd.manCanConquerNature.model.ProjectDetailModel;

public class ProjectDetailPresenter extends BasePresenter<ProjectDetailView> implements BaseNormalCallBack {
    /**
     * Set before the loading check, so anewLoad uses the newest id even when that call sent no
     * request.
     */
    private int mId;

    public ProjectDetailPresenter(ProjectDetailView view, View rootView, View loadingView) {
        super(view, rootView, loadingView);
    }

    /**
     * Sends no request while mCurrState is STATE_LOADING. Returns whether mCurrState is
     * STATE_LOADING after the call.
     */
    public boolean getProjectDetail(boolean showLoading, int id) {
        mId = id;
        if (mCurrState != STATE_LOADING) {
            showLoading(showLoading);
            ProjectDetailModel.getProjectDetail(id, this);
        }
        return mCurrState == STATE_LOADING;
    }

    public void buyPredict(int expertId) {
        // Uses the same STATE_LOADING guard as detail loading, so no purchase is sent while a
        // detail request is running.
        if (mCurrState != STATE_LOADING) {
            showLoading();
            ProjectDetailModel.buyExpertPredict(expertId, new BaseNormalCallBack() {
                @Override
                public void onHttpException(int code, String message) {
                    hideLoading();
                    mView.onBuyProjectFailure(message);
                }

                @Override
                public void onGetDataFailure(String message) {
                    hideLoading();
                    mView.onBuyProjectFailure(message);
                }

                @Override
                public void onGetDataSucceed(BaseBean bean) {
                    hideLoading();
                    // The bean is cast to DetailsInfoBean, so the model must deliver that type
                    // here or a ClassCastException follows.
                    mView.onBuyProjectSucceed((DetailsInfoBean) bean);
                }
            });
        }
    }

    @Override
    protected void anewLoad() {
        getProjectDetail(false, mId);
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

        // The data is read and cast to DetailsInfoBean.DataBean only when updateState accepts the
        // bean.
        if (updateState(bean)) {
            DetailsInfoBean.DataBean data = (DetailsInfoBean.DataBean) bean.getData();
            // A response without data or red text is marked as STATE_EMPTY instead of reaching the
            // view.
            if(data==null||data.getRedText()==null){
                updateState(STATE_EMPTY);
            }else{
                mView.updateData(bean);
            }
        }
    }

}
