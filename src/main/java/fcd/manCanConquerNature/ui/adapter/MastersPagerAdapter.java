/*
 * Backs a two-tab pager of expert lists, the first tab titled following and the second titled all.
 * Both tabs use the same child fragment type and differ only in the position stored in their
 * arguments. Each fragment is created on first request and cached by position, so later getItem
 * calls return the same instance.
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
import fcd.manCanConquerNature.ui.fragment.MastersChildFragment;

import java.util.ArrayList;
import java.util.List;

public class MastersPagerAdapter extends FragmentStatePagerAdapter {

    private List<String> mTitleList = new ArrayList<>();
    private SparseArray<MastersChildFragment> mFragments = new SparseArray<>();

    public MastersPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
        mTitleList.add(ResourceUtils.hcString(R.string.masters_tab_following));
        mTitleList.add(ResourceUtils.hcString(R.string.masters_tab_all));
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleList.get(position);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        MastersChildFragment fragment = mFragments.get(position);
        if (fragment == null) {
            fragment = new MastersChildFragment();
            Bundle bundle = new Bundle();
            // The tab index is stored under ACTION_TAG, 0 for the following tab and 1 for the all
            // tab, matching the title order.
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
