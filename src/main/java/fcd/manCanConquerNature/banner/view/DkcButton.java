/*
 * A Button that centres its text and, once any shape setter is called, swaps its background for a
 * single GradientDrawable. Corner radius, fill colour and stroke can then be set one at a time and
 * they combine. The state-set arrays are public constants for callers building state lists.
 */
package fcd.manCanConquerNature.banner.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

public class DkcButton extends Button {

    public final static int[] EMPTY_STATE_SET = new int[]{};
    public final static int[] NORMAL_STATE_SET = new int[]{android.R.attr.state_empty, android.R.attr.state_enabled};
    public final static int[] SELECTED_STATE_SET = new int[]{android.R.attr.state_selected};
    public final static int[] PRESSED_STATE_SET = new int[]{android.R.attr.state_pressed};
    public final static int[] ENABLED_STATE_SET = new int[]{android.R.attr.state_enabled};

    /**
     * Created lazily; it stays null, leaving the theme background in place, until one of the
     * setters runs.
     */
    protected GradientDrawable mGd;

    public DkcButton(Context context) {
        this(context, null);
    }

    public DkcButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DkcButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }


    /**
     * Subclasses can override this to read attrs; the base version ignores them and only centres
     * content.
     */
    protected void initView(@Nullable AttributeSet attrs) {
        setGravity(Gravity.CENTER);
    }

    /**
     * The guard keeps one drawable, so a radius, colour or stroke set earlier survives later
     * setter calls.
     */
    protected void initGd() {
        if (mGd != null) {
            return;
        }
        mGd = new GradientDrawable();
        setBackground(mGd);
    }

    public void setCornerRadius(float radius){
        initGd();
        mGd.setCornerRadius(radius);
    }

    public void setColor(@ColorInt int color) {
        initGd();
        mGd.setColor(color);
    }

    public void setStroke(int width, @ColorInt int color) {
        initGd();
        mGd.setStroke(width, color);
    }

}
