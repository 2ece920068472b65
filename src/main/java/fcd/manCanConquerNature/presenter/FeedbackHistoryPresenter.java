package fcd.manCanConquerNature.presenter;

import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fcd.manCanConquerNature.impl.BaseNormalView;
import fcd.manCanConquerNature.model.FeedbackModel;

/**
 * 功能描述：反馈历史记录
 */
public class FeedbackHistoryPresenter extends RefreshListPresenter {

    public FeedbackHistoryPresenter(BaseNormalView baseView, View stateLayoutView, View loadingView, SmartRefreshLayout refreshLayout) {
        super(baseView, stateLayoutView, loadingView, refreshLayout);
    }

    /**
     * Requests the feedback history. The whole list comes in one call with no page.
     */
    public boolean getBuyRecordList(boolean showDialog) {
        return load(showDialog);
    }

    @Override
    protected void request() {
        FeedbackModel.getFeedbackHistory(this);
    }
}
