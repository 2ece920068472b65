/*
 * Draws a fixed-size circular download indicator: a grey full ring, a gradient arc whose sweep is
 * the progress share of 360 degrees, and the percentage text centred inside. init sizes everything
 * once from dp values at construction. setProgress stores the value and requests a redraw, and
 * onDraw reads it. The view always measures itself at 40dp by 40dp, whatever its parent asks.
 */
package fcd.manCanConquerNature.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class DownloadProgressView extends View {
  private Paint mRingPaint;
  private Paint mRingPaintBg;
  private Paint mTextPaint;
  private float mRingWidth;
  private float mWidth;
  /**
   * Expected in 0..mTotalProgress; a value above the total draws only the grey ring, with no arc
   * and no text.
   */
  private int mProgress;
  private int mTotalProgress = 100;
  private RectF mOvalBg;
  private RectF mOval;
  private int mXCenter;
  private int mYCenter;
  private float mTxtWidth;
  private int mTxtHeight;
  private float mHeight;
  private final Context mContext;
  private DownloadProgressView.ClearCacheListener clearCacheListener;

  public void setClearCacheListener(ClearCacheListener clearCacheListener) {
    this.clearCacheListener = clearCacheListener;
  }

  public DownloadProgressView(Context context) {
    super(context);
    mContext = context;
    init();
  }

  public DownloadProgressView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    mContext = context;
    init();
  }

  public DownloadProgressView(
      Context context,
      @Nullable AttributeSet attrs, int defStyleAttr
  ) {
    super(context, attrs, defStyleAttr);
    mContext = context;
    init();
  }

  private void init() {
    mRingWidth = AutoSizeUtils.dp2px(mContext, 4);
    mWidth = AutoSizeUtils.dp2px(mContext, 40);
    mHeight = AutoSizeUtils.dp2px(mContext, 40);

    mRingPaintBg = new Paint();
    mRingPaintBg.setAntiAlias(true);
    mRingPaintBg.setColor(Color.parseColor("#b0b0b0"));
    mRingPaintBg.setStyle(Paint.Style.STROKE);
    mRingPaintBg.setStrokeWidth(mRingWidth);
    mOvalBg = new RectF();
    // Both ovals are inset by half the ring width because the stroke is centred on the oval edge,
    // which keeps the ring inside the 40dp box; with a 4dp ring the oval runs from 2dp to 38dp.
    mOvalBg.left = mRingWidth / 2;
    mOvalBg.top = mRingWidth / 2;
    mOvalBg.right = mWidth - mRingWidth / 2;
    mOvalBg.bottom = mWidth - mRingWidth / 2;

    mRingPaint = new Paint();
    mRingPaint.setAntiAlias(true);
    // The gradient runs vertically from the top to the bottom of the view, so the arc colour
    // shifts with height rather than along the sweep.
    mRingPaint.setShader(new LinearGradient(
        0, 0,
        0, mHeight,
        new int[] { Color.parseColor("#3777f7"), Color.parseColor("#5baeeb") },
        null,
        Shader.TileMode.CLAMP
    ));
    mRingPaint.setStyle(Paint.Style.STROKE);
    mRingPaint.setStrokeWidth(mRingWidth);
    mOval = new RectF();
    mOval.left = mRingWidth / 2;
    mOval.top = mRingWidth / 2;
    mOval.right = mWidth - mRingWidth / 2;
    mOval.bottom = mWidth - mRingWidth / 2;

    mTextPaint = new Paint();
    mTextPaint.setAntiAlias(true);
    mTextPaint.setStyle(Paint.Style.FILL);
    mTextPaint.setColor(Color.parseColor("#3b75eb"));
    mTextPaint.setTextSize(AutoSizeUtils.dp2px(mContext, 12));
    Paint.FontMetrics fm = mTextPaint.getFontMetrics();
    // This is the full text height from the font metrics, rounded up; onDraw lowers the baseline
    // by a third of it so the digits sit roughly centred.
    mTxtHeight = (int) Math.ceil(fm.descent - fm.ascent);
  }

  public void setProgress(int progress) {
    this.mProgress = progress;
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    mXCenter = getWidth() / 2;
    mYCenter = getHeight() / 2;

    if (mRingPaintBg == null) return;

    canvas.drawArc(mOvalBg, 0, 360, false, mRingPaintBg);
    // For example, progress 25 of 100 gives a sweep of 0.25 * 360 = 90 degrees; the float cast
    // stops the division from truncating to 0.
    if (mProgress <= mTotalProgress) {
      // Progress arc starts at the top and runs clockwise
      canvas.drawArc(
          mOval,
          -90,
          (float) mProgress / mTotalProgress * 360,
          false,
          mRingPaint
      );
      String s = mProgress + "%";
      mTxtWidth = mTextPaint.measureText(s, 0, s.length());
      canvas.drawText(
          s,
          mXCenter - mTxtWidth / 2,
          mYCenter + mTxtHeight / 3,
          mTextPaint
      );
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The measure specs are ignored, so the size matches the ovals built from the same 40dp values
    // in init.
    setMeasuredDimension((int) mWidth, (int) mHeight);
  }

  public interface ClearCacheListener {
    void onClearCacheFinish();
  }
}
