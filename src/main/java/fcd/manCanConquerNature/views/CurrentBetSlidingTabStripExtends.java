/*
 * A horizontal tab bar bound to a ViewPager. setViewPager builds one vertical tab per adapter page
 * inside mTabsLayout: a title TextView over a CurrentSelectorDivider. A tap on a tab sets the
 * pager's page. The pager's page-change listener calls selectTab, which restyles every tab and
 * scrolls the bar toward the selected one. selectTab finds the title and divider by child index 0
 * and 1, so the tab layout built in setViewPager and the lookups in selectTab must change
 * together.
 */
package fcd.manCanConquerNature.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.base.ResourceUtils;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 页签栏
 * One tab per pager page, titled by the adapter's getPageTitle. A tap selects the page; the
 * selected tab has dark bold text and the red CurrentSelectorDivider under it.
 */
public class CurrentBetSlidingTabStripExtends extends HorizontalScrollView {
    /**
     * The scroll view's only child; its children are the tabs, each at an index equal to its page
     * position.
     */
    private final LinearLayout mTabsLayout;
    private ViewPager mViewPager;
    /**
     * Kept as one instance so it can be removed from the previous pager when a new one is set.
     */
    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };

    public CurrentBetSlidingTabStripExtends(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mTabsLayout = new LinearLayout(context);
        addView(mTabsLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds the tabs again from the pager's current adapter; may be called more than once.
     */
    public void setViewPager(ViewPager viewPager) {
        // Unhooking the old pager stops its page changes from restyling tabs that now belong to
        // another pager.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(mPageChangeListener);
        mTabsLayout.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int padding = AutoSizeUtils.dp2px(getContext(), 15);
        // The pager must already have an adapter. The tab count is taken from the adapter's count
        // at this moment, and nothing here rebuilds the tabs if that count changes later.
        for (int i = 0; i < adapter.getCount(); i++) {
            // Copied to a final local so each click lambda captures its own page index.
            final int position = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(LinearLayout.VERTICAL);
            tab.setGravity(Gravity.CENTER_VERTICAL);
            tab.setPadding(padding, 0, padding, 0);
            TextView tvTitle = new TextView(getContext());
            tvTitle.setText(adapter.getPageTitle(i));
            tvTitle.setTextSize(16);
            tab.addView(tvTitle);
            tab.addView(new CurrentSelectorDivider(getContext()), new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, AutoSizeUtils.dp2px(getContext(), 6)));
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            mTabsLayout.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Styles the tabs for the page already showing, since onPageSelected fires only on later
        // changes.
        selectTab(viewPager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < mTabsLayout.getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) mTabsLayout.getChildAt(i);
            boolean isSelected = i == position;
            TextView tvTitle = (TextView) tab.getChildAt(0);
            tvTitle.setTextColor(ResourceUtils.hcColor(isSelected ? R.color.colorDarkTitle : R.color.colorLightLightTitle));
            tvTitle.setTypeface(isSelected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            // INVISIBLE rather than GONE keeps the divider's 6 dp height, so tab heights and text
            // positions do not shift when the selection moves.
            tab.getChildAt(1).setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        }
        // getChildAt returns null for a position outside the tabs, and then the scroll is skipped.
        // This happens, for example, when a pager with no pages reports position 0 while there are
        // no tabs.
        View selectedTab = mTabsLayout.getChildAt(position);
        if (selectedTab != null) {
            // Scrolls toward the tab's left edge, as far as the scroll view's content allows.
            smoothScrollTo(selectedTab.getLeft(), 0);
        }
    }
}
