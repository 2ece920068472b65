package fcd.manCanConquerNature.bean;

public class RechargeUrlBean extends BaseBean<RechargeUrlBean.DataBean> {

    /**
     * The server order created before the Google Play purchase; its id goes to the purchase check.
     */
    public static class DataBean {
        private int rechargeId;

        public int getRechargeId() {
            return rechargeId;
        }
    }
}
