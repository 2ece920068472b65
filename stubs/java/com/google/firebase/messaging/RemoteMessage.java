/*
 * Stand-in for Firebase's RemoteMessage: a push with its sender, data and notification body.
 * Built directly from those (no Intent).
 */
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {

    private final String mFrom;
    private final Map<String, String> mData;
    private final Notification mNotification;

    /** body null means a data-only message (no notification). */
    public RemoteMessage(String from, Map<String, String> data, String body) {
        mFrom = from;
        mData = data;
        mNotification = body == null ? null : new Notification(body);
    }

    public String getFrom() {
        return mFrom;
    }

    public Map<String, String> getData() {
        return mData;
    }

    public Notification getNotification() {
        return mNotification;
    }

    public static class Notification {

        private final String mBody;

        private Notification(String body) {
            mBody = body;
        }

        public String getBody() {
            return mBody;
        }
    }
}
