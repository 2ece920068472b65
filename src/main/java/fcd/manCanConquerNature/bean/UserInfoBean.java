/*
 * The logged-in account response, whose data carries profile fields, the coin balance, the
 * first-purchase flag and the feature switches. The setters on nickname, coin and isFirst let the
 * held account be changed in place without a new request.
 */
package fcd.manCanConquerNature.bean;

public class UserInfoBean extends BaseBean<UserInfoBean.DataBean> {

    /**
     * The logged-in account. isFirst 1 means the first purchase is free; switchBit is a bitmask
     * of feature switches.
     */
    public static class DataBean {
        private String nickname;
        private String email;
        private String avatar;
        private int coin;
        private int isFirst;
        /**
         * Read one switch by masking its bit, e.g. (switchBit & 1) != 0 for the lowest.
         */
        private int switchBit;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getEmail() {
            return email;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getCoin() {
            return coin;
        }

        /**
         * Lets a new balance, such as DetailsInfoBean's coin after a purchase, be written back.
         */
        public void setCoin(int coin) {
            this.coin = coin;
        }

        public int getIsFirst() {
            return isFirst;
        }

        public void setIsFirst(int isFirst) {
            this.isFirst = isFirst;
        }

        public int getSwitchBit() {
            return switchBit;
        }
    }
}
