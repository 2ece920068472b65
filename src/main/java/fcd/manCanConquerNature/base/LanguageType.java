/*
 * Picks, applies and saves the app's UI locale, and builds the English, Vietnamese and Thai
 * entries of the language list. initLanguage runs first. It makes sure BaseApplication holds an
 * SpUtil, then passes the saved tag, or the system tag when none is saved, to switchLanguage.
 * switchLanguage turns the tag into a Locale and builds a context configured with it. It writes
 * the resulting tag back under LANGUAGE_SAVE_KEY and stores the new context in BaseApplication,
 * where ResourceUtils reads its strings. getLanguageList reads the same saved value to mark one
 * entry as selected.
 */
package fcd.manCanConquerNature.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.utils.SpUtil;
import fcd.manCanConquerNature.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LanguageType {

    /**
     * Preference key written on every switchLanguage call; while it is empty, the system locale is
     * used instead.
     */
    public static final String LANGUAGE_SAVE_KEY = "LANGUAGE_SAVE_KEY";
    /**
     * Only EN_US, EN_GB, ZH_CN, ZH_HK and ja_JP have their own cases in switchLanguage; any other
     * tag is split into a Locale by its default branch.
     */
    private static final String EN_US = "en-US";
    private static final String EN_GB = "en-GB";
    private static final String ZH_CN = "zh-CN";
    private static final String ZH_HK = "zh-HK";
    private static final String ja_JP = "ja-JP";
    private static final String vi_VN = "vi-VN";
    private static final String pt_BR = "pt-BR";
    private static final String es_ES = "es-ES";
    private static final String th_TH = "th-TH";


    /**
     * 获取语言列表
     */
    public static List<LanguageModel> getLanguageList(Context context) {
        List<LanguageModel> languageModelList = new ArrayList<>();
        String currentLanguage = getSaveLanguage(context);
        Log.e("mytest", "currentLanguage = " + currentLanguage);
        // Each model holds its tag, the language's own name, and its name in the current UI
        // language as resolved through ResourceUtils.
        LanguageModel enModel = new LanguageModel(EN_GB, "English", ResourceUtils.hcString(R.string.language_english));
        LanguageModel thModel = new LanguageModel(th_TH, "ภาษาไทย", ResourceUtils.hcString(R.string.language_thai));
        LanguageModel viModel = new LanguageModel(vi_VN, "Tiếng Việt", ResourceUtils.hcString(R.string.language_vietnamese));


        // Matching is by substring and in this order, so "vi-VN" selects Vietnamese before the th
        // and en checks run. Exactly one model ends up selected.
        if (currentLanguage.contains("vi")){
            viModel.setSelector(true);
        }else if (currentLanguage.contains("th")){
            thModel.setSelector(true);
        }else if (currentLanguage.contains("en")){
            enModel.setSelector(true);
        }else{
            // When the tag holds none of the three codes, the package name decides. Two specific
            // ids select Vietnamese or Thai; any other selects English.
            if (BaseApplication.getContext().getPackageName().equals("com.tcm.supertips.vi")){
                viModel.setSelector(true);

            }else if (BaseApplication.getContext().getPackageName().equals("com.tcm.supertips.th")){
                thModel.setSelector(true);
            }else{
                enModel.setSelector(true);

            }

        }

        // The display order is fixed as English, Vietnamese, Thai, whichever entry is selected.
        languageModelList.add(enModel);
        languageModelList.add(viModel);
        languageModelList.add(thModel);

        return languageModelList;
    }

    /**
     * 初始化语言环境
     *
     * @return 更新后的context
     */
    public static Context initLanguage(Context context) {

        // switchLanguage and getSaveLanguage both read through BaseApplication.getSpUtil(), so it
        // is created here before either runs.
        if (BaseApplication.getSpUtil() == null) {
            BaseApplication.setmSpUtil(new SpUtil(context));
        }
        String systemLanguage = getSystemLanguage(context);
        String saveLanguage = BaseApplication.getSpUtil().getString(LANGUAGE_SAVE_KEY, "");
        if (StringUtils.isEmpty(saveLanguage)) {
//                如果保存语言是空的，直接配置成系统语言
            return switchLanguage(systemLanguage, context);
        } else {
            return switchLanguage(saveLanguage, context);
        }
    }


    /**
     * 切换应用语言
     */
    public static Context switchLanguage(String language, Context context) {

        Locale appLanguage;
        // Example: "vi-VN" has no case of its own, so the default branch splits it into new
        // Locale("vi", "VN"). A bare "th" has no separator and becomes new Locale("th").
        switch (language) {
            case EN_US:
                appLanguage = Locale.US;
                break;
            case EN_GB:
                appLanguage = Locale.US;
                break;
            case ZH_CN:
                appLanguage = Locale.SIMPLIFIED_CHINESE;
                break;
            case ZH_HK:
                appLanguage = Locale.TRADITIONAL_CHINESE;
                break;

            case ja_JP:
                appLanguage = Locale.JAPAN;
                break;
            default:
                String[] parts;
                if (language.contains("-")) {
                    parts = language.split("-");
                } else {
                    parts = language.split("_");
                }

                // Parts after the second are dropped, so only language and region survive.
                if (parts.length > 1) {
                    appLanguage = new Locale(parts[0], parts[1]);
                } else {
                    appLanguage = new Locale(language);
                }

                break;
        }

        Configuration configuration = context.getResources().getConfiguration();
        // From Android O the locale is set only on the configuration, which takes effect through
        // the context created below. Older versions also push it into the shared Resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            configuration.setLocale(appLanguage);
        } else {
            configuration.locale = appLanguage;
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            context.getResources().updateConfiguration(configuration, displayMetrics);
        }

        // Resources looked up through the returned context use the chosen locale.
        context = context.createConfigurationContext(configuration);

        // Lollipop and later save the full tag, e.g. "vi-VN"; older versions save only "vi".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BaseApplication.getSpUtil().putString(LANGUAGE_SAVE_KEY, appLanguage.toLanguageTag());
        } else {
            BaseApplication.getSpUtil().putString(LANGUAGE_SAVE_KEY, appLanguage.getLanguage());
        }

        // After this, ResourceUtils' app-side lookups resolve in the new language.
        BaseApplication.setContext(context);

        return context;
    }


    /**
     * 获取保存的语言
     */
    public static String getSaveLanguage(Context context) {
        // Same read-with-fallback as initLanguage, but it does not create SpUtil.
        String language = BaseApplication.getSpUtil().getString(LANGUAGE_SAVE_KEY, "");
        if (StringUtils.isEmpty(language)) {
            return getSystemLanguage(context);
        } else {
            return language;
        }
    }

    /**
     * 获取系统语言信息
     */
    public static String getSystemLanguage(Context context) {

        String language;

        Locale locale;

        // From Android N the first entry of the locale list is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;
        }

        language = locale.getLanguage();


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            language = locale.toLanguageTag();
        }

        // A tag containing vi, th or en is returned unchanged. Otherwise the package name can
        // force "vi" or "th". Failing that, the system tag is returned as is.
        if (language.contains("vi") || language.contains("th")|| language.contains("en")){
            return language;
        } else {
            if (BaseApplication.getContext().getPackageName().equals("com.tcm.supertips.vi")){
                return "vi";

            }else if (BaseApplication.getContext().getPackageName().equals("com.tcm.supertips.th")){
                return "th";
            }else{
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    return locale.toLanguageTag();
                } else {
                    return locale.getLanguage();
                }
            }
        }
    }


    /**
     * code is the tag, original is the name written in that language, translation is the name in
     * the current UI language, and selector (false by default) marks the active entry.
     */
    public static class LanguageModel {
        private String code;
        private String original;
        private String translation;
        private boolean selector;

        public LanguageModel(String code, String original, String translation) {
            this.code = code;
            this.original = original;
            this.translation = translation;
        }

        public String getOriginal() {
            return original;
        }

        public void setOriginal(String original) {
            this.original = original;
        }

        public String getTranslation() {
            return translation;
        }

        public void setTranslation(String translation) {
            this.translation = translation;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public boolean isSelector() {
            return selector;
        }

        public void setSelector(boolean selector) {
            this.selector = selector;
        }
    }
}
