/*
 * Binds the views of RecoveryPasswordActivity's layout into its fields and sends clicks on four
 * views to its onViewClicked, using Butter Knife's Utils lookups and DebouncingOnClickListener.
 * The constructor must run on the UI thread after the activity's content view is set, because each
 * required lookup fails if an id is absent or has another view type. unbind undoes this work: it
 * clears the activity's fields, detaches the four click listeners and drops its own references,
 * and it can succeed only once.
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

public class RecoveryPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses its null state to detect that the
   * bindings were already cleared.
   */
  private RecoveryPasswordActivity target;

  /**
   * Kept only so unbind can detach the countdown view's click listener; the next three View fields
   * play the same role for the verified, did-not-get-email and back views.
   */
  private View view7f070221;

  private View view7f070223;

  private View view7f070222;

  private View view7f07005f;

  @UiThread
  public RecoveryPasswordActivity_ViewBinding(RecoveryPasswordActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecoveryPasswordActivity_ViewBinding(final RecoveryPasswordActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field the lookup was for, and it is reported when the view
    // is missing or has another type.
    target.signUpEditEmail = Utils.findRequiredViewAsType(source, R.id.sign_up_edit_email, "field 'signUpEditEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sign_up_btn_countdown, "field 'signUpBtnCountdown' and method 'onViewClicked'");
    target.signUpBtnCountdown = Utils.castView(view, R.id.sign_up_btn_countdown, "field 'signUpBtnCountdown'", TextView.class);
    view7f070221 = view;
    // DebouncingOnClickListener ignores a click that follows another before the next frame, so a
    // quick double tap calls onViewClicked only once. All four clicks share this one method, which
    // must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_up_btn_verified, "field 'signUpBtnVerified' and method 'onViewClicked'");
    target.signUpBtnVerified = Utils.castView(view, R.id.sign_up_btn_verified, "field 'signUpBtnVerified'", TextView.class);
    view7f070223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_up_btn_did_not_get_email, "field 'signUpBtnDidNotGetEmail' and method 'onViewClicked'");
    target.signUpBtnDidNotGetEmail = Utils.castView(view, R.id.sign_up_btn_did_not_get_email, "field 'signUpBtnDidNotGetEmail'", TextView.class);
    view7f070222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.includeProgressLoading = Utils.findRequiredViewAsType(source, R.id.include_progress_loading, "field 'includeProgressLoading'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.signUpTvInvalidEmailTips = Utils.findRequiredViewAsType(source, R.id.sign_up_tv_invalid_email_tips, "field 'signUpTvInvalidEmailTips'", TextView.class);
    // The back view is bound for clicks only, and the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view7f07005f = view;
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
    RecoveryPasswordActivity target = this.target;
    // A second call fails fast, because the fields were already nulled and the stored views
    // dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signUpEditEmail = null;
    target.signUpBtnCountdown = null;
    target.signUpBtnVerified = null;
    target.signUpBtnDidNotGetEmail = null;
    target.includeProgressLoading = null;
    target.tvTitle = null;
    target.tvTitle2 = null;
    target.tvTips = null;
    target.signUpTvInvalidEmailTips = null;

    // Removing the listeners means the views no longer reach the activity through the anonymous
    // listeners after unbind.
    view7f070221.setOnClickListener(null);
    view7f070221 = null;
    view7f070223.setOnClickListener(null);
    view7f070223 = null;
    view7f070222.setOnClickListener(null);
    view7f070222 = null;
    view7f07005f.setOnClickListener(null);
    view7f07005f = null;
  }
}
