/*
 * Binds a language row's views to its holder's fields and clears them again. The constructor looks
 * up each required view by id in the row view and assigns it to the holder, failing if a view is
 * missing or has a different type. unbind nulls those fields and the stored target, so a second
 * unbind call throws IllegalStateException.
 */
package fcd.manCanConquerNature.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fcd.manCanConquerNature.R;

public class LanguageSwitchRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LanguageSwitchRvAdapter.ViewHolder target;

  @UiThread
  public LanguageSwitchRvAdapter$ViewHolder_ViewBinding(LanguageSwitchRvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvOriginal = Utils.findRequiredViewAsType(source, R.id.item_language_original, "field 'mTvOriginal'", TextView.class);
    target.mTvTranslation = Utils.findRequiredViewAsType(source, R.id.item_language_translation, "field 'mTvTranslation'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.item_language_checkbox, "field 'checkBox'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageSwitchRvAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOriginal = null;
    target.mTvTranslation = null;
    target.checkBox = null;
  }
}
