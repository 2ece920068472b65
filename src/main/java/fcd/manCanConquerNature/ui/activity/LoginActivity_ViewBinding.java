/*
 * Connects LoginActivity's annotated fields and its click handler to the views of the current
 * layout, and detaches them again. The constructor looks up each view by id, and each lookup
 * requires the view to exist with the declared type. It assigns the views to the activity's fields
 * and installs a DebouncingOnClickListener that forwards to onViewClicked on seven clickable
 * views. It keeps its own references to those seven views so that unbind can remove their
 * listeners after clearing the activity's fields.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a non-null value means the bindings are still active.
   */
  private LoginActivity target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners, including views
   * that have no matching field on the activity.
   */
  private View viewForgetPassword;

  private View viewLogin;

  private View viewShowPassword;

  private View viewFacebook;

  private View viewSignUp;

  private View viewHostCorrect;

  private View viewHostDevelop;

  /**
   * Looks up views under the window's decor view, so the activity's content view must already be
   * set, or the required lookups fail.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The description string only labels the failure message when the id is missing or the view
    // has the wrong type.
    target.loginEdtEmail = Utils.findRequiredViewAsType(source, R.id.login_edt_email, "field 'loginEdtEmail'", EditText.class);
    target.loginEdtPassword = Utils.findRequiredViewAsType(source, R.id.login_edt_password, "field 'loginEdtPassword'", EditText.class);
    // Views that are both a field and a click target are fetched once and cast separately, so the
    // same instance is stored on the activity and kept here for cleanup.
    view = Utils.findRequiredView(source, R.id.login_btn_forget_password, "field 'loginBtnForgetPassword' and method 'onViewClicked'");
    target.loginBtnForgetPassword = Utils.castView(view, R.id.login_btn_forget_password, "field 'loginBtnForgetPassword'", TextView.class);
    viewForgetPassword = view;
    // The debouncing listener ignores further clicks until the main thread re-enables clicks, so a
    // rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn_login, "field 'loginBtnLogin' and method 'onViewClicked'");
    target.loginBtnLogin = Utils.castView(view, R.id.login_btn_login, "field 'loginBtnLogin'", TextView.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.loginTvSignUp = Utils.findRequiredViewAsType(source, R.id.login_tv_sign_up, "field 'loginTvSignUp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_btn_show_password, "field 'mTvPasswordShow' and method 'onViewClicked'");
    target.mTvPasswordShow = Utils.castView(view, R.id.login_btn_show_password, "field 'mTvPasswordShow'", TextView.class);
    viewShowPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mProgressLoading = Utils.findRequiredViewAsType(source, R.id.include_progress_loading, "field 'mProgressLoading'", RelativeLayout.class);
    target.mTvFirstFreeTips = Utils.findRequiredViewAsType(source, R.id.login_first_free_tips, "field 'mTvFirstFreeTips'", TextView.class);
    target.mIvHostCorrect = Utils.findRequiredViewAsType(source, R.id.login_iv_host_correct, "field 'mIvHostCorrect'", ImageView.class);
    target.mIvHostDevelop = Utils.findRequiredViewAsType(source, R.id.login_iv_host_develop, "field 'mIvHostDevelop'", ImageView.class);
    target.tvWelcome = Utils.findRequiredViewAsType(source, R.id.tv_welcome, "field 'tvWelcome'", TextView.class);
    // The Facebook, sign-up and host views have no field on the activity; they are only wired to
    // onViewClicked and kept for unbind.
    view = Utils.findRequiredView(source, R.id.login_btn_facebook, "method 'onViewClicked'");
    viewFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn_sign_up, "method 'onViewClicked'");
    viewSignUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_layout_host_correct, "method 'onViewClicked'");
    viewHostCorrect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_layout_host_develop, "method 'onViewClicked'");
    viewHostDevelop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Calling this a second time throws, because target is already null. It clears every activity
   * field it set and removes each click listener, so the views no longer forward clicks to the
   * activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginEdtEmail = null;
    target.loginEdtPassword = null;
    target.loginBtnForgetPassword = null;
    target.loginBtnLogin = null;
    target.loginTvSignUp = null;
    target.mTvPasswordShow = null;
    target.mProgressLoading = null;
    target.mTvFirstFreeTips = null;
    target.mIvHostCorrect = null;
    target.mIvHostDevelop = null;
    target.tvWelcome = null;

    viewForgetPassword.setOnClickListener(null);
    viewForgetPassword = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewShowPassword.setOnClickListener(null);
    viewShowPassword = null;
    viewFacebook.setOnClickListener(null);
    viewFacebook = null;
    viewSignUp.setOnClickListener(null);
    viewSignUp = null;
    viewHostCorrect.setOnClickListener(null);
    viewHostCorrect = null;
    viewHostDevelop.setOnClickListener(null);
    viewHostDevelop = null;
  }
}
