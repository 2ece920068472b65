/*
 * Carries a list of question and answer pairs as its BaseBean payload.
 */
package fcd.manCanConquerNature.bean;

import java.util.List;

public class FAQBean extends BaseBean<List<FAQBean.DataBean>> {
    public static class DataBean {
        /**
         * Field names are single capital letters, so the accessors are getQ and getA.
         */
        private String Q;
        private String A;

        public String getQ() {
            return Q;
        }

        public void setQ(String q) {
            Q = q;
        }

        public String getA() {
            return A;
        }

        public void setA(String a) {
            A = a;
        }
    }
}
