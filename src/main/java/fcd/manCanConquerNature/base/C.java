/*
 * Shared constants: the server base URL, SharedPreferences key names, third-party app id slots and
 * login type codes.
 */
package fcd.manCanConquerNature.base;

public class C {
    /**
     * Mutable: BaseApplication.onCreate overwrites it from preferences under BASE_URL_KEY,
     * defaulting to BASE_CORRECT_URL.
     */
    public static String BASE_URL = "https://service.example";
    public static final String BASE_URL_KEY = "BASE_URL_KEY";
    public static final String BASE_CORRECT_URL = "https://service.example";
    /**
     * Any URL saved under BASE_URL_KEY, this one included, replaces BASE_URL at the next onCreate.
     */
    public static final String BASE_DEVELOP_URL = "http://staging.example";
    public static final String FIRST_START_APP_KEY = "FIRST_START_APP_KEY";//APP启动的标志，卸载后在存
    /**
     * Read by updateVersionCheck with "1.0.0" as its default; the MD5 key below defaults to "".
     */
    public static final String UPDATE_PACKET_VERSION_KEY = "UPDATE_PACKET_VERSION_KEY";//APP更新包传送的证明
    public static final String UPDATE_PACKET_MD5_KEY = "UPDATE_PACKET_MD5_KEY";//APP更新包传送的证明
    /**
     * Not final; BaseApplication stores the user bean as JSON under this key.
     */
    public static String LOGIN_USER_INFO_KEY = "LOGIN_USER_INFO_KEY";//统一存所用的用户
    public static final String SAVE_OPEN_NUM = "SAVE_OPEN_NUM";
    public static String IS_FIRST_START_KEY = "IS_FIRST_START_KEY";
    public static final String SAVE_LAST_HINT_UPDATE_DAY = "SAVE_LAST_HINT_UPDATE_DAY";//保存上次弹框日期
    public static final String SAVE_LAST_POPUP_NOTIFY_VERSION = "SAVE_LAST_POPUP_NOTIFY_VERSION";//保存上次批量执行公告啊的版本号
    public static final String SAVE_LAST_LOGIN_EMAIL = "SAVE_LAST_LOGIN_EMAIL";//保存上次登录邮箱地址
    public static final String SAVE_LAST_LOGIN_PASSWORD = "SAVE_LAST_LOGIN_PASSWORD";// key of the password older versions kept; a login clears it

    //各个第三方登录的ID，用于匹配
    public static String WECHAT_APPID = "WECHAT_APP_ID_PLACEHOLDER";
    public static final String QQ_APPID = "QQ_APP_ID_PLACEHOLDER";

    //登录类型常量
    public static final int YzeLoginTypeDefault     = 1;//默认（用户不操作的情况）
    public static final int YzeLoginTypePWD         = 2;//密码登录
    public static final int YzeLoginTypeWechat      = 3;//微信登录
    public static final int YzeLoginTypeQQ          = 4;//QQ登录
    public static final int YzeLoginTypeFacebook    = 6;//facebook登录
    public static final int YzeLoginTypeTwitter     = 7;//Twitter登录

    public static final int YzeLoginTypeEmail       = 10;//邮箱登录(注册)
    public static final int YzeLoginTypeVistor      = 99;//游客
}
