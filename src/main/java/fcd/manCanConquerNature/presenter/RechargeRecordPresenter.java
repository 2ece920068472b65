/*
 * Loads the user's recharge records through RechargeRecordModel and passes accepted responses to a
 * BaseNormalView. The constructor turns the empty view's retry button into a shortcut to the
 * recharge screen, so that view offers buying rather than a reload. getRechargeRecordList sends
 * nothing while a load is in progress, and anewLoad reissues it without a loading indicator.
 */
package fcd.manCanConquerNature.presenter;

import android.view.View;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.base.ResourceUtils;
import fcd.manCanConquerNature.bean.BaseBean;
import fcd.manCanConquerNature.impl.BaseNormalCallBack;
import fcd.manCanConquerNature.impl.BaseNormalView;
import fcd.manCanConquerNature.model.RechargeRecordModel;
import fcd.manCanConquerNature.utils.ActivityJumpUtils;

public class RechargeRecordPresenter extends BasePresenter<BaseNormalView> implements BaseNormalCallBack {
    public RechargeRecordPresenter(BaseNormalView view, View rootView, View loadingView) {
        super(view, rootView, loadingView);
        // The retry button is relabelled, given a new click listener and forced visible. Its
        // listener replaces any earlier one, so a tap opens the recharge screen and never reloads.
        setEmptyViewBtnTips(ResourceUtils.hcString(R.string.buy_now));
        // The lambda captures rootView, so the jump uses that view's context at the moment of the
        // tap.
        rootView.findViewById(R.id.include_empty_btn_retry).setOnClickListener(v ->
                ActivityJumpUtils.jump(rootView.getContext(), ActivityJumpUtils.ACTIVITY_JUMP_TYPE_RECHARGE, false));
        rootView.findViewById(R.id.include_empty_btn_retry).setVisibility(View.VISIBLE);
    }

    /**
     * Returns isLoading() after the call, so true means a request is outstanding, whether it was
     * sent now or earlier.
     */
    public boolean getRechargeRecordList(boolean showLoading) {
        if (!isLoading()) {
            showLoading(showLoading);
            RechargeRecordModel.getRechargeRecordList(this);
        }
        return isLoading();
    }

    @Override
    protected void anewLoad() {
        getRechargeRecordList(false);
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
        // Only responses accepted by updateState reach the view.
        if (updateState(bean)) {
            mView.updateData(bean);
        }
    }
}
