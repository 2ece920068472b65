package fcd.manCanConquerNature.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import fcd.manCanConquerNature.base.LanguageType;
import fcd.manCanConquerNature.manager.DownloadAppManager;
import fcd.manCanConquerNature.utils.ScreenShotr.ScreenShotManager;

import java.io.File;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * 所有界面的基类
 * Applies the saved language, keeps the activity as mContext, and offers the transparent status
 * bar, fragment show/hide and APK install used by the screens.
 */
public class BaseActivity extends SwipeBackActivity {

    protected Context mContext;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageType.initLanguage(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A screenshot taken while this screen is in front opens the share screen with it.
        ScreenShotManager.getInstance().startListen(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ScreenShotManager.getInstance().stopListen();
    }

    /**
     * 沉浸式状态栏：内容延伸到透明的状态栏下
     *
     * @param isDarkText true 状态栏文字为深色（浅色背景用）
     */
    public void fullScreen(Activity activity, boolean isDarkText) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (isDarkText && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * Adds the fragment under tag the first time, otherwise shows it. The caller commits. Earlier
     * commits are run first, so a second call before they ran does not add the fragment twice.
     */
    public void showFragment(FragmentTransaction transaction, int containerId, Fragment fragment, String tag, FragmentManager fragmentManager) {
        fragmentManager.executePendingTransactions();
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(containerId, fragment, tag);
        }
    }

    public void hideFragment(FragmentTransaction transaction, Fragment fragment) {
        if (fragment != null && fragment.isAdded()) {
            transaction.hide(fragment);
        }
    }

    /**
     * 判断是否是Android 8.0及以上，并检查安装权限；没有权限时打开授权页，授权后再点一次即可安装
     */
    public void checkIsAndroidO(File apk) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !getPackageManager().canRequestPackageInstalls()) {
            startActivity(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName())));
        } else {
            DownloadAppManager.installApk(this, apk);
        }
    }
}
