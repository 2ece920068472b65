/*
 * Describes a response whose BaseBean payload is a list of DataBean entries, each a flat record
 * about one user with an id, avatar, nickname, several counts, display texts and a rate. DataBean
 * holds only private fields behind getter and setter pairs and computes nothing, so every value
 * comes from whoever fills the object.
 */
package fcd.manCanConquerNature.bean;

import java.util.List;

public class ExpertListBean extends BaseBean<List<ExpertListBean.DataBean>> {


    /**
     * Primitive fields start at 0 and String fields at null until set, so a value that was never
     * filled reads as 0 or null rather than failing.
     */
    public static class DataBean {
        private int uid;
        private String avatar;
        private String nickname;
        /**
         * totalNum and correctNum are stored separately; nothing here checks that correctNum stays
         * within totalNum or recomputes either from the other.
         */
        private int totalNum;
        private int correctNum;
        /**
         * redNum, blackNum and their max counterparts are independent ints with no range or
         * ordering kept between them, so maxRedNum is not forced to be at least redNum.
         */
        private int redNum;
        private int blackNum;
        private int maxRedNum;
        private int maxBlackNum;
        /**
         * The text fields sit beside the numbers but are not built from them; changing a count
         * does not update its matching text, so both must be set together when they should agree.
         */
        private String recentText;
        private String maxRedText;
        private String redText;
        private String maxBlackText;
        private String blackText;
        /**
         * redRate is a String and redRateInt an int, each set on its own; setting one leaves the
         * other unchanged.
         */
        private String redRate;
        private int redRateInt;
        /**
         * todayRecommend and todayRecommendText follow the same pattern of a number paired with an
         * independently stored text.
         */
        private int todayRecommend;
        private String todayRecommendText;
        private String introduction;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public int getCorrectNum() {
            return correctNum;
        }

        public void setCorrectNum(int correctNum) {
            this.correctNum = correctNum;
        }

        public int getRedNum() {
            return redNum;
        }

        public void setRedNum(int redNum) {
            this.redNum = redNum;
        }

        public int getBlackNum() {
            return blackNum;
        }

        public void setBlackNum(int blackNum) {
            this.blackNum = blackNum;
        }

        public int getMaxRedNum() {
            return maxRedNum;
        }

        public void setMaxRedNum(int maxRedNum) {
            this.maxRedNum = maxRedNum;
        }

        public int getMaxBlackNum() {
            return maxBlackNum;
        }

        public void setMaxBlackNum(int maxBlackNum) {
            this.maxBlackNum = maxBlackNum;
        }

        public String getRecentText() {
            return recentText;
        }

        public void setRecentText(String recentText) {
            this.recentText = recentText;
        }

        public String getMaxRedText() {
            return maxRedText;
        }

        public void setMaxRedText(String maxRedText) {
            this.maxRedText = maxRedText;
        }

        public String getRedText() {
            return redText;
        }

        public void setRedText(String redText) {
            this.redText = redText;
        }

        public String getMaxBlackText() {
            return maxBlackText;
        }

        public void setMaxBlackText(String maxBlackText) {
            this.maxBlackText = maxBlackText;
        }

        public String getBlackText() {
            return blackText;
        }

        public void setBlackText(String blackText) {
            this.blackText = blackText;
        }

        public String getRedRate() {
            return redRate;
        }

        public void setRedRate(String redRate) {
            this.redRate = redRate;
        }

        public int getRedRateInt() {
            return redRateInt;
        }

        public void setRedRateInt(int redRateInt) {
            this.redRateInt = redRateInt;
        }

        public int getTodayRecommend() {
            return todayRecommend;
        }

        public void setTodayRecommend(int todayRecommend) {
            this.todayRecommend = todayRecommend;
        }

        public String getTodayRecommendText() {
            return todayRecommendText;
        }

        public void setTodayRecommendText(String todayRecommendText) {
            this.todayRecommendText = todayRecommendText;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }
    }
}
