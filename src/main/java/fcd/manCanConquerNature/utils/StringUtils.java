/*
 * Static string helpers: regex checks for mobile numbers, passwords and e-mail addresses, a
 * null-or-empty test, dotted version comparison, and reading the app's version name from the
 * package manager. The three validators return false for null or empty input before applying their
 * patterns.
 */
package fcd.manCanConquerNature.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {


    /**
     * 手机号验证
     *
     * @param str
     * @return 验证通过返回true
     */
    public static boolean isMobile(String str) {
        // Accepts exactly 11 digits: a 1, then one of 2, 3, 4, 5, 7, 8 or 9, then nine more
        // digits. String.matches requires the whole string to match.
        if (!TextUtils.isEmpty(str) && str.matches("[1][2345789]\\d{9}")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 密码长度6到20个，不能为纯数字或字母
     *
     * @param val
     * @return
     */
    public static boolean isPassword(String val) {
        // The two lookaheads reject strings made only of digits or only of letters, so "abc123"
        // passes while "123456" and "abcdef" fail; only ASCII letters and digits are allowed, 6 to
        // 20 of them.
        if (!TextUtils.isEmpty(val) && val.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isEmpty(String str) {
        if (str == null || TextUtils.isEmpty(str)) {
            return true;
        }
        return false;
    }


    /**
     * 版本号大小比较
     *
     * @param version1
     * @param version2
     * @return
     */
    public static int compareVersion(String version1, String version2) {
        // A null argument throws here, and a non-numeric segment later throws
        // NumberFormatException from parseInt.
        if (version1.equals(version2)) {
            return 0;
        }

        String[] version1Array = version1.split("\\.");
        String[] version2Array = version2.split("\\.");

        int index = 0;
        int minLen = Math.min(version1Array.length, version2Array.length);
        int diff = 0;

        // Walks the shared segments until the first one that differs; diff keeps that difference
        // so its sign decides the result below.
        while (index < minLen
                && (diff = Integer.parseInt(version1Array[index]) - Integer.parseInt(version2Array[index])) == 0) {
            index++;
        }

        // When every shared segment is equal, any nonzero extra segment decides the result, so
        // "1.0.0" equals "1.0" but "1.0.1" against "1.0" returns 1.
        if (diff == 0) {
            for (int i = index; i < version1Array.length; i++) {
                if (Integer.parseInt(version1Array[i]) > 0) {
                    return 1;
                }
            }

            for (int i = index; i < version2Array.length; i++) {
                if (Integer.parseInt(version2Array[i]) > 0) {
                    return -1;
                }
            }

            return 0;
        } else {
            return diff > 0 ? 1 : -1;
        }
    }


    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            // An exception is only printed, and the empty default is returned.
            if (TextUtils.isEmpty(versionName)) {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }


    public static boolean isEmail(String email) {
        if (null == email || "".equals(email)) {
            return false;
        }

        Pattern p = Pattern
                .compile("^[a-z0-9A-Z]([-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$");

        Matcher m = p.matcher(email);
        return m.matches();
    }

}
