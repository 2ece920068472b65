/*
 * Draws one red, anti-aliased, 3dp-thick line from the bottom-left corner to the top-right corner
 * of the view. onMeasure records the size offered by the parent and onDraw uses it, so the line
 * spans whatever size the layout assigns.
 */
package fcd.manCanConquerNature.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ObliqueLayoutView extends View {
  private int mWidth;
  private int mHeight;
  private Paint paint;

  public ObliqueLayoutView(Context context) {
    super(context);
    init();
  }

  public ObliqueLayoutView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public ObliqueLayoutView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setColor(Color.RED);
    // The stroke width sets the line thickness that drawLine uses.
    paint.setStrokeWidth(AutoSizeUtils.dp2px(getContext(), 3));
    invalidate();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // The sizes are taken from the specs rather than from the resolved measured size, so they
    // reflect what the parent offered.
    mWidth = MeasureSpec.getSize(widthMeasureSpec);
    mHeight = MeasureSpec.getSize(heightMeasureSpec);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    if (paint != null) {
      // Diagonal from bottom-left to top-right
      canvas.drawLine(0, mHeight, mWidth, 0, paint);
      invalidate();
    }
  }
}
