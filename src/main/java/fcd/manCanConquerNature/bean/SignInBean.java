/*
 * Wraps one DataBean payload with a message and a coin count.
 */
package fcd.manCanConquerNature.bean;

import com.google.gson.annotations.SerializedName;

public class SignInBean extends BaseBean<SignInBean.DataBean> {


    public static class DataBean {
        /**
         * Gson maps this field to the JSON key message, so the Java name messageX can change
         * without changing the wire format.
         */
        @SerializedName("message")
        private String messageX;
        private int coin;

        public String getMessageX() {
            return messageX;
        }

        public void setMessageX(String messageX) {
            this.messageX = messageX;
        }

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }
    }
}
