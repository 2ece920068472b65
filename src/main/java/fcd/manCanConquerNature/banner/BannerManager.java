/*
 * Builds one bottom banner inside a caller-supplied RelativeLayout, taking the next entry from
 * AdManager's banner list each time an instance is constructed. The constructor does all the work
 * through initBanner. initBanner advances a persisted index, then creates a Google AdView, a
 * Facebook AdView or a Glide-loaded ImageView depending on the entry type. Every request, load,
 * failure and click is reported as an AppsFlyer event whose name depends on the position the
 * instance was built for. destroy releases whichever network ad view was created.
 */
package fcd.manCanConquerNature.banner;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import fcd.manCanConquerNature.base.BaseApplication;
import fcd.manCanConquerNature.utils.ActivityJumpUtils;
import fcd.manCanConquerNature.utils.AppsFlyerEventUtil;
import fcd.manCanConquerNature.utils.StringUtils;

public class BannerManager {

    /**
     * Position codes only choose which AppsFlyer event names are sent; any other value still loads
     * and shows the ad but logs no events.
     */
    public static final int BANNER_POSITION_PROFILE = 1, BANNER_POSITION_PROGRAM = 2;//底部广告位置
    private String TAG = "BannerManager";
    private final Context mContext;
    private final RelativeLayout mBannerLayout;
    private final int mPosition;//广告位置

    /**
     * Only one of adView and adViewFacebook is set per instance, by the branch initBanner takes;
     * both stay null for image banners and empty lists.
     */
    private AdView adView;// Banner
    private com.facebook.ads.AdView adViewFacebook;// FaceBook广告栏

    /**
     * The banner is built and added to bannerLayout right here, so the layout has to be usable at
     * construction time.
     */
    public BannerManager(Context context, RelativeLayout bannerLayout, int position) {
        mContext = context;
        mBannerLayout = bannerLayout;
        mPosition = position;
        initBanner();
    }

    /**
     * The null checks cover image banners and empty lists, where no network ad view exists.
     */
    public void destroy(){
        if (adView != null) adView.destroy();
        if (adViewFacebook != null) adViewFacebook.destroy();
    }

    private void initBanner() {
        AdManager adManager = AdManager.getInstance(mContext);
        // With no entries, no view is added and the stored index is left unchanged.
        if (adManager.getBannerList() == null || adManager.getBannerList().isEmpty()) return;
        // One storage key serves both positions, so each new BannerManager shows the entry after
        // the one the previous instance showed, whatever its position.
        int index = BaseApplication.getSpUtil().getInt("BANNER_KEY_BANNER_INDEX", -1);
        index = index + 1;
        // Wraps to 0 past the end: with 3 entries, a stored 2 becomes 3 and resets to 0, and the
        // default -1 becomes 0. It also recovers when the list has shrunk since the index was
        // saved.
        if (index < 0 || index >= adManager.getBannerList().size()) index = 0;
        // Saved before the type is checked, so the rotation advances even when the entry is later
        // skipped for an empty picture.
        BaseApplication.getSpUtil().putInt("BANNER_KEY_BANNER_INDEX", index);
        AdAlertViewModel.DataBean bean = adManager.getBannerList().get(index);
        // Shared by all three branches; the ad views keep WRAP_CONTENT centred horizontally, and
        // the image branch overwrites width and height.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        switch (bean.getType()) {
            case BannerType.AD_TYPE_GOOGLE:
                // The request event is logged before the view is created, once per construction.
                switch (mPosition) {
                    case BANNER_POSITION_PROFILE:
                        AppsFlyerEventUtil.eventAppsFlyer(mContext, "AD_BANNER_MY_REQUEST_GOOGLE");
                        break;
                    case BANNER_POSITION_PROGRAM:
                        AppsFlyerEventUtil.eventAppsFlyer(mContext, "AD_BANNER_PROGRAM_REQUEST_GOOGLE");
                        break;
                }
                adView = new AdView(mContext);
                adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                adView.setAdUnitId(bean.getAdIdentifier());
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                // Each callback only logs its position-specific event; on failure the AdView stays
                // in the layout with nothing loaded.
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        switch (mPosition) {
                            case BANNER_POSITION_PROFILE:
                                AppsFlyerEventUtil.eventAppsFlyer(mContext, "AD_BANNER_MY_SHOW_SUCCESS_GOOGLE");
                                break;
                            case BANNER_POSITION_PROGRAM:
                                AppsFlyerEventUtil.eventAppsFlyer(mContext, "AD_BANNER_PROGRAM_SHOW_SUCCESS_GOOGLE");
                                break;
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        switch (mPosition) {
                            case BANNER_POSITION_PROFILE:
                                AppsFlyerEventUtil.eventAppsFlyer(mContext, "AD_BANNER_MY_SHOW_FAIL_GOOGLE");
                                break;
                            case BANNER_POSITION_PROGRAM:
                                AppsFlyerEventUtil.eventAppsFlyer(mContext, "AD_BANNER_PROGRAM_SHOW_FAIL_GOOGLE");
                                break;
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        switch (mPosition) {
                            case BANNER_POSITION_PROFILE:
                                AppsFlyerEventUtil.eventAppsFlyer(mContext, "AD_BANNER_MY_CLICK_GOOGLE");
                                break;
                            case BANNER_POSITION_PROGRAM:
                                AppsFlyerEventUtil.eventAppsFlyer(mContext, "AD_BANNER_PROGRAM_CLICK_GOOGLE");
                                break;
                        }
                    }
                });
                mBannerLayout.addView(adView, layoutParams);
                break;
            case BannerType.AD_TYPE_FACEBOOK:
                switch (mPosition) {
                    case BANNER_POSITION_PROFILE:
                        AppsFlyerEventUtil.eventAppsFlyer(mContext, "AD_BANNER_MY_REQUEST_FB");
                        break;
                    case BANNER_POSITION_PROGRAM:
                        AppsFlyerEventUtil.eventAppsFlyer(mContext, "AD_BANNER_PROGRAM_REQUEST_FB");
                        break;
                }
                // The placement id comes from the entry, and the size is a fixed 50dp-high banner.
                adViewFacebook = new com.facebook.ads.AdView(mContext, bean.getAdIdentifier(), AdSize.BANNER_HEIGHT_50);
                mBannerLayout.addView(adViewFacebook, layoutParams);
                adViewFacebook.setAdListener(new AbstractAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        super.onError(ad, adError);
                        switch (mPosition) {
                            case BANNER_POSITION_PROFILE:
                                AppsFlyerEventUtil.eventAppsFlyer(mContext, "AD_BANNER_MY_SHOW_FAIL_FB");
                                break;
                            case BANNER_POSITION_PROGRAM:
                                AppsFlyerEventUtil.eventAppsFlyer(mContext, "AD_BANNER_PROGRAM_SHOW_FAIL_FB");
                                break;
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        super.onAdLoaded(ad);
                        switch (mPosition) {
                            case BANNER_POSITION_PROFILE:
                                AppsFlyerEventUtil.eventAppsFlyer(mContext, "AD_BANNER_MY_SHOW_SUCCESS_FB");
                                break;
                            case BANNER_POSITION_PROGRAM:
                                AppsFlyerEventUtil.eventAppsFlyer(mContext, "AD_BANNER_PROGRAM_SHOW_SUCCESS_FB");
                                break;
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        super.onAdClicked(ad);
                        switch (mPosition) {
                            case BANNER_POSITION_PROFILE:
                                AppsFlyerEventUtil.eventAppsFlyer(mContext, "AD_BANNER_MY_CLICK_FB");
                                break;
                            case BANNER_POSITION_PROGRAM:
                                AppsFlyerEventUtil.eventAppsFlyer(mContext, "AD_BANNER_PROGRAM_CLICK_FB");
                                break;
                        }
                    }
                });
                // The load starts after the listener is set, so its outcome reaches the callbacks
                // above.
                adViewFacebook.loadAd();
                break;
            // Any type other than Google or Facebook, including the video and native codes, is
            // shown as a static image from getPic().
            default:
                // Without a picture URL nothing is added and no event is logged, although the
                // index has already advanced.
                if (StringUtils.isEmpty(bean.getPic())) return;
                // The show-success event is sent here, before Glide fetches the picture, whether
                // or not that fetch later succeeds.
                switch (mPosition) {
                    case BANNER_POSITION_PROFILE:
                        AppsFlyerEventUtil.eventAppsFlyer(mContext, "AD_BANNER_MY_SHOW_SUCCESS_LOCAL");
                        break;
                    case BANNER_POSITION_PROGRAM:
                        AppsFlyerEventUtil.eventAppsFlyer(mContext, "AD_BANNER_PROGRAM_SHOW_SUCCESS_LOCAL");
                        break;
                }
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(mContext).load(bean.getPic()).into(imageView);
                // Sizes of 50 or less fall back to WRAP_CONTENT; larger sizes are scaled by
                // pxScreenToWidth and pxScreenToHeight.
                if (bean.getWidth() <= 50)
                    layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                else layoutParams.width = BaseApplication.pxScreenToWidth(bean.getWidth());
                // Only the width is clamped to the screen. WRAP_CONTENT is negative (-2), so it
                // never triggers the clamp, and the height has no clamp.
                if (layoutParams.width > BaseApplication.mScreenWidth)
                    layoutParams.width = BaseApplication.mScreenWidth;
                if (bean.getHeight() <= 50)
                    layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                else layoutParams.height = BaseApplication.pxScreenToHeight(bean.getHeight());
                imageView.setOnClickListener(v -> {
                    switch (mPosition) {
                        case BANNER_POSITION_PROFILE:
                            AppsFlyerEventUtil.eventAppsFlyer(mContext, "AD_BANNER_MY_CLICK_LOCAL");
                            break;
                        case BANNER_POSITION_PROGRAM:
                            AppsFlyerEventUtil.eventAppsFlyer(mContext, "AD_BANNER_PROGRAM_CLICK_LOCAL");
                            break;
                    }
                    // The navigation target comes entirely from the entry's click type and click
                    // values.
                    ActivityJumpUtils.jump(mContext, bean.getClickType(), bean.getClickValueInt(), bean.getClickValueString(), false);
                });
                mBannerLayout.addView(imageView, layoutParams);
                break;
        }
    }

}
