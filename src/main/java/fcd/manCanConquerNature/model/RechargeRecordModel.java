package fcd.manCanConquerNature.model;

import fcd.manCanConquerNature.impl.BaseNormalCallBack;

public class RechargeRecordModel {

    /**
     * Loads the recharge history (RechargeRecordListBean), at most 100 entries like the purchase
     * history.
     */
    public static void getRechargeRecordList(BaseNormalCallBack callBack) {
        CallBackSubscriber.request(BaseRetrofit.getRetrofit().getRechargeRecordList(100), callBack);
    }
}
