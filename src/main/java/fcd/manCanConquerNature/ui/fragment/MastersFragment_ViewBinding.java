/*
 * Binds MastersFragment's tab strip and pager fields to views found by id in the inflated layout,
 * and clears them on unbind. Each lookup must find a view of the given type. switchLanguage and
 * selectorFragment test these nulled fields before they touch the pager.
 */
package fcd.manCanConquerNature.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.views.CurrentBetSlidingTabStripExtends;

public class MastersFragment_ViewBinding implements Unbinder {
    private MastersFragment target;

    @UiThread
    public MastersFragment_ViewBinding(MastersFragment target, View source) {
        this.target = target;

        target.mSlidingTab = Utils.findRequiredViewAsType(source, R.id.current_bet_sliding_tab, "field 'mSlidingTab'", CurrentBetSlidingTabStripExtends.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.current_bet_view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MastersFragment target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSlidingTab = null;
        target.mViewPager = null;
    }
}
