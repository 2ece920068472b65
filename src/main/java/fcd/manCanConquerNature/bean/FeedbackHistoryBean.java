/*
 * A feedback-history response: a list of entries, each pairing the user's question with its answer
 * and creation time.
 */
package fcd.manCanConquerNature.bean;

import java.util.List;

public class FeedbackHistoryBean extends BaseBean<List<FeedbackHistoryBean.DataBean>> {

    /**
     * One feedback entry with its reply; created_at is shown as given.
     */
    public static class DataBean {
        /**
         * Kept as text, so no time conversion happens here.
         */
        private String created_at;
        private String question;
        private String answer;

        public String getCreated_at() {
            return created_at;
        }

        public String getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }
    }
}
