/*
 * Holds one expert's profile response: the inherited expert-list fields plus the follow state and
 * the expert's projects, each carrying its teams and logos through MatchBean. The setters on
 * is_followed, price and pstatus let the parsed bean be changed in place after it is loaded.
 */
package fcd.manCanConquerNature.bean;

import java.util.List;

public class ExpertInfoBean extends BaseBean<ExpertInfoBean.DataBean> {

    /**
     * An expert's profile: the expert entry plus the follow state and the expert's projects.
     */
    public static class DataBean extends ExpertListBean.DataBean {
        private int is_followed;
        private List<ProjectListBean> projectList;

        public int getIs_followed() {
            return is_followed;
        }

        /**
         * Lets a follow change be written back; EventbusModel's TYPE_APP_FOLLOWED_UPDATE can carry
         * this bean as its data.
         */
        public void setIs_followed(int is_followed) {
            this.is_followed = is_followed;
        }

        public List<ProjectListBean> getProjectList() {
            return projectList;
        }

        /**
         * One project of the expert. pstatus is -1 pending, 1 won, 0 lost; ball is 1 football,
         * 2 basketball; gameTime is in seconds.
         */
        public static class ProjectListBean extends MatchBean {
            private int id;
            private int price;
            /**
             * Because pending is -1, the int default 0 reads as lost, not pending.
             */
            private int pstatus;
            /**
             * Any value other than 1 or 2 matches neither sport.
             */
            private int ball;
            private int gameTime;
            private String score;

            public int getId() {
                return id;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public int getPstatus() {
                return pstatus;
            }

            public void setPstatus(int pstatus) {
                this.pstatus = pstatus;
            }

            public int getBall() {
                return ball;
            }

            public int getGameTime() {
                return gameTime;
            }

            public String getScore() {
                return score;
            }
        }
    }
}
