package fcd.manCanConquerNature.bean;

import java.util.List;

public class BuyRecordListBean extends BaseBean<List<BuyRecordListBean.DataBean>> {

    /**
     * One purchase: the match, the expert and the project id a tap opens. time is in seconds.
     */
    public static class DataBean extends MatchBean {
        private int projectId;
        private String professional_avatar;
        private String professional_name;
        private String playName;
        private int time;

        public int getProjectId() {
            return projectId;
        }

        public String getProfessional_avatar() {
            return professional_avatar;
        }

        public String getProfessional_name() {
            return professional_name;
        }

        public String getPlayName() {
            return playName;
        }

        public int getTime() {
            return time;
        }
    }
}
