/*
 * Backs a two-tab pager for sending feedback and viewing feedback history. The title list fixes
 * the tab count. getItem creates each page fragment on first request and keeps it in a SparseArray
 * keyed by position, so later calls for the same position return the same instance.
 */
package fcd.manCanConquerNature.ui.adapter;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.base.ResourceUtils;
import fcd.manCanConquerNature.ui.fragment.FeedbackFragment;
import fcd.manCanConquerNature.ui.fragment.FeedbackHistoryFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈 pager
 */
public class FeedbackPagerAdapter extends FragmentStatePagerAdapter {

    private List<String> mTitleList = new ArrayList<>();
    private SparseArray<Fragment> mFragments = new SparseArray<>();

    public FeedbackPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
        // Title order sets tab order: index 0 is the feedback form and index 1 is the history.
        mTitleList.add(ResourceUtils.hcString(R.string.feedback_title));
        mTitleList.add(ResourceUtils.hcString(R.string.feedback_history));
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleList.get(position);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = mFragments.get(position);
        if (fragment == null) {
            // Position 0 builds the feedback fragment, and any other position builds the history
            // fragment.
            if (position == 0) {
                fragment = new FeedbackFragment();
            } else {
                fragment = new FeedbackHistoryFragment();
            }
            mFragments.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return mTitleList.size();
    }
}
