/*
 * The constructor looks up each view under the root and fills the dialog's title, content, no and
 * yes fields. It gives the three buttons debounced listeners that forward to onViewClicked. It
 * keeps each button view so unbind can remove the listeners and clear the fields, and unbind works
 * only once.
 */
package fcd.manCanConquerNature.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fcd.manCanConquerNature.R;

/**
 * Binds the fields and click handlers of DialogLoginConfirm. The close, no and yes buttons all
 * call onViewClicked, which tells them apart by id.
 */
public class DialogLoginConfirm_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private DialogLoginConfirm target;

  private View view7f070063;

  private View view7f070065;

  private View view7f070060;

  @UiThread
  public DialogLoginConfirm_ViewBinding(DialogLoginConfirm target) {
    // Without a root view, the dialog window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogLoginConfirm_ViewBinding(final DialogLoginConfirm target, View source) {
    this.target = target;

    View view;
    // A missing view or wrong type fails at once with the quoted field description instead of
    // leaving a null field.
    target.dialogTvTitle = Utils.findRequiredViewAsType(source, R.id.dialog_tv_title, "field 'dialogTvTitle'", TextView.class);
    target.dialogTvContent = Utils.findRequiredViewAsType(source, R.id.dialog_tv_content, "field 'dialogTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_btn_no, "field 'dialogBtnNo' and method 'onViewClicked'");
    target.dialogBtnNo = Utils.castView(view, R.id.dialog_btn_no, "field 'dialogBtnNo'", TextView.class);
    view7f070063 = view;
    // Debounced, so a rapid second tap is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_btn_yes, "field 'dialogBtnYes' and method 'onViewClicked'");
    target.dialogBtnYes = Utils.castView(view, R.id.dialog_btn_yes, "field 'dialogBtnYes'", TextView.class);
    view7f070065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close button has no field; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
    view7f070060 = view;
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
    DialogLoginConfirm target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogTvTitle = null;
    target.dialogTvContent = null;
    target.dialogBtnNo = null;
    target.dialogBtnYes = null;

    // Removing the listeners drops their references to the dialog.
    view7f070063.setOnClickListener(null);
    view7f070063 = null;
    view7f070065.setOnClickListener(null);
    view7f070065 = null;
    view7f070060.setOnClickListener(null);
    view7f070060 = null;
  }
}
