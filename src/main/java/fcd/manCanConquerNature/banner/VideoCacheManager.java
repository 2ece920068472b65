/*
 * Resolves cached banner video files. getUrlCacheName hashes a URL into a file name under the
 * directory chosen by getDiskCacheDir. It returns the full path only while that file exists and is
 * still fresh, and deletes the file otherwise. The timeout constants are in milliseconds, and only
 * CONFIG_CACHE_MAX_TIMEOUT takes part in the check here.
 */
package fcd.manCanConquerNature.banner;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import fcd.manCanConquerNature.base.BaseApplication;

import java.io.File;

public class VideoCacheManager {

    private static final String TAG = VideoCacheManager.class.getName();

    public static final int CONFIG_CACHE_SHORT_TIMEOUT = 5 * 60 * 1000;
    public static final int CONFIG_CACHE_ML_TIMEOUT = 24 * 60 * 60 * 1000;
    public static final int CONFIG_CACHE_MEDIUM_TIMEOUT = 2 * 60 * 60 * 1000;
    public static final int CONFIG_CACHE_MAX_TIMEOUT = 15 * 24 * 60 * 60 * 1000;

    /**
     * Read once when the class loads, so the application's onCreate must already have stored a
     * context, or this stays null.
     */
    private static Context mContext = BaseApplication.getContext();

    public static String getDiskCacheDir(Context context) {
        String cachePath;
        // The external cache is used when storage is mounted or built in; otherwise the app's
        // internal cache directory is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return cachePath;
    }

    public static String getUrlCacheName(String url, long expireTime) {

        if (null == url) {
            return null;
        }
        String urlCacheName = null;
        // Drops the first ten characters of the hash to form the file name, which then gets the
        // .mp4 extension below.
        urlCacheName = ImageCacheUtil.MD5Encoder.encode(url).substring(10);
        String path = getDiskCacheDir(mContext) +"/"+ urlCacheName +".mp4";
        File f = new File(path);
        if (f != null && f.exists() && f.isFile()) {
            long fileAge = System.currentTimeMillis() - f.lastModified();
            Log.d(TAG, f.getAbsolutePath() +" expiredTime:"+ fileAge/(60*1000) +"min");
            // A file is stale when it is older than 15 days by its last-modified time, or when
            // expireTime, in seconds since the epoch, has already passed. For example, expireTime
            // 1000 with the clock at 2000 s deletes the file and returns null.
            if (fileAge > CONFIG_CACHE_MAX_TIMEOUT || expireTime < (System.currentTimeMillis()/1000)) {
                FileUtils.deleteFile(path);
                urlCacheName = null;
            } else {
                urlCacheName = path;
            }
        } else {
            urlCacheName = null;
        }

        return urlCacheName;
    }

}
