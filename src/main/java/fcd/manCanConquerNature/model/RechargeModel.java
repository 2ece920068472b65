package fcd.manCanConquerNature.model;

import fcd.manCanConquerNature.impl.BaseNormalCallBack;

public class RechargeModel {

    /**
     * Loads the recharge packages (RechargeInfoBean).
     */
    public static void getRechargeInfo(BaseNormalCallBack callBack) {
        CallBackSubscriber.request(BaseRetrofit.getRetrofit().getRechargeInfo(), callBack);
    }

    /**
     * Creates the server order for package id (RechargeUrlBean); amount is the package's coins.
     */
    public static void getRechargeUrl(int id, int payment, int amount, BaseNormalCallBack callBack) {
        CallBackSubscriber.request(BaseRetrofit.getRetrofit().recharge(id, payment, amount), callBack);
    }

    /**
     * Asks for the state of a recharge order (PaySucceedBean).
     */
    public static void getRechargeCallback(int rechargeId, int payment, BaseNormalCallBack callBack) {
        CallBackSubscriber.request(BaseRetrofit.getRetrofit().getRechargeCallback(rechargeId, payment), callBack);
    }
}
