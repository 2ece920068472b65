/*
 * Two groups of payment codes. Recharge channels use 1 to 3, with the two H5 variants at 101 and
 * 102. Plain pay types reuse 1 to 3 for WeChat, Alipay and IAP.
 */
package fcd.manCanConquerNature.base;

public class PayType {

    public static final int BUSI_RECHARGE_PAYMENT_WECHAT           = 1;
    public static final int BUSI_RECHARGE_PAYMENT_ALIPAY           = 2;
    public static final int BUSI_RECHARGE_PAYMENT_IAP              = 3;
    public static final int BUSI_RECHARGE_PAYMENT_IAPPPAY_WECHAT_H5 = 101;
    public static final int BUSI_RECHARGE_PAYMENT_IAPPPAY_ALIPAY_H5 = 102;

    public static final int PAY_TYPE_WECHAT = 1;
    public static final int PAY_TYPE_ALIPAY = 2;
    public static final int PAY_TYPE_IAP = 3;
}
