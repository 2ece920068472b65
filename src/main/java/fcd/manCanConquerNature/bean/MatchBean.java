package fcd.manCanConquerNature.bean;

/**
 * The two teams of a match and their logos, shared by the beans that describe one.
 */
public class MatchBean {
    private String host;
    private String guest;
    private String h_logo;
    private String a_logo;

    public String getHost() {
        return host;
    }

    public String getGuest() {
        return guest;
    }

    public String getH_logo() {
        return h_logo;
    }

    public String getA_logo() {
        return a_logo;
    }
}
