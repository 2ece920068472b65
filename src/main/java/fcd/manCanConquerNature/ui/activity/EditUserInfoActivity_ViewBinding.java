/*
 * Connects EditUserInfoActivity's annotated fields and click handler to views. The constructor
 * finds the name label, email label and loading overlay by id under a root view, which defaults to
 * the window's decor view. It then puts debouncing click listeners on the back button, the name
 * row and the password row, each forwarding to onViewClicked, which switches on the view id.
 * unbind clears the three fields and all three listeners, and a second call throws.
 */
package fcd.manCanConquerNature.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fcd.manCanConquerNature.R;

public class EditUserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private EditUserInfoActivity target;

    /**
     * These three views keep only the click bindings, so unbind can detach each listener.
     */
    private View view2131165279;
    private View view2131165389;
    private View view2131165388;

    @UiThread
    public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target) {
        // Uses the decor view as the lookup root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditUserInfoActivity_ViewBinding(final EditUserInfoActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups fail immediately, naming the field, if the layout lacks the id or the
        // view has another type.
        target.editUserInfoTvName = Utils.findRequiredViewAsType(source, R.id.edit_user_info_tv_name, "field 'editUserInfoTvName'", TextView.class);
        target.editUserInfoTvEmail = Utils.findRequiredViewAsType(source, R.id.edit_user_info_tv_email, "field 'editUserInfoTvEmail'", TextView.class);
        target.includeProgressLoading = Utils.findRequiredViewAsType(source, R.id.include_progress_loading, "field 'includeProgressLoading'", RelativeLayout.class);
        // The back button is bound only for clicks and has no field in the activity.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        view2131165279 = view;
        // Debouncing suppresses rapid repeat taps, so one tap on a navigation row starts the next
        // screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_user_info_layout_name, "method 'onViewClicked'");
        view2131165389 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_user_info_layout_change_pwd, "method 'onViewClicked'");
        view2131165388 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditUserInfoActivity target = this.target;
        // A second unbind throws rather than clearing already-null state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editUserInfoTvName = null;
        target.editUserInfoTvEmail = null;
        target.includeProgressLoading = null;

        // Detaching the listeners stops the views from keeping the finished activity reachable
        // through their anonymous listeners.
        view2131165279.setOnClickListener(null);
        view2131165279 = null;
        view2131165389.setOnClickListener(null);
        view2131165389 = null;
        view2131165388.setOnClickListener(null);
        view2131165388 = null;
    }
}
