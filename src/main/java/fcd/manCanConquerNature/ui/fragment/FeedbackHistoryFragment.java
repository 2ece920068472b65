/*
 * Shows the user's feedback history as a pull-to-refresh list inside the layout supplied by
 * BaseListFragment. initView hands this fragment and the base class's state view, list and refresh
 * layout to a FeedbackHistoryPresenter, then starts the first load with false. The presenter
 * reports back through the BaseNormalView callbacks, and each outcome callback with a body closes
 * the refresh spinner.
 */
package fcd.manCanConquerNature.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import fcd.manCanConquerNature.bean.BaseBean;
import fcd.manCanConquerNature.bean.FeedbackHistoryBean;
import fcd.manCanConquerNature.impl.BaseNormalView;
import fcd.manCanConquerNature.presenter.FeedbackHistoryPresenter;
import fcd.manCanConquerNature.ui.adapter.FeedbackHistoryRvAdapter;
import fcd.manCanConquerNature.utils.ToastUtil;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class FeedbackHistoryFragment extends BaseListFragment implements BaseNormalView {


    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLayout.setBackgroundColor(Color.parseColor("#f7f6f4"));
        // Sets 15dp of padding on the left, top and right, converted to pixels for this screen;
        // the bottom stays 0.
        mLayout.setPadding( AutoSizeUtils.dp2px(getContext(),15),AutoSizeUtils.dp2px(getContext(),15),AutoSizeUtils.dp2px(getContext(),15),0);
        FeedbackHistoryPresenter presenter = new FeedbackHistoryPresenter(this
                ,mStateView
                ,mRv
                ,mPullToRefreshView);
        presenter.getFeedbackHistory(false);
        mPullToRefreshView.setOnRefreshListener(refreshLayout -> {
            // When the refresh call returns true, the spinner is closed here at once. Otherwise it
            // stays open until updateData, onHttpException or onRefreshFailure calls
            // finishRefresh.
            if(presenter.getFeedbackHistory(true)){
                mPullToRefreshView.finishRefresh();
            }
        });
    }


    @Override
    public void updateData(BaseBean baseBean) {
        mPullToRefreshView.finishRefresh();
        FeedbackHistoryBean bean = (FeedbackHistoryBean)baseBean;
        // A new adapter is built on every response, so a refresh replaces the whole list rather
        // than adding to it.
        FeedbackHistoryRvAdapter adapter = new FeedbackHistoryRvAdapter(getContext(),bean.getData());
        mRv.setAdapter(adapter);
    }

    @Override
    public void onHttpException(int code, String msg) {
        mPullToRefreshView.finishRefresh();
        ToastUtil.showToastByIOS(getContext(),msg);
    }

    @Override
    public void loadMoreFailure() {

    }

    @Override
    protected boolean isPullRefresh() {
        return true;
    }

    @Override
    public void onRefreshFailure(String msg) {
        mPullToRefreshView.finishRefresh();
        ToastUtil.showToastByIOS(getContext(),msg);
    }

}
