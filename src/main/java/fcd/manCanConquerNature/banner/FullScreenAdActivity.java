/*
 * Shows a full-screen startup ad and closes itself when the ad ends, fails or is skipped.
 * initBannerLayout reads the current ad model from the AdManager singleton. By the model's type it
 * loads a Google or Facebook interstitial, inflates a Google or Facebook native ad, shows a cached
 * bitmap, or plays a cached local video; each of these gets a skip button with a one-second
 * countdown. jumpBtnClick is the exit used by the countdown, the skip button, video errors and
 * taps on the picture or video, and it can open a target screen. The lifecycle methods pause and
 * resume the video at a time-adjusted position, and onDestroy stops the countdown, restores a
 * muted music volume and destroys loaded ad objects.
 */
package fcd.manCanConquerNature.banner;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.banner.view.DkcButton;
import fcd.manCanConquerNature.banner.view.FullScreenView;
import fcd.manCanConquerNature.ui.activity.BaseActivity;
import fcd.manCanConquerNature.utils.ActivityJumpUtils;
import fcd.manCanConquerNature.utils.AppsFlyerEventUtil;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class FullScreenAdActivity extends BaseActivity {

    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    private String TAG = "FullScreenAd";

        /**
         * Video view for the local-video type only; it stays null for every other type and after
         * releasePlayer, which is why each lifecycle step checks it.
         */
        FullScreenView ad_video;
    protected RelativeLayout mBannerLayout;
    /**
     * Set by jumpBtnClick so that a later onStop calls finish as well.
     */
    protected boolean mFinished;
    protected DkcButton mAdJumpBtn;
    /**
     * Runs the countdown on the main thread; mRunnable reposts itself every 1000 ms until
     * mShowTime reaches 0.
     */
    final Handler mHandler = new Handler();
    Runnable mRunnable;
    private int mShowTime;
    AdAlertViewModel.DataBean model;

    /**
     * True until the first onPause, so the first onResume starts the video from 0 instead of using
     * the saved position.
     */
    boolean isFirst = true;
    /**
     * mCurrentPosition is the video position in ms saved at pause; mStopTime and mNowTime are the
     * wall-clock times of that pause and the following resume.
     */
    private int mCurrentPosition;
    long mStopTime;
    long mNowTime;
    private NativeAd mFacebookNativedAd;
    private UnifiedNativeAd mUnfiedNativeAd;

    // 监听屏幕
    int mCurrentVoice;
    private ScreenListener mScreenListener;
    private AudioManager mAudioManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onResume() {
        super.onResume();
        mNowTime = System.currentTimeMillis();
        // Advances the saved position by the time spent away, e.g. paused at 3000 ms and resumed
        // 2000 ms later gives 5000. On the first resume mStopTime is still 0, so this sum is not
        // used: isFirst makes that pass seek to 0.
        mCurrentPosition = mCurrentPosition
                + new Long(mNowTime - mStopTime).intValue();
        if (ad_video != null){
            if (isFirst){
                ad_video.seekTo(0);
            }else{
                ad_video.seekTo(mCurrentPosition);
            }

            ad_video.start();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        isFirst = false;
        if (ad_video != null){
            // Saved before pause() so the next onResume can seek back to it.
            mCurrentPosition = ad_video.getCurrentPosition();
            mStopTime = System.currentTimeMillis();
            ad_video.pause();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mFinished) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending tick, which would otherwise update the button or call jumpBtnClick
        // after the activity is gone.
        mHandler.removeCallbacks(mRunnable);
        releasePlayer();
        // The screen listener and mAudioManager exist only for the video type, so this null check
        // also guards mAudioManager.
        if (mScreenListener != null ) {
            mScreenListener.unregisterListener();
            // The unlock that would restore the volume muted at screen off no longer comes.
            if (mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mCurrentVoice, 0);
            }
        }

        if (mFacebookInterstitialAd !=null) {mFacebookInterstitialAd.destroy();}
        if (mUnfiedNativeAd !=null){ mUnfiedNativeAd.destroy();}
        // Only a loaded Facebook native ad is destroyed; its placement id is then passed to the
        // manager's checkFacebookNativeAd.
        if (mFacebookNativedAd !=null && mFacebookNativedAd.isAdLoaded()) {
            mFacebookNativedAd.destroy();
            Log.i("AdManager","初始化111");

            advert_manage.checkFacebookNativeAd(mFacebookNativedAd.getPlacementId());
        }
    }

    private void releasePlayer() {
        if (ad_video != null) {
            ad_video = null;
        }
    }

    AdManager advert_manage;

    /**
     * Builds the ad for the current startup model; mBannerLayout must already be set. With no
     * model the activity closes at once. Each type check is a separate if on the same value, so at
     * most one branch builds ad content. The interstitial types only start a load here, and the
     * layout itself holds just the skip button until the interstitial callbacks act.
     */
    protected void initBannerLayout() {
        mBannerLayout.removeAllViews();
        mBannerLayout.setVisibility(View.VISIBLE);
        advert_manage = AdManager.getInstance(mContext);
        model = advert_manage.getStartupBannerModel();
        if (model == null) {
            finish();
            return;
        }

        Log.e(TAG,"闪屏广告，type = "+model.getType());

        //=====================================================================================
        //判断如果是谷歌的广告单独处理
        if (model.getType() == BannerType.AD_TYPE_GOOGLE) {
            initGoogleBanner();
        }

        if (model.getType() == BannerType.AD_TYPE_GOOGLE_NATIVE) {
            initGoogleNativeAd();
        }

        if (model.getType() == BannerType.AD_TYPE_FACEBOOK_NATIVE) {
            initFacebookNativeAd();
        }
        //=====================================================================================
        // 设置跳过按钮（倒计时）
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = AutoSizeUtils.dp2px(mContext, 25);
        lp.rightMargin = AutoSizeUtils.dp2px(mContext, 5);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mAdJumpBtn = new DkcButton(this);
        mAdJumpBtn.setPadding(AutoSizeUtils.dp2px(mContext, 12), AutoSizeUtils.dp2px(mContext, 5),
                AutoSizeUtils.dp2px(mContext, 12), AutoSizeUtils.dp2px(mContext, 5));
        mAdJumpBtn.setLayoutParams(lp);
        mAdJumpBtn.setCornerRadius(AutoSizeUtils.dp2px(mContext, 2));// set the corner radius in
        mAdJumpBtn.setColor(CommonFunc.getAlphaColor(0, 0.46f));// set background color
        mAdJumpBtn.setTextColor(Color.WHITE);// set button text color
        // The button starts with the configured duration, e.g. a show time of "5" reads "5s".
        mAdJumpBtn.setText(String.format("%ss", model.getShowTime()));// set button text
        mAdJumpBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                AutoSizeUtils.dp2px(mContext, 13));
        mAdJumpBtn.setOnClickListener(v -> jumpBtnClick(null));

        if (model.getType() == BannerType.AD_TYPE_FACEBOOK){
            initFacebookAd();
        }
        Log.e(TAG,"getStartupBannerImage = "+advert_manage.getStartupBannerImage());


        if (model.getType() == BannerType.AD_TYPE_PIC) {// 图片
            final ImageView iv = new ImageView(this);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            iv.setImageBitmap(advert_manage.getStartupBannerImage());
            // A tap on the picture passes the model, so jumpBtnClick can open the click target.
            iv.setOnClickListener(v -> {
                AppsFlyerEventUtil.eventAppsFlyer(mContext,"AD_START_CLICK_LOCAL");
                jumpBtnClick(model);
            });
            mBannerLayout.addView(iv);
            AppsFlyerEventUtil.eventAppsFlyer(mContext,"AD_START_SHOW_SUCCESS_LOCAL");
        }
        if (model.getType() == BannerType.AD_TYPE_VIDEO) {// 视频
            ad_video = new FullScreenView(this);
            ad_video.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            ad_video.setVisibility(View.GONE);

            ad_video.setVisibility(View.VISIBLE);


            playVideo();
            mBannerLayout.addView(ad_video);

            mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            // The volume is saved before the listener starts, so onUserPresent restores the level
            // from when the video began.
            mCurrentVoice = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            mScreenListener = new ScreenListener(this);
            mScreenListener
                    .begin(new ScreenListener.ScreenStateListener() {
                        @Override
                        public void onUserPresent() {
                            mAudioManager.setStreamVolume(
                                    AudioManager.STREAM_MUSIC, mCurrentVoice, 0);
                        }

                        @Override
                        public void onScreenOn() {
                        }

                        @Override
                        public void onScreenOff() {
                            mAudioManager.setStreamVolume(
                                    AudioManager.STREAM_MUSIC, 0, 0);
                        }
                    });
            AppsFlyerEventUtil.eventAppsFlyer(mContext,"AD_START_SHOW_SUCCESS_LOCAL");

        }


        // Added after the ad content, so RelativeLayout draws the button above it.
        mBannerLayout.addView(mAdJumpBtn);


        // Integer.parseInt throws NumberFormatException if the show time is not a plain integer.
        mShowTime = Integer.parseInt(model.getShowTime());

        // Countdown trace for a show time of 5: each second mShowTime drops by one and the button
        // reads "4s", "3s", "2s", "1s". On the fifth tick it reaches 0 and jumpBtnClick(null)
        // closes the activity without opening a target.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                mShowTime--;
                if (mShowTime <= 0) {
                    jumpBtnClick(null);
                } else {
                    mAdJumpBtn.setText(String.format("%ss", mShowTime));
                    mHandler.postDelayed(this, 1000L);
                    // The Facebook native ad may not be loaded when the layout was built, so each
                    // tick retries until facebookNativeAdLayout exists.
                    if (model.getType() == BannerType.AD_TYPE_FACEBOOK_NATIVE){
                        if (facebookNativeAdLayout == null){
                            initFacebookNativeAd();
                        }
                    }

                }
            }
        };
        mHandler.postDelayed(mRunnable, 1000L);

    }


    /**
     * Returns without changes when the manager has no loaded Facebook native ad, which leaves
     * facebookNativeAdLayout null and lets the countdown retry. Otherwise it fills a full-size
     * NativeAdLayout from R.layout.facebook_native_ad_layout and registers finish with the manager
     * through setGoogleNativeAdListener.
     */
    private void initFacebookNativeAd() {
        mFacebookNativedAd = advert_manage.getFacebookNativedAd();
        if (mFacebookNativedAd == null || !mFacebookNativedAd.isAdLoaded()){
            return;
        }


        View adView = View.inflate(mContext, R.layout.facebook_native_ad_layout, null);
        facebookNativeAdLayout = new NativeAdLayout(mContext);
        mBannerLayout.addView(facebookNativeAdLayout, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        FacebookAdUtils.inflateAd(this, mFacebookNativedAd, facebookNativeAdLayout, adView);

        advert_manage.setGoogleNativeAdListener(this::finish);
    }

    /**
     * Shows the manager's cached Google native ad in a TemplateView with a white background and
     * registers finish with the manager; with no cached ad the activity closes.
     * chcekGoogleNativeAd is called with the model's identifier in both cases.
     */
    private void initGoogleNativeAd() {
        View homeAdContent = View.inflate(mContext, R.layout.include_google_native_ad, null);
        mUnfiedNativeAd = advert_manage.getGoogleNativeAd();
        Log.i("mytest","initGoogleNativeAd , mUnfiedNativeAd = "+mUnfiedNativeAd);
        if (mUnfiedNativeAd!=null){
            mBannerLayout.addView(homeAdContent,
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

            NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(Color.WHITE)).build();
            TemplateView template = homeAdContent.findViewById(R.id.my_template);
            template.setStyles(styles);
            template.setNativeAd(mUnfiedNativeAd);
            template.onFinishInflate();

            advert_manage.setGoogleNativeAdListener(this::finish);

        }else{
            finish();
        }

        advert_manage.chcekGoogleNativeAd(model.getAdIdentifier());

    }

    /**
     * FB 广告
     */

    private void initFacebookAd() {
        // Requests a Facebook interstitial for the model's identifier; the listener shows it once
        // loaded, and closes this activity on a load error or when the loaded ad is already
        // invalidated.
        AppsFlyerEventUtil.eventAppsFlyer(mContext,"AD_START_REQUEST_FB");
        mFacebookInterstitialAd = new InterstitialAd(this, model.getAdIdentifier());

        mFacebookInterstitialAd.setAdListener(new AbstractAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);
                Log.e(TAG,"FacebookAd onError = "+adError.getErrorCode()+", ms = "+adError.getErrorMessage());
                finish();
                AppsFlyerEventUtil.eventAppsFlyer(mContext,"AD_START_SHOW_FAIL_FB");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);
                Log.e(TAG,"FacebookAd onAdLoaded = "+ad.getPlacementId());
                // Check if ad is already expired or invalidated, and do not show ad if that is the case.
                if (!mFacebookInterstitialAd.isAdLoaded() || mFacebookInterstitialAd.isAdInvalidated()) {
                    finish();
                } else {
                    mFacebookInterstitialAd.show();
                }

                AppsFlyerEventUtil.eventAppsFlyer(mContext,"AD_START_SHOW_SUCCESS_FB");
            }

            @Override
            public void onAdClicked(Ad ad) {
                super.onAdClicked(ad);
                AppsFlyerEventUtil.eventAppsFlyer(mContext,"AD_START_CLICK_FB");
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                super.onInterstitialDisplayed(ad);

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                super.onLoggingImpression(ad);
            }
        });

        // load the ad!
        mFacebookInterstitialAd.loadAd();
    }



    /**
     * facebookNativeAdLayout stays null until a Facebook native ad is inflated; the countdown
     * checks it to decide whether to retry.
     */
    private InterstitialAd mFacebookInterstitialAd;
    private NativeAdLayout facebookNativeAdLayout;

    /**
     * google ad
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    /**
     * Loads a Google interstitial for the model's identifier. When it loads, onAdLoaded shows it
     * and then closes this activity. A failed load only logs the error code and closes.
     */
    private void initGoogleBanner() {
        AppsFlyerEventUtil.eventAppsFlyer(mContext,"AD_START_REQUEST_GOOGLE");
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);

        mInterstitialAd.setAdUnitId(model.getAdIdentifier());

        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.e(TAG,"闪屏Google onAdLoaded");
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                AppsFlyerEventUtil.eventAppsFlyer(mContext,"AD_START_SHOW_SUCCESS_GOOGLE");
                finish();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e(TAG,"闪屏Google onAdFailedToLoad code = "+errorCode);
                AppsFlyerEventUtil.eventAppsFlyer(mContext,"AD_START_SHOW_FAIL_GOOGLE");
                finish();
            }

            @Override
            public void onAdOpened() {
                Log.e(TAG,"闪屏Google onAdOpened");
            }

            @Override
            public void onAdLeftApplication() {
                Log.e(TAG,"闪屏Google onAdLeftApplication");
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                AppsFlyerEventUtil.eventAppsFlyer(mContext,"AD_START_CLICK_FB");
            }

            @Override
            public void onAdClosed() {
                Log.e(TAG,"闪屏Google onAdClosed");
            }
        });
    }

    /**
     * Plays the cached startup video from the manager's URI and wires the error and touch
     * handlers.
     */
    private void playVideo() {
        // 播放本地视频
        ad_video.setVideoPath(advert_manage.getStartupVideoUri());

        ad_video.start();

        ad_video.requestFocus();

        ad_video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
            }
        });
        ad_video.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // On a playback error, waits 2000 ms, then deletes the cached video file and
                // leaves through jumpBtnClick(null). Returning true marks the error as handled, so
                // MediaPlayer does not also call the completion listener.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 容易出现播放失败，跳过播放失败的广告
                        FileUtils.deleteFile(advert_manage.getStartupVideoUri());// 删除视频文件
                        jumpBtnClick(null);
                    }
                }, 2000);
                return true;
            }
        });
        // Any touch event on the video passes the model to jumpBtnClick, so the click target
        // opens.
        ad_video.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                jumpBtnClick(model);//跳转详情
                AppsFlyerEventUtil.eventAppsFlyer(mContext,"AD_START_CLICK_LOCAL");
                return false;// 返回false，不拦截触摸事件
            }
        });
    }

    /**
     * Cancels the countdown and finishes. A null model means a plain close, as from the countdown
     * end, the skip button or a video error. Taps on the picture or video pass the model, and a
     * click type above 0 then opens the target through ActivityJumpUtils with the model's int and
     * string click values. mFinished is set last, so a later onStop calls finish again.
     */
    protected void jumpBtnClick(AdAlertViewModel.DataBean adModel) {
        mHandler.removeCallbacks(mRunnable);
        if(adModel == null){
            finish();
        }else{
            finish();

            if (adModel.getClickType() > 0) {
                ActivityJumpUtils.jump(mContext,adModel.getClickType(),adModel.getClickValueInt(),adModel.getClickValueString(),false);
            }
        }


        mFinished = true;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so AUDIO_SERVICE is looked up on the application context; the
        // AudioManager used for volume changes is then bound to the application instead of this
        // activity.
        super.attachBaseContext(new ContextWrapper(newBase) {

            @Override
            public Object getSystemService(String name) {
                if (Context.AUDIO_SERVICE.equals(name))
                    return getApplicationContext()
                            .getSystemService(name);
                return super.getSystemService(name);
            }
        });
    }

    /**
     * With Back consumed, the activity leaves only through jumpBtnClick or an ad callback that
     * calls finish.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            // 如果是返回键或者Home键，直接屏蔽（返回true，不向下执行），其他按键还是执行原事件策略
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
