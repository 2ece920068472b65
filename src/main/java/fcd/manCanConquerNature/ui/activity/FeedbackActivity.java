/*
 * Feedback screen: a ViewPager filled by FeedbackPagerAdapter, with the sliding tab strip linked
 * to it, and a back button that closes the screen.
 */
package fcd.manCanConquerNature.ui.activity;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.ui.adapter.FeedbackPagerAdapter;
import fcd.manCanConquerNature.views.CurrentBetSlidingTabStripExtends;

public class FeedbackActivity extends BaseActivity {
  @BindView(R.id.feedback_sliding_tab)
  CurrentBetSlidingTabStripExtends mSlidingTab;
  @BindView(R.id.feedback_view_pager)
  ViewPager                        mViewPager;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    fullScreen(this, true);
    setContentView(R.layout.activity_feedback);
    ButterKnife.bind(this);
    FeedbackPagerAdapter adapter = new FeedbackPagerAdapter(getSupportFragmentManager());
    mViewPager.setAdapter(adapter);
    // The strip is linked after the adapter is set, so it reads the filled pager; invalidate
    // forces a redraw.
    mSlidingTab.setViewPager(mViewPager);
    mSlidingTab.invalidate();
  }

  @OnClick(R.id.btn_back)
  public void onViewClicked() {
    finish();
  }
}
