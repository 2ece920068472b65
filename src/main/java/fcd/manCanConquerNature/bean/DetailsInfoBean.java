package fcd.manCanConquerNature.bean;

import java.util.List;

public class DetailsInfoBean extends BaseBean<DetailsInfoBean.DataBean> {

    /**
     * One project in full, as returned by both the detail and the buy request. time is the betting
     * cut-off in seconds, status 2 means settled, and coin is the balance after a purchase.
     */
    public static class DataBean extends CurrentListBean.DataBean {
        private int uid;
        private int is_followed;
        private int time;
        private String score;
        private String p_desc;
        private int price;
        private int lock;
        private int bought;
        private int status;
        private int pstatus;
        private List<ContentBean> content;
        private int coin;

        public int getUid() {
            return uid;
        }

        public int getIs_followed() {
            return is_followed;
        }

        public void setIs_followed(int is_followed) {
            this.is_followed = is_followed;
        }

        public int getTime() {
            return time;
        }

        public String getScore() {
            return score;
        }

        public String getP_desc() {
            return p_desc;
        }

        public int getPrice() {
            return price;
        }

        public int getLock() {
            return lock;
        }

        public int getBought() {
            return bought;
        }

        public int getStatus() {
            return status;
        }

        public int getPstatus() {
            return pstatus;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public int getCoin() {
            return coin;
        }

        /**
         * The bet advice (recommand, spelled as the payload key) and its type; win 1 marks a win.
         */
        public static class ContentBean {
            private int win;
            private String recommand;
            private String resultText;

            public int getWin() {
                return win;
            }

            public String getRecommand() {
                return recommand;
            }

            public String getResultText() {
                return resultText;
            }
        }
    }
}
