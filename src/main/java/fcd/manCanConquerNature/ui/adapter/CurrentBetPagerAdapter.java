/*
 * Supplies three tabbed pages, all of them CurrentChildFragment instances, titled from string
 * resources in the order following, soccer and basketball. getCount follows the title list.
 * getItem builds each page once, caches it by index and passes the index as the fragment's
 * argument, so each page knows which tab it serves.
 */
package fcd.manCanConquerNature.ui.adapter;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.base.ResourceUtils;
import fcd.manCanConquerNature.ui.fragment.CurrentChildFragment;

import java.util.ArrayList;
import java.util.List;

public class CurrentBetPagerAdapter extends FragmentStatePagerAdapter {
    private List<String> mTitleList = new ArrayList<>();
    /**
     * Cache keyed by tab index, so getItem returns the stored fragment on later calls instead of
     * building a new one.
     */
    private SparseArray<CurrentChildFragment> mFragments = new SparseArray<>();

    public CurrentBetPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
        mTitleList.add(ResourceUtils.hcString(R.string.current_bets_tab_following));
        mTitleList.add(ResourceUtils.hcString(R.string.current_bets_tab_soccer));
        mTitleList.add(ResourceUtils.hcString(R.string.current_bets_tab_basketball));
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleList.get(position);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        CurrentChildFragment fragment = mFragments.get(position);
        if (fragment == null) {
            fragment = new CurrentChildFragment();
            Bundle bundle = new Bundle();
            // ACTION_TAG carries 0, 1 or 2, matching the order in which the constructor adds the
            // titles.
            bundle.putInt("ACTION_TAG", position);
            fragment.setArguments(bundle);
            mFragments.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return mTitleList.size();
    }
}
