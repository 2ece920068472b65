/*
 * Throttles repeated calls per key: a call is reported as a repeat when it comes within one second
 * of the last accepted call with the same key. Keys are given by the caller or, when none is
 * given, taken from the current thread's stack trace.
 */
package fcd.manCanConquerNature.utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AntiShakeUtils {
    /**
     * One throttle per distinct key, found by a linear search. Entries are added on first use and
     * never removed.
     */
    private List<OneClickUtil> utils = new ArrayList<>();

    public boolean check(Object object) {
        String methodName;
        if (object == null) {
            // With no object, the key is the method name at index 2 of the current stack trace.
            methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        } else {
            methodName = object.toString();
        }
        for (OneClickUtil util : utils) {
            if (util.getMethodName().equals(methodName)) {
                return util.check();
            }
        }
        OneClickUtil util = new OneClickUtil(methodName);
        utils.add(util);
        return util.check();
    }

    public boolean check() {
        return check(null);
    }

    public class OneClickUtil {
        public static final int MIN_CLICK_DELAY_TIME = 1000;
        private long lastClickTime = 0;

        private String methodName;

        public OneClickUtil(String methodName) {
            this.methodName = methodName;
        }

        public String getMethodName() {
            return methodName;
        }

        public boolean check() {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            // Strict comparison: a gap of exactly 1000 ms still counts as too soon. Since
            // lastClickTime starts at 0, the first call for a key is always accepted (returns
            // false).
            if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                return false;
            } else
                return true;
        }
    }
}
