/*
 * Shows one ad from an AdAlertViewModel.DataBean in a dialog, either as an image loaded with Glide
 * or, when getPic() ends in ".mp4", as a looping video played from a local file. onCreate sizes
 * the chosen view from the ad's width and height, centres it, hides the other view and pins the
 * close button to its top end corner. Tapping the ad closes the dialog and opens the ad's target
 * through ActivityJumpUtils. The image click and the video touch path also send an AppsFlyer event
 * named after the ad title. Every close path goes through onDismiss.
 */
package fcd.manCanConquerNature.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.banner.AdAlertViewModel;
import fcd.manCanConquerNature.banner.BannerUtils;
import fcd.manCanConquerNature.banner.view.FullScreenView;
import fcd.manCanConquerNature.base.BaseApplication;
import fcd.manCanConquerNature.utils.ActivityJumpUtils;
import fcd.manCanConquerNature.utils.AppsFlyerEventUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class BannerDialog extends BaseDialog {

    private final AdAlertViewModel.DataBean mAlertModel;
    private final Context mContext;

    public BannerDialog(@NonNull Context context, AdAlertViewModel.DataBean dataBean) {
        super(context);
        mAlertModel = dataBean;
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_banner);

        ImageView dialogBannerIvPic = findViewById(R.id.dialog_banner_pic);
        ImageView dialogBannerBtnClose = findViewById(R.id.dialog_banner_close);
        FullScreenView videoView = findViewById(R.id.dialog_banner_video);

        // The ad's width and height go through BaseApplication's screen conversion helpers, and
        // this one params object is later given to whichever of the video or image view is shown.
        RelativeLayout.LayoutParams layoutParamsVideo = new RelativeLayout.LayoutParams(BaseApplication.pxScreenToWidth(mAlertModel.getWidth()), BaseApplication.pxScreenToHeight(mAlertModel.getHeight()));

        Log.e("mytest", "wit");
        RelativeLayout.LayoutParams layoutParamsClose = (RelativeLayout.LayoutParams) dialogBannerBtnClose.getLayoutParams();
        layoutParamsVideo.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The check is case sensitive, so a name ending in ".MP4" takes the image branch.
        if (mAlertModel.getPic().endsWith(".mp4")) {
            dialogBannerIvPic.setVisibility(View.GONE);
            videoView.setLayoutParams(layoutParamsVideo);

            String path = BannerUtils.getBannerVideoPath(mContext, mAlertModel.getPic());

            // Playback uses only a file already present at the path BannerUtils derives from the
            // ad's URL.
            if (BannerUtils.bannerVideoFileExists(path)) {
                videoView.setVideoPath(path);
                videoView.start();
                videoView.setZOrderOnTop(true);
                videoView.requestFocus();
                // When the player is prepared it is started again and set to loop, so the video
                // repeats for as long as the dialog is open.
                videoView.setOnPreparedListener(mediaPlayer -> {
                    mediaPlayer.start();
                    mediaPlayer.setLooping(true);
                });
            } else {
                // Without the local file the dialog is dismissed instead of showing an empty
                // video, and BannerUtils.saveBannerVideo is handed the URL.
                onDismiss();
                BannerUtils.saveBannerVideo(getContext(), mAlertModel.getPic());
            }

            // The close button's rules refer to the id of the view shown in this branch, and both
            // rules are needed to put it on that view's top end corner.
            layoutParamsClose.addRule(RelativeLayout.ALIGN_END, R.id.dialog_banner_video);
            layoutParamsClose.addRule(RelativeLayout.ALIGN_TOP, R.id.dialog_banner_video);
            dialogBannerBtnClose.setLayoutParams(layoutParamsClose);
        } else {
            dialogBannerIvPic.setLayoutParams(layoutParamsVideo);
            Glide.with(mContext).load(mAlertModel.getPic()).into(dialogBannerIvPic);
            videoView.setVisibility(View.GONE);
            layoutParamsClose.addRule(RelativeLayout.ALIGN_END, R.id.dialog_banner_pic);
            layoutParamsClose.addRule(RelativeLayout.ALIGN_TOP, R.id.dialog_banner_pic);
            dialogBannerBtnClose.setLayoutParams(layoutParamsClose);
        }

        dialogBannerBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDismiss();
            }
        });
        // In the video branch the image is GONE, so this listener matters only for image ads.
        dialogBannerIvPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDismiss();
                ActivityJumpUtils.jump(mContext, mAlertModel.getClickType(), mAlertModel.getClickValueInt(), mAlertModel.getClickValueString(), false);
                AppsFlyerEventUtil.eventAppsFlyer(mContext, String.format("CLICK_HOME_DIALOG_AD_LOCAL_%s", mAlertModel.getTitle()));
            }
        });
        // A tap opens its target once, when the finger lifts. The touch is consumed, so the click
        // listener below runs only for a click without a touch. Only this path sends the AppsFlyer
        // event for the video.
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
                    return true;
                }
                onDismiss();
                ActivityJumpUtils.jump(mContext, mAlertModel.getClickType(), mAlertModel.getClickValueInt(), mAlertModel.getClickValueString(), false);
                AppsFlyerEventUtil.eventAppsFlyer(mContext, String.format("CLICK_HOME_DIALOG_AD_LOCAL_%s", mAlertModel.getTitle()));
                return true;
            }
        });
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDismiss();
                ActivityJumpUtils.jump(mContext, mAlertModel.getClickType(), mAlertModel.getClickValueInt(), mAlertModel.getClickValueString(), false);
            }
        });
    }

    /**
     * Calls dismiss on the main thread after a 10 ms RxJava timer, not inside the calling
     * listener. A second call within that window schedules another dismiss.
     */
    private void onDismiss() {
        Observable.timer(10, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                dismiss();
            }
        });
    }
}
