/*
 * Fetches startup and banner ad configuration over Retrofit when the singleton is first built. It
 * splits startup entries from dialog entries and saves the startup list as JSON in shared
 * preferences, prefetching its pictures into Glide's disk cache and its videos into local files.
 * On a later launch, initStartupBanner reads that JSON, picks the next entry in rotation, enforces
 * a per-day show limit through DBUtils, and resolves the entry into a model with a picture URL,
 * cached video path or cached bitmap before calling back. Google and Facebook native ads named by
 * startup entries are preloaded, and clicks on either are reported through one listener.
 */
package fcd.manCanConquerNature.banner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.gson.reflect.TypeToken;

import fcd.manCanConquerNature.banner.AdAlertViewModel.DataBean;
import fcd.manCanConquerNature.base.BaseApplication;
import fcd.manCanConquerNature.base.BaseSubscriber;
import fcd.manCanConquerNature.db.DBUtils;
import fcd.manCanConquerNature.model.BaseRetrofit;
import fcd.manCanConquerNature.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public class AdManager {
    private String TAG = "AdManager";
    /**
     * Lazily created by getInstance and cleared by destroy.
     */
    private static AdManager adManager;

    /**
     * Holds the startup entry list as JSON, written by setStartupBanner and read by
     * initStartupBanner.
     */
    public static final String BANNER_KEY_STARTUP_MODEL = "BANNER_KEY_STARTUP_MODEL";
    public static final String BANNER_KEY_HOMEDIALOG_INDEX = "BANNER_KEY_HOMEDIALOG_INDEX";
    public static final String BANNER_KEY_BANNER_INDEX = "BANNER_KEY_BANNER_INDEX";
    /**
     * Holds the index of the startup entry last chosen, so the next launch moves on to the
     * following one.
     */
    public static final String BANNER_KEY_STARTUP_INDEX = "BANNER_KEY_STARTUP_INDEX";

    /**
     * Static so the constructor can reach it: getInstance assigns it before constructing, and
     * every getInstance call overwrites it.
     */
    private static Context mContext;
    private String mStartupBannerPicUrl;
    private String mStartupVideoUri;
    private Bitmap mStartupBannerImage;
    /**
     * Chosen startup entry; stays as it was when initStartupBanner finds nothing showable.
     */
    private DataBean mStartupBannerModel;
    private int mStartupEndTime;
    private List<DataBean> mBannerList;
    private AdAlertViewModel mRewoardVideoBanner;
    // 仅缓存开屏位的配置
    private List<DataBean> mStartupBannerList;
    // 缓存开屏位外的数据
    private List<DataBean> mHomeDialogBannerList;

    /**
     * Rotation position into mStartupBannerList, persisted under BANNER_KEY_STARTUP_INDEX only
     * once an entry is settled on.
     */
    private int mStartupIndex;
    private AdAlertViewModel mHomeTopIconBanner;
    private AdAlertViewModel mHomeArticleListBannerList;
    private int mHomeArticleListBannerIndex = -1;
    private AdAlertViewModel mArticleDetailBootomListBannerList;
    private int mArticleDetailBottomListBannerIndex = -1;
    private int mTTAdViewArticleDetailIndex;
    private int mArticleDetailBottomTencentAdViewIndex = -1;

    /**
     * Prefetch options: the disk cache keeps the decoded resource, which is what the cache-only
     * options below later read back.
     */
    protected static RequestOptions mOptions = new RequestOptions().dontTransform()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

    // 只从缓存读取图片
    protected RequestOptions mCacheOptions = new RequestOptions().dontTransform().onlyRetrieveFromCache(true)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

    private final DBUtils mDbUtils;

    private GoogleNativeAdListener googleNativeAdListener;

    /**
     * Filled by the Google loader callback and drained one ad per getGoogleNativeAd call; created
     * on the first chcekGoogleNativeAd call.
     */
    private LinkedBlockingQueue<UnifiedNativeAd> mGoogleNativeAdList;

    /**
     * Replaced only when absent, invalidated or not yet loaded, so a reload while one is still
     * loading starts over with a new ad.
     */
    private NativeAd mFacebookNativedAd;

    /**
     * Both requests are asynchronous, so their callbacks run after mDbUtils is assigned; mDbUtils
     * itself is used only by initStartupBanner.
     */
    private AdManager() {
        checkStartBanner();
        checkBannerAd();
        mDbUtils = new DBUtils(mContext);
    }

    /**
     * Only the static reference is cleared; the next getInstance builds a new manager, which
     * fetches both configurations again.
     */
    public void destroy() {
        adManager = null;
    }

    /**
     * Double-checked locking builds the manager once; the context is replaced on every call,
     * including calls after construction.
     */
    public static AdManager getInstance(Context context) {
        mContext = context;
        if (adManager == null) {
            synchronized (AdManager.class) {
                if (adManager == null)
                    adManager = new AdManager();
            }
        }
        return adManager;
    }

    public DataBean getStartupBannerModel() {
        return mStartupBannerModel;
    }

    public String getStartupBannerPicUrl() {
        return mStartupBannerPicUrl;
    }

    public String getStartupVideoUri() {
        return mStartupVideoUri;
    }

    /**
     * Set only on the picture path of initStartupBanner, from Glide's cache.
     */
    public Bitmap getStartupBannerImage() {
        return mStartupBannerImage;
    }

    public int getStartupEndTime() {
        return mStartupEndTime;
    }

    /**
     * Null until the first successful startup fetch, then replaced as a whole by each later one.
     */
    public List<DataBean> getHomeDialogBannerList() {
        return mHomeDialogBannerList;
    }

    /**
     * Null until checkBannerAd receives data; a failed or empty response keeps the previous list.
     */
    public List<DataBean> getBannerList() {
        return mBannerList;
    }

    @SuppressLint("CheckResult")
    private void checkStartBanner() {
        // Both subscribe and observe run on the IO scheduler, so onNext, the preference writes and
        // the prefetch start all happen off the main thread. Failures are only logged and leave
        // both lists unchanged.
        BaseRetrofit.getRetrofit().getBanner(BannerType.AD_LOCATION_STARTUP).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<AdAlertViewModel>() {
                    @Override
                    public void onNext(AdAlertViewModel adAlertViewModel) {
                        if (adAlertViewModel != null && adAlertViewModel.getData() != null) {
                            Log.e("checkStartBanner", "checkStartBanner-------value = " + adAlertViewModel);
                            List<DataBean> startBannerList = new ArrayList<>();
                            List<DataBean> dialogBannerList = new ArrayList<>();
                            for (DataBean bean : adAlertViewModel.getData()) {
                                // Any URL ending in .mp4 is tagged as video before the split,
                                // whatever its position.
                                if (bean.getPic() != null && bean.getPic().endsWith(".mp4")) {
                                    bean.mMediaType = AdAlertViewModel.BANNER_TYPE_VIDEO;
                                }
                                // Only position 1 counts as a startup entry; every other value,
                                // including 0, goes to the dialog list.
                                if (bean.getPosition() == 1) {
                                    // 开屏位
                                    startBannerList.add(bean);
                                    // Native ads named by startup entries begin loading now, ahead
                                    // of the launch that shows them.
                                    if (bean.getType() == BannerType.AD_TYPE_GOOGLE_NATIVE) {
                                        // Google 原生广告
                                        chcekGoogleNativeAd(bean.getAdIdentifier());
                                    } else if (bean.getType() == BannerType.AD_TYPE_FACEBOOK_NATIVE) {
                                        Log.i("AdManager", "初始化---");
                                        checkFacebookNativeAd(bean.getAdIdentifier());
                                    }
                                } else {
                                    // 弹窗位
                                    dialogBannerList.add(bean);
                                }
                            }

                            // 创建开屏位数据
                            setStartupBanner(startBannerList);
                            // 弹窗位
                            mHomeDialogBannerList = dialogBannerList;
                        }
                    }

                    @Override
                    public void onHttpException(int code, String msg) {
                        Log.e("checkStartBanner", "check banner onHttpException= " + msg);
                    }

                    @Override
                    public void onException(Throwable e) {
                        Log.e("checkStartBanner", "check banner onException= " + e.getLocalizedMessage());
                    }
                });
    }

    /**
     * A single listener is kept; each call replaces it, and it serves both Google and Facebook
     * clicks.
     */
    public void setGoogleNativeAdListener(GoogleNativeAdListener googleNativeAdListener) {
        this.googleNativeAdListener = googleNativeAdListener;
    }

    public UnifiedNativeAd getGoogleNativeAd() {
        // Polling removes the head, so each loaded ad is handed out once; after one load returns
        // two ads, a third call gets null.
        if (mGoogleNativeAdList != null && mGoogleNativeAdList.size() > 0) {
            return mGoogleNativeAdList.poll();
        } else {
            return null;
        }
    }

    @SuppressLint("CheckResult")
    public void chcekGoogleNativeAd(String adIdentifier) {
        if (mGoogleNativeAdList == null) {
            mGoogleNativeAdList = new LinkedBlockingQueue<>();
        }
        // Every call builds a new loader, so repeated calls keep adding ads to the same queue;
        // load failures are only logged.
        AdLoader adLoader = new AdLoader.Builder(mContext, adIdentifier)
                .forUnifiedNativeAd(unifiedNativeAd -> {
                    // 缓存加载成功的广告
                    mGoogleNativeAdList.offer(unifiedNativeAd);
                    Log.i(TAG, "forUnifiedNativeAd");
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        Log.e(TAG, "onAdFailedToLoad i = " + errorCode);
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        Log.e(TAG, "onAdClickedonAdClicked i = ");
                        if (googleNativeAdListener != null) {
                            googleNativeAdListener.onClicked();
                        }
                    }

                }).build();

        // Asks for up to two ads in one request, each arriving through the forUnifiedNativeAd
        // callback.
        adLoader.loadAds(new AdRequest.Builder().build(), 2);
    }

    public NativeAd getFacebookNativedAd() {
        return mFacebookNativedAd;
    }

    public void checkFacebookNativeAd(String adIdentifier) {
        if (mFacebookNativedAd == null || mFacebookNativedAd.isAdInvalidated()
                || !mFacebookNativedAd.isAdLoaded()) {
            // The field is replaced before loading finishes, so getFacebookNativedAd can return an
            // ad whose isAdLoaded is still false.
            mFacebookNativedAd = new NativeAd(mContext, adIdentifier);
            mFacebookNativedAd.setAdListener(new com.facebook.ads.NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    // Native ad finished downloading all assets
                    Log.i(TAG, "checkFacebookNativeAd          onMediaDownloaded , ad = " + ad.getPlacementId()
                        + " , isLoad = " + mFacebookNativedAd.isAdLoaded());
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Native ad failed to load
                    Log.i(TAG, "checkFacebookNativeAd          onError , ad = " + adError.getErrorMessage()
                        + " , code = " + adError.getErrorCode());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Native ad is loaded and ready to be displayed
                    Log.i(TAG, "checkFacebookNativeAd          onAdLoaded , ad = " + ad.getPlacementId()
                        + " , isLoad = " + mFacebookNativedAd.isAdLoaded());
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Native ad clicked
                    Log.i(TAG, "checkFacebookNativeAd          onAdClicked , ad = " + ad.getPlacementId());
                    // Facebook clicks go to the same listener as Google clicks.
                    if (googleNativeAdListener != null) {
                        googleNativeAdListener.onClicked();
                    }
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Native ad impression
                    Log.i(TAG, "checkFacebookNativeAd          onLoggingImpression , ad = " + ad.getPlacementId());
                }
            });

            // Request an ad
            mFacebookNativedAd.loadAd();
        }
    }

    @SuppressLint("CheckResult")
    private void checkBannerAd() {
        // Only successful data replaces mBannerList; both error callbacks are empty, keeping the
        // previous list.
        BaseRetrofit.getRetrofit().getBanner(BannerType.AD_LOCATION_BANNER).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<AdAlertViewModel>() {
                    @Override
                    public void onNext(AdAlertViewModel adAlertViewModel) {
                        if (adAlertViewModel != null && adAlertViewModel.getData() != null) {
                            mBannerList = adAlertViewModel.getData();
                        }
                    }

                    @Override
                    public void onException(Throwable e) {

                    }

                    @Override
                    public void onHttpException(int code, String msg) {

                    }
                });
    }

    @SuppressLint("CheckResult")
    public void initStartupBanner(InitCompleteCallback callback) {
        // Reads the list saved by setStartupBanner, possibly in an earlier run, not the response
        // of the fetch the constructor started. The early exits call the callback directly, so a
        // callback must be passed.
        final String startupModelStr = BaseApplication.getSpUtil().getString(BANNER_KEY_STARTUP_MODEL, null);
        Log.e("mytest", "initStartupBanner startupModelStr = " + startupModelStr);
        if (StringUtils.isEmpty(startupModelStr)) {
            callback.onInitComplete();
            return;
        }
        List<DataBean> startupBannerList = BaseApplication.getGson().fromJson(startupModelStr,
                new TypeToken<List<DataBean>>() {
                }.getType());
        if (startupBannerList == null || startupBannerList.size() < 1) {
            callback.onInitComplete();
            return;
        }

        // The stored value is the last entry shown, defaulting to -1 so the first launch lands on
        // 0. With three entries and a stored 2, the increment gives 3, which wraps to 0.
        mStartupIndex = BaseApplication.getSpUtil().getInt(BANNER_KEY_STARTUP_INDEX, -1);

        mStartupIndex++;
        if (mStartupIndex < 0 || mStartupIndex >= startupBannerList.size()) {
            mStartupIndex = 0;
        }
        mStartupBannerList = startupBannerList;
        DataBean bean = mStartupBannerList.get(mStartupIndex);
        // 判断展示次数
        boolean canShow = true;
        // Each pass either settles on the current entry or advances to the next one. If every
        // entry checked has reached its limit for today, the loop ends with canShow false. The
        // show is counted here, at selection, before any media is loaded.
        for (int i = 0; i <= mStartupBannerList.size(); i++) {
            // A showSum below 1 means no daily limit, so the entry is shown without touching the
            // database.
            if (bean.getShowSum() < 1) {
                // 没有设置展示次数
                canShow = true;
                break;
            }
            // The code treats showNumAndDay[0] as the number of shows recorded for this id and
            // showNumAndDay[1] as the date of the last record as yyyymmdd, where 0 means there is
            // no record.
            int[] showNumAndDay = mDbUtils.queryAdShowNum(bean.getId());
            Calendar instance = Calendar.getInstance();
            // Packs the date as year*10000 + month*100 + day, so month 3, day 5 gives the year's
            // digits followed by 0305, and comparing against the stored value detects a new day.
            int day = instance.get(Calendar.YEAR) * 10000 + (instance.get(Calendar.MONTH) + 1) * 100 + instance.get(Calendar.DAY_OF_MONTH);
            // The whole date is stored and compared. A new day, or no record, allows the show and
            // starts the count at 1 with today's date.
            if (showNumAndDay[1] == 0 || showNumAndDay[1] != day) {
                // 跨天处理
                canShow = true;
                // A new day resets the stored count to this first show.
                mDbUtils.insertAdShowNum(bean.getId(), bean.getPic(), 1, day);
                break;
            }
            // A banner is skipped once its recorded count has reached showSum. The index then
            // moves on with wraparound, and the next pass checks the new entry.
            if (showNumAndDay[0] >= bean.getShowSum()) {
                // 今天展示次数已满,换下一个
                canShow = false;
                // Same wraparound rule as the initial step, so the search cycles through the list.
                mStartupIndex++;
                if (mStartupIndex < 0 || mStartupIndex >= startupBannerList.size()) {
                    mStartupIndex = 0;
                }
                bean = mStartupBannerList.get(mStartupIndex);
            } else {
                canShow = true;
                // Stores the incremented count: with showSum 3 and a stored 1, this writes 2 and
                // shows the entry.
                mDbUtils.insertAdShowNum(bean.getId(), bean.getPic(), showNumAndDay[0] + 1, day);
                break;
            }
        }

        // No entry is showable today: the callback runs at once and the startup fields keep their
        // previous values.
        if (!canShow) {
            callback.onInitComplete();
            return;
        }

        Log.e("mytest", "mStartupBannerList shoutime = " + bean.getShowTime());

        // Third-party types need no locally cached media, so the entry is accepted as is and the
        // index saved immediately.
        if (bean.getType() == BannerType.AD_TYPE_GOOGLE || bean.getType() == BannerType.AD_TYPE_GOOGLE_NATIVE
                || bean.getType() == BannerType.AD_TYPE_FACEBOOK || bean.getType() == BannerType.AD_TYPE_FACEBOOK_NATIVE
                || bean.getType() == BannerType.AD_TYPE_VUNGLE) {
            // 第三方广告类型直接使用
            mStartupBannerModel = bean;
            mStartupBannerPicUrl = mStartupBannerModel.getPic();
            mStartupEndTime = mStartupBannerModel.getEndTime();
            BaseApplication.getSpUtil().putInt(BANNER_KEY_STARTUP_INDEX, mStartupIndex);
            if (callback != null) {
                callback.onInitComplete();
            }
            return;
        } else if (bean.getPic().endsWith(".gif")) {
            // gif
            mStartupBannerModel = bean;
            // A gif URL is handed over without checking Glide's cache.
            mStartupBannerPicUrl = mStartupBannerModel.getPic();
            mStartupEndTime = mStartupBannerModel.getEndTime();
            BaseApplication.getSpUtil().putInt(BANNER_KEY_STARTUP_INDEX, mStartupIndex);
            if (callback != null) {
                callback.onInitComplete();
            }
            return;
        } else if (bean.getPic().endsWith(".mp4") || bean.getType() == BannerType.AD_TYPE_VIDEO) {
            // 视频
            int tempIndex = mStartupIndex;
            // Walks at most one full lap from the current index, since tempIndex marks the start,
            // looking for an entry whose cache file name from VideoCacheManager exists on disk.
            // Every entry in the lap is tested, not only video ones. If none has a file, no model
            // is chosen and the index is not saved.
            do {
                bean = mStartupBannerList.get(mStartupIndex);
                mStartupVideoUri = VideoCacheManager.getUrlCacheName(bean.getPic(), bean.getEndTime());

                boolean fileExists = FileUtils.isFileExists(mStartupVideoUri);
                if (mStartupVideoUri != null && fileExists) {
                    mStartupBannerModel = bean;
                    mStartupEndTime = mStartupBannerModel.getEndTime();
                    BaseApplication.getSpUtil().putInt(BANNER_KEY_STARTUP_INDEX, mStartupIndex);
                    break;
                }
                mStartupIndex++;
                if (mStartupIndex < 0 || mStartupIndex >= mStartupBannerList.size()) {
                    mStartupIndex = 0;
                }
            } while (tempIndex != mStartupIndex);

            if (callback != null) {
                callback.onInitComplete();
            }
            return;
        } else {
            // 图片
            // 在 io 线程从缓存读取图片，完成后在主线程回调
            Observable.create((ObservableEmitter<Integer> observer) -> {

                // Same one-lap search as for video, but each picture is read only from Glide's
                // cache, so one that checkAdvertImageLoadState never prefetched is skipped rather
                // than downloaded. get() blocks, which is why this runs on the IO scheduler.
                int tempIndex = mStartupIndex;

                do {
                    final DataBean startupBannerModel = mStartupBannerList.get(mStartupIndex);
                    // Integer.MIN_VALUE for both sides is Glide's SIZE_ORIGINAL, so the cached
                    // bitmap is returned at its full size.
                    FutureTarget<Bitmap> down = Glide.with(mContext).asBitmap()
                            .load(startupBannerModel.getPic())
                            .apply(mCacheOptions).into(Integer.MIN_VALUE, Integer.MIN_VALUE);

                    try {
                        // A cache miss surfaces as an exception from get(), which is only printed
                        // before moving to the next entry.
                        mStartupBannerImage = down.get();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (mStartupBannerImage != null) {
                        mStartupBannerImage.setDensity(2);
                        mStartupBannerModel = startupBannerModel;
                        mStartupEndTime = mStartupBannerModel.getEndTime();
                        BaseApplication.getSpUtil().putInt(BANNER_KEY_STARTUP_INDEX, mStartupIndex);
                        break;
                    }
                    mStartupIndex++;
                    if (mStartupIndex < 0 || mStartupIndex >= mStartupBannerList.size()) {
                        mStartupIndex = 0;
                    }
                } while (tempIndex != mStartupIndex);
                // One value is emitted whether or not a picture was found, and the error branch
                // also calls back, so the callback runs on the main thread in every case.
                observer.onNext(1);
                observer.onComplete();
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(integer -> {
                        if (callback != null) {
                            callback.onInitComplete();
                        }
                    }, throwable -> {
                        if (callback != null) {
                            callback.onInitComplete();
                        }
                    });
            return;
        }
    }

    /**
     * 设置开屏位
     */
    private void setStartupBanner(List<DataBean> dataList) {

        Log.e("mytest", "setStartupBanner " + dataList);
        // Clearing both keys makes the next initStartupBanner exit early with no startup banner.
        if (dataList == null || dataList.isEmpty()) {
            // 插入空广告数据 清除缓存
            BaseApplication.getSpUtil().remove(BANNER_KEY_STARTUP_MODEL);
            BaseApplication.getSpUtil().remove(BANNER_KEY_STARTUP_INDEX);
            mStartupBannerList = null;
            return;
        }

        // 判断数据责否一致
        if (mStartupBannerList != null && dataList.size() == mStartupBannerList.size()) {
            boolean same = true;
            for (int i = 0; i < mStartupBannerList.size(); i++) {

                if (mStartupBannerList.get(i).getId() != dataList.get(i).getId()
                        || !TextUtils.equals(mStartupBannerList.get(i).getPic(), dataList.get(i).getPic())) {
                    same = false;
                }

            }
            if (same) {// 如果一致则不执行创建操作
                return;
            }
        }
        // The list is replaced before prefetching, because checkAdvertImageLoadState iterates over
        // this field.
        mStartupBannerList = dataList;
        // 转成返回的json格式并且缓存
        BaseApplication.getSpUtil().putString(BANNER_KEY_STARTUP_MODEL, BaseApplication.getGson().toJson(dataList));
        // 检测图片或视频的缓存
        checkAdvertImageLoadState();
    }

    /**
     * 检测广告文件缓存
     */
    private void checkAdvertImageLoadState() {
        // Entries without a picture URL are skipped; .mp4 files go to the download thread and
        // everything else goes into Glide's disk cache.
        for (DataBean bean : mStartupBannerList) {
            if (bean.getPic() != null) {
                if (bean.getPic().endsWith(".mp4")) {
                    // 下载或者判断视频文件是否存在
                    playVideoCache(bean.getPic());
                } else {
                    // 将图片缓存
                    try {
                        // The empty target exists only so the request runs and fills the disk
                        // cache that initStartupBanner later reads with onlyRetrieveFromCache.
                        Glide.with(mContext)
                                .asBitmap()
                                .load(bean.getPic())
                                .apply(mOptions).into(
                                new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource,
                                                                Transition<? super Bitmap> transition) {
                                    }
                                }
                        );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Starts one plain thread per video. The file is resumed from its current length, and its name
     * is the MD5 of the URL with the first ten characters removed, placed under
     * VideoCacheManager's cache directory.
     */
    private void playVideoCache(final String videoUrl) {
        if (!videoUrl.endsWith(".mp4")) {
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                InputStream is = null;
                FileOutputStream os = null;
                try {
                    // openConnection does not connect yet; the request properties below must be
                    // set before getInputStream connects, or setting them would fail.
                    HttpURLConnection conn = (HttpURLConnection) new URL(videoUrl).openConnection();

                    String key = ImageCacheUtil.MD5Encoder.encode(videoUrl);
                    String nameKey = key.substring(10);
                    String path = VideoCacheManager.getDiskCacheDir(mContext) + "/" + nameKey + ".mp4";
                    File file = new File(path);

                    if (!file.exists()) {
                        file.getParentFile().mkdirs();
                        file.createNewFile();
                    }
                    // An existing partial file is extended: with 300000 bytes already on disk, the
                    // header asks for bytes=300000- and the stream opens in append mode.
                    long startPos = file.length();
                    os = new FileOutputStream(file, true);//断点续传

                    conn.setRequestProperty("User-Agent", "NetFox");
                    String sProperty = "bytes=" + startPos + "-";
                    conn.setRequestProperty("RANGE", sProperty);

                    is = conn.getInputStream();
                    if (conn.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
                        // The server ignored the range and sends the whole video, which
                        // replaces the partial file.
                        os.close();
                        // Reopening without append truncates the file so the full body starts at
                        // byte 0.
                        os = new FileOutputStream(file);
                    }
                    //本次响应的长度
                    int totalSize = conn.getContentLength();
                    // getContentLength returns -1 when the server gives no length; the method then
                    // returns, and the finally block still closes both streams.
                    if (totalSize == -1) {
                        //长度未知时不下载
                        return;
                    }
                    int len = -1;
                    byte[] buf = new byte[1024 << 2];

                    // Copies in 4096-byte chunks until end of stream; a write failure deletes the
                    // file so the next attempt requests from byte 0.
                    while ((len = is.read(buf)) != -1) {
                        try {
                            os.write(buf, 0, len);
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (file.exists()) {
                                FileUtils.deleteFile(path);
                            }
                            return;
                        }
                    }
                    // The path is published only after the whole body is written; a thread that
                    // fails midway leaves mStartupVideoUri unchanged.
                    mStartupVideoUri = path;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Both streams are closed here on every exit, including the early returns
                    // above.
                    if (os != null) {
                        try {
                            os.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

        }).start();
    }

    /**
     * Called once per initStartupBanner call: on the main thread for pictures, and on the calling
     * thread for every other outcome.
     */
    public interface InitCompleteCallback {
        void onInitComplete();
    }

    /**
     * Shared by Google and Facebook native ads; the ad loaders only call it on a click.
     */
    public interface GoogleNativeAdListener {
        void onClicked();
    }
}
