/*
 * Holds the details of one payment to verify as plain public fields. The fields are set once
 * through the constructor and can be read or written directly afterward.
 */
package fcd.manCanConquerNature.model;

public class PaymentVerifyInfoModel {

    public String purchaseToken;
    public String signature;
    public String originalJson;
    public String rechargeNo;
    public long payment;
    public boolean isServiceVerify;
    public boolean isGoogleConsume;
    public int number;
    public int rechargeId;

    /**
     * Arguments are copied in declaration order with no checks; null strings and any numeric
     * values are accepted as given.
     */
    public PaymentVerifyInfoModel(String purchaseToken, String signature, String originalJson,
                                  String rechargeNo, long payment, boolean isServiceVerify,
                                  boolean isGoogleConsume, int number,
                                  int rechargeId) {
        this.purchaseToken = purchaseToken;
        this.signature = signature;
        this.originalJson = originalJson;
        this.rechargeNo = rechargeNo;
        this.payment = payment;
        this.isServiceVerify = isServiceVerify;
        this.isGoogleConsume = isGoogleConsume;
        this.number = number;
        this.rechargeId = rechargeId;
    }

    @Override
    public String toString() {
        // Builds a one-line text of field names and values; string fields are wrapped in single
        // quotes, and the number and boolean fields are not.
        return "PaymentVerifyInfoModel{" +
                "purchaseToken='" + purchaseToken + '\'' +
                ", signature='" + signature + '\'' +
                ", originalJson='" + originalJson + '\'' +
                ", rechargeNo='" + rechargeNo + '\'' +
                ", payment=" + payment +
                ", isServiceVerify=" + isServiceVerify +
                ", isGoogleConsume=" + isGoogleConsume +
                ", number=" + number +
                '}';
    }
}
