/*
 * Connects SetPasswordActivity's annotated fields and its onViewClicked handler to views in the
 * layout. The constructor looks up each view by id, casts it to the field's type, and attaches a
 * debounced click listener to each of the three clickable ids; unbind reverses all of it. The
 * one-argument constructor searches the window's decor view, so setContentView must have run
 * first.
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

public class SetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value marks the binding as already spent.
   */
  private SetPasswordActivity target;

  /**
   * The three view fields keep the click sources only so that unbind can detach the listeners set
   * here.
   */
  private View view2131165279;

  private View view2131165708;

  private View view2131165709;

  @UiThread
  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or has another type, and the quoted text names
    // the field in the error.
    target.setPasswordEdt = Utils.findRequiredViewAsType(source, R.id.set_password_edt, "field 'setPasswordEdt'", EditText.class);
    // The show/hide button is both a field and a click source, so it is looked up once, then cast
    // for the field and given a listener.
    view = Utils.findRequiredView(source, R.id.set_psd_btn_show_password, "field 'setPsdBtnShowPassword' and method 'onViewClicked'");
    target.setPsdBtnShowPassword = Utils.castView(view, R.id.set_psd_btn_show_password, "field 'setPsdBtnShowPassword'", TextView.class);
    view2131165709 = view;
    // The debouncing listener filters out rapid repeat clicks before passing the view to
    // onViewClicked, which dispatches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.setPsdTvCaveat = Utils.findRequiredViewAsType(source, R.id.set_psd_tv_caveat, "field 'setPsdTvCaveat'", TextView.class);
    target.mTvProtocol = Utils.findRequiredViewAsType(source, R.id.sign_up_btn_did_not_get_email, "field 'mTvProtocol'", TextView.class);
    target.includeProgressLoading = Utils.findRequiredViewAsType(source, R.id.include_progress_loading, "field 'includeProgressLoading'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.set_psd_btn_finish, "field 'setPsdBtnFinish' and method 'onViewClicked'");
    target.setPsdBtnFinish = Utils.castView(view, R.id.set_psd_btn_finish, "field 'setPsdBtnFinish'", TextView.class);
    view2131165708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button has no field, only a click binding.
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
    SetPasswordActivity target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setPasswordEdt = null;
    target.setPsdBtnShowPassword = null;
    target.setPsdTvCaveat = null;
    target.mTvProtocol = null;
    target.includeProgressLoading = null;
    target.tvTitle = null;
    target.tvTips = null;
    target.setPsdBtnFinish = null;

    // The listeners capture target, so they are removed to stop the views from keeping the
    // activity reachable.
    view2131165709.setOnClickListener(null);
    view2131165709 = null;
    view2131165708.setOnClickListener(null);
    view2131165708 = null;
    view2131165279.setOnClickListener(null);
    view2131165279 = null;
  }
}
