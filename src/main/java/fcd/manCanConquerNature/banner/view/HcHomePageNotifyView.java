/*
 * A full-height alert that shows one bitmap with a close button in its top-right corner, built in
 * initContent on the content view inherited from DkcAlertView. Tapping the image dismisses the
 * alert and then reports onSureAction to the delegate. The close button dismisses and reports
 * onCancelAction, and a touch outside the content also cancels. The bitmap passed to the
 * constructor is what initContent draws.
 */
package fcd.manCanConquerNature.banner.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.banner.DkcAlertView;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class HcHomePageNotifyView extends DkcAlertView {

    /**
     * Drawn by initContent; if it is null, the image view stays empty.
     */
    protected Bitmap mImageBg = null;

    public HcHomePageNotifyView(Context context,
                                AlertViewDelegate delegate,
                                Bitmap bgBm) {
        super(context, delegate, null, null,null,null);
        this.mImageBg = bgBm;
    }

    @Override
    protected void initContent() {
        this.setCanceledOnTouchOutside(true);
        // Stretches the inherited content view to full height and clears its background so only
        // the bitmap shows.
        mContentView.getLayoutParams().height = RelativeLayout.LayoutParams.MATCH_PARENT;
        mContentView.setBackgroundColor(Color.TRANSPARENT);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A 44 dp margin above and below keeps the image away from the screen edges.
        contentParams.topMargin = contentParams.bottomMargin = AutoSizeUtils.dp2px(getContext(), 44);

        RelativeLayout contentRL = new RelativeLayout(getContext());
        contentRL.setLayoutParams(contentParams);
        mContentView.addView(contentRL);

        ImageView contentIv = new ImageView(getContext());
        contentIv.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        contentIv.setImageBitmap(mImageBg);
        // FIT_CENTER keeps the bitmap's aspect ratio inside its container.
        contentIv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        contentIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismiss runs before the delegate call, and the null check lets the alert work
                // without a delegate.
                HcHomePageNotifyView.this.dismiss();
                if (mDelegate != null) {
                    mDelegate.onSureAction(HcHomePageNotifyView.this);
                }
            }
        });
        contentRL.addView(contentIv);

        RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The button is added after the image so it draws on top; it is aligned right and, with no
        // vertical rule, to the top.
        btnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ImageButton closeBtn = new ImageButton(getContext());
        closeBtn.setLayoutParams(btnParams);
        closeBtn.setImageResource(R.mipmap.alert_view_close_btn);
        closeBtn.setBackgroundColor(Color.TRANSPARENT);
        // 3 dp of padding on every side enlarges the touch area around the icon.
        closeBtn.setPadding(AutoSizeUtils.dp2px(getContext(),3), AutoSizeUtils.dp2px(getContext(),3), AutoSizeUtils.dp2px(getContext(),3), AutoSizeUtils.dp2px(getContext(),3));
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HcHomePageNotifyView.this.dismiss();
                if (mDelegate != null) {
                    mDelegate.onCancelAction(HcHomePageNotifyView.this);
                }
            }
        });
        contentRL.addView(closeBtn);
    }
}
