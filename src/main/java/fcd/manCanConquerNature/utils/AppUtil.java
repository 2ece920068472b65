package fcd.manCanConquerNature.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

public class AppUtil {

    /**
     * The package name inside the APK file at apkPath, or null when it cannot be read.
     */
    public static String getApkPackageName(Context context, String apkPath) {
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
        return info == null ? null : info.packageName;
    }
}
