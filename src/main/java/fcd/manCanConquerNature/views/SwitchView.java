/*
 * Draws a pill-shaped on/off toggle whose white thumb slides between two end positions. Releasing
 * a touch flips mSwitch, notifies the listener and starts the slide. onDraw then repaints and
 * moves mCircleCenterX toward the end for the current state, calling invalidate until the thumb
 * arrives, and then clears mIsDrawing. While mIsDrawing is set, taps are ignored. The size is
 * fixed at 60dp by 30dp.
 */
package fcd.manCanConquerNature.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class SwitchView extends View {
  private float mViewWitch;
  private float mViewHeight;
  private float mViewRadius;
  /**
   * The thumb diameter; the circle is drawn with half of it as its radius.
   */
  private float mCircleDiameter;
  private float mPaddingLeftRight;
  private boolean mSwitch;
  private float mOpenCircleCenterX;
  /**
   * Thumb centre in px. It starts at 0, so the first draw clamps it to the off position and no
   * slide is shown initially.
   */
  private float mCircleCenterX = 0;
  /**
   * True while the thumb is sliding; touches are ignored until onDraw finds the thumb at its end
   * position.
   */
  private boolean mIsDrawing;
  private Paint mCirclePain;
  private Paint mSwitchTruePain;
  private Paint mSwitchFalsePain;
  private RectF mRectF;
  private float mPaddingTopBottom;
  private OnSwitchListener onSwitchListener;

  public SwitchView(Context context) {
    super(context);
    init(context);
  }

  public SwitchView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public SwitchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(Context context) {
    mViewWitch = AutoSizeUtils.dp2px(context, 60);
    mViewHeight = AutoSizeUtils.dp2px(context, 30);
    mViewRadius = AutoSizeUtils.dp2px(context, 38);
    mCircleDiameter = AutoSizeUtils.dp2px(context, 25);
    mPaddingLeftRight = AutoSizeUtils.dp2px(context, 3);
    // Centres the thumb vertically. At 1px per dp: the padding is (30 - 25) / 2 = 2.5, the open
    // centre is 60 - 3 - 12.5 = 44.5, and the off centre computed in onDraw is 3 + 12.5 = 15.5.
    mPaddingTopBottom = (mViewHeight - mCircleDiameter) / 2;
    mOpenCircleCenterX = mViewWitch - mPaddingLeftRight - mCircleDiameter / 2;

    mRectF = new RectF(0, 0, mViewWitch, mViewHeight);

    mSwitch = false;
    mSwitchTruePain = getInitPaint(new Paint(), Color.parseColor("#16ca5f"));
    mSwitchFalsePain = getInitPaint(new Paint(), Color.parseColor("#b0b0b0"));
    mCirclePain = new Paint();
    mCirclePain.setColor(Color.WHITE);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // The thumb moves 5px per frame until it reaches its end position
    if (mSwitch) {
      // The clamp catches the last 5px step overshooting: from 40.5 the thumb jumps to 45.5, the
      // next frame clamps it to 44.5 and ends the slide.
      if (mCircleCenterX > mOpenCircleCenterX) {
        mCircleCenterX = mOpenCircleCenterX;
      }
      canvas.drawRoundRect(mRectF, mViewRadius, mViewRadius, mSwitchTruePain);
      canvas.drawCircle(
          mCircleCenterX,
          mPaddingTopBottom + mCircleDiameter / 2,
          mCircleDiameter / 2,
          mCirclePain
      );
      if (mCircleCenterX < mOpenCircleCenterX) {
        mCircleCenterX += 5;
        invalidate();
      } else {
        mIsDrawing = false;
      }
    } else {
      float closeCircleCenterX = mPaddingLeftRight + mCircleDiameter / 2;
      if (mCircleCenterX < closeCircleCenterX) {
        mCircleCenterX = closeCircleCenterX;
      }
      canvas.drawRoundRect(mRectF, mViewRadius, mViewRadius, mSwitchFalsePain);
      canvas.drawCircle(
          mCircleCenterX,
          mPaddingTopBottom + mCircleDiameter / 2,
          mCircleDiameter / 2,
          mCirclePain
      );
      if (mCircleCenterX > closeCircleCenterX) {
        mCircleCenterX -= 5;
        invalidate();
      } else {
        mIsDrawing = false;
      }
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Only the release toggles. Returning true for every event keeps the view receiving the
    // gesture through to ACTION_UP.
    if (event.getAction() == MotionEvent.ACTION_UP) {
      if (!mIsDrawing) {
        mSwitch = !mSwitch;
        mIsDrawing = true;
        if (onSwitchListener != null) {
          onSwitchListener.switchListener(mSwitch);
        }
        invalidate();
      }
    }
    return true;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    setMeasuredDimension((int) mViewWitch, (int) mViewHeight);
  }

  /**
   * Shared setup for both track paints, which differ only in colour and are drawn filled.
   */
  private Paint getInitPaint(Paint paint, int color) {
    paint.setStyle(Paint.Style.FILL);
    paint.setStrokeJoin(Paint.Join.ROUND);
    paint.setStrokeCap(Paint.Cap.ROUND);
    paint.setAntiAlias(true);
    paint.setDither(true);
    paint.setFilterBitmap(true);
    paint.setStrokeWidth(mViewHeight);
    paint.setColor(color);
    return paint;
  }

  public boolean isSwitch() {
    return mSwitch;
  }

  /**
   * Starts the same slide as a tap, but does not call the listener.
   */
  public void setSwitch(boolean aSwitch) {
    this.mSwitch = aSwitch;
    this.mIsDrawing = true;
    invalidate();
  }

  public void setOnSwitchListener(OnSwitchListener onSwitchListener) {
    this.onSwitchListener = onSwitchListener;
  }

  public interface OnSwitchListener {
    void switchListener(boolean isOpen);
  }
}
