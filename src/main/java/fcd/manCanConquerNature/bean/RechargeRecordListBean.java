/*
 * A recharge-history response: a list of completed recharges, each with its time, coins credited
 * and money paid.
 */
package fcd.manCanConquerNature.bean;

import java.util.List;

public class RechargeRecordListBean extends BaseBean<List<RechargeRecordListBean.DataBean>> {

    /**
     * One completed recharge. time is in seconds.
     */
    public static class DataBean {
        private int time;
        private int coin;
        /**
         * A double, unlike the int coin count, so fractional amounts are kept.
         */
        private double money;

        public int getTime() {
            return time;
        }

        public int getCoin() {
            return coin;
        }

        public double getMoney() {
            return money;
        }
    }
}
