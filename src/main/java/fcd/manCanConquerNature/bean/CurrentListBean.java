package fcd.manCanConquerNature.bean;

import java.util.List;

public class CurrentListBean extends BaseBean<List<CurrentListBean.DataBean>> {

    /**
     * One prediction project shown as an expert row. id is the project id and gameTime is in
     * seconds. The rows do not show the teams.
     */
    public static class DataBean extends MatchBean {
        private int id;
        private String avatar;
        private String nickname;
        private String recentText;
        private String redText;
        private String redRate;
        private int gameTime;
        private String playName;

        public int getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getRecentText() {
            return recentText;
        }

        public String getRedText() {
            return redText;
        }

        public String getRedRate() {
            return redRate;
        }

        public int getGameTime() {
            return gameTime;
        }

        public String getPlayName() {
            return playName;
        }
    }
}
