/*
 * Hosts a ViewPager of bet lists under a sliding tab strip, logs an analytics event when the
 * football or basketball page is selected, and lets other code jump to a page. A jump asked for
 * before the pager exists is held in mSelectorTag and applied by initView. Both onCreateView and
 * switchLanguage run initView to install a fresh adapter. ButterKnife binds the views in
 * onCreateView and unbind clears them in onDestroyView.
 */
package fcd.manCanConquerNature.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.ui.adapter.CurrentBetPagerAdapter;
import fcd.manCanConquerNature.utils.AppsFlyerEventUtil;
import fcd.manCanConquerNature.views.CurrentBetSlidingTabStripExtends;

public class CurrentBetFragment extends Fragment {

    /**
     * These are page indexes of the view pager. onPageSelected and CurrentChildFragment compare
     * against them, so the tab order must stay in step with them.
     */
    public static final int CURRENT_FRAGMENT_TAG_FOLLOWING = 0;
    public static final int CURRENT_FRAGMENT_TAG_FOOTBALL = 1;
    public static final int CURRENT_FRAGMENT_TAG_BASKETBALL = 2;

    @BindView(R.id.current_bet_sliding_tab)
    CurrentBetSlidingTabStripExtends mSlidingTab;
    @BindView(R.id.current_bet_view_pager)
    ViewPager mViewPager;
    Unbinder unbinder;
    /**
     * Pending page index for initView; -1 means none.
     */
    private int mSelectorTag = -1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_current_bet, container, false);
        // Binding must come before initView, which uses mViewPager and mSlidingTab.
        unbinder = ButterKnife.bind(this, view);
        initView();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0, the following page, logs no event.
                if (position == CURRENT_FRAGMENT_TAG_FOOTBALL) {
                    AppsFlyerEventUtil.eventAppsFlyer(getContext(), "CLICK_SOCCER_TIPS");
                } else if (position == CURRENT_FRAGMENT_TAG_BASKETBALL) {
                    AppsFlyerEventUtil.eventAppsFlyer(getContext(), "CLICK_BASKETBALL_TIPS");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls mViewPager, so later selectorFragment calls store the index instead of
        // touching the pager.
        unbinder.unbind();
    }

    /**
     * For example, selectorFragment(1) before the view exists stores 1; the next initView shows
     * the football page and resets the tag to -1.
     */
    public void selectorFragment(int tag) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(tag);
        } else {
            mSelectorTag = tag;
        }
    }

    /**
     * Builds a new adapter so the tab titles pick up the new language. This is skipped while the
     * fragment is not attached or its view is gone.
     */
    public void switchLanguage() {
        if (isAdded() && mViewPager != null) {
            initView();
        }
    }

    private void initView() {
        CurrentBetPagerAdapter adapter = new CurrentBetPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(adapter);
        // Using the page count as the limit keeps every page alive, so switching tabs does not
        // recreate the child fragments.
        mViewPager.setOffscreenPageLimit(adapter.getCount());
        mSlidingTab.setViewPager(mViewPager);
        mSlidingTab.invalidate();
        // An index outside the adapter range is neither applied nor cleared.
        if (mSelectorTag > -1 && mSelectorTag < adapter.getCount()) {
            mViewPager.setCurrentItem(mSelectorTag);
            mSelectorTag = -1;
        }
    }
}
