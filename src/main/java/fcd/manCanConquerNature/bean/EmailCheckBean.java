package fcd.manCanConquerNature.bean;

public class EmailCheckBean extends BaseBean<EmailCheckBean.DataBean> {

    /**
     * The verified code, which is then sent along with the new password.
     */
    public static class DataBean {
        private String code;

        public String getCode() {
            return code;
        }
    }
}
