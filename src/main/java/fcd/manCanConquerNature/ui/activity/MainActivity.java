/*
 * Hosts the app's four bottom-tab fragments and runs its startup work. onCreate first reads any
 * launch extras or deep link to pick the opening tab, starts analytics, then builds the layout,
 * restores or creates the fragments and selects the tab. It may then show the notification prompt
 * and the first-free dialog, and it hides the splash background after 500 ms. onResume shows one
 * home pop-up ad per activity instance, chosen from a rotating banner list with per-day show
 * limits kept in the database. Tab switches arrive from button clicks, from a String posted on
 * EventBus, or from selectorCurrentChildFragment; language-change events relabel the tabs and
 * refresh every fragment.
 */
package fcd.manCanConquerNature.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.banner.AdAlertViewModel;
import fcd.manCanConquerNature.banner.AdManager;
import fcd.manCanConquerNature.banner.BannerType;
import fcd.manCanConquerNature.base.BaseApplication;
import fcd.manCanConquerNature.base.LanguageType;
import fcd.manCanConquerNature.base.ResourceUtils;
import fcd.manCanConquerNature.bean.EventbusModel;
import fcd.manCanConquerNature.db.DBUtils;
import fcd.manCanConquerNature.model.PlayTypeModel;
import fcd.manCanConquerNature.model.VersionCheckModel;
import fcd.manCanConquerNature.ui.dialog.BannerDialog;
import fcd.manCanConquerNature.ui.dialog.DialogFirstFreeDialog;
import fcd.manCanConquerNature.ui.dialog.NotifDialog;
import fcd.manCanConquerNature.ui.fragment.CurrentBetFragment;
import fcd.manCanConquerNature.ui.fragment.HomeFragment;
import fcd.manCanConquerNature.ui.fragment.MastersFragment;
import fcd.manCanConquerNature.ui.fragment.MyFragment;
import fcd.manCanConquerNature.utils.ActivityJumpUtils;
import fcd.manCanConquerNature.utils.AppsFlyerEventUtil;
import fcd.manCanConquerNature.utils.NotificationSettingUtil;
import fcd.manCanConquerNature.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：主页面
 */
public class MainActivity extends BaseActivity {

    //四个Fragment页面
    public static final String FRAGMENT_TYPE_HOME = "FRAGMENT_TYPE_HOME";//首页
    public static final String FRAGMENT_TYPE_CURRENT = "FRAGMENT_TYPE_CURRENT";//当前注单
    public static final String FRAGMENT_TYPE_EXPERT = "FRAGMENT_TYPE_EXPERT";//高手榜
    public static final String FRAGMENT_TYPE_MY = "FRAGMENT_TYPE_MY";//我的
    @BindView(R.id.main_iv_bg)
    ImageView mainIvBg;
    @BindView(R.id.main_but_iv_home)
    ImageView mainButIvHome;
    @BindView(R.id.main_but_tv_home)
    TextView mainButTvHome;
    @BindView(R.id.main_but_iv_current)
    ImageView mainButIvCurrent;
    @BindView(R.id.main_but_tv_current)
    TextView mainButTvCurrent;
    @BindView(R.id.main_but_iv_expert)
    ImageView mainButIvExpert;
    @BindView(R.id.main_but_tv_expert)
    TextView mainButTvExpert;
    @BindView(R.id.main_but_iv_my)
    ImageView mainButIvMy;
    @BindView(R.id.main_but_tv_my)
    TextView mainButTvMy;

    /**
     * Created or restored in initFragment and never null after it; found again by tag after
     * recreation.
     */
    private HomeFragment mHomeFragment;
    private CurrentBetFragment mCurrentFragment;
    private MastersFragment mExpertFragment;
    private MyFragment mMyFragment;

    /**
     * Guards against showing more than one home pop-up ad per activity instance.
     */
    private boolean mShowAd;
    /**
     * Set in onCreate; onResume compares against it so no ad opens in the first 500 ms after
     * creation.
     */
    private long mCreateTime;
    /**
     * Held in a field so the load listener can show the ad once loading finishes.
     */
    private InterstitialAd mGoogleInterstitialAd;

    private AdManager adManager;
    /**
     * Records per-banner show counts and dates used by initAd.
     */
    private DBUtils mDbUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initJump runs before super.onCreate and only reads the launch intent and starts other
        // activities; its result chooses the tab selected below.
        String showTab = initJump();
        // AppsFlyer is initialised here so the open events logged later in this method go to a
        // started SDK.
        initAppsFlyerSDK();
        super.onCreate(savedInstanceState);
        fullScreen(this, true);
        getSwipeBackLayout().setEnableGesture(false);//关闭侧滑退出
        setContentView(R.layout.activity_main);
        // Views must be bound before initFragment and selectorFragment, which style the tab icons
        // and labels.
        ButterKnife.bind(this);
        //注册EventBus
        EventBus.getDefault().register(this);
        //选中页签
        initFragment(savedInstanceState);
        // initFragment has already created any missing fragment, so the selected fragment is never
        // null here.
        selectorFragment(showTab);

        // Cleared again in onDestroy, so the flag stays true only while this screen exists.
        BaseApplication.setMainExist(true);

        //判断是否需要引导开启通知权限
        checkNotify();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Requests both storage permissions with request code 300 when write access is not yet
            // granted.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                //申请权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 300);
            }
        }
        // The flag defaults to true and is then stored as false, so FIRST_START_APP fires only on
        // the first launch that finds no stored value.
        if (BaseApplication.getSpUtil().getBoolean("FIRST_START_APP_KEY", true)) {//第一次启动
            BaseApplication.getSpUtil().putBoolean("FIRST_START_APP_KEY", false);
            AppsFlyerEventUtil.eventAppsFlyer(mContext, "FIRST_START_APP");
        }
        AppsFlyerEventUtil.eventAppsFlyer(mContext, "OPEN_APP");
        try {
            // Any exception from the deep-link report is caught, so it cannot stop startup.
            AppsFlyerLib.getInstance().sendDeepLinkData(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        //初始化底部label显示文字
        initView();
        // Posting to the view's queue runs the language setup after layout has been attached.
        mainButTvMy.post(() -> {
            //初始化语言包
            LanguageType.initLanguage(mContext);
        });
        mDbUtils = new DBUtils(mContext);
        // Taken after initial setup, so onResume's 500 ms delay is measured from here.
        mCreateTime = System.currentTimeMillis();
        showFirstFreeDialog();

        // Hides the background image after 500 ms on the main thread.
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> mainIvBg.setVisibility(View.GONE));

        PlayTypeModel.getPlayTypeModel(null);
    }

    /**
     * 判断是否需要引导开启通知权限
     */
    private void checkNotify() {
        //记录启动次数
        int openNum = BaseApplication.getSpUtil().getInt("SAVE_OPEN_NUM", 1);
        // The count defaults to 1 and is incremented on every launch before the checks below, even
        // when no prompt follows.
        BaseApplication.getSpUtil().putInt("SAVE_OPEN_NUM", 1 + openNum);
        // Nothing more happens while notifications are enabled, so the stored popup version is
        // left unchanged.
        if (NotificationSettingUtil.isNotificationEnabled(mContext)) {
            return;
        }

        //获取上次弹框的版本
        String lastPopupVersion = BaseApplication.getSpUtil().getString("SAVE_LAST_POPUP_NOTIFY_VERSION", "");

        VersionCheckModel versionCheckModel = BaseApplication.getVersionCheck();
        if (versionCheckModel != null && versionCheckModel.getData() != null) {
            //启动次数超过弹框次数上限后不再弹出
            int onCount = versionCheckModel.getData().getPushSwitchPopTimes();
            // Example: with getPushSwitchPopTimes() of 3, launches 1 to 3 can prompt, and launch 4
            // returns here. When no version-check data is loaded, this limit is skipped.
            if (onCount < openNum) {
                return;
            }
        }

        //记录本次弹框的版本
        BaseApplication.getSpUtil().putString("SAVE_LAST_POPUP_NOTIFY_VERSION", BaseApplication.getVersition());
        // An empty stored version means no prompt has been recorded yet, so the dialog shows.
        if (!StringUtils.isEmpty(lastPopupVersion)) {
            //判断版本是否有变更
            if (lastPopupVersion.equals(BaseApplication.getVersition())) {//版本没变更
                return;
            }
        }
        NotifDialog dialog = new NotifDialog(mContext);
        dialog.show();
    }

    @OnClick({R.id.main_but_layout_home, R.id.main_but_layout_current, R.id.main_but_layout_expert, R.id.main_but_layout_my})
    public void onViewClicked(View view) {
        // Each tab both switches the fragment and logs its own AppsFlyer click event.
        switch (view.getId()) {
            case R.id.main_but_layout_home:
                selectorFragment(MainActivity.FRAGMENT_TYPE_HOME);
                AppsFlyerEventUtil.eventAppsFlyer(mContext, "CLICK_MENU_MAIN");
                break;
            case R.id.main_but_layout_current:
                selectorFragment(MainActivity.FRAGMENT_TYPE_CURRENT);
                AppsFlyerEventUtil.eventAppsFlyer(mContext, "CLICK_MENU_CURRENT_BETS");
                break;
            case R.id.main_but_layout_expert:
                selectorFragment(MainActivity.FRAGMENT_TYPE_EXPERT);
                AppsFlyerEventUtil.eventAppsFlyer(mContext, "CLICK_MENU_MASTERS");
                break;
            case R.id.main_but_layout_my:
                selectorFragment(MainActivity.FRAGMENT_TYPE_MY);
                AppsFlyerEventUtil.eventAppsFlyer(mContext, "CLICK_MENU_PROFILE");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchLanguage(EventbusModel event) {
        // Only language-switch events are handled. Labels are reloaded through ResourceUtils, and
        // each existing fragment is told to refresh.
        if (event.getType() == EventbusModel.TYPE_SWITCH_LAGUAGE) {
            initView();
            if (mHomeFragment != null)
                mHomeFragment.switchLanguage();
            if (mCurrentFragment != null)
                mCurrentFragment.switchLanguage();
            if (mExpertFragment != null)
                mExpertFragment.switchLanguage();
            if (mMyFragment != null)
                mMyFragment.switchLanguage();
        }
    }

    /**
     * 初始化底部label显示文字
     */
    private void initView() {
        // Called at startup and again after each language switch, so the labels follow the current
        // language pack.
        mainButTvHome.setText(ResourceUtils.hcString(R.string.main_tab_home_name));
        mainButTvCurrent.setText(ResourceUtils.hcString(R.string.main_tab_current_name));
        mainButTvExpert.setText(ResourceUtils.hcString(R.string.main_tab_masters_name));
        mainButTvMy.setText(ResourceUtils.hcString(R.string.main_tab_profile_name));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!mShowAd) {
            // Example: a resume right after onCreate, say 100 ms later, is skipped; a later resume
            // past 500 ms runs initAd. mShowAd is set afterward even when initAd found no banner,
            // so no later resume retries.
            if ((System.currentTimeMillis() - mCreateTime) > 500) {
                initAd();
                mShowAd = true;
            }
        }
    }

    /**
     * 判断是否要弹出免费转注弹框
     */
    private void showFirstFreeDialog() {
        //未登录，或者是首次时，展示免费转注
        if (BaseApplication.getUserInfo() == null || BaseApplication.getUserInfo().getData().getIsFirst() == 1) {
            DialogFirstFreeDialog dialog = new DialogFirstFreeDialog(mContext);
            dialog.show();
        }
    }

    /**
     * 首页弹框 广告
     */
    private void initAd() {
        // The early mShowAd check makes a repeat call return at once.
        if (mShowAd) {
            return;
        }
        adManager = AdManager.getInstance(mContext);
        List<AdAlertViewModel.DataBean> bannerList = adManager.getHomeDialogBannerList();
        if (bannerList == null || bannerList.isEmpty()) {
            return;
        }
        // Set as soon as a non-empty list exists, even if every banner then turns out to be used
        // up for today.
        mShowAd = true;
        // The stored index is that of the last banner shown, default -1. Incrementing it starts
        // the rotation at the next banner. Example: with 3 banners and stored index 2, pos becomes
        // 3 and wraps to 0.
        int pos = BaseApplication.getSpUtil().getInt("BANNER_KEY_HOMEDIALOG_INDEX", -1);
        pos++;
        if (pos < 0 || pos >= bannerList.size()) {
            pos = 0;
        }
        AdAlertViewModel.DataBean bean = bannerList.get(pos);
        boolean canShow = false;
        // Checks at most size + 1 candidates, moving forward and wrapping, and stops at the first
        // banner that may still show today.
        for (int i = 0; i <= bannerList.size(); i++) {
            // A show limit below 1 means the banner is unlimited; it shows without any database
            // record.
            if (bean.getShowSum() < 1) {//未设置展示次数
                canShow = true;
                break;
            }
            // showNumAndDay[0] is the stored show count and showNumAndDay[1] the date it was recorded
            // on, as yyyymmdd.
            int[] showNumAndDay = mDbUtils.queryAdShowNum(bean.getId());
            Calendar calendar = Calendar.getInstance();//用来取今天
            // The whole date is compared, so the same day of another month is not today.
            int day = calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
            // A stored date of 0 means no record yet; a different date starts the count again at 1
            // for today.
            if (showNumAndDay[1] == 0 || showNumAndDay[1] != day) {//广告展示次数从来没有记录过 或者不是今天的
                //广告展示次数存数据库
                mDbUtils.insertAdShowNum(bean.getId(), bean.getPic(), 1, day);
                canShow = true;
                break;
            } else {
                // On the same day the banner may show again while its count is below
                // getShowSum(); each show stores count + 1.
                if (showNumAndDay[0] < bean.getShowSum()) {
                    //广告展示次数存数据库
                    mDbUtils.insertAdShowNum(bean.getId(), bean.getPic(), showNumAndDay[0] + 1, day);
                    canShow = true;
                    break;
                }
            }
            // This banner is used up for today, so the search moves to the next one and wraps to
            // index 0 at the end.
            pos++;
            if (pos < 0 || pos >= bannerList.size()) {
                pos = 0;
            }
            bean = bannerList.get(pos);
        }
        // Nothing is shown and the rotation index is not saved when every banner has reached its
        // daily limit.
        if (!canShow) {//横幅都投放完了
            return;
        }
        // Saving the chosen index makes the next launch start the search at the banner after it.
        BaseApplication.getSpUtil().putInt("BANNER_KEY_HOMEDIALOG_INDEX", pos);
        // Google banners open as an interstitial using the banner's ad unit id. Every other type
        // opens in BannerDialog.
        if (bean.getType() == BannerType.AD_TYPE_GOOGLE) {//谷歌
            mGoogleInterstitialAd = new InterstitialAd(this);
            mGoogleInterstitialAd.setAdUnitId(bean.getAdIdentifier());
            mGoogleInterstitialAd.loadAd(new AdRequest.Builder().build());
            // Right after loadAd the ad is normally not loaded yet, so showing usually happens in
            // onAdLoaded below.
            if (mGoogleInterstitialAd.isLoaded()) {
                mGoogleInterstitialAd.show();
            }
            mGoogleInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    if (mGoogleInterstitialAd.isLoaded()) {
                        mGoogleInterstitialAd.show();
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdLeftApplication() {
                }
            });
        } else {
            BannerDialog dialog = new BannerDialog(mContext, bean);
            dialog.show();
        }
    }

    /**
     * 判读是否有跳转信息
     */
    private String initJump() {
        // The home tab is the default; only a deep link that is read without error switches it to
        // the profile tab.
        String showTab = FRAGMENT_TYPE_HOME;
        if (getIntent().getExtras() != null) {
            try {
                // Reads launch extras such as those from a notification. clickType may come as a
                // String or an Integer; a value above 0 makes ActivityJumpUtils open its target
                // with clickValue.
                Set<String> set = getIntent().getExtras().keySet();
                Iterator<String> iterator = set.iterator();
                String key;
                String str = "";
                int mClickType = 0;//跳转类型
                String mClickValue = "";//跳转值
                while (iterator.hasNext()) {
                    key = iterator.next();
                    Object object = getIntent().getExtras().get(key);
                    // Builds a text of every extra's key and value; the log line below prints only
                    // the jump type and value.
                    str = String.format("%s, key:%s,value:%s ", str, key, object);
                    if (key.equals("clickType")) {
                        if (object instanceof String) {
                            // A clickType that is not a number throws, and the catch below skips
                            // the jump.
                            mClickType = Integer.parseInt((String) object);
                        } else if (object instanceof Integer) {
                            mClickType = (int) object;
                        }
                    }

                    if (key.equals("clickValueInt")) {
                        if (object instanceof String) {
                            Integer.parseInt((String) object);
                        } else if (object instanceof Integer) {
                            ((Integer) object).intValue();
                        }
                    }

                    if (key.equals("clickValue")) {
                        if (object instanceof String) {
                            mClickValue = (String) object;
                        }
                    }
                }
                Log.i("mytest", "initJump mClickType = " + mClickType + " , mClickValue = " + mClickValue);
                if (mClickType > 0) {
                    ActivityJumpUtils.jump(this, mClickType, mClickValue, false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // When the intent has no data Uri, getHost throws a NullPointerException, the catch skips
        // the rest of this block, and the home tab stays selected.
        try {
            Uri uri = getIntent().getData();
            String host = uri.getHost();
            String email = uri.getQueryParameter("email");
            String code = uri.getQueryParameter("code");

            // Passes the link's host, email and code to SetPasswordActivity, and the profile tab
            // is chosen under it.
            Intent intent = new Intent(MainActivity.this, SetPasswordActivity.class);
            intent.putExtra("ACTION_CODE", code);//验证码
            intent.putExtra("ACTION_EMAIL", email);//邮箱
            intent.putExtra("ACTION_TYPE", host);//类型
            startActivity(intent);

            showTab = FRAGMENT_TYPE_MY;
            Log.i("mytest", "host = " + host + " , email = " + email);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // StartActivity is started on every creation, after any jump or deep-link activity.
        startActivity(new Intent(MainActivity.this, StartActivity.class));
        // The returned tab is selected by onCreate once the fragments exist.
        return showTab;
    }

    /**
     * 选择Fragment
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectorFragment(String type) {
        // Every tab icon and label is first reset to normal, and only the chosen one is then
        // highlighted. An unknown type leaves all tabs normal and commits an empty transaction.
        mainButIvHome.setBackgroundResource(R.mipmap.main_menu_home_normal);
        mainButIvCurrent.setBackgroundResource(R.mipmap.main_menu_currend_normal);
        mainButIvExpert.setBackgroundResource(R.mipmap.main_menu_expert_normal);
        mainButIvMy.setBackgroundResource(R.mipmap.main_menu_my_normal);
        mainButTvHome.setTextColor(getResources().getColor(R.color.main_menu_tv_color_nor));
        mainButTvCurrent.setTextColor(getResources().getColor(R.color.main_menu_tv_color_nor));
        mainButTvExpert.setTextColor(getResources().getColor(R.color.main_menu_tv_color_nor));
        mainButTvMy.setTextColor(getResources().getColor(R.color.main_menu_tv_color_nor));

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        switch (type) {
            //首页
            case FRAGMENT_TYPE_HOME:
                // The tab constant is passed as the tag, which lets initFragment find the fragment
                // again after recreation.
                showFragment(fragmentTransaction, R.id.expert_frame, mHomeFragment, type, getSupportFragmentManager());
                hideFragment(fragmentTransaction, mCurrentFragment);
                hideFragment(fragmentTransaction, mExpertFragment);
                hideFragment(fragmentTransaction, mMyFragment);
                mainButIvHome.setBackgroundResource(R.mipmap.main_menu_home_pressed);
                mainButTvHome.setTextColor(getResources().getColor(R.color.main_menu_tv_color_sel));
                break;
            //当前注单
            case FRAGMENT_TYPE_CURRENT:
                showFragment(fragmentTransaction, R.id.expert_frame, mCurrentFragment, type, getSupportFragmentManager());
                hideFragment(fragmentTransaction, mHomeFragment);
                hideFragment(fragmentTransaction, mExpertFragment);
                hideFragment(fragmentTransaction, mMyFragment);
                mainButIvCurrent.setBackgroundResource(R.mipmap.main_menu_currend_pressed);
                mainButTvCurrent.setTextColor(getResources().getColor(R.color.main_menu_tv_color_sel));
                break;
            //高手榜
            case FRAGMENT_TYPE_EXPERT:
                showFragment(fragmentTransaction, R.id.expert_frame, mExpertFragment, type, getSupportFragmentManager());
                hideFragment(fragmentTransaction, mHomeFragment);
                hideFragment(fragmentTransaction, mCurrentFragment);
                hideFragment(fragmentTransaction, mMyFragment);
                mainButIvExpert.setBackgroundResource(R.mipmap.main_menu_expert_pressed);
                mainButTvExpert.setTextColor(getResources().getColor(R.color.main_menu_tv_color_sel));
                break;
            //我的
            case FRAGMENT_TYPE_MY:
                showFragment(fragmentTransaction, R.id.expert_frame, mMyFragment, type, getSupportFragmentManager());
                hideFragment(fragmentTransaction, mHomeFragment);
                hideFragment(fragmentTransaction, mExpertFragment);
                hideFragment(fragmentTransaction, mCurrentFragment);
                mainButIvMy.setBackgroundResource(R.mipmap.main_menu_my_pressed);
                mainButTvMy.setTextColor(getResources().getColor(R.color.main_menu_tv_color_sel));
                break;
        }
        // Allowing state loss lets a switch that arrives after the state has been saved, such as
        // one posted on EventBus, commit instead of throwing.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 选择当前注单下面的Fragment
     *
     * @param type 子页面类型
     */
    public void selectorCurrentChildFragment(int type) {
        // Switches to the current-bets tab first, then has that fragment open the given sub-page.
        selectorFragment(MainActivity.FRAGMENT_TYPE_CURRENT);
        if (mCurrentFragment != null)
            mCurrentFragment.selectorFragment(type);
    }

    /**
     * 初始化Fragment
     *
     * @param savedInstanceState 保存的信息
     */
    private void initFragment(Bundle savedInstanceState) {
        // After recreation the fragment manager already holds fragments under the tab tags.
        // Reusing them avoids adding duplicates; only missing ones are created.
        if (savedInstanceState != null) {
            mHomeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TYPE_HOME);
            mCurrentFragment = (CurrentBetFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TYPE_CURRENT);
            mExpertFragment = (MastersFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TYPE_EXPERT);
            mMyFragment = (MyFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TYPE_MY);
        }
        if (mHomeFragment == null)
            mHomeFragment = new HomeFragment();
        if (mCurrentFragment == null)
            mCurrentFragment = new CurrentBetFragment();
        if (mExpertFragment == null)
            mExpertFragment = new MastersFragment();
        if (mMyFragment == null)
            mMyFragment = new MyFragment();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to MyFragment, so any result that fragment expects reaches it through this
        // activity.
        if (mMyFragment != null)
            mMyFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the register in onCreate, so no events are delivered after
        // this activity is gone.
        super.onDestroy();
        //解绑EventBus
        EventBus.getDefault().unregister(this);
        BaseApplication.setMainExist(false);
        // Runs updateVersionCheck as the main screen closes.
        BaseApplication.updateVersionCheck();
    }

    private void initAppsFlyerSDK() {
        String appsKey = getResources().getString(R.string.apps_flyer_key);
        Log.i("mytest", "appsKey = " + appsKey);
        try {
            // Each callback only logs the conversion or attribution data or error it receives.
            AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {

                @Override
                public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
                    //First launch Get Conversion Data success
                    Log.e("AppsFlyer", "onInstallConversionDataLoaded , data = " + conversionData);
                }

                @Override
                public void onInstallConversionFailure(String errorMessage) {
                    //First launch Get Conversion Data Error
                    Log.e("AppsFlyer", "onInstallConversionFailure, err = " + errorMessage);
                }

                @Override
                public void onAppOpenAttribution(Map<String, String> attributionData) {
                    Log.e("AppsFlyer", "onAppOpenAttribution , data = " + attributionData);
                }

                @Override
                public void onAttributionFailure(String errorMessage) {
                    //Error getting conversion data or error getting deep link data
                    Log.e("AppsFlyer", "onInstallConversionFailure, err = " + errorMessage);
                }
            };

            // init takes the key read from resources before startTracking is called. Any exception
            // is caught, so analytics failures do not stop onCreate.
            AppsFlyerLib.getInstance().init(appsKey, conversionListener, getApplicationContext());
            AppsFlyerLib.getInstance().startTracking(getApplication());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
