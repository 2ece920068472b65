/*
 * Runs the launch screen. On first start it shows a swipeable image walkthrough whose last page
 * reveals a go button; that button restores the saved user and hands off through
 * ActivityJumpUtils. On later starts it polls BaseApplication for a version-check result and may
 * offer a forced or optional APK update. Otherwise it downloads a newer resource packet with a
 * progress overlay and a timeout. Every later path ends in jumpMainDelay, which shows a startup
 * banner or closes the screen. The timeout flag is shared between a main-thread timer and the
 * background copy loop, so a download must be started through resourceUpdate, which resets that
 * flag.
 */
package fcd.manCanConquerNature.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.banner.AdManager;
import fcd.manCanConquerNature.banner.BannerType;
import fcd.manCanConquerNature.banner.FullScreenAdActivity;
import fcd.manCanConquerNature.base.BaseApplication;
import fcd.manCanConquerNature.base.C;
import fcd.manCanConquerNature.base.ResourceUtils;
import fcd.manCanConquerNature.bean.UserInfoBean;
import fcd.manCanConquerNature.impl.UpdateCallback;
import fcd.manCanConquerNature.model.BaseRetrofit;
import fcd.manCanConquerNature.model.VersionCheckModel;
import fcd.manCanConquerNature.ui.dialog.DialogUpdate;
import fcd.manCanConquerNature.utils.ActivityJumpUtils;
import fcd.manCanConquerNature.utils.GlideUtil;
import fcd.manCanConquerNature.utils.StringUtils;
import fcd.manCanConquerNature.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.utils.AutoSizeUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StartActivity extends FullScreenAdActivity {

    /**
     * Snapshot of BaseApplication.getVersionCheck(); null until the check has produced a result,
     * and re-read by the poller and by initVersionUpdate.
     */
    private VersionCheckModel versionCheckBean;
    /**
     * Written by the timeout timer on the main thread and read by the copy loop on a new thread,
     * hence volatile; once true the loop stops at its next pass.
     */
    private volatile boolean mIsUpdateVersionTimeOut;
    /**
     * Pending timeout timer of the current download; a new download disposes it so an older timer
     * cannot flip the flag for the new one.
     */
    private Disposable mUpdateTimeOutSubscriber;
    private View mLayoutVersionUpdate;
    private ProgressBar mVersionUpdateProgressBar;
    private TextView mVersionUpdateTvProgress;
    /**
     * APK target kept in a field so the download's onComplete handler can pass the same File to
     * checkIsAndroidO.
     */
    private File mUpdataDownloadFile;

    private RelativeLayout mBtnGo;
    private AdManager mAdManager;

    /**
     * Stays -1 when neither the data URI nor the extras supply a click type; passed as is to
     * ActivityJumpUtils.jump.
     */
    private int mClickType = -1;
    private String mClickValue;

    private ViewPager mViewPager;
    private ImageView mIvStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();

        // The launch screen cannot be dismissed with the swipe-back gesture.
        getSwipeBackLayout().setEnableGesture(false);

        // An exception in any of these four steps is only printed; the steps after the failing one
        // are skipped and onCreate carries on.
        try {
            versionCheckBean = BaseApplication.getVersionCheck();
            mAdManager = AdManager.getInstance(mContext);
            initGoogleAd();
            initFacebookAd();
        } catch (Exception e) {
            e.printStackTrace();
        }

        fullScreen(this, true);

        // The real screen size is stored in static fields of BaseApplication for use outside this
        // screen.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        BaseApplication.mScreenWidth = dm.widthPixels;
        BaseApplication.mScreenHeight = dm.heightPixels;

        // A launch URI may carry clickType as a query parameter; a missing or non-numeric value
        // makes parseInt throw NumberFormatException, which leaves mClickType unchanged.
        Uri mUri = getIntent().getData();
        if (mUri != null) {
            try {
                mClickType = Integer.parseInt(mUri.getQueryParameter("clickType"));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // click type and value may also come in as intent extras
        if (getIntent().getExtras() != null) {
            try {
                // Extras are read after the URI, so an extras clickType replaces the URI one; a
                // String or Integer is accepted and other types are ignored.
                for (String key : getIntent().getExtras().keySet()) {
                    Object value = getIntent().getExtras().get(key);
                    if (key.equals("clickType")) {
                        if (value instanceof String) {
                            mClickType = Integer.parseInt((String) value);
                        } else if (value instanceof Integer) {
                            mClickType = (int) value;
                        }
                    }
                    if (key.equals("clickValue") && value instanceof String) {
                        mClickValue = (String) value;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A missing key counts as a first start; the static image is hidden so the walkthrough
        // pager is visible.
        if (BaseApplication.getSpUtil().getBoolean(C.IS_FIRST_START_KEY, true)) {
            mIvStart.setVisibility(View.GONE);
            StartPagerAdapter adapter = new StartPagerAdapter(mContext);
            mViewPager.setAdapter(adapter);
            mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The go button shows only on the last page, e.g. position 2 with the three
                    // walkthrough images, and hides again when swiping back.
                    if (position == adapter.getCount() - 1) {
                        mBtnGo.setVisibility(View.VISIBLE);
                    } else {
                        mBtnGo.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {

            // poll for the version check result, give up after about 20 ticks
            checkVersionOutSubscriber = Observable.interval(100, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(i -> {
                        // Once a result has arrived, the check runs and polling stops.
                        if (versionCheckBean != null) {
                            initVersionUpdate(false);
                            if (checkVersionOutSubscriber != null) {
                                checkVersionOutSubscriber.dispose();
                                checkVersionOutSubscriber = null;
                            }
                            return;
                        } else {
                            // The tick counter starts at 0 every 100 ms, so this fires on tick 21,
                            // about 2.1 s in; the check then runs without a result and falls
                            // through to the resource check.
                            if (i > 20) {
                                if (checkVersionOutSubscriber != null) {
                                    checkVersionOutSubscriber.dispose();
                                    checkVersionOutSubscriber = null;
                                }
                                initVersionUpdate(false);
                            }
                        }
                        // Refreshed at the end of each tick so the next tick can see a result that
                        // arrived meanwhile.
                        versionCheckBean = BaseApplication.getVersionCheck();
                    });
        }

    }

    /**
     * Poller started in onCreate; set to null after disposal so it is disposed only once.
     */
    private Disposable checkVersionOutSubscriber;

    /**
     * Builds the layout in code; the order of addView sets drawing order: pager, static image over
     * it, go button at the bottom, update overlay, and banner container on top.
     */
    private void initView() {

        RelativeLayout mLayout = new RelativeLayout(mContext);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        mViewPager = new ViewPager(mContext);
        mViewPager.setLayoutParams(params);
        mLayout.addView(mViewPager);

        mIvStart = new ImageView(mContext);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mIvStart.setLayoutParams(params2);
        mLayout.addView(mIvStart);

        mBtnGo = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, AutoSizeUtils.dp2px(mContext, 100));
        params3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mBtnGo.setLayoutParams(params3);
        mBtnGo.setVisibility(View.GONE);
        mLayout.addView(mBtnGo);

        // The update overlay stays hidden until resourceUpdate shows it for a download.
        View updata = View.inflate(mContext, R.layout.include_version_update, null);
        mLayout.addView(updata);
        mLayoutVersionUpdate = updata.findViewById(R.id.update_version_layout);
        mLayoutVersionUpdate.setVisibility(View.GONE);
        mVersionUpdateProgressBar = updata.findViewById(R.id.update_version_progress);
        mVersionUpdateTvProgress = updata.findViewById(R.id.update_version_animation);

        // Added last and hidden, so when made visible it draws above all other children.
        mBannerLayout = new RelativeLayout(mContext);
        mBannerLayout.setVisibility(View.GONE);
        mLayout.addView(mBannerLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        mBtnGo.setOnClickListener(v -> onFirstClickGo());
        setContentView(mLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Goes to login when no user is in memory or in the cache; a cached JSON string is parsed and
     * set as the current user before the jump. The string "null" counts as no cache.
     */
    private void onFirstClickGo() {
        if (BaseApplication.getUserInfo() == null) {
            String cache = BaseApplication.getSpUtil().getString(C.LOGIN_USER_INFO_KEY, null);
            if (StringUtils.isEmpty(cache) || cache.equals("null")) {
                startActivity(new Intent(mContext, LoginActivity.class));
                finish();
            } else {
                UserInfoBean bean = BaseApplication.getGson().fromJson(cache, UserInfoBean.class);
                BaseApplication.setUserInfo(bean);
                ActivityJumpUtils.jump(mContext, mClickType);
                finish();
            }
        } else {
            ActivityJumpUtils.jump(mContext, mClickType);
            finish();
        }
        // Runs after finish() on every branch, because finish() does not return early, so the
        // walkthrough is never shown again.
        BaseApplication.getSpUtil().putBoolean(C.IS_FIRST_START_KEY, false);
    }

    // a newer optional version is offered at most once per day of the month
    private void initVersionUpdate(boolean isFirstStart) {
        // Re-read here so the timeout path in the poller still uses a result that came in late.
        versionCheckBean = BaseApplication.getVersionCheck();
        Log.e("mytest", "versionCheckBean = " + versionCheckBean);
        if (versionCheckBean != null && versionCheckBean.getData() != null) {
            String forceUpdateVersion = versionCheckBean.getData().getForceVersion();
            String updateVersion = versionCheckBean.getData().getVersion();
            String msague = versionCheckBean.getData().getDescription();
            String updateUrl = versionCheckBean.getData().getUrl();
            // A forced version takes priority: when compareVersion of it against the installed
            // version name is positive, the dialog cannot be dismissed; otherwise the optional
            // version is checked the same way.
            if (!StringUtils.isEmpty(forceUpdateVersion)) {
                if (StringUtils.compareVersion(forceUpdateVersion, StringUtils.getAppVersionName(mContext)) > 0) {
                    showUpdateDialog(msague, updateUrl, true, isFirstStart);
                } else {
                    if (!StringUtils.isEmpty(updateVersion)) {
                        if (StringUtils.compareVersion(updateVersion, StringUtils.getAppVersionName(mContext)) > 0) {
                            // Calendar.DATE is the day of the month, 1 to 31, so a stored 0 means
                            // never shown. Example: shown on the 5th, a later launch on the 5th
                            // skips the dialog, while a launch on the 6th shows it and stores 6.
                            int todayDay = Calendar.getInstance().get(Calendar.DATE);
                            int lastUpdateDay = BaseApplication.getSpUtil().getInt("SAVE_LAST_HINT_UPDATE_DAY", 0);
                            if (lastUpdateDay == 0 || lastUpdateDay != todayDay) {
                                BaseApplication.getSpUtil().putInt("SAVE_LAST_HINT_UPDATE_DAY", todayDay);
                                showUpdateDialog(msague, updateUrl, false, isFirstStart);
                            } else {
                                initResourceUpdate(isFirstStart);
                            }
                        } else {
                            initResourceUpdate(isFirstStart);
                        }
                    } else {
                        initResourceUpdate(isFirstStart);
                    }
                }
            } else {
                if (!StringUtils.isEmpty(updateVersion)) {
                    if (StringUtils.compareVersion(updateVersion, StringUtils.getAppVersionName(mContext)) > 0) {
                        int todayDay = Calendar.getInstance().get(Calendar.DATE);
                        int lastUpdateDay = BaseApplication.getSpUtil().getInt("SAVE_LAST_HINT_UPDATE_DAY", 0);
                        if (lastUpdateDay == 0 || lastUpdateDay != todayDay) {
                            BaseApplication.getSpUtil().putInt("SAVE_LAST_HINT_UPDATE_DAY", todayDay);
                            showUpdateDialog(msague, updateUrl, false, isFirstStart);
                        } else {
                            initResourceUpdate(isFirstStart);
                        }
                    } else {
                        initResourceUpdate(isFirstStart);
                    }
                } else {
                    initResourceUpdate(isFirstStart);
                }
            }
        } else {
            // No result or no data: only the resource packet is checked.
            initResourceUpdate(isFirstStart);
        }
    }

    /**
     * Downloads the data packet only when its URL and version are set and its version is above the
     * stored packet version, which defaults to "1.0.0". Example: server "1.0.1" with nothing
     * stored means a download; with "1.0.1" stored it does not.
     */
    private void initResourceUpdate(boolean isFirstStart) {
        if (versionCheckBean != null && versionCheckBean.getData() != null && !StringUtils.isEmpty(versionCheckBean.getData().getDataCheck().getUrl())
                && !StringUtils.isEmpty(versionCheckBean.getData().getDataCheck().getVersion())
                && StringUtils.compareVersion(versionCheckBean.getData().getDataCheck().getVersion(),
                BaseApplication.getSpUtil().getString("UPDATE_PACKET_VERSION_KEY", "1.0.0")) > 0) {
            // The target is the resource path plus the packet file name; an old copy is deleted so
            // the download starts from an empty file.
            File dataPacketFile = new File(ResourceUtils.getInstance().getResourcePath() +
                    BaseApplication.getVersionCheck().getData().getDataCheck().getFileName());
            if (!dataPacketFile.getParentFile().exists()) {
                dataPacketFile.mkdirs();
            }
            if (dataPacketFile.exists()) {
                dataPacketFile.delete();
            }
            resourceUpdate(isFirstStart, dataPacketFile, BaseApplication.getVersionCheck().getData().getDataCheck().getUrl(), new UpdateCallback() {
                @Override
                public void onError(Throwable throwable) {
                    // A partial file is removed, and the launch continues without the new packet.
                    if (dataPacketFile.exists()) {
                        dataPacketFile.delete();
                    }
                    jumpMainDelay();
                }

                @Override
                public void onNext(Long progress) {
                    mVersionUpdateProgressBar.setProgress(progress.intValue());
                    String msg = String.format("%s %s", ResourceUtils.hcString(R.string.resource_updating), progress.intValue() + "%");
                    mVersionUpdateTvProgress.setText(msg);
                }

                @Override
                public void onComplete() {
                    // Loads the new packet, then stores its version and MD5 so the next launch's
                    // comparison does not download it again, then refreshes the version check.
                    ResourceUtils.getInstance().loadResource();
                    BaseApplication.getSpUtil().putString("UPDATE_PACKET_VERSION_KEY", BaseApplication.getVersionCheck().getData().getDataCheck().getVersion());
                    BaseApplication.getSpUtil().putString("UPDATE_PACKET_MD5_KEY", BaseApplication.getVersionCheck().getData().getDataCheck().getFullMd5());
                    BaseApplication.updateVersionCheck();
                    jumpMainDelay();
                }
            });
        } else {
            jumpMainDelay();
        }
    }

    /**
     * A confirmed update downloads the APK to tt.apk under the APK path; the dialog is rebuilt
     * with the same arguments after an error, and after a forced download, so the user can retry.
     */
    private void showUpdateDialog(String msague, String updateUrl, boolean isForce, boolean isFirstStart) {
        new DialogUpdate(mContext, msague, updateUrl, isForce) {
            @Override
            public void onClickSure() {
                mUpdataDownloadFile = new File(ResourceUtils.getInstance().getApkPath() + "tt.apk");
                if (!mUpdataDownloadFile.getParentFile().exists()) {
                    mUpdataDownloadFile.mkdirs();
                }
                if (mUpdataDownloadFile.exists()) {
                    mUpdataDownloadFile.delete();
                }
                resourceUpdate(isFirstStart, mUpdataDownloadFile, updateUrl, new UpdateCallback() {
                    @Override
                    public void onError(Throwable throwable) {
                        // A failed download shows a toast and the dialog again instead of
                        // continuing the launch.
                        ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.resource_updating_error));
                        showUpdateDialog(msague, updateUrl, isForce, isFirstStart);
                    }

                    @Override
                    public void onNext(Long progress) {
                        mVersionUpdateProgressBar.setProgress(progress.intValue());
                        String msg = String.format("%s %s", ResourceUtils.hcString(R.string.resource_updating), progress.intValue() + "%");
                        mVersionUpdateTvProgress.setText(msg);
                    }

                    @Override
                    public void onComplete() {
                        Log.i("mytest", "onComplete");
                        checkIsAndroidO(mUpdataDownloadFile);
                        // a forced update keeps the dialog up until the new version is installed
                        if (isForce) {
                            showUpdateDialog(msague, updateUrl, true, isFirstStart);
                        } else {
                            jumpMainDelay();
                        }
                    }
                });
            }

            @Override
            public void onClickCancel() {
                jumpMainDelay();
            }
        }.show();
    }

    // downloads urlStr into file, aborting once the configured timeout in seconds has passed
    private void resourceUpdate(boolean isFirstStart, File file, String urlStr, UpdateCallback callback) {
        // The overlay holding the progress bar and text becomes visible for any download.
        mLayoutVersionUpdate.setVisibility(View.VISIBLE);
        // Reset before the new timer starts, so a timeout from an earlier download cannot stop
        // this one.
        mIsUpdateVersionTimeOut = false;
        if (mUpdateTimeOutSubscriber != null) {
            mUpdateTimeOutSubscriber.dispose();
        }
        // The timeout in seconds comes from the resource-packet settings and is used for the APK
        // download as well.
        mUpdateTimeOutSubscriber = Observable.timer(BaseApplication.getVersionCheck().getData().getDataCheck().getTimeout(), TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            if (!mIsUpdateVersionTimeOut) {
                mIsUpdateVersionTimeOut = true;
            }
        });

        // The request runs asynchronously; copying the body happens in a new Observable on its own
        // thread.
        BaseRetrofit.getRetrofit().downloadFile(urlStr).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.e("mytest", "onResponese response = " + response.isSuccessful());

                if (response.isSuccessful()) {
                    Observable.create((ObservableEmitter<Long> e) -> {
                        InputStream is = null;
                        byte[] buf = new byte[1024];
                        int len = 0;
                        FileOutputStream fos = null;
                        ResponseBody body = response.body();
                        if (body == null) {
                            e.onError(new NullPointerException());
                            return;
                        }
                        try {
                            long total = body.contentLength();
                            long current = 0;
                            is = body.byteStream();
                            fos = new FileOutputStream(file);
                            // Each pass copies up to 1024 bytes and reports the percent so far,
                            // e.g. 1024 of 2048 bytes gives 50; end of stream flushes and
                            // completes.
                            while (!mIsUpdateVersionTimeOut) {
                                if ((len = is.read(buf)) != -1) {
                                    fos.write(buf, 0, len);
                                    current += len;
                                    // progress in percent
                                    e.onNext((long) (((float) current / total) * 100));
                                } else {
                                    fos.flush();
                                    e.onComplete();
                                    break;
                                }
                            }
                            // the loop left without reaching the end of the stream, so it timed out
                            if (len != -1) {
                                e.onError(new NullPointerException());
                                Log.e("mytest", "update \u8d85\u65f6");
                            }
                        } catch (IOException ex) {
                            e.onError(ex);
                        } finally {
                            if (is != null) {
                                is.close();
                            }
                            if (fos != null) {
                                fos.close();
                            }
                        }
                    }).subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Long>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(Long progress) {
                                    callback.onNext(progress);
                                }

                                @Override
                                public void onError(Throwable t) {
                                    callback.onError(t);
                                    Log.e("mytest", "update error = " + t.toString());
                                }

                                @Override
                                public void onComplete() {
                                    callback.onComplete();
                                    Log.e("mytest", "update onComplete");
                                }
                            });
                } else {
                    // An unsuccessful HTTP status is reported with a null throwable; neither
                    // callback in this class reads the argument.
                    callback.onError(null);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callback.onError(null);
                Log.e("mytest", "update onFailure err = " + t.getMessage());
            }
        });
    }

    // after a second, shows the startup banner if one is available, otherwise closes this screen
    private void jumpMainDelay() {
        Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            // The banner is used only if its model exists, its showTime parses to a positive
            // number, and it has an image, video or picture URL or is one of the listed ad network
            // types. Example: showTime "0" closes the screen.
            mAdManager.initStartupBanner(() -> {
                if (mAdManager.getStartupBannerModel() != null
                        && Integer.parseInt(mAdManager.getStartupBannerModel().getShowTime()) > 0
                        && (mAdManager.getStartupBannerImage() != null || mAdManager.getStartupVideoUri() != null
                        || mAdManager.getStartupBannerPicUrl() != null
                        || mAdManager.getStartupBannerModel().getType() == BannerType.AD_TYPE_FACEBOOK
                        || mAdManager.getStartupBannerModel().getType() == BannerType.AD_TYPE_VUNGLE
                        || mAdManager.getStartupBannerModel().getType() == BannerType.AD_TYPE_GOOGLE_NATIVE
                        || mAdManager.getStartupBannerModel().getType() == BannerType.AD_TYPE_FACEBOOK_NATIVE
                        || mAdManager.getStartupBannerModel().getType() == BannerType.AD_TYPE_GOOGLE)) {
                    Log.i("mytest", "start jumpMainDelay, \u6709\u5e7f\u544a");

                    initBannerLayout();
                } else {
                    // This path only closes the launch screen; no other activity is started here.
                    finish();
                    Log.i("mytest", "start jumpMainDelay, \u65e0\u5e7f\u544a");
                }
            });
        });
    }

    /**
     * Both ad SDKs are set up in onCreate, before any startup banner is requested.
     */
    private void initFacebookAd() {
        AudienceNetworkAds.initialize(this);
    }

    private void initGoogleAd() {
        AdRequest requestConfiguration
                = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID").build();
        MobileAds.initialize(this, initializationStatus -> {
        });
    }

    /**
     * Holds one ImageView per walkthrough image, created up front and reused; instantiateItem adds
     * the cached view, and destroyItem removes it from the container without discarding it.
     */
    class StartPagerAdapter extends PagerAdapter {

        private List<ImageView> mView = new ArrayList<>();
        private int[] startImgs;

        StartPagerAdapter(Context mContext) {
            startImgs = new int[]{R.mipmap.start_img_1, R.mipmap.start_img_2, R.mipmap.start_img_3};
            int length = startImgs.length;
            for (int i = 0; i < length; i++) {
                ImageView iv = new ImageView(mContext);
                GlideUtil.setViewBackground(mContext, iv, startImgs[i]);
                mView.add(iv);
            }
        }

        @Override
        public int getCount() {
            return mView.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mView.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the view itself, so identity is the match.
            return view == o;
        }
    }
}
