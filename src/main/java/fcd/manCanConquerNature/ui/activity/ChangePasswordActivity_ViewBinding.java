/*
 * Connects ChangePasswordActivity's annotated fields and its click handler to views in the layout.
 * For each of the five clickable views, the constructor finds the view once, casts it into the
 * matching field and attaches a debouncing listener that forwards to onViewClicked, so one lookup
 * serves both roles. The other views are only looked up and cast. unbind clears every field and
 * listener and can succeed only once.
 */
package fcd.manCanConquerNature.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fcd.manCanConquerNature.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings are already gone.
   */
  private ChangePasswordActivity target;

  /**
   * These five hold the same view objects as the matching target fields, kept so unbind can detach
   * the listeners.
   */
  private View btnShowCurrentPwdView;
  private View btnShowNewPwdView;
  private View btnForgetPasswordView;
  private View btnSubmitView;
  private View btnBackView;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Roots the lookup at the window's decor view, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.edtCurrentPwd = Utils.findRequiredViewAsType(source, R.id.edt_current_pwd, "field 'edtCurrentPwd'", EditText.class);
    // findRequiredView throws if the id is absent. castView then checks the type, with the quoted
    // text naming the field and method in any error.
    view = Utils.findRequiredView(source, R.id.btn_show_password_current, "field 'btnShowPasswordCurrent' and method 'onViewClicked'");
    target.btnShowPasswordCurrent = Utils.castView(view, R.id.btn_show_password_current, "field 'btnShowPasswordCurrent'", TextView.class);
    btnShowCurrentPwdView = view;
    // The debouncing listener suppresses rapid repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtNewPwd = Utils.findRequiredViewAsType(source, R.id.edt_new_pwd, "field 'edtNewPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_show_password_new, "field 'btnShowPasswordNew' and method 'onViewClicked'");
    target.btnShowPasswordNew = Utils.castView(view, R.id.btn_show_password_new, "field 'btnShowPasswordNew'", TextView.class);
    btnShowNewPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.changePwdTips = Utils.findRequiredViewAsType(source, R.id.change_pwd_tips, "field 'changePwdTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_forget_password, "field 'btnForgetPassword' and method 'onViewClicked'");
    target.btnForgetPassword = Utils.castView(view, R.id.btn_forget_password, "field 'btnForgetPassword'", TextView.class);
    btnForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.includeProgressLoading = Utils.findRequiredViewAsType(source, R.id.include_progress_loading, "field 'includeProgressLoading'", RelativeLayout.class);
    // The submit view is both the mBtnSubmit field, whose background the text watchers change, and
    // the click source that starts the password request.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", TextView.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These plain labels have no listener and are only looked up and cast.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCurrentPwd = Utils.findRequiredViewAsType(source, R.id.tv_current_pwd, "field 'tvCurrentPwd'", TextView.class);
    target.tvNewPwd = Utils.findRequiredViewAsType(source, R.id.tv_new_pwd, "field 'tvNewPwd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding these views after unbind.
    target.edtCurrentPwd = null;
    target.btnShowPasswordCurrent = null;
    target.edtNewPwd = null;
    target.btnShowPasswordNew = null;
    target.changePwdTips = null;
    target.btnForgetPassword = null;
    target.includeProgressLoading = null;
    target.mBtnSubmit = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.tvCurrentPwd = null;
    target.tvNewPwd = null;

    // Clearing each listener drops the anonymous class's captured reference to the activity.
    btnShowCurrentPwdView.setOnClickListener(null);
    btnShowCurrentPwdView = null;
    btnShowNewPwdView.setOnClickListener(null);
    btnShowNewPwdView = null;
    btnForgetPasswordView.setOnClickListener(null);
    btnForgetPasswordView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
