/*
 * Wires DialogFirstFreeDialog's annotated fields and onViewClicked to the views of its window, in
 * the form ButterKnife.bind expects. The constructor fills the three TextView fields and puts a
 * debouncing click listener on the view button and on the close button. Both listeners call the
 * same onViewClicked. unbind undoes this, and only once.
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

public class DialogFirstFreeDialog_ViewBinding implements Unbinder {
  private DialogFirstFreeDialog target;

  private View view7f070097;

  private View view7f070060;

  @UiThread
  public DialogFirstFreeDialog_ViewBinding(DialogFirstFreeDialog target) {
    // Looks views up in the dialog's decor view, so the content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogFirstFreeDialog_ViewBinding(final DialogFirstFreeDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_first_free_btn_view_now, "field 'dialogFirstFreeBtnViewNow' and method 'onViewClicked'");
    target.dialogFirstFreeBtnViewNow = Utils.castView(view, R.id.dialog_first_free_btn_view_now, "field 'dialogFirstFreeBtnViewNow'", TextView.class);
    view7f070097 = view;
    // DebouncingOnClickListener drops a rapid repeat click, so a quick double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.firstFreeDialogTvTitle = Utils.findRequiredViewAsType(source, R.id.first_free_dialog_tv_title, "field 'firstFreeDialogTvTitle'", TextView.class);
    target.firstFreeDialogTvTips = Utils.findRequiredViewAsType(source, R.id.first_free_dialog_tv_tips, "field 'firstFreeDialogTvTips'", TextView.class);
    // The close button has no field, so only its view is kept, for clearing in unbind.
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
    DialogFirstFreeDialog target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogFirstFreeBtnViewNow = null;
    target.firstFreeDialogTvTitle = null;
    target.firstFreeDialogTvTips = null;

    view7f070097.setOnClickListener(null);
    view7f070097 = null;
    view7f070060.setOnClickListener(null);
    view7f070060 = null;
  }
}
