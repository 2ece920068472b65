/*
 * Connects RecommentAppsActivity's three view fields and its back-button click to views in the
 * layout, and clears them again on unbind. The one-argument constructor searches the window's
 * decor view. Each id must be present and of the expected type.
 */
package fcd.manCanConquerNature.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fcd.manCanConquerNature.R;

public class RecommentAppsActivity_ViewBinding implements Unbinder {
    private RecommentAppsActivity target;

    private View view2131165279;

    @UiThread
    public RecommentAppsActivity_ViewBinding(RecommentAppsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecommentAppsActivity_ViewBinding(final RecommentAppsActivity target, View source) {
        this.target = target;

        View view;
        target.appsRv = Utils.findRequiredViewAsType(source, R.id.apps_rv, "field 'appsRv'", RecyclerView.class);
        target.appsRefreshLayout = Utils.findRequiredViewAsType(source, R.id.apps_refresh_layout, "field 'appsRefreshLayout'", SmartRefreshLayout.class);
        target.includeStateLayout = Utils.findRequiredViewAsType(source, R.id.include_state_layout, "field 'includeStateLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        // The back-button view is kept so that unbind can detach its listener.
        view2131165279 = view;
        // DebouncingOnClickListener ignores rapid repeated taps before it forwards to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommentAppsActivity target = this.target;
        // target is set to null by the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appsRv = null;
        target.appsRefreshLayout = null;
        target.includeStateLayout = null;

        view2131165279.setOnClickListener(null);
        view2131165279 = null;
    }
}
