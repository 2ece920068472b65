/*
 * Looks up strings, colors, drawables, assets and HTML pages first in plugin .apk files, then in
 * the app's own resources. One shared instance, reached through getInstance and the static
 * helpers, scans the Resource folder on an IO thread. It keeps one AssetManager and Resources pair
 * per .apk. A lookup turns the app's resource id into its entry name, asks each plugin in list
 * order for that name under a fixed plugin package, and returns the first hit. Since the scan is
 * asynchronous, early calls see no plugins and get the app's values.
 */
package fcd.manCanConquerNature.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 插件工具，用于插件式加载Resource
 */
public class ResourceUtils {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile ResourceUtils resourceUtils;

    /**
     * One plugin .apk. The AssetManager serves raw assets and HTML, while the Resources wrapping
     * it serves lookups by name.
     */
    private static class LoadClass {
        final AssetManager mAssetManager;
        final Resources mResources;

        LoadClass(AssetManager assetManager, Resources resources) {
            this.mAssetManager = assetManager;
            this.mResources = resources;
        }
    }

    /**
     * Copy-on-write, so the IO thread can clear and refill it while other threads iterate. List
     * order decides which plugin wins when several define the same name.
     */
    private List<LoadClass> mLoadClasses;

    public static ResourceUtils getInstance() {
        if (resourceUtils == null) {
            synchronized (ResourceUtils.class) {
                if (resourceUtils == null) {
                    resourceUtils = new ResourceUtils();
                }
            }
        }
        return resourceUtils;
    }

    /**
     * Each constructed instance starts its own scan; getInstance keeps one shared instance.
     */
    public ResourceUtils() {

        this.mLoadClasses = new CopyOnWriteArrayList<>();
        loadResource();
    }
    /**
     * Only regular files ending in .apk directly inside this folder are loaded.
     */
    public String getResourcePath() {
        return BaseApplication.getContext().getFilesDir() + "/Resource/";
    }
    public String getApkPath() {
        return BaseApplication.getContext().getCacheDir() + "/apk/";
    }

    /**
     * 在IO线程中加载资源目录下各插件apk的资源
     */
    public void loadResource() {
        // observeOn delivers the single item on an IO thread, so the scan runs there and this
        // method returns at once.
        Observable.just(1)
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // Clearing first makes a repeated call replace the plugin set instead of
                        // appending to it.
                        mLoadClasses.clear();
                        File resourceDir = new File(getResourcePath());
                        if (resourceDir.isDirectory()) {
                            for (File element : resourceDir.listFiles()) {
                                if (element.isFile() && element.getPath().endsWith(".apk")) {
                                    AssetManager assetManager;
                                    try {
                                        // The empty AssetManager is pointed at the .apk through
                                        // addAssetPath, looked up and invoked by reflection.
                                        assetManager = AssetManager.class.newInstance();
                                        Method addAssetPath = AssetManager.class.getMethod("addAssetPath", String.class);
                                        addAssetPath.invoke(assetManager, element.getPath());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // A reflection failure ends the whole scan, so .apk files
                                        // listed after the failing one are not loaded.
                                        return;
                                    }
                                    // Built with the app's current display metrics and
                                    // configuration, so density and locale qualifiers in the
                                    // plugin resolve as they do in the app.
                                    Resources resources = new Resources(assetManager, BaseApplication.getContext().getResources().getDisplayMetrics(), BaseApplication.getContext().getResources().getConfiguration());
                                    mLoadClasses.add(new LoadClass(assetManager, resources));
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 获取Drawable
     * @param id id
     * @return Drawable
     */
    public final Drawable hcGetDrawable(int id) {
        return hcGetDrawable(id, "drawable");
    }
    public final Drawable hcGetMipmap(int id) {
        return hcGetDrawable(id, "mipmap");
    }


    /**
     * Example: for an id named icon_home with type "mipmap", each plugin is searched for
     * mipmap/icon_home; an identifier of 0 means that plugin lacks it. With no plugin hit, the
     * app's own drawable is returned, or null if that lookup throws.
     */
    public final Drawable hcGetDrawable(int id, String type) {

        for (int i = 0; i < mLoadClasses.size(); i++) {
            LoadClass loadClass = mLoadClasses.get(i);
            try {
                String name = BaseApplication.getContext().getResources().getResourceEntryName(id);
                @SuppressLint("PrivateResource") int did = loadClass.mResources.getIdentifier(name, type, "plugin.fcd.com.plugin");
                if (did != 0) {
                    Drawable drawable = loadClass.mResources.getDrawable(did);
                    if (drawable != null) {
                        return drawable;
                    }
                }
            } catch (Exception ignore) {
                // An id the app cannot name, or a failing plugin lookup, only skips that plugin.
                ignore.printStackTrace();
            }
        }

        try {
            return BaseApplication.getContext().getResources().getDrawable(id);
        }catch (Exception ignore) {
            return null;
        }
    }




    /**
     * 获取color
     * @param id id
     * @return color
     */
    @SuppressWarnings("deprecation")
    public final int hcGetColor(int id) {

        for (int i = 0; i < mLoadClasses.size(); i++) {
            LoadClass loadClass = mLoadClasses.get(i);
            try {
                String name =  BaseApplication.getContext().getResources().getResourceEntryName(id);
                @SuppressLint("PrivateResource") int did = loadClass.mResources.getIdentifier(name, "color", "plugin.fcd.com.plugin");
                if (did != 0) {
                    int color = loadClass.mResources.getColor(did);
                    // A color of 0 (fully transparent) counts as not found and falls through to
                    // the next source. 0 is also the result of a failed app lookup.
                    if (color != 0) {
                        return color;
                    }
                }
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        }

        try {
            return BaseApplication.getContext().getResources().getColor(id);
        }catch (Exception ignore) {
            return 0;
        }
    }




    /**
     * Tries each plugin's assets, then the app's; a missing file throws and moves on to the next
     * source. Returns null when none has it, and the caller closes the returned stream.
     */
    public final InputStream hcAssetsInputStream(String url) {
        for (int i = 0; i < mLoadClasses.size(); i++) {
            LoadClass loadClass = mLoadClasses.get(i);
            try {
                InputStream inputStream = loadClass.mAssetManager.open(url);
                if (inputStream != null) {
                    return inputStream;
                }
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        }
        try {
            return BaseApplication.getContext().getAssets().open(url);
        }catch (Exception ignore) {
            return null;
        }
    }





    /**
     * 获取String
     * @param id id
     * @return String
     */
    public final String hcGetString(int id) {

        // Same plugin-then-app order as hcGetDrawable, with type "string". Returns null when the
        // app lookup also throws.
        for (int i = 0; i < mLoadClasses.size(); i++) {
            LoadClass loadClass = mLoadClasses.get(i);
            try {
                String name =  BaseApplication.getContext().getResources().getResourceEntryName(id);
                @SuppressLint("PrivateResource") int did = loadClass.mResources.getIdentifier(name, "string", "plugin.fcd.com.plugin");
                if (did != 0) {
                    String s = loadClass.mResources.getString(did);
                    if (s != null) {
                        return s;
                    }
                }
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        }

        try {
            return BaseApplication.getContext().getResources().getString(id);
        }catch (Exception ignore) {
            return null;
        }
    }


    /**
     * Formats with the plugin's string when one matches, otherwise with the app's. A failure there
     * is printed and null is returned.
     */
    public final String hcGetString(int id, Object... formatArgs) {

        for (int i = 0; i < mLoadClasses.size(); i++) {
            LoadClass loadClass = mLoadClasses.get(i);
            try {
                String name =  BaseApplication.getContext().getResources().getResourceEntryName(id);
                @SuppressLint("PrivateResource") int did = loadClass.mResources.getIdentifier(name, "string", "plugin.fcd.com.plugin");
                if (did != 0) {
                    String s = loadClass.mResources.getString(did, formatArgs);
                    if (s != null) {
                        return s;
                    }
                }
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        }

        try {
            return BaseApplication.getContext().getResources().getString(id, formatArgs);
        }catch (Exception ignore) {
            ignore.printStackTrace();
        }
        return null;
    }

    public static String hcHtml(String htmlName){
        return getInstance().hcGetHtml(htmlName);
    }

    /**
     * Searches only the plugins' htmls folders for a name equal to htmlName, e.g. "about.html"
     * reads htmls/about.html. Returns an empty string when no plugin has it.
     */
    public final String hcGetHtml(String htmlName) {

        for (int i = 0; i < mLoadClasses.size(); i++) {
            LoadClass loadClass = mLoadClasses.get(i);
            try {
                AssetManager assetManager =  loadClass.mAssetManager;
                String[] htmls = assetManager.list("htmls");
                for (int index = 0;index<htmls.length;index++){
                    if(!TextUtils.isEmpty(htmls[index])){
                        String htmlPath = htmls[index];
                        if(htmlName.equals(htmlPath)) {
                            InputStream inputStream = assetManager.open("htmls/" + htmls[index]);
                            ByteArrayOutputStream bos = new ByteArrayOutputStream();
                            // Reads in 1024-byte chunks until read returns -1. toString then
                            // decodes the bytes with the platform default charset.
                            byte[] b=new byte[1024];
                            int n;
                            while ((n=inputStream.read(b)) != -1) {
                                bos.write(b,0,n);
                            }
                            bos.close();
                            inputStream.close();
                            return bos.toString();
                        }
                    }
                }
            } catch (Exception ignore) {
                // An error while listing or reading one plugin moves on to the next.
                ignore.printStackTrace();
            }
        }
        return "";
    }

    /**
     * These static shortcuts go through getInstance, so the first call creates the instance and
     * starts the plugin scan.
     */
    public static Drawable hcDrawable(int id) {
        return getInstance().hcGetDrawable(id);
    }
    public static Drawable hcMipmap(int id) {
        return getInstance().hcGetMipmap(id);
    }

    public static String hcString(int id) {
        return getInstance().hcGetString(id);
    }

    public static int hcColor(int id) {
        return getInstance().hcGetColor(id);
    }

    public static String hcString(int id, Object... formatArgs) {
        return getInstance().hcGetString(id, formatArgs);
    }

    /**
     * Pairs viewIds[i] with stringIds[i], so stringIds must be at least as long as viewIds. Ids
     * with no view in the activity are skipped.
     */
    public static void batchSetString(Activity activity, int[] viewIds, int[] stringIds) {
        for (int i = 0; i < viewIds.length; i++) {
            TextView tv = activity.findViewById(viewIds[i]);
            if (tv != null) {
                tv.setText(hcString(stringIds[i]));
            }
        }
    }

    /**
     * 批量设置图片
     */
    public static void batchSetImage(Activity activity, int[] imageIds, int[] iconIds) {
        // Icons resolve as mipmap entries, so a plugin mipmap with the same name replaces the
        // app's.
        for (int i = 0; i < imageIds.length; i++) {
            ImageView icon = activity.findViewById(imageIds[i]);
            if (icon != null) {
                icon.setImageDrawable(hcMipmap(iconIds[i]));
            }
        }
    }

    /**
     * 批量设置背景
     */
    public static void batchSetBackground(Activity activity, int[] imageIds, int[] iconIds) {
        // Also goes through hcMipmap, so backgrounds are looked up as mipmap entries, not drawable
        // ones.
        for (int i = 0; i < imageIds.length; i++) {
            View icon = activity.findViewById(imageIds[i]);
            if (icon != null) {
                icon.setBackground(hcMipmap(iconIds[i]));
            }
        }
    }

    /**
     * Views past the length of stringIds keep their current text.
     */
    public static void batchSetString(TextView[] views, int[] stringIds) {
        for (int i = 0; i < views.length; i++) {
            if (i < stringIds.length) {
                views[i].setText(hcString(stringIds[i]));
            }
        }
    }
}
