/*
 * Builds the view tree for list screens in code: a RelativeLayout holding a RecyclerView with a
 * linear layout manager, with a request-state view added after it. A subclass chooses through
 * isPullRefresh whether that layout becomes the content of a SmartRefreshLayout, and does its own
 * setup in initView. initView runs after the fields for the chosen branch are set.
 * mPullToRefreshView stays null when pull refresh is off.
 */
package fcd.manCanConquerNature.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fcd.manCanConquerNature.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

public abstract class BaseListFragment extends Fragment {

    protected SmartRefreshLayout mPullToRefreshView;
    protected RecyclerView mRv;
    protected RelativeLayout mLayout;
    protected View mStateView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mLayout = new RelativeLayout(getActivity());
        // Passing container with attachToRoot false only supplies layout params; the view is added
        // to mLayout below, after mRv, so it is drawn above the list.
        mStateView = LayoutInflater.from(getActivity()).inflate(R.layout.include_request_state,container,false);
        mRv = new RecyclerView(getActivity());
        // This one params object is shared by mRv and the refresh layout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mRv.setLayoutParams(params);
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (isPullRefresh()) {
            mPullToRefreshView = new SmartRefreshLayout(getActivity());
            // Within this branch mRv and the refresh layout hold the same params object, so a
            // margin later set on mRv's params is set on this object too.
            mPullToRefreshView.setLayoutParams(params);
            mPullToRefreshView.setEnableNestedScroll(true);
            mLayout.addView(mRv);
            mLayout.addView(mStateView);
            mPullToRefreshView.setRefreshContent(mLayout);
            //重新设置view的高度
            mStateView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, AutoSizeUtils.dp2px(getContext(), 500)));
            // Runs last so subclasses can rely on mRv, mStateView, mLayout and, in this branch,
            // mPullToRefreshView.
            initView(inflater, container, savedInstanceState);
            return mPullToRefreshView;
        } else {
            mLayout.addView(mRv);
            mLayout.addView(mStateView);
            initView(inflater, container, savedInstanceState);
            return mLayout;
        }
    }

    /**
     * Called once on each onCreateView, before the root view is returned.
     */
    protected abstract void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Read on each onCreateView; true returns the refresh layout as root, false returns mLayout
     * itself.
     */
    protected abstract boolean isPullRefresh();
}
