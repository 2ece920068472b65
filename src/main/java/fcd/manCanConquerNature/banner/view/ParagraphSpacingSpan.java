/*
 * Adds fixed pixel space above and below the lines it covers by widening each line's font metrics
 * in chooseHeight.
 */
package fcd.manCanConquerNature.banner.view;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

public class ParagraphSpacingSpan implements LineHeightSpan {

  private final int mTopHeight;
  private final int mBottomHeight;

  public ParagraphSpacingSpan(int spacing) {
    mTopHeight = spacing;
    mBottomHeight = spacing;
  }

  /**
   * Note the argument order: bottom comes first, then top.
   */
  public ParagraphSpacingSpan(int bottomHeight, int topHeight) {
    mBottomHeight = bottomHeight;
    mTopHeight = topHeight;
  }

  /**
   * Called for each line the span covers, so every line grows, not just the paragraph ends. For
   * example, spacing 10 turns ascent -20 and descent 5 into -30 and 15.
   */
  @Override
  public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int v, Paint.FontMetricsInt fm) {
    //计算出顶部的间距 ascent 为负数
    fm.top -= mTopHeight;
    fm.ascent -= mTopHeight;
    //计算出底部的间距 descent 为正数
    fm.bottom += mBottomHeight;
    fm.descent += mBottomHeight;
  }
}
