package fcd.manCanConquerNature.model;

import fcd.manCanConquerNature.impl.BaseNormalCallBack;

public class ProjectDetailModel {

    /**
     * Loads one project; success delivers a DetailsInfoBean.
     */
    public static void getProjectDetail(int id, BaseNormalCallBack callBack) {
        CallBackSubscriber.request(BaseRetrofit.getRetrofit().getProjectDetail(id), callBack);
    }

    /**
     * Buys one project; success delivers the unlocked DetailsInfoBean with the new balance.
     */
    public static void buyExpertPredict(int id, BaseNormalCallBack callBack) {
        CallBackSubscriber.request(BaseRetrofit.getRetrofit().buyExpertPredict(id), callBack);
    }
}
