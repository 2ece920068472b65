/*
 * Wraps a single DataBean payload holding a pay status code and a coin count as plain ints.
 */
package fcd.manCanConquerNature.bean;

public class PaySucceedBean extends BaseBean<PaySucceedBean.DataBean> {
    public static class DataBean {
        /**
         * Both default to 0 when never set.
         */
        private int payStatus;
        private int coin;

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }
    }
}
