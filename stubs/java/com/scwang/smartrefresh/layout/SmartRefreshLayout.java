/*
 * Stand-in for SmartRefreshLayout's pull-to-refresh container: one content view (the XML child
 * or setRefreshContent). Pulling the content down while it is at its top, past the header height,
 * starts a refresh (so does autoRefresh()); the content then stays lowered by the header height
 * until finishRefresh().
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;

    private final int mHeaderHeight;
    private final int mTouchSlop;
    private View mHeader;
    private View mContent;
    private OnRefreshListener mRefreshListener;
    private boolean mRefreshing;
    private float mDownY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeaderHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100,
                context.getResources().getDisplayMetrics());
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (sHeaderCreator != null) {
            // The header comes only from the static creator, so with none set this layout has no
            // header at all, whereas SmartRefreshLayout falls back to a built-in default header.
            mHeader = sHeaderCreator.createRefreshHeader(context, this).getView();
            addView(mHeader);
        }
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public RefreshLayout setRefreshContent(View content) {
        if (mContent != null) {
            removeView(mContent);
        }
        mContent = content;
        addView(content, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setEnableNestedScroll(boolean enabled) {
        // Only the View's nested-scrolling flag is set, and the pull here is driven by touch
        // interception alone, whereas SmartRefreshLayout also handles the content's nested
        // scrolling.
        setNestedScrollingEnabled(enabled);
        return this;
    }

    public boolean autoRefresh() {
        if (mRefreshing) {
            return false;
        }
        startRefresh();
        return true;
    }

    public RefreshLayout finishRefresh() {
        mRefreshing = false;
        // The header and content snap back at once here, whereas SmartRefreshLayout animates them
        // back.
        setOffset(0);
        return this;
    }

    private void startRefresh() {
        mRefreshing = true;
        setOffset(mHeaderHeight);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void setOffset(float offset) {
        if (mHeader != null) {
            mHeader.setTranslationY(offset);
        }
        if (mContent != null) {
            mContent.setTranslationY(offset);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View last = getChildAt(getChildCount() - 1);
        if (last != null && last != mHeader) {
            mContent = last;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        if (mContent != null) {
            measureChild(mContent, widthMeasureSpec, heightMeasureSpec);
            height = mContent.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
        if (mHeader != null) {
            mHeader.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mContent != null) {
            mContent.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + mContent.getMeasuredWidth(), getPaddingTop() + mContent.getMeasuredHeight());
        }
        if (mHeader != null) {
            mHeader.layout(0, -mHeaderHeight, r - l, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mRefreshing && mContent != null
                && ev.getY() - mDownY > mTouchSlop && !mContent.canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                setOffset(Math.max(0, Math.min((ev.getY() - mDownY) / 2, mHeaderHeight * 2)));
                break;
            case MotionEvent.ACTION_UP:
                if (mContent != null && mContent.getTranslationY() >= mHeaderHeight) {
                    startRefresh();
                    break;
                }
                // fall through: released before the header height, so no refresh
            case MotionEvent.ACTION_CANCEL:
                setOffset(0);
                break;
        }
        return true;
    }
}
