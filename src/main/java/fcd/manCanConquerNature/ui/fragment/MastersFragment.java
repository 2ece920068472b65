/*
 * Hosts the masters tabs: a ViewPager fed by MastersPagerAdapter through the child fragment
 * manager, with a sliding tab strip bound to it. The tag constants also serve as page indices, so
 * a child's call to selectorFragment(MASTERS_TAG_ALL) selects page 1. switchLanguage rebuilds the
 * pager and the strip the same way onCreateView builds them.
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
import fcd.manCanConquerNature.ui.adapter.MastersPagerAdapter;
import fcd.manCanConquerNature.views.CurrentBetSlidingTabStripExtends;

/**
 * @description: 大师页面
 */
public class MastersFragment extends Fragment {
    @BindView(R.id.current_bet_sliding_tab)
    CurrentBetSlidingTabStripExtends mSlidingTab;
    @BindView(R.id.current_bet_view_pager)
    ViewPager mViewPager;
    /**
     * Also used as page index 0 of the pager.
     */
    public static final int MASTERS_TAG_FOLLOWING = 0; // 关注的大师
    public static final int MASTERS_TAG_ALL = 1; // 全部大师
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_current_bet, container, false);
        unbinder = ButterKnife.bind(this, view);
        MastersPagerAdapter adapter = new MastersPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(adapter);
        // Keeping every page offscreen keeps each child's view, and with it that child's EventBus
        // subscription, alive while another tab is shown.
        mViewPager.setOffscreenPageLimit(adapter.getCount());
        // The strip is bound after the adapter is set, so it reads the current page set;
        // invalidate forces a redraw.
        mSlidingTab.setViewPager(mViewPager);
        mSlidingTab.invalidate();
        return view;
    }

    public void switchLanguage() {
        // getChildFragmentManager throws when the fragment is not attached, so the pager is
        // rebuilt only while it is added, and only while its view is bound.
        if (isAdded() && mViewPager != null) {
            initView();
        }
    }

    /**
     * Repeats the setup from onCreateView with a fresh adapter.
     */
    private void initView() {
        MastersPagerAdapter adapter = new MastersPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(adapter);
        mViewPager.setOffscreenPageLimit(adapter.getCount());
        mSlidingTab.setViewPager(mViewPager);
        mSlidingTab.invalidate();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * position is a page index, and callers pass the tag constants. The null check covers calls
     * made after onDestroyView has unbound the pager.
     */
    public void selectorFragment(int position) {
        if (mViewPager != null)
            mViewPager.setCurrentItem(position);
    }

}
