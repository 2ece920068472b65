/*
 * Turns package install, replace and removal broadcasts into AppUpdateBean events posted on the
 * default EventBus. onReceive takes the package name from the intent's data URI, sets the bean's
 * state from the action and posts the bean to subscribers.
 */
package fcd.manCanConquerNature.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.greenrobot.eventbus.EventBus;

public class PackageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getAction() != null) {
//            接收应用安装广播
            String packageName = intent.getData().getSchemeSpecificPart();
//            接收应用卸载广播
            String packageNameRe = intent.getStringExtra("package");
            AppUpdateBean appUpdateBean = new AppUpdateBean();
            appUpdateBean.packName = packageName;
            // The three checks are independent; an action that matches none still posts a bean
            // with state 0 and the package name.
            if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {//安装
                Log.e("mytest", "应用安装了  packagName = " + packageName);
                appUpdateBean.state = AppUpdateBean.APP_UPDATE_TYPE_INSTALL;
            }

            if (intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED)) {//覆盖安装
                Log.e("mytest", "覆盖安装  packagName = " + packageName);
                appUpdateBean.state = AppUpdateBean.APP_UPDATE_TYPE_INSTALL;
            }

            if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {//移除
                Log.e("mytest", "移除  packagName = " + packageName + " , package = " + packageNameRe);
                appUpdateBean.state = AppUpdateBean.APP_UPDATE_TYPE_REMOVED;
            }
            EventBus.getDefault().post(appUpdateBean);
        }

    }

    public class AppUpdateBean {
        public static final int APP_UPDATE_TYPE_INSTALL = 1;//安装
        public static final int APP_UPDATE_TYPE_REMOVED = 2;//移除

        /**
         * 0 means no recognised action; 1 and 2 are the constants above.
         */
        public int state = 0;
        public String packName;
    }
}
