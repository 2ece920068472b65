/*
 * Wires FeedbackFragment's views and its click handler. The constructor finds four views by id,
 * failing when one is missing or of the wrong type, and puts a debouncing click listener on submit
 * that calls onViewClicked. unbind nulls the fields, removes the listener and drops the target, so
 * a second call throws.
 */
package fcd.manCanConquerNature.ui.fragment;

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

public class FeedbackFragment_ViewBinding implements Unbinder {
  private FeedbackFragment target;

  /**
   * Held so that unbind can remove the click listener.
   */
  private View btnSubmitView;

  @UiThread
  public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
    this.target = target;

    View view;
    target.feedbackEdtContent = Utils.findRequiredViewAsType(source, R.id.feedback_edt_content, "field 'feedbackEdtContent'", EditText.class);
    target.feedbackEdtPhone = Utils.findRequiredViewAsType(source, R.id.feedback_edt_phone, "field 'feedbackEdtPhone'", EditText.class);
    target.includeProgressLoading = Utils.findRequiredViewAsType(source, R.id.include_progress_loading, "field 'includeProgressLoading'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.feedback_btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.feedback_btn_submit, "field 'btnSubmit'", TextView.class);
    btnSubmitView = view;
    // The debouncing listener filters rapid repeat clicks before onViewClicked runs, and
    // onViewClicked then makes its own overlay check.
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
    FeedbackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedbackEdtContent = null;
    target.feedbackEdtPhone = null;
    target.includeProgressLoading = null;
    target.btnSubmit = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
