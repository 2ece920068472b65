package fcd.manCanConquerNature.bean;

/**
 * An app-wide EventBus message. Type 1 means logout: SettingActivity posts the literal 1 and the
 * My, current and masters screens test for it, so none of the constants below may be 1.
 */
public class EventbusModel {
    public static final int TYPE_SWITCH_LAGUAGE = 2;
    /**
     * data is the DetailsInfoBean.DataBean or ExpertInfoBean.DataBean whose follow state changed,
     * or 0 after a login.
     */
    public static final int TYPE_APP_FOLLOWED_UPDATE = 3;
    /**
     * data is the DetailsInfoBean returned by the purchase.
     */
    public static final int TYPE_BUY_PROJECT_SUCCESS = 4;
    public static final int TYPE_LOGIN_SECCESS = 5;

    private final int mType;
    private final Object mData;

    public EventbusModel(int type, Object data) {
        mType = type;
        mData = data;
    }

    public int getType() {
        return mType;
    }

    public Object getData() {
        return mData;
    }
}
