/*
 * Connects MastersChildFragment to its layout. The constructor finds the list, the state layout
 * and the refresh layout by id and stores them in the fragment's fields; unbind clears them again.
 * Each lookup requires a view with that id and of that type. After unbind the fragment sees null
 * fields, and its null checks on homePullRefresh rely on this.
 */
package fcd.manCanConquerNature.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fcd.manCanConquerNature.R;

public class MastersChildFragment_ViewBinding implements Unbinder {
    private MastersChildFragment target;

    @UiThread
    public MastersChildFragment_ViewBinding(MastersChildFragment target, View source) {
        this.target = target;

        target.expertRv = Utils.findRequiredViewAsType(source, R.id.expert_rv, "field 'expertRv'", RecyclerView.class);
        target.includeStateLayout = Utils.findRequiredViewAsType(source, R.id.include_state_layout, "field 'includeStateLayout'", RelativeLayout.class);
        target.homePullRefresh = Utils.findRequiredViewAsType(source, R.id.home_pull_refresh, "field 'homePullRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MastersChildFragment target = this.target;
        // A second unbind fails, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.expertRv = null;
        target.includeStateLayout = null;
        target.homePullRefresh = null;
    }
}
