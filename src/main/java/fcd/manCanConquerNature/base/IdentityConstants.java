/*
 * Package-name constants for each distribution channel, login switch flags and two checks.
 * getIdentity reads the running package name. isAuditYYB combines the chosen APP_IDENTIFIER with
 * one bit from the logged-in user's switchBit.
 */
package fcd.manCanConquerNature.base;

import fcd.manCanConquerNature.utils.StringUtils;

/**
 * 标识符常规
 */
public class IdentityConstants {

    public static String APP_IDENTIFIER_YYB = "fcd.manCanConquerNature.yyb";
    public static String APP_IDENTIFIER_MIUI = "fcd.manCanConquerNature.miui";
    public static String APP_IDENTIFIER_OPPO = "fcd.manCanConquerNature.oppo";
    public static String APP_IDENTIFIER_VIVO = "fcd.manCanConquerNature.vivo";
    public static String APP_IDENTIFIER_360 = "fcd.manCanConquerNature.360";
    public static String APP_IDENTIFIER_HUAWEI = "fcd.manCanConquerNature.huawei";
    public static String APP_IDENTIFIER_SMARTISAN = "fcd.manCanConquerNature.smartisan";
    public static String APP_IDENTIFIER_NORMAL = "com.tcm.supertip.zh";

    /**
     * Not final, so isAuditYYB can be true only if this is reassigned to APP_IDENTIFIER_YYB.
     */
    public static String APP_IDENTIFIER = IdentityConstants.APP_IDENTIFIER_NORMAL;

    /**
     * 注释描述：登录返回标识
     * <p>
     * LOGIN_BIT_HIDE_PAY = 1;             1
     * LOGIN_BIT_HIDE_IS_VERIFY = 1 << 1;  2
     * LOGIN_BIT_HIDE_PRAISE = 1 << 2;     4
     */
    public static final class LOGIN_BIT {
        public static final int LOGIN_BIT_HIDE_PAY = 1;
        public static final int LOGIN_BIT_HIDE_IS_VERIFY = 1 << 1;
        public static final int LOGIN_BIT_HIDE_PRAISE = 1 << 2;
    }


    /**
     * 获取标识符号
     *
     * @return
     */
    public static String getIdentity() {
        // Returns the running package name; if that is empty, the same call is made again and its
        // result is returned as is.
        String apkIdentity = BaseApplication.getContext().getPackageName();
        if (!StringUtils.isEmpty(apkIdentity)) {
            return apkIdentity;
        }

        return BaseApplication.getContext().getPackageName();
    }

    /**
     * 注释描述：当前为应用宝渠道且用户标识含 LOGIN_BIT_HIDE_IS_VERIFY 时返回 true
     */
    public static boolean isAuditYYB() {
        if (BaseApplication.getUserInfo() != null && BaseApplication.getUserInfo().getData() != null) {
            // For example, switchBit 6 (binary 110) masked with 2 gives 2, so the check is true on
            // the YYB identifier; switchBit 5 gives 0, so it is false. A missing user or missing
            // data gives false without reading the bit.
            if (APP_IDENTIFIER.equals(APP_IDENTIFIER_YYB) && (BaseApplication.getUserInfo().getData().getSwitchBit() & LOGIN_BIT.LOGIN_BIT_HIDE_IS_VERIFY) > 0) {
                return true;
            }
        }

        return false;
    }
}
