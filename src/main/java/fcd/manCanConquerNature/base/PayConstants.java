/*
 * Integer codes 1 to 7, one per payment channel named by each constant. Each value is distinct, so
 * a code maps back to exactly one channel.
 */
package fcd.manCanConquerNature.base;

public class PayConstants {
    public static final int BUSI_PAYMENT_BALANCE               = 1;
    public static final int BUSI_PAYMENT_IAPPPAY_ALIPAY        = 2;
    public static final int BUSI_PAYMENT_IAPPPAY_WECHAT        = 3;
    public static final int BUSI_PAYMENT_IAP                   = 4;
    public static final int BUSI_PAYMENT_ALIPAY_H5              = 5;
    public static final int BUSI_PAYMENT_GOOGLE                = 6;
    public static final int BUSI_PAYMENT_ZHANGHONG             = 7;
}
