/*
 * Builds modal alert dialogs in code, with no layout file: each dialog sizes its window, draws a
 * rounded white card and fills it from the title, description and button labels given to its
 * constructor. The base onCreate runs initView, which sets up the card, the window and back-key
 * handling and then calls initContent, the step that subclasses replace to lay out their own
 * image, text and buttons. Button taps dismiss the dialog first and then report sure or cancel to
 * the optional delegate. A static weak reference shared by all instances can hold one alert, so
 * that changeCache or clearAlertView can close it; hide and dismiss empty it.
 */
package fcd.manCanConquerNature.banner;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.banner.view.DkcButton;
import fcd.manCanConquerNature.banner.view.ParagraphSpacingSpan;
import fcd.manCanConquerNature.ui.activity.BaseActivity;

import java.lang.ref.WeakReference;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Base dialog with an optional bold title, a description, and one or two buttons; subclasses reuse
 * its card and window setup and replace only initContent.
 */
public class DkcAlertView extends Dialog {
    protected String mTitle;
    protected String mDescription;
    protected String mSureTitle;
    protected String mCancelTitle;
    /**
     * May be null; every button listener checks for null before calling back, so a null delegate
     * just means taps only close the dialog.
     */
    protected AlertViewDelegate mDelegate;

    /**
     * Each callback runs after the dialog has already been dismissed, and it receives the dialog
     * that was tapped.
     */
    public interface AlertViewDelegate {
        /// 点击确定
        public void onSureAction(DkcAlertView alertView);
        /// 点击取消
        public void onCancelAction(DkcAlertView alertView);
    }

    /**
     * One slot shared by every alert of every subclass; changeCache fills it with the current
     * alert, and clearCache, clearAlertView, hide and dismiss set it to null. A weak reference is
     * used so the slot alone does not keep a dialog or its context alive.
     */
    protected static WeakReference<DkcAlertView> sOldAlert = null;

    /**
     * Root vertical layout created in initView; initContent in every class adds its children here,
     * so it must exist before initContent runs.
     */
    protected LinearLayout mContentView;
    protected Context mActContext;

    /**
     * Only stores the values; no views are built until onCreate, so the fields are read once, when
     * the dialog is first created on show.
     */
    public DkcAlertView(Context context, AlertViewDelegate delegate, String title, String description, String sureTitle, String cancelTitle) {
        super(context, R.style.DialogTransparent);
        mActContext = context;
        mDelegate = delegate;
        mTitle = title;
        mDescription = description;
        mSureTitle = sureTitle;
        mCancelTitle = cancelTitle;
    }

    /**
     * Single-button form with no title: both the title and the cancel label are null, so
     * initContent takes the one-button branch.
     */
    public DkcAlertView(Context context, AlertViewDelegate delegate, String description, String sureTitle) {
        this(context, delegate, null, description, sureTitle, null);
    }

    public DkcAlertView(Context context, AlertViewDelegate delegate, String description, String sureTitle, String cancelTitle) {
        this(context, delegate, null, description, sureTitle, cancelTitle);
    }

    /**
     * Leaves the delegate, context, title, description and button labels null.
     */
    public DkcAlertView(Context context, AttributeSet attrs) {
        super(context, R.style.DialogTransparent);
    }

    /**
     * Dialog calls onCreate once, before the dialog is first displayed, so all views are built
     * lazily here and not in the constructors.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    protected void initView() {
        // Keeps taps outside the card from closing the dialog; HcTipsView turns this back on in
        // its own initContent, which runs later.
        setCanceledOnTouchOutside(false);
        // 拦截返回键
        setOnKeyListener(
                new Dialog.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface arg0, int keyCode,
                                         KeyEvent event) {
                        // Consumes back-key events whose repeat count is 0, which covers a normal
                        // single press, so the back key does not close the dialog; repeated events
                        // from a held key return false and go to the dialog's default handling.
                        if (keyCode == KeyEvent.KEYCODE_BACK
                                && event.getRepeatCount() == 0) {
                            return true;
                        }
                        return false;
                    }
                });
        // Rounded white card: the fill is opaque white and the radius is 4dp, scaled by
        // AutoSizeUtils for the screen.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0xffffffff);
        drawable.setCornerRadius(AutoSizeUtils.dp2px(getContext(), 4));

        // 容器初始化
        ViewGroup.LayoutParams wrapParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mContentView = new LinearLayout(getContext());
        mContentView.setBackgroundColor(0xffffffff);
        // setBackground replaces the plain color set on the line above, so this rounded drawable
        // is what is drawn.
        mContentView.setBackground(drawable);
        mContentView.setLayoutParams(wrapParams);
        mContentView.setGravity(Gravity.CENTER);
        mContentView.setOrientation(LinearLayout.VERTICAL);
        setContentView(mContentView);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Fixed 345dp window width, with the height following the content; HcTipsView narrows it
        // to 292dp afterwards.
        params.width = AutoSizeUtils.dp2px(getContext(), 345);
        params.height = LayoutParams.WRAP_CONTENT;
        // 背景变暗程度，0为不变暗，1为完全变暗
        params.dimAmount = (float)0.64;
        window.setAttributes(params);

        // Runs last so that subclasses adding views find mContentView created and set as the
        // content view, and the window already sized.
        initContent();
    }

    /**
     * Lays out a text block and a button row. The title and description share one TextView through
     * a SpannableStringBuilder, and the button row has two buttons only when a cancel label is
     * set.
     */
    protected void initContent() {
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        LinearLayout alertViewContent = new LinearLayout(getContext());
        // Minimum 50dp height keeps the text area from collapsing when the description is short.
        alertViewContent.setMinimumHeight(AutoSizeUtils.dp2px(getContext(), 50));
        alertViewContent.setGravity(Gravity.CENTER);
        alertViewContent.setOrientation(LinearLayout.VERTICAL);
        alertViewContent.setLayoutParams(layoutParams);
        mContentView.addView(alertViewContent);

        layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = layoutParams.rightMargin = AutoSizeUtils.dp2px(getContext(), 7);
        layoutParams.topMargin = AutoSizeUtils.dp2px(getContext(), 5);

        SpannableStringBuilder builder = new SpannableStringBuilder();

        // A null or empty title adds nothing, so the TextView then holds only the description.
        if ((null != mTitle) && (!mTitle.isEmpty())) {
            // 标题
            SpannableString title = new SpannableString(String.format("%s\n", mTitle));
            // Size spans with dip set to true read 18 as density-independent pixels, so the title
            // is larger than the 16 used for the description.
            AbsoluteSizeSpan titleSizeSpan = new AbsoluteSizeSpan(18, true);
            title.setSpan(titleSizeSpan, 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ParagraphSpacingSpan spacingSpan = new ParagraphSpacingSpan(AutoSizeUtils.dp2px(getContext(), 3));
            title.setSpan(spacingSpan, 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            StyleSpan styleSpan = new StyleSpan(android.graphics.Typeface.BOLD);
            title.setSpan(styleSpan, 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            builder.append(title);
        }

        // 提示文字
        SpannableString description = new SpannableString(mDescription);
        AbsoluteSizeSpan descriptionSizeSpan = new AbsoluteSizeSpan(16, true);
        description.setSpan(descriptionSizeSpan, 0, description.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(description);

        TextView alertViewDesc = new TextView(getContext());
        alertViewDesc.setLayoutParams(layoutParams);
        // Base size of 16 for any text not covered by a size span; the description span sets the
        // same value.
        alertViewDesc.setTextSize(16);
        alertViewDesc.setTextColor(getContext().getResources().getColor(R.color.colorDarkTitle));
        alertViewDesc.setGravity(Gravity.CENTER);
        alertViewDesc.setText(builder);
        alertViewDesc.setLineSpacing(0, (float) 1.2);
        alertViewContent.addView(alertViewDesc);

        // The row is a fixed 19dp high with 7dp above and below and 6dp at the sides;
        // LinearLayout's default horizontal orientation places the buttons side by side.
        layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, AutoSizeUtils.dp2px(getContext(), 19));
        layoutParams.topMargin = layoutParams.bottomMargin = AutoSizeUtils.dp2px(getContext(), 7);
        layoutParams.leftMargin = layoutParams.rightMargin = AutoSizeUtils.dp2px(getContext(), 6);
        // 按钮区域
        LinearLayout alertViewBottom = new LinearLayout(getContext());
        alertViewBottom.setLayoutParams(layoutParams);
        mContentView.addView(alertViewBottom);

        // Two-button layout only when a non-empty cancel label exists; otherwise the else branch
        // adds a single full-width sure button.
        if ((null != mCancelTitle) && (!mCancelTitle.isEmpty())) {
            // 取消按钮
            layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // Both buttons get weight 1 in the horizontal row, so they share its width equally;
            // the cancel button's 5dp right margin is the gap between them.
            layoutParams.weight = 1;
            layoutParams.rightMargin = AutoSizeUtils.dp2px(getContext(), 5);
            DkcButton cancelButton = new DkcButton(getContext());
            cancelButton.setTextColor(getContext().getResources().getColor(R.color.colorDarkTitle));
            cancelButton.setTextSize(16);
            cancelButton.setColor(0xffffffff);
            cancelButton.setCornerRadius(AutoSizeUtils.dp2px(getContext(), 1));
            // Outlined white cancel button, in contrast to the filled red sure button.
            cancelButton.setStroke(1, getContext().getResources().getColor(R.color.colorDarkLine));
            cancelButton.setLayoutParams(layoutParams);
            cancelButton.setText(mCancelTitle);
            cancelButton.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Dismissing first also clears the static cache, so the delegate sees
                            // the dialog already closed and may open another alert from inside the
                            // callback.
                            DkcAlertView.this.dismiss();
                            if (DkcAlertView.this.mDelegate != null) {
                                DkcAlertView.this.mDelegate.onCancelAction(DkcAlertView.this);
                            }
                        }
                    });
            alertViewBottom.addView(cancelButton);

            // 确定按钮
            layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1;
            DkcButton sureButton = new DkcButton(getContext());
            sureButton.setTextColor(0xffffffff);
            sureButton.setTextSize(16);
            sureButton.setColor(getContext().getResources().getColor(R.color.colorRed));
            sureButton.setCornerRadius(AutoSizeUtils.dp2px(getContext(), 1));
            sureButton.setLayoutParams(layoutParams);
            sureButton.setText(mSureTitle);
            sureButton.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DkcAlertView.this.dismiss();
                            if (DkcAlertView.this.mDelegate != null) {
                                DkcAlertView.this.mDelegate.onSureAction(DkcAlertView.this);
                            }
                        }
                    });
            alertViewBottom.addView(sureButton);
        } else {
            // 确定按钮
            layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // Without a weight the single button just matches the row width.
            DkcButton sureButton = new DkcButton(getContext());
            sureButton.setTextColor(0xffffffff);
            sureButton.setTextSize(16);
            sureButton.setColor(getContext().getResources().getColor(R.color.colorRed));
            sureButton.setCornerRadius(AutoSizeUtils.dp2px(getContext(), 1));
            sureButton.setLayoutParams(layoutParams);
            sureButton.setText(mSureTitle);
            sureButton.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DkcAlertView.this.dismiss();
                            if (DkcAlertView.this.mDelegate != null) {
                                DkcAlertView.this.mDelegate.onSureAction(DkcAlertView.this);
                            }
                        }
                    });
            alertViewBottom.addView(sureButton);
        }
    }

    /**
     * Adds nothing to Dialog.show; HcTipsView overrides it to start its auto-close timer.
     */
    public void show() {
        super.show();
    }

    /**
     * Hiding keeps the dialog object but still empties the static slot.
     */
    public void hide() {
        super.hide();

        clearCache();
    }

    /**
     * Every dismissal path goes through here, including the button listeners and closeClick, so
     * the static slot is emptied each time.
     */
    public void dismiss() {
        super.dismiss();

        clearCache();
    }

    /**
     * Registers this alert as the one tracked in the static slot. A previous alert that is still
     * referenced and showing is dismissed first; any exception from that dismissal is printed and
     * ignored so registration still happens.
     */
    protected void changeCache() {
        if (null != sOldAlert) {
            if (null != sOldAlert.get()) {
                if (sOldAlert.get().isShowing()) {
                    try {
                        sOldAlert.get().dismiss();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                // dismiss has already emptied the slot through clearCache if it ran; this also
                // clears it when the old alert was not showing.
                sOldAlert = null;
            }
        }
        sOldAlert = new WeakReference<>(this);
    }

    /**
     * Sets the slot to null outright, without checking which alert it holds.
     */
    protected void clearCache() {
        sOldAlert = null;
    }

    /**
     * Dismisses only when it is safe to drop the window: if the context is a BaseActivity, only
     * once that activity is finishing or destroyed; any other context is dismissed
     * unconditionally.
     */
    protected void clearDismiss() {
        if (mActContext instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity)mActContext;
            if (baseActivity.isFinishing()
                    || baseActivity.isDestroyed()){
                dismiss();
            }
        }else {
            dismiss();
        }
    }

    /**
     * Static entry point that asks the tracked alert, if it is still alive and showing, to close
     * through clearDismiss, then forgets it. An alert whose BaseActivity is still running stays on
     * screen, but it is no longer tracked.
     */
    public static void clearAlertView() {
        if (null != sOldAlert) {
            if (null != sOldAlert.get()) {
                if (sOldAlert.get().isShowing()) {
                    try {
                        sOldAlert.get().clearDismiss();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                sOldAlert = null;
            }
        }
    }

    /**
     * Dismisses only while showing and while attached to a window, so a delayed call made after
     * the dialog is gone does nothing.
     */
    protected void closeClick() {
        if (DkcAlertView.this.isShowing() && (DkcAlertView.this.getWindow() != null)) {
            DkcAlertView.this.dismiss();
        }
    }

    /**
     * Variant with a status image above the description and a full-width sure button. An optional
     * cancel action appears as small text below the button row, not beside the sure button.
     */
    public static class HcBuySuccessView extends DkcAlertView {
        public HcBuySuccessView(Context context, AlertViewDelegate delegate, String description, String sureTitle, String cancelTitle) {
            super(context, delegate, null, description, sureTitle, cancelTitle);
        }

        public HcBuySuccessView(Context context, AlertViewDelegate delegate, String description, String sureTitle) {
            super(context, delegate, null, description, sureTitle, null);
        }

        /**
         * super(context, null) resolves to the base (Context, AttributeSet) constructor, the only
         * two-argument one, so every field stays null.
         */
        public HcBuySuccessView(Context context, AttributeSet attrs) {
            super(context, null);
        }

        protected void initContent() {
            LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            LinearLayout alertViewContent = new LinearLayout(getContext());
            alertViewContent.setMinimumHeight(AutoSizeUtils.dp2px(getContext(), 50));
            alertViewContent.setGravity(Gravity.CENTER);
            alertViewContent.setOrientation(LinearLayout.VERTICAL);
            alertViewContent.setLayoutParams(layoutParams);
            mContentView.addView(alertViewContent);

            layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = AutoSizeUtils.dp2px(getContext(), 10);
            ImageView headImage = new ImageView(getContext());
            // The image comes from tipImage so HcFailTipView can swap the picture while keeping
            // this layout.
            headImage.setImageResource(tipImage());
            headImage.setLayoutParams(layoutParams);
            alertViewContent.addView(headImage);

            layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = layoutParams.rightMargin = AutoSizeUtils.dp2px(getContext(), 7);
            layoutParams.topMargin = AutoSizeUtils.dp2px(getContext(), 5);

            TextView alertViewDesc = new TextView(getContext());
            alertViewDesc.setLayoutParams(layoutParams);
            alertViewDesc.setTextSize(18);
            alertViewDesc.setTextColor(getContext().getResources().getColor(R.color.colorDarkTitle));
            alertViewDesc.setGravity(Gravity.CENTER);
            // Plain text with no spans; it has no title line, and the text size is fixed at 18 for
            // the whole view.
            alertViewDesc.setText(mDescription);
            alertViewDesc.setLineSpacing(0, (float) 1.2);
            alertViewContent.addView(alertViewDesc);

            // True only when the cancel label is non-null and non-empty.
            boolean hasCancel = (null == mCancelTitle) || (mCancelTitle.isEmpty()) ? false : true;

            layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, AutoSizeUtils.dp2px(getContext(), 19));
            layoutParams.topMargin = AutoSizeUtils.dp2px(getContext(), 7);
            layoutParams.leftMargin = layoutParams.rightMargin = AutoSizeUtils.dp2px(getContext(), 6);
            // With a cancel link below, the row keeps a 3dp bottom gap; with none it gets 7dp, the
            // same spacing the base layout uses.
            layoutParams.bottomMargin = hasCancel ? AutoSizeUtils.dp2px(getContext(), 3) : AutoSizeUtils.dp2px(getContext(), 7);
            // 按钮区域
            LinearLayout alertViewBottom = new LinearLayout(getContext());
            alertViewBottom.setLayoutParams(layoutParams);
            mContentView.addView(alertViewBottom);

            // 确定按钮
            layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            DkcButton sureButton = new DkcButton(getContext());
            sureButton.setTextColor(0xffffffff);
            sureButton.setTextSize(16);
            sureButton.setColor(getContext().getResources().getColor(R.color.colorRed));
            sureButton.setCornerRadius(AutoSizeUtils.dp2px(getContext(), 1));
            sureButton.setLayoutParams(layoutParams);
            sureButton.setText(mSureTitle);
            sureButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HcBuySuccessView.this.dismiss();
                    if (HcBuySuccessView.this.mDelegate != null) {
                        HcBuySuccessView.this.mDelegate.onSureAction(HcBuySuccessView.this);
                    }
                }
            });
            alertViewBottom.addView(sureButton);

            if (hasCancel) {
                // A small 10dp-high text button with no fill, added straight to mContentView so it
                // sits under the button row instead of inside it.
                layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, AutoSizeUtils.dp2px(getContext(), 10));
                layoutParams.bottomMargin = AutoSizeUtils.dp2px(getContext(), 3);
                DkcButton cancelButton = new DkcButton(getContext());
                cancelButton.setTextColor(getContext().getResources().getColor(R.color.colorLightLightTitle));
                cancelButton.setTextSize(13);
                cancelButton.setLayoutParams(layoutParams);
                cancelButton.setText(mCancelTitle);
                cancelButton.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                HcBuySuccessView.this.dismiss();
                                if (HcBuySuccessView.this.mDelegate != null) {
                                    HcBuySuccessView.this.mDelegate.onCancelAction(HcBuySuccessView.this);
                                }
                            }
                        });
                mContentView.addView(cancelButton);
            }
        }

        /**
         * Override point for the status image shown above the description.
         */
        protected int tipImage() {
            return R.mipmap.alert_success_bg;
        }
    }

    /**
     * Same layout as HcBuySuccessView; only the status image differs.
     */
    public static class HcFailTipView extends HcBuySuccessView {
        public HcFailTipView(Context context, AlertViewDelegate delegate, String description, String sureTitle, String cancelTitle) {
            super(context, delegate, description, sureTitle, cancelTitle);
        }

        public HcFailTipView(Context context, AlertViewDelegate delegate, String description, String sureTitle) {
            super(context, delegate, description, sureTitle);
        }

        public HcFailTipView(Context context, AttributeSet attrs) {
            super(context, null);
        }

        protected int tipImage() {
            return R.mipmap.alert_fail_fg;
        }
    }

    /**
     * Failure layout with a close button in the top-right corner, a fixed failure image, the
     * description, an extra line of tips, a sure button and an always-present cancel link.
     */
    public static class HcBuyFailView extends DkcAlertView {
        protected String mTips;

        public HcBuyFailView(Context context, AlertViewDelegate delegate, String description, String sureTitle, String cancelTitle, String tips) {
            super(context, delegate, null, description, sureTitle, cancelTitle);
            mTips = tips;
        }

        public HcBuyFailView(Context context, AttributeSet attrs) {
            super(context, null);
        }

        protected void initContent() {
            LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // A RelativeLayout is used here so the close button can sit on top of the content
            // block at its right edge.
            RelativeLayout alertViewTitle = new RelativeLayout(getContext());
            alertViewTitle.setLayoutParams(layoutParams);
            mContentView.addView(alertViewTitle);

            // alertViewContent
            RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            LinearLayout alertViewContent = new LinearLayout(getContext());
            alertViewContent.setMinimumHeight(AutoSizeUtils.dp2px(getContext(), 50));
            alertViewContent.setGravity(Gravity.CENTER);
            alertViewContent.setOrientation(LinearLayout.VERTICAL);
            alertViewContent.setLayoutParams(relativeLayoutParams);
            alertViewTitle.addView(alertViewContent);
            // 关闭按钮
            relativeLayoutParams = new RelativeLayout.LayoutParams(AutoSizeUtils.dp2px(getContext(), 20), AutoSizeUtils.dp2px(getContext(), 20));
            // Pins the 20dp close button to the right edge; with no vertical rule it sits at the
            // top, overlapping the content's top-right corner.
            relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ImageButton closeButton = new ImageButton(getContext());
            closeButton.setLayoutParams(relativeLayoutParams);
            closeButton.setBackgroundColor(0);
            closeButton.setImageResource(R.mipmap.alert_view_close_btn);
            closeButton.setScaleType(ImageView.ScaleType.CENTER);
            closeButton.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Closing this way dismisses without calling either delegate method.
                            HcBuyFailView.this.dismiss();
                        }
                    });
            alertViewTitle.addView(closeButton);

            layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = AutoSizeUtils.dp2px(getContext(), 10);
            ImageView headImage = new ImageView(getContext());
            headImage.setImageResource(R.mipmap.alert_fail_fg);
            headImage.setLayoutParams(layoutParams);
            alertViewContent.addView(headImage);

            layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = layoutParams.rightMargin = AutoSizeUtils.dp2px(getContext(), 7);
            layoutParams.topMargin = AutoSizeUtils.dp2px(getContext(), 5);

            TextView alertViewDesc = new TextView(getContext());
            alertViewDesc.setLayoutParams(layoutParams);
            alertViewDesc.setTextSize(18);
            alertViewDesc.setTextColor(getContext().getResources().getColor(R.color.colorDarkTitle));
            alertViewDesc.setGravity(Gravity.CENTER);
            alertViewDesc.setText(mDescription);
            alertViewDesc.setLineSpacing(0, (float) 1.2);
            alertViewContent.addView(alertViewDesc);

            layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = layoutParams.rightMargin = AutoSizeUtils.dp2px(getContext(), 7);
            layoutParams.topMargin = AutoSizeUtils.dp2px(getContext(), 3);

            TextView alertViewTips = new TextView(getContext());
            alertViewTips.setLayoutParams(layoutParams);
            alertViewTips.setTextSize(13);
            alertViewTips.setTextColor(getContext().getResources().getColor(R.color.colorDarkTitle));
            alertViewTips.setGravity(Gravity.CENTER);
            // Shown in smaller 13sp text under the description; mTips is only set by the
            // six-argument constructor.
            alertViewTips.setText(mTips);
            alertViewTips.setLineSpacing(0, (float) 1.2);
            alertViewContent.addView(alertViewTips);

            layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, AutoSizeUtils.dp2px(getContext(), 19));
            layoutParams.topMargin = AutoSizeUtils.dp2px(getContext(), 7);
            layoutParams.leftMargin = layoutParams.rightMargin = AutoSizeUtils.dp2px(getContext(), 6);
            layoutParams.bottomMargin = AutoSizeUtils.dp2px(getContext(), 3);
            // 按钮区域
            LinearLayout alertViewBottom = new LinearLayout(getContext());
            alertViewBottom.setLayoutParams(layoutParams);
            mContentView.addView(alertViewBottom);

            // 确定按钮
            layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            DkcButton sureButton = new DkcButton(getContext());
            sureButton.setTextColor(0xffffffff);
            sureButton.setTextSize(16);
            sureButton.setColor(getContext().getResources().getColor(R.color.colorRed));
            sureButton.setCornerRadius(AutoSizeUtils.dp2px(getContext(), 1));
            sureButton.setLayoutParams(layoutParams);
            sureButton.setText(mSureTitle);
            sureButton.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HcBuyFailView.this.dismiss();
                            if (HcBuyFailView.this.mDelegate != null) {
                                HcBuyFailView.this.mDelegate.onSureAction(HcBuyFailView.this);
                            }
                        }
                    });
            alertViewBottom.addView(sureButton);

            layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, AutoSizeUtils.dp2px(getContext(), 10));
            layoutParams.bottomMargin = AutoSizeUtils.dp2px(getContext(), 3);
            // Added whatever mCancelTitle holds; unlike the other layouts there is no check for a
            // null or empty label.
            DkcButton cancelButton = new DkcButton(getContext());
            cancelButton.setTextColor(getContext().getResources().getColor(R.color.colorLightLightTitle));
            cancelButton.setTextSize(13);
            cancelButton.setLayoutParams(layoutParams);
            cancelButton.setText(mCancelTitle);
            cancelButton.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HcBuyFailView.this.dismiss();
                            if (HcBuyFailView.this.mDelegate != null) {
                                HcBuyFailView.this.mDelegate.onCancelAction(HcBuyFailView.this);
                            }
                        }
                    });
            mContentView.addView(cancelButton);
        }
    }

    /**
     * Text-only toast-like dialog: no delegate, no buttons, closable by tapping outside, and
     * closed automatically 3 seconds after each show.
     */
    public static class HcTipsView extends DkcAlertView {
        public HcTipsView(Context context, String description) {
            super(context, null, null, description, null, null);
        }

        public HcTipsView(Context context, AttributeSet attrs) {
            super(context, null);
        }

        /**
         * Created in show and cleared in onStop, so a pending auto-close exists only while the
         * dialog is displayed.
         */
        protected Handler mHandler = null;
        protected Runnable mRunable = null;

        protected void initContent() {
            // Runs after initView has set this to false, so taps outside close this variant.
            setCanceledOnTouchOutside(true);

            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // Narrows the 345dp width set in initView to 292dp; the height set there is kept.
            params.width = AutoSizeUtils.dp2px(getContext(), 292);

            window.setAttributes(params);

            // Wrap-content text with 8dp above and below and 7dp at the sides, centered in the
            // card by mContentView's center gravity.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = layoutParams.bottomMargin = AutoSizeUtils.dp2px(getContext(), 8);
            layoutParams.leftMargin = layoutParams.rightMargin = AutoSizeUtils.dp2px(getContext(), 7);

            TextView alertViewDesc = new TextView(getContext());
            alertViewDesc.setLayoutParams(layoutParams);
            alertViewDesc.setTextSize(16);
            alertViewDesc.setTextColor(getContext().getResources().getColor(R.color.colorDarkTitle));
            alertViewDesc.setGravity(Gravity.CENTER);
            alertViewDesc.setText(mDescription);
            mContentView.addView(alertViewDesc);
        }

        public void show() {
            super.show();

            // 3秒后自动关闭
            mHandler = new Handler();
            mRunable = new Runnable() {
                @Override
                public void run() {
                    // closeClick checks isShowing and the window, so the timer does nothing if the
                    // dialog was already closed.
                    closeClick();
                }
            };
            mHandler.postDelayed(mRunable, 3000);
        }

        @Override
        protected void onStop() {
            // Dialog calls onStop when the dialog stops showing, so the auto-close is cancelled
            // for every way of closing it and the next show starts a fresh 3-second timer.
            super.onStop();

            if ((null != mHandler) && (null != mRunable)) {
                mHandler.removeCallbacks(mRunable);
                mRunable = null;
                mHandler = null;
            }
        }
    }
}
