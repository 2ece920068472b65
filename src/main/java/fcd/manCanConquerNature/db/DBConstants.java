/*
 * Holds the database file name, table and column names, and two create statements built from them
 * with String.format when the class loads.
 */
package fcd.manCanConquerNature.db;

public class DBConstants {
    public static final String DB_NAME="SuperTip.db";
    public static final String TABLE_TAB_Payment_Verifi_INFO="tab_payment_verify_info";
    public static final String Payment_Verify_Info_PurchaseToken="purchase_token";
    public static final String Payment_Verify_Info_Signature="signature";
    public static final String Payment_Verify_Info_OriginalJson="original_json";
    public static final String Payment_Verify_Info_Payment="payment";
    public static final String Payment_Verify_Info_RechargeNo="recharge_no";
    /**
     * SQLite has no separate boolean type; these columns hold the 0 and 1 values written by
     * DBUtils.
     */
    public static final String Payment_Verify_Info_Service_Verify="service_verify";
    public static final String Payment_Verify_Info_Google_Consume="google_consume";
    public static final String Payment_Verify_Info_Number="num";
    public static final String Payment_Verify_Info_rechargeId="recharge_id";
    /**
     * Placeholders are filled in argument order, giving purchase_token as text primary key,
     * signature and original_json as text, payment integer, recharge_no text, two boolean columns,
     * then num and recharge_id integer; adding a column means adding a placeholder and an argument
     * at the same position.
     */
    public static final String Create_Tab_Payment_Verify_Info=
            String.format("create table %s(%s text primary key,%s text,%s text,%s integer,%s text,%s boolean,%s boolean,%s integer,%s integer);",
                    TABLE_TAB_Payment_Verifi_INFO,
                    Payment_Verify_Info_PurchaseToken,
                    Payment_Verify_Info_Signature,
                    Payment_Verify_Info_OriginalJson,
                    Payment_Verify_Info_Payment,
                    Payment_Verify_Info_RechargeNo,
                    Payment_Verify_Info_Service_Verify,
                    Payment_Verify_Info_Google_Consume,
                    Payment_Verify_Info_Number,
                    Payment_Verify_Info_rechargeId);
    public static final String Ad_Show_Num_Id="ad_id";
    public static final String Ad_Show_Num_Pic="ad_pic";
    public static final String TABLE_Ad_Show_Num="table_ad_show_num";
    public static final String Ad_Show_Num_Num="ad_show_num";
    public static final String Ad_Show_Num_Day="ad_show_day";
    /**
     * ad_id is the integer primary key, so each ad id has at most one row holding its picture,
     * show count and day.
     */
    public static final String Create_TAB_AD_SHOW_NUM=
            String.format("create table %s(%s integer primary key,%s text,%s integer,%s integer)",
                    TABLE_Ad_Show_Num,
                    Ad_Show_Num_Id,
                    Ad_Show_Num_Pic,
                    Ad_Show_Num_Num,
                    Ad_Show_Num_Day);
}
