/*
 * Connects ChangeUsernameActivity's annotated fields and click handler to real views. The
 * constructor looks up each view by id under a root view, which defaults to the window's decor
 * view. It stores the views in the activity's fields and puts debouncing click listeners on the
 * save and back buttons, both forwarding to onViewClicked. unbind undoes this by clearing the
 * fields and listeners, and it may run only once.
 */
package fcd.manCanConquerNature.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fcd.manCanConquerNature.R;

public class ChangeUsernameActivity_ViewBinding implements Unbinder {
    /**
     * A null target marks the bindings as already cleared.
     */
    private ChangeUsernameActivity target;

    /**
     * The clicked views are kept only so unbind can detach their listeners.
     */
    private View view2131165298;
    private View view2131165279;

    @UiThread
    public ChangeUsernameActivity_ViewBinding(ChangeUsernameActivity target) {
        // The decor view is the lookup root, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangeUsernameActivity_ViewBinding(final ChangeUsernameActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails at once, naming the field, if the layout lacks this id or the
        // view has another type.
        target.edt = Utils.findRequiredViewAsType(source, R.id.edt, "field 'edt'", EditText.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.includeProgressLoading = Utils.findRequiredViewAsType(source, R.id.include_progress_loading, "field 'includeProgressLoading'", RelativeLayout.class);
        // One lookup serves both the field and the click binding, so the description names both.
        view = Utils.findRequiredView(source, R.id.change_username_btn, "field 'mBtnSubmit' and method 'onViewClicked'");
        target.mBtnSubmit = Utils.castView(view, R.id.change_username_btn, "field 'mBtnSubmit'", TextView.class);
        view2131165298 = view;
        // The debouncing listener suppresses rapid repeat clicks before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        view2131165279 = view;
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
        ChangeUsernameActivity target = this.target;
        // A second unbind throws instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edt = null;
        target.tvNum = null;
        target.includeProgressLoading = null;
        target.mBtnSubmit = null;

        // Removing the listeners stops the views from holding the activity through their anonymous
        // listener objects.
        view2131165298.setOnClickListener(null);
        view2131165298 = null;
        view2131165279.setOnClickListener(null);
        view2131165279 = null;
    }
}
