/*
 * Application class that keeps process-wide state in static fields, which the rest of the app
 * reads through static getters. onCreate must run first: it stores the context, builds the SpUtil
 * preferences wrapper and Gson, restores C.BASE_URL and starts push-token registration. User info,
 * the version name and the server version check are loaded lazily and cached in these same fields.
 * The time offset corrects device time, and the px helpers scale design pixels to the screen once
 * the screen sizes are positive.
 */
package fcd.manCanConquerNature.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fcd.manCanConquerNature.bean.BaseBean;
import fcd.manCanConquerNature.bean.UserInfoBean;
import fcd.manCanConquerNature.model.BaseRetrofit;
import fcd.manCanConquerNature.model.VersionCheckModel;
import fcd.manCanConquerNature.utils.SpUtil;
import fcd.manCanConquerNature.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BaseApplication extends Application {

    /**
     * Set in onCreate or replaced by setContext; static helpers such as VideoCacheManager read it.
     */
    private static Context mContext;
    private static SpUtil mSpUtil;
    private static UserInfoBean mLoginUserInfo;
    private static String mVersion;
    private static Gson mGson;
    private static VersionCheckModel mVersionCheckBean;
    private static boolean mMainExist;
    /**
     * Milliseconds added to device time by getCurrentTime; it is 0 until setTimeDifference is
     * called.
     */
    private static long mTimeDifference;
    private static String mPushToken;

    public static void setContext(Context context){
        mContext = context;
    }

    /**
     * Fill these before calling the px helpers; while they are 0, those helpers return their input
     * unchanged.
     */
    public static int mScreenWidth;
    public static int mScreenHeight;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        mSpUtil = new SpUtil(mContext);
        mGson = new Gson();
        // Falls back to BASE_CORRECT_URL when nothing was saved under BASE_URL_KEY, so a saved URL
        // takes effect on each start.
        C.BASE_URL = mSpUtil.getString(C.BASE_URL_KEY, C.BASE_CORRECT_URL);
        // Called for its side effect; the token it returns is still null here on a first start.
        getToken();
    }

    public static Context getContext() {
        return mContext;
    }

    public static SpUtil getSpUtil() {
        return mSpUtil;
    }

    public static void setmSpUtil(SpUtil spUtil) {
        mSpUtil = spUtil;
    }

    /**
     * 注释描述：初始化Twitter授权SDK
     */
    private void initTwitter() {
        //目前无需初始化
    }

    /**
     * 获取手机与服务器的时间差
     *
     * @return
     */
    public static long getTimeDifference() {
        return mTimeDifference;
    }

    /**
     * 校正当前时间
     *
     * @return 毫秒
     */
    public static long getCurrentTime() {
        // For example, device time 1000 with a difference of 250 gives 1250; a negative difference
        // moves the time back.
        return System.currentTimeMillis() + mTimeDifference;
    }

    /**
     * 设置与服务器时间差
     *
     * @param timeDifference
     */
    public static void setTimeDifference(long timeDifference) {
        mTimeDifference = timeDifference;
    }

    /**
     * 返回版本
     *
     * @return 比如 1.0.0
     */
    public static String getVersition() {
        // Read once and then cached; if the package info cannot be found, the version becomes
        // "1.0.0".
        if (mVersion == null) {
            try {
                PackageManager manager = mContext.getPackageManager();
                PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
                mVersion = info.versionName.trim();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                mVersion = "1.0.0";
            }
        }
        return mVersion;
    }

    /**
     * 返回登录用户信息,这个只是存在本地的,如果需要实时更新,则没有UserInfo
     *
     * @return
     */
    public static UserInfoBean getUserInfo() {
        if (mLoginUserInfo == null) {
            String userStr = mSpUtil.getString(C.LOGIN_USER_INFO_KEY, null);
            // Gson writes a null bean as the text "null", so this check treats that, like an empty
            // string, as no user. Null is then returned and the lookup repeats on the next call.
            if (!StringUtils.isEmpty(userStr) && !userStr.equals("null")) {
                mLoginUserInfo = new Gson().fromJson(userStr, UserInfoBean.class);
            }
        }
        return mLoginUserInfo;
    }

    /**
     * 存所登录用户信息
     *
     * @param userInfoBean
     */
    public static void setUserInfo(UserInfoBean userInfoBean) {
        String json = mGson.toJson(userInfoBean);
        // The bean is persisted first and then cached, so getUserInfo returns this same object
        // without re-reading preferences.
        mSpUtil.putString(C.LOGIN_USER_INFO_KEY, json);
        mLoginUserInfo = userInfoBean;
    }

    /**
     * 获取Gson
     *
     * @return
     */
    public static Gson getGson() {
        return mGson;
    }

    /**
     * 设置金币
     *
     * @param coin
     */
    public static void setCoin(int coin) {
        // Requires a logged-in user with data, loaded from preferences if not yet in memory; no
        // user or null data throws.
        getUserInfo().getData().setCoin(coin);
        // mLoginUserInfo is the bean just changed, so the whole user record is rewritten to
        // preferences.
        setUserInfo(mLoginUserInfo);
    }

    /**
     * 标记上一次Main是否被初始化
     *
     * @param mainExist
     */
    public static void setMainExist(boolean mainExist) {
        mMainExist = mainExist;
    }

    /**
     * 获取上一次main是否被初始化
     */
    public static boolean getMainExist() {
        return mMainExist;
    }

    /**
     * 更新版本信息
     *
     * @return
     */
    public static VersionCheckModel updateVersionCheck() {
        // The defaults "1.0.0" and "" are sent when nothing is stored under these keys.
        String updatePacketVersion = getSpUtil().getString(C.UPDATE_PACKET_VERSION_KEY, "1.0.0");
        String updatePacketMD5 = getSpUtil().getString(C.UPDATE_PACKET_MD5_KEY, "");
        // The request runs on the io scheduler, and its result is delivered on the main thread.
        // When this method is called from the main thread, that delivery can only happen after it
        // returns, so the return below gives the field as it stood before this request.
        BaseRetrofit.getRetrofit().versionCheck(updatePacketVersion, updatePacketMD5)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(versionCheckModel -> {
                    mVersionCheckBean = versionCheckModel;
                    Log.e("mytest", "check,versionmodel succees");
                }, throwable -> {
                    // A failure clears the field, so the next getVersionCheck call sends a new
                    // request.
                    mVersionCheckBean = null;
                    Log.e("mytest", "check,versionmodel fail, " + throwable.getLocalizedMessage());
                });
        return mVersionCheckBean;
    }

    /**
     * 获取服务器版本信息，如果为空 则重新检查
     *
     * @return
     */
    public static VersionCheckModel getVersionCheck() {
        // Each call made while the field is null sends a request and returns the current value,
        // which stays null until a reply arrives.
        if (mVersionCheckBean == null) {
            updateVersionCheck();
        }
        return mVersionCheckBean;
    }

    /**
     * 获取token
     *
     * @return
     */
    public static String getToken() {
        // Fetches only while no token is cached; the listener fills it in later, so this call
        // returns null until then.
        if (mPushToken == null) {
            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnCompleteListener(task -> {
                        if (!task.isSuccessful()) {
                            Log.w("mytest", "getInstanceId failed", task.getException());
                            return;
                        }
                        // Get new Instance ID token
                        mPushToken = task.getResult().getToken();
                        BaseRetrofit.getRetrofit().pushToken(mPushToken)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseSubscriber<BaseBean>() {
                                    @Override
                                    public void onException(Throwable throwable) {

                                    }

                                    @Override
                                    public void onHttpException(int code, String message) {

                                    }

                                    @Override
                                    public void onNext(BaseBean baseBean) {

                                    }
                                });
                        Log.e("mytest", "kaishi 上报 Token  , s = " + mPushToken);
                    });

        }
        return mPushToken;
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 高度
     */
    public static int pxScreenToHeight(int pxValue) {
        if (mScreenHeight > 0) {
            // Scales against a design height of 1334 pixels: a screen height of 2668 turns 10 into
            // 20, and the cast truncates any fraction.
            return (int) (mScreenHeight / 1334f * pxValue);
        }
        return pxValue;
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 宽度
     */
    public static int pxScreenToWidth(int pxValue) {
        if (mScreenWidth > 0) {
            // Scales the same way against a design width of 750 pixels: a screen width of 1500
            // turns 10 into 20.
            return (int) (mScreenWidth / 750f * pxValue);
        }
        return pxValue;
    }

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            MaterialHeader header = new MaterialHeader(context).setShowBezierWave(true);
            header.setPrimaryColors(0);
            return header;
        });

    }
}
