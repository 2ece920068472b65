/*
 * Draws a single rounded stroke along the middle of the left half of the view in a red resource
 * colour. The paint and path are built lazily on the first measure pass, once the measured width
 * and height are known, and onDraw draws nothing until then. Later measure passes update the size
 * fields but leave the paint and path as first built.
 */
package fcd.manCanConquerNature.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import fcd.manCanConquerNature.R;

public class CurrentSelectorDivider extends View {
  private Paint mPaint;
  private Path mPath;

  private int mViewWidth;
  private int mViewHeight;

  public CurrentSelectorDivider(Context context) {
    super(context);
  }

  public CurrentSelectorDivider(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public CurrentSelectorDivider(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * The stroke width equals the full view height, and the line sits at half height, so the stroke
   * fills the view vertically; for example, a height of 10 gives a 10px stroke centred at y = 5.
   */
  private void init() {
    mPaint = new Paint();
    mPaint.setStyle(Paint.Style.STROKE);
    mPaint.setStrokeJoin(Paint.Join.ROUND);
    mPaint.setStrokeCap(Paint.Cap.ROUND);
    mPaint.setAntiAlias(true);
    mPaint.setDither(true);
    mPaint.setFilterBitmap(true);
    mPaint.setStrokeWidth(mViewHeight);
    mPaint.setColor(getResources().getColor(R.color.tv_color_red));

    // Horizontal line across the left half of the view, along its middle so that the whole
    // stroke lies inside the view
    mPath = new Path();
    mPath.moveTo(0, mViewHeight / 2f);
    // mViewWidth / 2 is integer division, so an odd width such as 101 ends the line at x = 50.
    mPath.lineTo(mViewWidth / 2, mViewHeight / 2f);
    invalidate();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    mViewWidth = MeasureSpec.getSize(widthMeasureSpec);
    mViewHeight = MeasureSpec.getSize(heightMeasureSpec);

    if (mPaint == null) {
      init();
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    if (mPaint != null) {
      canvas.drawPath(mPath, mPaint);
    }
  }
}
