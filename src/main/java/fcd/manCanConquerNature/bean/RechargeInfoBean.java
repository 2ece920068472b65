/*
 * Carries a list of DataBean entries as its BaseBean payload, each describing one recharge option
 * with an id, an amount, a coin count, display strings and an identifier. The class only stores
 * and returns values through getters and setters.
 */
package fcd.manCanConquerNature.bean;

import java.util.List;

public class RechargeInfoBean extends BaseBean<List<RechargeInfoBean.DataBean>> {
    public static class DataBean {
        /**
         * first_recharge is stored as an int rather than a boolean; this class gives no meaning to
         * its values.
         */
        private int first_recharge;
        private int id;
        /**
         * money is a double and moneyStr a separate String; neither is derived from the other, and
         * the same holds for coin and coinStr.
         */
        private double money;
        private String moneyStr;
        private int coin;
        private String coinStr;
        private String discountStr;
        private String identifier;

        public int getFirst_recharge() {
            return first_recharge;
        }

        public void setFirst_recharge(int first_recharge) {
            this.first_recharge = first_recharge;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public String getMoneyStr() {
            return moneyStr;
        }

        public void setMoneyStr(String moneyStr) {
            this.moneyStr = moneyStr;
        }

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public String getCoinStr() {
            return coinStr;
        }

        public void setCoinStr(String coinStr) {
            this.coinStr = coinStr;
        }

        public String getDiscountStr() {
            return discountStr;
        }

        public void setDiscountStr(String discountStr) {
            this.discountStr = discountStr;
        }

        public String getIdentifier() {
            return identifier;
        }

        public void setIdentifier(String identifier) {
            this.identifier = identifier;
        }
    }
}
